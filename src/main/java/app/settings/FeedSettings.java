package app.settings;

import android.content.SharedPreferences;

import java.util.Set;

import config3.ContentSettings;
import cq.h_2;
import mp.v_2;
import org.jetbrains.annotations.NotNull;
import preferences.PreferenceFactory;
import wp.l_2;
import wp.q;
import yp.c_2;

/**
 * Feed state (last viewed news date, viewed post ids, tutorial flag) plus debug overrides for
 * publish status, sorting, preset validation and version name.
 */
public final class FeedSettings implements ContentSettings {
  @NotNull public final c_2 lastViewedNewsDate$delegate;
  @NotNull public final c_2 viewedPostIds$delegate;
  @NotNull public final c_2 tutorialCompleted$delegate;
  @NotNull public final c_2 debugPublishStatus$delegate;
  @NotNull public final c_2 debugIgnoreFeedSorting$delegate;
  @NotNull public final c_2 debugEnablePresetValidation$delegate;
  @NotNull public final c_2 debugVersionName$delegate;
  /**
   * Position sets the index each accessor uses: 1 is viewedPostIds, 2 tutorialCompleted, 3
   * _debugPublishStatus, and 4 to 6 the debug flags and the version name.
   */
  public static final h_2<Object>[] $$delegatedProperties
      = new h_2[] {new l_2(FeedSettings.class, "_lastViewedNewsDate", "get_lastViewedNewsDate()J", 0),
      new l_2(FeedSettings.class, "viewedPostIds", "getViewedPostIds()Ljava/util/Set;", 0),
      new l_2(FeedSettings.class, "tutorialCompleted", "getTutorialCompleted()Z", 0),
      new l_2(FeedSettings.class, "_debugPublishStatus", "get_debugPublishStatus()Ljava/lang/String;", 0),
      new q(FeedSettings.class, "debugIgnoreFeedSorting", "getDebugIgnoreFeedSorting()Z", 0),
      new q(FeedSettings.class, "debugEnablePresetValidation", "getDebugEnablePresetValidation()Z", 0),
      new q(FeedSettings.class, "debugVersionName", "getDebugVersionName()Ljava/lang/String;", 0) };

  // Falls back to PUBLISHED when the stored value matches no status.
  @Override
  @NotNull
  public ContentFilter getPublishStatus() {
    String statusStr = (String)this.debugPublishStatus$delegate.a(this, $$delegatedProperties[3]);

    ContentFilter match = null;
    // The first matching filter in declaration order wins, so reordering ContentFilter can change
    // the result if two filters share a value.
    for (ContentFilter candidate : ContentFilter.values()) {
      if (m3.a_2.c(candidate.getValue(), statusStr)) {
        match = candidate;
        break;
      }
    }

    return match != null?match:ContentFilter.PUBLISHED;
  }

  @Override
  public boolean isDebugIgnoreFeedSorting() {
    return ((Boolean)this.debugIgnoreFeedSorting$delegate.a(this, $$delegatedProperties[4])).booleanValue();
  }

  @Override
  public boolean isTutorialCompleted() {
    return ((Boolean)this.tutorialCompleted$delegate.a(this, $$delegatedProperties[2])).booleanValue();
  }

  /**
   * Replaces the whole stored set. Build a new set rather than changing the one returned by
   * getViewedPostIds2, because SharedPreferences does not allow that set to be modified.
   */
  @Override
  public void setViewedPostIds(@NotNull Set<String> ids) {
    this.viewedPostIds$delegate.b(this, $$delegatedProperties[1], ids);
  }

  @Override
  public void setTutorialCompleted(boolean completed) {
    this.tutorialCompleted$delegate.b(this, $$delegatedProperties[2], completed);
  }

  /**
   * The returned set must not be modified. When nothing has been stored, it is the default passed
   * at construction.
   */
  @Override
  @NotNull
  public Set<String> getViewedPostIds2() {
    return (Set)this.viewedPostIds$delegate.a(this, $$delegatedProperties[1]);
  }

  @Override
  public boolean isDebugEnablePresetValidation() {
    return ((Boolean)this.debugEnablePresetValidation$delegate.a(this, $$delegatedProperties[5])).booleanValue();
  }

  @Override
  public String getDebugVersionName2() {
    return (String)this.debugVersionName$delegate.a(this, $$delegatedProperties[6]);
  }

  public FeedSettings(@NotNull SharedPreferences prefs) {
    new SettingsImpl(prefs);

    // The trailing int is the default-argument bit mask.
    long defaultDate = 0L;
    this.lastViewedNewsDate$delegate = PreferenceFactory.longPreference$default(prefs, "com.velbero.app.feed.LastViewedNewsDate", defaultDate, false, 6);

    v_2 defaultIds = v_2.a;

    // Built directly rather than through PreferenceFactory. Because writeOnlyIfAbsent is false,
    // every write overwrites the stored set.
    this.viewedPostIds$delegate = new StringSetPreferenceProperty(prefs, "com.velbero.app.feed.ViewedPostIds", defaultIds, false);
    this.tutorialCompleted$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.feed.TutorialCompleted", false, false, 6);
    this.debugPublishStatus$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.feed.DebugPublishStatus", null, false, 6);
    this.debugIgnoreFeedSorting$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.feed.DebugIgnoreFeedSorting", false, false, 6);
    this.debugEnablePresetValidation$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.feed.DebugEnablePresetValidation", false, false, 4);
    this.debugVersionName$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.feed.DebugVersionName", null, false, 6);
  }
}
