/*
 * Implements ContentSettings over feed keys in SharedPreferences. Several interface methods read
 * keys whose names differ from the method names, so the key string, not the method name, shows
 * what is stored. Each accessor forwards to its delegate with a $$delegatedProperties index.
 * getFilter alone derives a value, mapping a stored string to a ContentFilter with a fallback. The
 * last-viewed date has public accessors outside the interface.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.Set;

import config3.ContentSettings;
import kotlin.reflect.KProperty;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class FeedSettings implements ContentSettings {
  @NotNull public final ReadWriteProperty lastViewedNewsDate$delegate;
  @NotNull public final ReadWriteProperty viewedPostIds$delegate;
  @NotNull public final ReadWriteProperty tutorialCompleted$delegate;
  @NotNull public final ReadWriteProperty debugPublishStatus$delegate;
  @NotNull public final ReadWriteProperty debugIgnoreFeedSorting$delegate;
  @NotNull public final ReadWriteProperty debugEnablePresetValidation$delegate;
  @NotNull public final ReadWriteProperty debugVersionName$delegate;
  /**
   * Entries 0 to 3 are mutable references and 4 to 6 are read-only ones; this order is the index
   * each accessor passes.
   */
  public static final KProperty<Object>[] $$delegatedProperties
      = new KProperty[] {new MutablePropertyReference1Impl(FeedSettings.class, "_lastViewedNewsDate", "get_lastViewedNewsDate()J", 0),
      new MutablePropertyReference1Impl(FeedSettings.class, "viewedPostIds", "getViewedPostIds()Ljava/util/Set;", 0),
      new MutablePropertyReference1Impl(FeedSettings.class, "tutorialCompleted", "getTutorialCompleted()Z", 0),
      new MutablePropertyReference1Impl(FeedSettings.class, "_debugPublishStatus", "get_debugPublishStatus()Ljava/lang/String;", 0),
      new PropertyReference1Impl(FeedSettings.class, "debugIgnoreFeedSorting", "getDebugIgnoreFeedSorting()Z", 0),
      new PropertyReference1Impl(FeedSettings.class, "debugEnablePresetValidation", "getDebugEnablePresetValidation()Z", 0),
      new PropertyReference1Impl(FeedSettings.class, "debugVersionName", "getDebugVersionName()Ljava/lang/String;", 0) };

  // Falls back to PUBLISHED when the stored value matches no status.
  @Override
  @NotNull
  public ContentFilter getFilter() {
    // Reads the DebugPublishStatus key at index 3.
    String statusStr = (String)this.debugPublishStatus$delegate.getValue(this, $$delegatedProperties[3]);

    ContentFilter match = null;
    // The first constant in declaration order whose value equals the stored string wins; areEqual
    // treats two nulls as equal.
    for (ContentFilter candidate : ContentFilter.values()) {
      if (Intrinsics.areEqual(candidate.getValue(), statusStr)) {
        match = candidate;
        break;
      }
    }

    // Trace: a stored string equal to no constant's value ends the loop with match null, and the
    // else branch applies.
    return match != null?match:ContentFilter.PUBLISHED;
  }

  @Override
  public boolean isPreviewEnabled() {
    // Answers from the DebugIgnoreFeedSorting key at index 4; there is no separate preview key.
    return ((Boolean)this.debugIgnoreFeedSorting$delegate.getValue(this, $$delegatedProperties[4])).booleanValue();
  }

  @Override
  public boolean isSyncEnabled() {
    // Reads TutorialCompleted, the same key that setSyncEnabled writes.
    return ((Boolean)this.tutorialCompleted$delegate.getValue(this, $$delegatedProperties[2])).booleanValue();
  }

  /**
   * Replaces the whole stored set. Build a new set rather than changing the one returned by
   * getTags, because SharedPreferences does not allow that set to be modified.
   */
  @Override
  public void setTags(@NotNull Set<String> ids) {
    // Stores under ViewedPostIds at index 1, the key that getTags reads.
    this.viewedPostIds$delegate.setValue(this, $$delegatedProperties[1], ids);
  }

  @Override
  public void setSyncEnabled(boolean completed) {
    this.tutorialCompleted$delegate.setValue(this, $$delegatedProperties[2], completed);
  }

  @Override
  @NotNull
  public Set<String> getTags() {
    // A raw Set cast; the element type is not checked at run time.
    return (Set)this.viewedPostIds$delegate.getValue(this, $$delegatedProperties[1]);
  }

  @Override
  public boolean isDirty() {
    // Read from the DebugEnablePresetValidation key at index 5.
    return ((Boolean)this.debugEnablePresetValidation$delegate.getValue(this, $$delegatedProperties[5])).booleanValue();
  }

  @Override
  public String getTitle() {
    // Read from the DebugVersionName key at index 6, with no null fallback here.
    return (String)this.debugVersionName$delegate.getValue(this, $$delegatedProperties[6]);
  }

  public FeedSettings(@NotNull SharedPreferences prefs) {
    new SettingsImpl(prefs);

    // The trailing int is the default-argument bit mask.
    long defaultDate = 0L;
    this.lastViewedNewsDate$delegate = PreferenceFactory.longPreference$default(prefs, "com.velbero.app.feed.LastViewedNewsDate", defaultDate, false, 6);

    Set<String> defaultIds = SetsKt.emptySet();

    // Built directly rather than through PreferenceFactory, with an empty default set and
    // writeOnlyIfAbsent false, so each setTags call overwrites the stored set.
    this.viewedPostIds$delegate = new StringSetPreferenceProperty(prefs, "com.velbero.app.feed.ViewedPostIds", defaultIds, false);
    this.tutorialCompleted$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.feed.TutorialCompleted", false, false, 6);
    this.debugPublishStatus$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.feed.DebugPublishStatus", null, false, 6);
    this.debugIgnoreFeedSorting$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.feed.DebugIgnoreFeedSorting", false, false, 6);
    this.debugEnablePresetValidation$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.feed.DebugEnablePresetValidation", false, false, 4);
    this.debugVersionName$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.feed.DebugVersionName", null, false, 6);
  }

  /**
   * Not part of ContentSettings; reads the LastViewedNewsDate key at index 0.
   */
  public long get_lastViewedNewsDate() {
    return ((Number) lastViewedNewsDate$delegate.getValue(this, $$delegatedProperties[0])).longValue();
  }

  public void set_lastViewedNewsDate(long value) {
    lastViewedNewsDate$delegate.setValue(this, $$delegatedProperties[0], value);
  }
}
