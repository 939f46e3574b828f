/*
 * Keeps app-wide state in SharedPreferences: launch history, onboarding and consent flags, version
 * strings, a session count, an advertising id and feedback text. The constructor binds each value
 * to one fixed key through a ReadWriteProperty delegate. Each getter or setter then forwards to
 * that delegate with the matching entry of $$delegatedProperties. This class holds no copies of
 * the values, so instances built on the same SharedPreferences see each other's writes. Order
 * matters only when a caller reads a value, changes it and writes it back.
 */
package app.settings;

import android.content.SharedPreferences;

import config3.StoreHolder;
import kotlin.reflect.KProperty;
import java.util.Set;

import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class AppSettings implements app.preferences.NetworkInfo {
  @NotNull public final ReadWriteProperty userSurveySelectedCategories$delegate;
  @NotNull public final ReadWriteProperty firstLaunchTimeMillis$delegate;
  @NotNull public final ReadWriteProperty termsAccepted$delegate;
  @NotNull public final ReadWriteProperty onboardingFlowCompleted$delegate;
  @NotNull public final ReadWriteProperty userCancelUpdate$delegate;
  @NotNull public final ReadWriteProperty currentAppVersion$delegate;
  @NotNull public final ReadWriteProperty startAppVersion$delegate;
  @NotNull public final ReadWriteProperty startAppDate$delegate;
  @NotNull public final ReadWriteProperty isFirstLaunch$delegate;
  @NotNull public final ReadWriteProperty sessionCount$delegate;
  @NotNull public final ReadWriteProperty adId$delegate;
  @NotNull public final ReadWriteProperty startScreenPresentedFirstTime$delegate;
  @NotNull public final ReadWriteProperty feedbackText$delegate;
  /**
   * The position of each reference is the index the accessors pass, so this order must match them:
   * index 0 is the survey categories and index 12 the feedback text. Append a new property and
   * give it its own index rather than inserting one, or every later accessor would pass the wrong
   * reference.
   */
  public static final KProperty<Object>[] $$delegatedProperties
      = new KProperty[] {new MutablePropertyReference1Impl(AppSettings.class, "userSurveySelectedCategories", "getUserSurveySelectedCategories()Ljava/util/Set;", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "firstLaunchTimeMillis", "getFirstLaunchTimeMillis()J", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "termsAccepted", "getTermsAccepted()Z", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "onboardingFlowCompleted", "getOnboardingFlowCompleted()Z", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "userCancelUpdate", "getUserCancelUpdate()I", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "currentAppVersion", "getCurrentAppVersion()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "startAppVersion", "getStartAppVersion()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "startAppDate", "getStartAppDate()J", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "isFirstLaunch", "isFirstLaunch()Z", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "sessionCount", "getSessionCount()I", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "adId", "getAdId()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "startScreenPresentedFirstTime", "getStartScreenPresentedFirstTime()Z", 0),
      new MutablePropertyReference1Impl(AppSettings.class, "feedbackText", "getFeedbackText()Ljava/lang/String;", 0) };


  /**
   * The key strings are what is persisted. Renaming one leaves the earlier stored value behind,
   * and the property then reads as if it had never been written.
   */
  public AppSettings(@NotNull SharedPreferences prefs) {
    new SettingsImpl(prefs);
    // Given to StringSetPreferenceProperty as the value a read returns when no survey categories
    // are stored, and when getStringSet yields null.
    Set<String> emptySet = SetsKt.emptySet();

    // The trailing int is the default-argument bit mask.
    userSurveySelectedCategories$delegate = new StringSetPreferenceProperty(prefs, "com.velbero.app.appSettings.SurveySelectedCategories", emptySet, false);
    firstLaunchTimeMillis$delegate = PreferenceFactory.longPreference$default(prefs, "com.velbero.app.appSettings.FirstLaunchDate", 0L, false, 6);
    termsAccepted$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.appSettings.TermsAndConditionsAccepted", false, false, 6);
    onboardingFlowCompleted$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.appSettings.OnboardingFlow", false, false, 6);
    userCancelUpdate$delegate = PreferenceFactory.intPreference$default(prefs, "com.velbero.app.appSettings.CancelUpdate", 0, false, 6);
    currentAppVersion$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.appSettings.CurrentAppVersion", null, false, 6);
    startAppVersion$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.appSettings.StartAppVersion", null, false, 6);
    startAppDate$delegate = PreferenceFactory.longPreference$default(prefs, "com.velbero.app.appSettings.StartAppDate", 0L, false, 6);
    isFirstLaunch$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.appSettings.FirstLaunch", true, false, 4);
    sessionCount$delegate = PreferenceFactory.intPreference$default(prefs, "com.velbero.app.appSettings.SessionCount", 0, false, 6);
    adId$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.appSettings.AdvertisingId", null, false, 6);
    // The key spells "Presenter" where the property says "Presented". Stored data uses this
    // spelling, so it must stay as written.
    startScreenPresentedFirstTime$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.appSettings.StartScreenPresenterFirstTime", false, false, 6);
    feedbackText$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.appSettings.FeedbackText", null, false, 6);
  }

  public boolean isTermsAccepted() {
    // The delegate hands back an Object, so the Boolean is cast and unboxed; every primitive
    // getter below follows the same pattern.
    return ((Boolean)termsAccepted$delegate.getValue(this, $$delegatedProperties[2])).booleanValue();
  }

  public void setFeedbackText(@Nullable String feedbackText) {
    // Uses index 12, the last entry, which getFeedbackText at the end of the class reads back.
    feedbackText$delegate.setValue(this, $$delegatedProperties[12], feedbackText);
  }

  public Set<String> getUserSurveySelectedCategories() {
    // The set may be the instance SharedPreferences keeps, which must not be modified. To add a
    // category, copy the set, add to the copy and pass the copy to
    // setUserSurveySelectedCategories.
    return (Set<String>) userSurveySelectedCategories$delegate.getValue(this, $$delegatedProperties[0]);
  }

  public void setUserSurveySelectedCategories(Set<String> value) {
    // StringSetPreferenceProperty writes the whole set with putStringSet and apply(), replacing
    // what was stored rather than merging with it.
    userSurveySelectedCategories$delegate.setValue(this, $$delegatedProperties[0], value);
  }

  public long getFirstLaunchTimeMillis() {
    // Cast to Number rather than Long so that any boxed numeric type from the delegate converts;
    // longValue() then unboxes it.
    return ((Number) firstLaunchTimeMillis$delegate.getValue(this, $$delegatedProperties[1])).longValue();
  }

  public void setFirstLaunchTimeMillis(long value) {
    firstLaunchTimeMillis$delegate.setValue(this, $$delegatedProperties[1], value);
  }

  public void setTermsAccepted(boolean value) {
    termsAccepted$delegate.setValue(this, $$delegatedProperties[2], value);
  }

  public boolean getOnboardingFlowCompleted() {
    return ((Boolean) onboardingFlowCompleted$delegate.getValue(this, $$delegatedProperties[3])).booleanValue();
  }

  public void setOnboardingFlowCompleted(boolean value) {
    onboardingFlowCompleted$delegate.setValue(this, $$delegatedProperties[3], value);
  }

  public int getUserCancelUpdate() {
    // Returns the int last written, with no bounds applied here.
    return ((Number) userCancelUpdate$delegate.getValue(this, $$delegatedProperties[4])).intValue();
  }

  public void setUserCancelUpdate(int value) {
    userCancelUpdate$delegate.setValue(this, $$delegatedProperties[4], value);
  }

  public String getCurrentAppVersion() {
    // Makes no null check, so a null from the delegate reaches the caller.
    return (String) currentAppVersion$delegate.getValue(this, $$delegatedProperties[5]);
  }

  public void setCurrentAppVersion(String value) {
    currentAppVersion$delegate.setValue(this, $$delegatedProperties[5], value);
  }

  public String getStartAppVersion() {
    return (String) startAppVersion$delegate.getValue(this, $$delegatedProperties[6]);
  }

  public void setStartAppVersion(String value) {
    startAppVersion$delegate.setValue(this, $$delegatedProperties[6], value);
  }

  public long getStartAppDate() {
    return ((Number) startAppDate$delegate.getValue(this, $$delegatedProperties[7])).longValue();
  }

  public void setStartAppDate(long value) {
    startAppDate$delegate.setValue(this, $$delegatedProperties[7], value);
  }

  public boolean isFirstLaunch() {
    // Reads through the isFirstLaunch$delegate field and the reference named isFirstLaunch, while
    // the matching setter is setFirstLaunch, following Kotlin's naming for boolean is-properties.
    return ((Boolean) isFirstLaunch$delegate.getValue(this, $$delegatedProperties[8])).booleanValue();
  }

  public void setFirstLaunch(boolean value) {
    isFirstLaunch$delegate.setValue(this, $$delegatedProperties[8], value);
  }

  public int getSessionCount() {
    // This class has no increment of its own, so an update takes two calls: for example, read 4
    // here, then pass 5 to setSessionCount.
    return ((Number) sessionCount$delegate.getValue(this, $$delegatedProperties[9])).intValue();
  }

  public void setSessionCount(int value) {
    sessionCount$delegate.setValue(this, $$delegatedProperties[9], value);
  }

  public String getAdId() {
    // Adds no fallback, so a null from the delegate is returned as is.
    return (String) adId$delegate.getValue(this, $$delegatedProperties[10]);
  }

  public void setAdId(String value) {
    adId$delegate.setValue(this, $$delegatedProperties[10], value);
  }

  public boolean getStartScreenPresentedFirstTime() {
    return ((Boolean) startScreenPresentedFirstTime$delegate.getValue(this, $$delegatedProperties[11])).booleanValue();
  }

  public void setStartScreenPresentedFirstTime(boolean value) {
    startScreenPresentedFirstTime$delegate.setValue(this, $$delegatedProperties[11], value);
  }

  public String getFeedbackText() {
    // Reads the key that setFeedbackText near the top of the class writes, through the same index
    // 12.
    return (String) feedbackText$delegate.getValue(this, $$delegatedProperties[12]);
  }
}
