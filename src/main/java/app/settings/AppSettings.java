package app.settings;

import android.content.SharedPreferences;

import config3.StoreHolder;
import cq.h_2;
import mp.v_2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import preferences.PreferenceFactory;
import wp.l_2;
import yp.c_2;

/**
 * App state kept in SharedPreferences. Each value lives under a fixed key, so renaming a key loses
 * whatever users already have stored under the old one.
 */
public final class AppSettings implements StoreHolder {
  @NotNull public final c_2 userSurveySelectedCategories$delegate;
  @NotNull public final c_2 firstLaunchTimeMillis$delegate;
  @NotNull public final c_2 termsAccepted$delegate;
  @NotNull public final c_2 onboardingFlowCompleted$delegate;
  @NotNull public final c_2 userCancelUpdate$delegate;
  @NotNull public final c_2 currentAppVersion$delegate;
  @NotNull public final c_2 startAppVersion$delegate;
  @NotNull public final c_2 startAppDate$delegate;
  @NotNull public final c_2 isFirstLaunch$delegate;
  @NotNull public final c_2 sessionCount$delegate;
  @NotNull public final c_2 adId$delegate;
  @NotNull public final c_2 startScreenPresentedFirstTime$delegate;
  @NotNull public final c_2 feedbackText$delegate;
  /**
   * Accessors pick entries by position: index 2 is termsAccepted and 12 is feedbackText. Inserting
   * or reordering entries makes them read or write the wrong property.
   */
  public static final h_2<Object>[] $$delegatedProperties
      = new h_2[] {new l_2(AppSettings.class, "userSurveySelectedCategories", "getUserSurveySelectedCategories()Ljava/util/Set;", 0),
      new l_2(AppSettings.class, "firstLaunchTimeMillis", "getFirstLaunchTimeMillis()J", 0),
      new l_2(AppSettings.class, "termsAccepted", "getTermsAccepted()Z", 0),
      new l_2(AppSettings.class, "onboardingFlowCompleted", "getOnboardingFlowCompleted()Z", 0),
      new l_2(AppSettings.class, "userCancelUpdate", "getUserCancelUpdate()I", 0),
      new l_2(AppSettings.class, "currentAppVersion", "getCurrentAppVersion()Ljava/lang/String;", 0),
      new l_2(AppSettings.class, "startAppVersion", "getStartAppVersion()Ljava/lang/String;", 0),
      new l_2(AppSettings.class, "startAppDate", "getStartAppDate()J", 0),
      new l_2(AppSettings.class, "isFirstLaunch", "isFirstLaunch()Z", 0),
      new l_2(AppSettings.class, "sessionCount", "getSessionCount()I", 0),
      new l_2(AppSettings.class, "adId", "getAdId()Ljava/lang/String;", 0),
      new l_2(AppSettings.class, "startScreenPresentedFirstTime", "getStartScreenPresentedFirstTime()Z", 0),
      new l_2(AppSettings.class, "feedbackText", "getFeedbackText()Ljava/lang/String;", 0) };

  public AppSettings(@NotNull SharedPreferences prefs) {
    new SettingsImpl(prefs);
    // Used as the default for the survey categories when none have been stored.
    v_2 emptySet = v_2.a;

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
    startScreenPresentedFirstTime$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.appSettings.StartScreenPresenterFirstTime", false, false, 6);
    feedbackText$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.appSettings.FeedbackText", null, false, 6);
  }

  /**
   * The cast expects the delegate at index 2 to yield a Boolean; a null result would throw when
   * unboxed.
   */
  public boolean isTermsAccepted() {
    return ((Boolean)termsAccepted$delegate.a(this, $$delegatedProperties[2])).booleanValue();
  }

  /**
   * Null is accepted and goes straight to the delegate at index 12.
   */
  public void setFeedbackText(@Nullable String feedbackText) {
    feedbackText$delegate.b(this, $$delegatedProperties[12], feedbackText);
  }
}
