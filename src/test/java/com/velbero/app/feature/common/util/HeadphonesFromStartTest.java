package com.velbero.app.feature.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLooper;

import app.analytics3.StartedAppBackend;
import stubserver.LocalServer;

/**
 * With the main screen in front, a wired headset plugged in reaches analytics: the
 * app_head_phones_on event and the headphones_connected user property land on the app's backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadphonesFromStartTest extends StartedAppBackend {

    /**
     * The startup library keeps its initializer (and what it initialized) in a static: dropped
     * before and after, so the manifest's provider attaches the process lifecycle to this test's
     * application, as a new process would.
     */
    @Before
    @After
    public void newProcessStartup() throws Exception {
        java.lang.reflect.Method setDelegate = AppInitializer.class.getDeclaredMethod("setDelegate", AppInitializer.class);
        setDelegate.setAccessible(true);
        setDelegate.invoke(null, (Object) null);
    }

    @Test
    public void aPluggedHeadsetIsLoggedAndSetAsUserProperty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the manifest's startup provider when the process starts (Robolectric
        // doesn't): with it, the process lifecycle follows the activities.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intro.playToEnd(controller.get());

        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).addOutputDevice(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), false);
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();

        backendEvent("app_head_phones_on", "");
        JSONObject property = backendEvent("headphones_connected", "\"headphones_connected\":\"true\"");
        assertEquals("true", property.getJSONObject("user_properties").getString("headphones_connected"));

        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
