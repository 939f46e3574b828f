/*
 * Builds the "Feed" debug category: a publish-status filter list built from the ContentFilter
 * values, two switches, actions that clear local feed posts, reset the tutorial flag, wipe the
 * presets directory and download all presets, and a field that overrides the version name. The
 * clear and download actions launch coroutines on the injected presetsDownloader scope and pass
 * this object to top-level continuation functions that do the work. The download action keeps its
 * last Job in a Ref captured by its listener, so a second download does not start while one is
 * running.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import android.widget.Toast;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.data.MediaRepository;

import app.effects.VideoEffects;

import app.feed.DownloadPresetUseCase;

import kotlinx.coroutines.CoroutineScope;

import config3.ContentSettings;


import java.util.ArrayList;

import settings2.ListSummaryProvider;
import settings2.PreferenceConfigurator;

public final class FeedPreferences extends PreferenceConfigurator {
    public final VideoEffects feedSettings;
    public final ContentSettings feedDebugSettings;
    public final MediaRepository postRepository;
    public final DownloadPresetUseCase presetValidator;
    /**
     * Every coroutine started from this category runs in this scope, so the scope's owner decides
     * how long that work can live.
     */
    public final CoroutineScope presetsDownloader;

    @Override
    public void configure(PreferenceScreen screen) {
        Context context = screen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_feed");
        if (!TextUtils.equals("Feed", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("Feed");
        }
        // Only the filter list is visible until the category is expanded.
        preferenceCategory.setInitialExpandedChildrenCount(1);
        screen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        ListPreference listPreference = new ListPreference(context2, null);
        ContentSettings.ContentFilter[] values = ContentSettings.ContentFilter.values();
        // Sized to the number of enum constants, so it never grows while being filled.
        final ArrayList arrayList = new ArrayList(values.length);
        for (ContentSettings.ContentFilter contentFilter : values) {
            arrayList.add((String) contentFilter.getValue());
        }
        // Entries and entry values get the same array, so the string shown for each filter, taken
        // from its getValue() in enum order, is also the string stored under the key.
        final String[] strArr = (String[]) arrayList.toArray(new String[0]);
        listPreference.setKey("com.velbero.app.feed.DebugPublishStatus");
        if (!TextUtils.equals("Publish status filter", listPreference.getTitle())) {
            listPreference.setTitle("Publish status filter");
        }
        listPreference.setEntries(strArr);
        listPreference.setEntryValues(strArr);
        // The summary provider is given the filter's current value at build time, not the value
        // stored under this list's key.
        listPreference.setSummaryProvider(new ListSummaryProvider(this.feedDebugSettings.getFilter().getValue()));
        preferenceCategory.addPreference(listPreference);
        Context context3 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat = new SwitchPreferenceCompat(context3, null);
        switchPreferenceCompat.setKey("com.velbero.app.feed.DebugIgnoreFeedSorting");
        if (!TextUtils.equals("IGNORE feed sorting", switchPreferenceCompat.getTitle())) {
            switchPreferenceCompat.setTitle("IGNORE feed sorting");
        }
        // The initial state comes from isPreviewEnabled, and the next switch's from isDirty; after
        // that, each switch stores its value under its own key.
        switchPreferenceCompat.setChecked(this.feedDebugSettings.isPreviewEnabled());
        preferenceCategory.addPreference(switchPreferenceCompat);
        Context context4 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat2 = new SwitchPreferenceCompat(context4, null);
        switchPreferenceCompat2.setKey("com.velbero.app.feed.DebugEnablePresetValidation");
        if (!TextUtils.equals("ENABLE preset validation", switchPreferenceCompat2.getTitle())) {
            switchPreferenceCompat2.setTitle("ENABLE preset validation");
        }
        switchPreferenceCompat2.setChecked(this.feedDebugSettings.isDirty());
        preferenceCategory.addPreference(switchPreferenceCompat2);
        Context context5 = preferenceCategory.getContext();
        Preference preference = new Preference(context5, null);
        preference.setKey("debug_reset_viewed_post_ids");
        if (!TextUtils.equals("CLEAR local feed posts", preference.getTitle())) {
            preference.setTitle("CLEAR local feed posts");
        }
        preference.setOnPreferenceClickListener(clicked -> {
            FeedPreferences feedPreferences = this;
            // Each click launches a separate coroutine with the default start and an empty extra
            // context; no handle is kept, so the work cannot be cancelled from here.
            BuildersKt.launch(feedPreferences.presetsDownloader, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateCategoryContinuationKt.createCategoryContinuation(feedPreferences, scope, continuation));
            return true;
        });
        preferenceCategory.addPreference(preference);
        Context context6 = preferenceCategory.getContext();
        final Preference preference2 = new Preference(context6, null);
        preference2.setKey("debug_reset_tutorial_presented");
        if (!TextUtils.equals("RESET tutorial presented flag", preference2.getTitle())) {
            preference2.setTitle("RESET tutorial presented flag");
        }

        preference2.setOnPreferenceClickListener(clicked2 -> {
            // Clears the tutorial-presented flag and shows a short toast, using the clicked item's
            // context.
            FeedPreferences feedPreferences = this;
            Preference clicked = preference2;
            feedPreferences.feedDebugSettings.setTutorialPresented(false);
            // 0 is the Toast.LENGTH_SHORT duration.
            Toast.makeText(clicked.getContext(), "Tutorial presented flag is unset", 0).show();
            return true;
        });
        preferenceCategory.addPreference(preference2);
        Context context7 = preferenceCategory.getContext();
        final Preference preference3 = new Preference(context7, null);
        preference3.setKey("debug_clear_presets_dir");
        if (!TextUtils.equals("CLEAR presets directory", preference3.getTitle())) {
            preference3.setTitle("CLEAR presets directory");
        }
        preference3.setOnPreferenceClickListener(clicked -> {
            // deleteRecursively returns true only when everything under the directory was removed;
            // a partial delete makes the summary read "not cleared", though some files may be
            // gone.
            boolean cleared = FilesKt.deleteRecursively(this.feedSettings.getPresetsDir());
            preference3.setSummary(cleared ? "Presets directory cleared" : "Presets directory not cleared");
            return true;
        });
        preferenceCategory.addPreference(preference3);
        Context context8 = preferenceCategory.getContext();
        final Preference preference4 = new Preference(context8, null);
        preference4.setKey("debug_download_all_presets");
        if (!TextUtils.equals("DOWNLOAD all presets", preference4.getTitle())) {
            preference4.setTitle("DOWNLOAD all presets");
        }
        // A mutable box that the listener can write to, holding the last launched download Job
        // across clicks.
        final Ref.ObjectRef<Job> resultHolder = new Ref.ObjectRef<>();

        preference4.setOnPreferenceClickListener(clicked -> {
            // A download still running is not started a second time.
            Job running = resultHolder.element;
            // Worked through: the first click finds null and launches; a click while that Job is
            // active does nothing; once it completes, isActive is false and the next click
            // launches again.
            if (running == null || !running.isActive()) {
                resultHolder.element = BuildersKt.launch(this.presetsDownloader, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> DownloadPresetsContinuationKt.downloadPresetsContinuation(this, preference4, continuation));
            }
            return true;
        });
        preferenceCategory.addPreference(preference4);
        Context context9 = preferenceCategory.getContext();
        EditTextPreference editTextPreference = new EditTextPreference(context9, null);
        editTextPreference.setKey("com.velbero.app.feed.DebugVersionName");
        if (!TextUtils.equals("OVERRIDE version name", editTextPreference.getTitle())) {
            editTextPreference.setTitle("OVERRIDE version name");
        }
        // The summary is seeded here. The change listener receives this same preference, so any
        // later update must come from it.
        editTextPreference.setSummary(this.feedDebugSettings.getTitle());
        editTextPreference.setOnPreferenceChangeListener((changed, newValue) -> {
            // Writes the new text and summary straight away. Returning true also lets the library
            // accept the value, so the stored text and the summary stay the same.
            editTextPreference.setText(newValue.toString());
            editTextPreference.setSummary(newValue.toString());
            return true;
        });
        preferenceCategory.addPreference(editTextPreference);
    }

    /**
     * The parameter order differs from the field order: feedDebugSettings comes last, so callers
     * must match this signature.
     */
    public FeedPreferences(VideoEffects feedSettings, MediaRepository postRepository, DownloadPresetUseCase presetValidator, CoroutineScope presetsDownloader, ContentSettings feedDebugSettings) {
        this.feedSettings = feedSettings;
        this.postRepository = postRepository;
        this.presetValidator = presetValidator;
        this.presetsDownloader = presetsDownloader;
        this.feedDebugSettings = feedDebugSettings;
    }
}
