package main.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.platform.app.InstrumentationRegistry;

import com.velbero.app.VelberoApp;
import com.velbero.app.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The first-run installer from the program's start. A fresh install is stamped with the latest
 * preferences version without running a migration, and its first launch extracts the bundled
 * effect resources into the app's files. An update from preferences version 12 runs migrations
 * 13 to 15 when its process starts, and its launch keeps the resources already extracted.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunInstallerTest {
    private static final String USER = "com.velbero.app.user.";

    private static SharedPreferences prefs(Application app) {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** Launches the main activity and waits until the bundled resource is extracted in full. */
    private static File launchAndAwait(String resource) throws Exception {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        File file = new File(app.moduleRegistry.appDirs.effectsResourcesDir(), resource);
        for (int i = 0; i < 200 && file.length() != asset(resource).length; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return file;
    }

    private static byte[] asset(String name) throws Exception {
        try (InputStream stream = RuntimeEnvironment.getApplication().getAssets().open("effects/" + name)) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void aFreshInstallStartsAtVersion15AndExtractsTheBundledResources() throws Exception {
        SharedPreferences prefs = prefs(RuntimeEnvironment.getApplication());
        assertEquals(15, prefs.getInt("com.velbero.app.PrefsVersion", 0));
        // no migration ran: the last two would have written these
        assertFalse(prefs.contains(USER + "acceptedPrivacyPolicyUpdate"));
        assertFalse(prefs.contains("com.velbero.app.videoEditor.WatermarkON"));

        File background = launchAndAwait("blur_bg.mp4");
        File resources = background.getParentFile();
        assertArrayEquals(asset("blur_bg.mp4"), Files.readAllBytes(background.toPath()));
        assertArrayEquals(asset("blur_mask.bin"), Files.readAllBytes(new File(resources, "blur_mask.bin").toPath()));
        // the low-memory variants are not extracted
        assertFalse(new File(resources, "blur_bg_mem_lim_720.mp4").exists());
    }

    @Test
    public void anUpdateFromVersion12RunsMigrations13To15AndKeepsTheExtractedResources() throws Exception {
        Application installed = RuntimeEnvironment.getApplication();
        prefs(installed).edit().clear()
                .putInt("com.velbero.app.PrefsVersion", 12)
                .putBoolean("com.velbero.app.appSettings.FirstLaunch", false)
                .putBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", true)
                .putBoolean(USER + "AgeCollected", true)
                .putBoolean(USER + "acceptedPrivacyPolicyUpdate", true)
                .putBoolean("com.velbero.app.videoEditor.WatermarkON", true)
                // moved by migration 6, which an update from 12 does not run again
                .putInt("com.velbero.app.userRating.editedVideoSavedTimes", 3)
                .commit();
        File resources = new File(installed.getFilesDir(), "effectsResources");
        assertTrue(resources.mkdirs());
        Files.write(new File(resources, "blur_mask.bin").toPath(), new byte[]{9});

        // The updated app's process starts on the stored data: the host creates the manifest's
        // Application again.
        Application updated = Instrumentation.newApplication(VelberoApp.class, installed.getBaseContext());
        InstrumentationRegistry.getInstrumentation().callApplicationOnCreate(updated);

        SharedPreferences prefs = prefs(installed);
        assertEquals(15, prefs.getInt("com.velbero.app.PrefsVersion", 0));
        assertTrue(prefs.getBoolean(USER + "DataCollectionEnabled", false));
        assertFalse(prefs.getBoolean(USER + "acceptedPrivacyPolicyUpdate", true));
        assertFalse(prefs.getBoolean("com.velbero.app.videoEditor.WatermarkON", true));
        assertEquals(3, prefs.getInt("com.velbero.app.userRating.editedVideoSavedTimes", 0));

        File background = launchAndAwait("blur_bg.mp4");
        assertArrayEquals(asset("blur_bg.mp4"), Files.readAllBytes(background.toPath()));
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(resources, "blur_mask.bin").toPath()));
    }
}
