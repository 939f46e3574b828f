package com.velbero.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.logger.Logger2;

import com.velbero.app.VelberoApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.ModuleRegistry;
import sdk.SdkNativeLogger;

/**
 * The started app initialises the native library with the graph's EffectsHelper and routes the
 * library's log lines to the SDK logger, whose appenders receive them under the library's tag.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryStartTest {
    @Test
    public void nativeLogLinesOfTheStartedLibraryReachTheAppsLogger() {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        ModuleRegistry registry = app.moduleRegistry;
        assertSame(registry.component.effectsHelperProvider.get(), registry.effectsHelper);
        assertTrue(LoggerHelper.logger instanceof SdkNativeLogger);

        List<String> lines = new ArrayList<>();
        Logger2.Appender appender = (level, tag, message) -> lines.add(level + "/" + tag + ": " + message);
        Logger2.appenders.add(appender);
        try {
            LoggerHelper.log(Log.ERROR, "velberoDroid", "library ready");
        } finally {
            Logger2.appenders.remove(appender);
        }

        assertEquals(List.of(Log.ERROR + "/velberoDroid: library ready"), lines);
    }
}
