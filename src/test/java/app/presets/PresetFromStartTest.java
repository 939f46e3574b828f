/*
 * Runs the app from its launch intent to the press of a story's preset button, then checks the
 * download and the opened gallery. pressThePresetButton writes preferences that skip the start
 * screens, writes a cached feed with one post whose button links a preset zip, and has the local
 * server serve that zip. It waits for the intro animation, jumps it to its end, waits for the
 * call-to-action button and clicks it. The test then polls for the next started activity and
 * checks the saved preset.json and the gallery intent. FreshSdkModules is cleared before and after
 * each test.
 */
package app.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import effects.data.FreshSdkModules;
import app.analytics3.StartedAppBackend;
import stubserver.LocalServer;

/**
 * From the program's start: on the feed (posts kept from an earlier session) the story's preset
 * button downloads the preset, which is saved as JSON under filesDir/presets and loaded back
 * through the app's presets repository; the gallery then opens for that preset.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetFromStartTest extends StartedAppBackend {
    /**
     * Clears FreshSdkModules before each test.
     */
    @Before
    public void forgetInstalledModules() throws Exception {
        FreshSdkModules.clear();
    }

    @After
    public void forgetModulesAgain() throws Exception {
        // Clears it again after each test, so the next test starts from the same cleared state.
        FreshSdkModules.clear();
    }

    /**
     * A JSON array with one post and one video story; the post's only clickable item is a
     * button_component with action create_new, whose params.preset has link "presets/Warm.zip" and
     * isPro false.
     */
    private static final String POST = "[{\"id\":\"p1\",\"stories\":[{\"id\":\"s1\",\"media\":{\"type\":\"video_media\",\"video\":{\"videoUrl\":\"v/s1.mp4\"}},"
            + "\"clickableItems\":[],\"dimension\":{\"width\":720,\"height\":1280},\"createdDate\":\"2026-01-01T00:00:00Z\",\"updatedDate\":\"2026-01-02T00:00:00Z\"}],"
            + "\"slug\":\"first-post\",\"locale\":\"en\",\"hashtagsData\":[],\"attachments\":[],\"content\":{\"title\":\"Hello\",\"subtitle\":\"World\"},"
            + "\"createdDate\":\"2026-01-01T00:00:00Z\",\"updatedDate\":\"2026-01-02T00:00:00Z\",\"status\":1,\"pinned\":false,\"author\":null,"
            + "\"clickableItems\":[{\"type\":\"button_component\",\"action\":\"create_new\",\"clickableArea\":[{\"x\":0,\"y\":0}],"
            + "\"params\":{\"text\":\"Use it\",\"preset\":{\"link\":\"presets/Warm.zip\",\"isPro\":false}}}]}]";

    /**
     * Builds in memory a zip with one entry, preset.json: title_id "Warm" and a presetEffect with
     * id 7, title "blur" and type 2. JSONObject.quote puts effectConfig in as a JSON string, so
     * "{}" becomes the string "{}" and not an object.
     */
    private static byte[] presetZip(String effectConfig) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("preset.json"));
            out.write(("{\"title_id\":\"Warm\",\"presetEffect\":{\"id\":7,\"title\":\"blur\",\"type\":2,\"defaultJSON\":" + org.json.JSONObject.quote(effectConfig) + ","
                    + "\"config\":{},\"resources\":[]}}").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // The bytes are read after try-with-resources has closed the ZipOutputStream, which writes
        // the archive's central directory; read earlier, they would be an incomplete zip.
        return zip.toByteArray();
    }

    /**
     * A condition for await, written as a lambda.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Polls for at most 20 seconds. Each round runs the main looper's tasks for 100 ms of looper
     * time, then sleeps 50 ms of real time so other threads can progress. A timeout returns
     * without error, and the caller's next step or assertion then fails.
     */
    private static void await(Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50L);
        }
    }

    /**
     * A verified user with the feed's post kept from an earlier session presses the story's preset
     * button (the preset, whose effect has the given default config, served by the stand-in): the
     * home screen, which then opens the gallery.
     */
    public static MainActivity pressThePresetButton(LocalServer server, String effectConfig) throws Exception {
        // The server is passed in by the caller; the test below passes its inherited server field.
        Application app = RuntimeEnvironment.getApplication();
        // Writes to the default preferences file (package name + "_preferences"). commit is
        // synchronous, so the values are in place before the activity starts. The what's-new key
        // includes the installed versionName.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("com.velbero.app.appSettings.OnboardingFlow", true)
                .putBoolean("com.velbero.app.user.AgeCollected", true)
                .putStringSet("com.velbero.app.appSettings.SurveySelectedCategories", java.util.Collections.singleton("Beauty"))
                .putBoolean("com.velbero.app.whatsNewSettings." + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, true)
                .commit();
        // the feed's posts as the app cached them in an earlier session
        Files.write(new File(app.getCacheDir(), "feed.json").toPath(), POST.getBytes(StandardCharsets.UTF_8));
        // The preset zip is served at the path that the post's link "presets/Warm.zip" is expected
        // to resolve to.
        server.put("prod.app.example", "/api/v1/presets/Warm.zip", presetZip(effectConfig));
        // Grants storage read permission through the Robolectric shadow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears Lottie's cache so the intro composition is loaded again in this run.
        LottieCompositionFactory.clearCache(app);
        // The launcher's intent, so MainActivity starts as it does when the app is opened.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LottieAnimationView intro = activity.findViewById(R.id.introView);
        // Waits until the intro animation has loaded, then runs 10 seconds of looper time and sets
        // progress to 1 to jump to the animation's end.
        await(() -> intro.getComposition() != null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        intro.setProgress(1f);
        // The button is looked up again on each poll because it may appear only later.
        await(() -> activity.findViewById(R.id.ctaButton) != null && activity.findViewById(R.id.ctaButton).getVisibility() == View.VISIBLE);

        // The click starts the preset download; the method returns without waiting for the
        // download.
        activity.findViewById(R.id.ctaButton).performClick();
        return activity;
    }

    @Test
    public void aStorysPresetButtonSavesAndLoadsThePresetThenOpensTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The empty JSON object becomes the effect's default config.
        MainActivity activity = pressThePresetButton(server, "{}");
        // An array holds the intent so the lambda, which can capture only effectively final
        // locals, can store it.
        Intent[] gallery = new Intent[1];
        // getNextStartedActivity returns each started intent once, or null, so the poll assigns
        // and tests it in one step.
        await(() -> (gallery[0] = shadowOf(activity).getNextStartedActivity()) != null);

        // The saved folder and the uuid extra below are the lowercase "warm", though the link and
        // title_id use "Warm".
        File saved = new File(app.getFilesDir(), "presets/warm/preset.json");
        assertTrue(saved.exists());
        assertNotNull(gallery[0]);
        assertEquals(MediaGalleryActivity.class.getName(), gallery[0].getComponent().getClassName());
        assertEquals("warm", gallery[0].getStringExtra("extra_preset_uuid"));
    }
}
