package com.velbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.ModuleRegistry;

/**
 * The Application from the manifest stamps the preferences version, builds the DI graph and
 * the effects SDK component, and configures WorkManager with its own worker factory.
 */
@RunWith(RobolectricTestRunner.class)
public class VelberoAppLaunchTest {
    @Test
    public void launchMigratesPreferencesAndWiresTheSdk() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof VelberoApp);
        VelberoApp app = (VelberoApp) application;

        // A fresh install is stamped with the latest preferences version.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        assertEquals(15, prefs.getInt("com.velbero.app.PrefsVersion", 0));

        // The SDK component is built and shared through the module registry with the app dirs.
        ModuleRegistry registry = app.moduleRegistry;
        assertSame(ModuleRegistry.instance, registry);
        assertNotNull(registry.component);
        assertNotNull(registry.appDirs);
        assertNotNull(registry.effectsHelper);

        // Workers are created through the injected factory.
        Configuration configuration = app.getWorkManagerConfiguration();
        assertSame(app.workerFactory, configuration.getWorkerFactory());
    }
}
