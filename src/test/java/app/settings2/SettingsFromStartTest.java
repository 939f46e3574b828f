/*
 * End-to-end tests start the app through its launcher, open the settings tab, and tap rows found
 * by their visible titles, with the inherited stub server answering HTTP. Shared helpers find the
 * last added fragment of a type in the fragment tree and lay out a screen's list so its rows
 * exist. Other helpers poll the main looper against deadlines while background work and requests
 * finish. Results are checked where they land: the default preferences file, the server's recorded
 * requests, activities the shadow reports as started, queued downloads and the latest toast. The
 * test that changes static logger and file-provider state restores it in a finally block.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.main.ui.Intro;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.feed.download.LocalServerSetup;
import app.logger.Logger2;
import app.analytics3.StartedAppBackend;
import stubserver.LocalServer;

/**
 * From the program's start: the launcher, the home screen's settings tab, and the settings
 * rows as a user taps them (watermark, help and legal links, feedback, rate us, privacy and
 * personal data); send logs and debug options through the rows' handler, as their rows are only
 * listed in debug builds.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFromStartTest extends StartedAppBackend {
    /**
     * Set by openSettings. nextUrl reads started activities from it, so a screen must be opened
     * first.
     */
    private MainActivity activity;

    /**
     * Assertions read keys the app wrote from this file, and openPersonalData writes a flag into
     * it before launch.
     */
    private static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /**
     * Each round advances the main looper by 100 ms and sleeps 10 ms so other threads can post
     * work. After 30 seconds it gives up silently, leaving the caller's next assertion to report
     * the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
    }

    /**
     * Searches depth-first. Each added fragment of the type is collected before its children are
     * searched, so a child follows its parent in the list. A fragment that is not added is skipped
     * along with its whole subtree.
     */
    private static void find(FragmentManager manager, Class<?> type, List<Fragment> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) out.add(fragment);
            if (fragment.isAdded()) find(fragment.getChildFragmentManager(), type, out);
        }
    }

    private <T> T shown(Class<T> type) {
        List<Fragment> found = new ArrayList<>();
        find(activity.getSupportFragmentManager(), type, found);
        // The last match in that search order wins, for example a child fragment over its parent.
        // The result is null when no matching fragment is added.
        return found.isEmpty() ? null : type.cast(found.get(found.size() - 1));
    }

    /** An onboarded, age-checked user starts the app and taps the settings tab. */
    private SettingsFragment openSettings() throws Exception {
        activity = Intro.launchVerified();
        // The home screen may appear after launch returns, so this waits up to 30 seconds for the
        // bottom bar before using it.
        waitFor(() -> activity.findViewById(R.id.bottomBar) != null);
        TabLayout tabs = activity.findViewById(R.id.bottomBar);
        // Tab index 1 is taken as settings. Two seconds of looper time let the fragment
        // transaction run and its views be created.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        SettingsFragment settings = shown(SettingsFragment.class);
        assertNotNull(settings);
        return settings;
    }

    /** The row of a settings list whose title is the given string. */
    private static View row(Fragment screen, int titleRes) {
        // The list is laid out 4000 pixels tall so every row of these short lists gets a child
        // view. A row below that height would have no child and would not be found.
        RecyclerView list = findList(screen.requireView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String title = screen.getString(titleRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.titleView);
            // Hidden title views are skipped and the text must match exactly. Null means no
            // visible bound row carries that title.
            if (titleView != null && titleView.getVisibility() == View.VISIBLE && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView met, which is the
     * outer one when lists nest.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String nextUrl() {
        // This takes the next intent off the shadow's queue of started activities, so successive
        // calls check separate intents in launch order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The data string is compared exactly by callers, trailing slash included.
        return started.getDataString();
    }

    @Test
    public void theWatermarkSwitchIsStoredAndLogged() throws Exception {
        SettingsFragment settings = openSettings();
        View watermark = row(settings, R.string.settings_watermark);
        // The flag has no stored value before this, so reading with a default of false after one
        // click proves the click stored true.
        watermark.findViewById(R.id.switchView).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(prefs().getBoolean("com.velbero.app.videoEditor.WatermarkON", false));
        // Polls for up to 10 seconds. Each pass rescans all recorded requests for analytics calls
        // whose body mentions watermark, and the loop ends after the first pass that finds any.
        List<LocalServer.Request> events = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10_000L;
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            for (LocalServer.Request request : server.getRequests()) {
                if (request.path.startsWith("/api/v1/analytics") && request.bodyText().contains("watermark")) events.add(request);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20L);
        }
        // The pass that found events must have found exactly one. The full request list is the
        // failure message.
        assertEquals(server.getRequests().toString(), 1, events.size());
    }

    @Test
    public void helpAndLegalRowsOpenTheirPages() throws Exception {
        SettingsFragment settings = openSettings();
        // No looper time is given between a click and nextUrl, so each link row must start its
        // view intent during the click itself.
        row(settings, R.string.settings_creators_guide).performClick();
        assertEquals("https://guide.example/", nextUrl());
        row(settings, R.string.settings_terms_of_use).performClick();
        assertEquals("https://static.example/ToS.pdf", nextUrl());
        row(settings, R.string.settings_copyright).performClick();
        assertEquals("https://static.example/Copyright.pdf", nextUrl());
        row(settings, R.string.settings_about).performClick();
        assertEquals("http://www.example", nextUrl());

        // Privacy opens the privacy page, whose first row is the policy.
        row(settings, R.string.settings_privacy_policy).performClick();
        // Unlike the link rows, privacy opens another screen, so the looper must run before that
        // fragment can be found.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.personaldata.SettingsFragment privacy = shown(app.personaldata.SettingsFragment.class);
        assertNotNull(privacy);
        // The privacy screen's policy row uses the same title string, so row is pointed at the
        // privacy fragment's list instead of the settings list.
        row(privacy, R.string.settings_privacy_policy).performClick();
        assertEquals("https://static.app.example/Privacy.pdf", nextUrl());
    }

    /** Settings, Send feedback, the text typed into the dialog and Send: the body the message API got. */
    private String sendFeedback(String text) throws Exception {
        // Without byKeyboard, the dialog's positive button sends the feedback.
        return sendFeedback(text, false);
    }

    /**
     * As above; with {@code byKeyboard} the keyboard's action key sends it instead of the Send
     * button: the key a keyboard shows for the field (its action, unless the field asks for none).
     */
    private String sendFeedback(String text, boolean byKeyboard) throws Exception {
        SettingsFragment settings = openSettings();
        row(settings, R.string.settings_feedback).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.dialog.ConfirmDialogFragment dialog = shown(app.dialog.ConfirmDialogFragment.class);
        assertNotNull(dialog);
        // Dialog views live in the dialog's own window, not in the activity's view tree, so
        // lookups start from the dialog's decor view.
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        EditText input = dialogView.findViewById(R.id.dialogInputView);
        input.setText(text);
        if (byKeyboard) {
            EditorInfo info = new EditorInfo();
            // Asking the field for an input connection fills the EditorInfo the way a keyboard's
            // request does.
            InputConnection keyboard = input.onCreateInputConnection(info);
            // IME_FLAG_NO_ENTER_ACTION would make a keyboard show a plain enter key instead of the
            // action key.
            assertEquals("the keyboard shows an action key", 0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // The masked action, for example IME_ACTION_DONE, is what the action key sends through
            // the connection.
            keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        } else {
            dialogView.findViewById(R.id.dialogPositiveButton).performClick();
        }

        // Waits for the POST to the message endpoint. await returns every match from the first
        // pass that finds one, so a size above 1 means a duplicate send.
        List<LocalServer.Request> sent = await("POST", "/api/v1/message");
        assertEquals(server.getRequests().toString(), 1, sent.size());
        // The sent state shows for a while, then the widget goes back to idle.
        com.velbero.app.feature.feedback.ui.FeedbackViewModel feedback =
                (com.velbero.app.feature.feedback.ui.FeedbackViewModel) settings.feedbackViewModel.getValue();
        // The widget shows its sent state first, so this waits up to 30 seconds for the model's
        // mode to return to idle.
        waitFor(() -> feedback.model.getValue().mode == com.velbero.app.feature.feedback.ui.FeedbackWidget.Mode.Idle.INSTANCE);
        // After sending, the stored draft must be an empty string rather than removed. A missing
        // key would read as null and fail.
        assertEquals("", prefs().getString("com.velbero.app.appSettings.FeedbackText", null));
        // The raw multipart body is decoded as UTF-8, and callers search it as text.
        return new String(sent.get(0).body, StandardCharsets.UTF_8);
    }

    @Test
    public void feedbackTextGoesThroughTheDialogToTheMessageApi() throws Exception {
        String body = sendFeedback("Love the filters");
        // The form part named Text must exist and the typed words must appear in the body.
        assertTrue(body, body.contains("name=\"Text\"") && body.contains("Love the filters"));
    }

    @Test
    public void theKeyboardsDoneKeySendsTheFeedback() throws Exception {
        String body = sendFeedback("Love the filters", true);
        assertTrue(body, body.contains("Love the filters"));
    }

    @Test
    public void anEmptyFeedbackIsStillSent() throws Exception {
        // Matching the part header through its Content-Length line checks that the Text part is
        // sent and has zero length.
        String body = sendFeedback("");
        // The Text part is there, with nothing in it.
        assertTrue(body, body.contains("name=\"Text\"\r\nContent-Transfer-Encoding: binary\r\nContent-Length: 0\r\n"));
    }

    @Test
    public void fiveStarsInTheRateUsSheetLeadToTheStore() throws Exception {
        SettingsFragment settings = openSettings();
        row(settings, R.string.settings_rate_us).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The rate-us sheet only appears after the looper runs, so it is found by type once that
        // has happened.
        rateus.RateUsFragment sheet = shown(rateus.RateUsFragment.class);
        assertNotNull(sheet);
        // Shown: the app's version is recorded as the last one rated.
        assertEquals("3.22.0", prefs().getString("com.velbero.app.user.lastRatedAppVersion", null));

        // The rating bar lives in the sheet's dialog window.
        RatingBar stars = sheet.getDialog().getWindow().getDecorView().findViewById(R.id.ratingView);
        // The listener is called directly with fromUser true, as a five-star touch would call it,
        // without simulating the touch.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5f, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("market://details?id=com.velbero.app", nextUrl());
        // Once the store link is opened, no added rate-us fragment remains.
        assertEquals(null, shown(rateus.RateUsFragment.class));
    }

    /** The text of the last toast shown (the app's toasts carry their text in a custom view). */
    private static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull(toast);
        List<String> texts = new ArrayList<>();
        collectTexts(toast.getView(), texts);
        // The result is the joined list's toString, such as [text], so callers check it with
        // contains rather than equality.
        return texts.toString();
    }

    private static void collectTexts(View view, List<String> out) {
        // Every TextView in the tree contributes its text, depth-first, including nested ones.
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /**
     * Polls for up to 10 seconds: each pass rescans all recorded requests, then gives the looper
     * 100 ms and sleeps 20 ms.
     */
    private List<LocalServer.Request> await(String method, String pathPrefix) throws InterruptedException {
        List<LocalServer.Request> found = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10_000L;
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            for (LocalServer.Request request : server.getRequests()) {
                if (request.method.equals(method) && request.path.startsWith(pathPrefix)) found.add(request);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20L);
        }
        // This runs even when nothing matched. One more second of looper time lets the app handle
        // the response, for example a toast, before the caller asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return found;
    }

    /** Privacy, then Personal data: shown while data collection is on. */
    private app.personaldata.PersonalDataFragment openPersonalData() throws Exception {
        // commit writes synchronously, so the flag is stored before the app is launched.
        prefs().edit().putBoolean("com.velbero.app.user.DataCollectionEnabled", true).commit();
        SettingsFragment settings = openSettings();
        row(settings, R.string.settings_privacy_policy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.personaldata.SettingsFragment privacy = shown(app.personaldata.SettingsFragment.class);
        row(privacy, R.string.settings_personal_data).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.personaldata.PersonalDataFragment personalData = shown(app.personaldata.PersonalDataFragment.class);
        assertNotNull(personalData);
        return personalData;
    }

    @Test
    public void requestingMyDataDownloadsItsExport() throws Exception {
        // The stub answers this host and path with an empty JSON object, so the app's request to
        // it gets a response.
        server.put("api.app.example", "/api/v1/userdata", "{}".getBytes(StandardCharsets.UTF_8));
        app.personaldata.PersonalDataFragment personalData = openPersonalData();
        // The page's title reads on its toolbar.
        ViewGroup toolbar = personalData.requireView().findViewById(R.id.toolbar);
        // The toolbar's background is a MaterialShapeDrawable. Its default fill colour is the bar
        // colour the title is checked against.
        int bar = ((MaterialShapeDrawable) toolbar.getBackground()).getFillColor().getDefaultColor();
        List<Integer> titles = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) titles.add(((TextView) toolbar.getChildAt(i)).getCurrentTextColor());
        }
        // Exactly one TextView child is expected, and it is taken as the title.
        assertEquals(1, titles.size());
        // 4.5 is the usual minimum contrast ratio for normal-size text.
        assertTrue(ColorUtils.calculateContrast(titles.get(0), bar) >= 4.5);
        row(personalData, R.string.settings_request_data).performClick();

        List<LocalServer.Request> asked = await("GET", "/api/v1/userdata");
        assertEquals(1, asked.size());
        // The install's id goes with the request and with the export's download.
        String path = asked.get(0).path;
        assertTrue(path, path.startsWith("/api/v1/userdata?deviceId="));
        // The id is everything after the first '='. This holds only while deviceId is the sole
        // query parameter.
        String deviceId = path.substring(path.indexOf('=') + 1);
        android.app.DownloadManager manager = (android.app.DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one request was queued with the platform DownloadManager, read through its
        // shadow.
        assertEquals(1, shadowOf(manager).getRequestCount());
        String uri = shadowOf(shadowOf(manager).getRequest(0)).getUri().toString();
        // The export comes from the videos endpoint with the same id. A token follows, and its
        // value is not checked.
        assertTrue(uri, uri.startsWith("https://api.app.example/api/v1/videos?deviceId=" + deviceId + "&token="));
    }

    @Test
    public void deletingMyDataAsksTheServerAndShowsItsAnswer() throws Exception {
        server.put("api.app.example", "/api/v1/userdata", "{}".getBytes(StandardCharsets.UTF_8));
        app.personaldata.PersonalDataFragment personalData = openPersonalData();
        row(personalData, R.string.settings_delete_data).performClick();

        List<LocalServer.Request> asked = await("DELETE", "/api/v1/userdata");
        assertEquals(1, asked.size());
        // After the DELETE, the stub no longer holds a response for that path.
        assertEquals(null, server.get("api.app.example", "/api/v1/userdata"));
        // The toast's texts are joined into one string, so contains finds the string resource
        // anywhere in it.
        assertTrue(lastToast(), lastToast().contains(personalData.getString(R.string.user_data_deleted)));
        // The toast's white words read on its card.
        MaterialCardView card = (MaterialCardView) ShadowToast.getLatestToast().getView();
        // The toast's text colour against the card's background colour, held to the same 4.5
        // minimum.
        assertTrue(ColorUtils.calculateContrast(((TextView) card.findViewById(R.id.toastTextView)).getCurrentTextColor(), card.getCardBackgroundColor().getDefaultColor()) >= 4.5);
    }

    @Test
    public void withDataCollectionOffPersonalDataIsHidden() throws Exception {
        // Data collection is left unset here, and this test expects that default to hide the
        // personal-data row.
        SettingsFragment settings = openSettings();
        row(settings, R.string.settings_privacy_policy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.personaldata.SettingsFragment privacy = shown(app.personaldata.SettingsFragment.class);

                assertNotNull(row(privacy, R.string.settings_privacy_policy));
        // row returns null when no visible row has the title. The policy row found just above
        // proves the list was laid out, so this null means the row is absent.
        assertEquals(null, row(privacy, R.string.settings_personal_data));
    }

    /** The file provider keeps each authority's roots (another test's app directories) in a static cache. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads FileProvider's private static sCache field by reflection. Clearing it makes the
        // next lookup build roots from the current app's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // The map itself is the lock object while it is cleared.
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    @Test
    public void sendLogsZipsTheLogFilesAndSharesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static logger config is saved so the finally block can put it back.
        Logger2.Config saved = Logger2.defaultConfig;
        // The cache is cleared both before and after this test, so neither this test nor later
        // ones see cached roots.
        forgetFileProviderRoots();
        try {
            // Logs written to files, as a debug build configures the logger.
            java.io.File dir = new java.io.File(app.getFilesDir(), "logs");
            // Set before the logger below is created, with file logging directed into the logs
            // directory.
            Logger2.defaultConfig = new Logger2.Config(false, false, new Logger2.FileLoggerConfig(true, dir, 0),
                    false, false, false, false, false, false, 0);
            // One warning, so the log directory has content to zip.
            Logger2.createFromCaller().w(() -> "disk almost full");
            // A mail app is registered with the shadow package manager for ACTION_SEND of
            // application/zip, so a zip share has a matching target.
            android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("application/zip");
            android.content.ComponentName mail = new android.content.ComponentName("org.example.mail", "org.example.mail.Compose");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
            SettingsFragment settings = openSettings();

            // The send-logs row of a debug build.
            settings.onItemClicked(R.id.settings_send_logs);
            Intent chooser = null;
            long deadline = System.currentTimeMillis() + 10_000L;
            // The share is started from the application, so the application's shadow is polled.
            // Each pass advances the looper, for up to 10 seconds.
            while (chooser == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                chooser = shadowOf(app).getNextStartedActivity();
                Thread.sleep(10L);
            }
            assertNotNull(chooser);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the actual send intent in EXTRA_INTENT.
            Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mailIntent.getAction());
            android.net.Uri uri = mailIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.velbero.app.logger.fileprovider", uri.getAuthority());
            // The zip is expected directly in the cache directory, under the URI's last path
            // segment.
            java.io.File zip = new java.io.File(app.getCacheDir(), uri.getLastPathSegment());
            List<String> names = new ArrayList<>();
            try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zip))) {
                // Only entry names are read. An entry's name keeps the logs directory prefix.
                for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) names.add(e.getName());
            }
            assertTrue(names.toString(), names.contains("logs/log.txt"));
        } finally {
            // Restores the logger config and drops appenders made during the test, so file logging
            // does not reach later tests.
            Logger2.defaultConfig = saved;
            Logger2.appenders.clear();
            forgetFileProviderRoots();
        }
    }

    @Test
    public void aDebugOptionIsStoredInTheDebugSettings() throws Exception {
        SettingsFragment settings = openSettings();
        // The debug-options row of a debug build.
        settings.onItemClicked(R.id.settings_debug_options);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings2.DebugOptionsFragment debug = shown(settings2.DebugOptionsFragment.class);
        assertNotNull(debug);
        // Found by its preference key, which is the same key read from the default preferences
        // below.
        androidx.preference.SwitchPreferenceCompat skipPopups = debug.findPreference("com.velbero.app.debug.SkipPopups");
        // performClick toggles the switch preference, which persists the new value.
        skipPopups.performClick();

        assertTrue(prefs().getBoolean("com.velbero.app.debug.SkipPopups", false));
    }
}
