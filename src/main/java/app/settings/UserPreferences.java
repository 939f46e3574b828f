package app.settings;

import android.content.SharedPreferences;

import java.util.Objects;

import config3.ClockHolder;
import cq.h_2;
import wp.i_2;
import wp.l_2;
import wp.q;
import wp.x_2;
import wp.y_2;
import yp.c_2;

/**
 * User flags and counters, each stored under a fixed preference key and read through the delegate
 * fields below.
 */
public final class UserPreferences implements ClockHolder {
    public static final h_2<Object>[] PROPERTIES;
    public final c_2 acceptedPrivacyPolicyUpdate;
    public final c_2 ageCollected;
    public final c_2 ageLocked;
    public final c_2 collectDataAllowed;
    public final c_2 dataCollectionEnabled;
    public final c_2 editedVideoSavedTimes;
    public final c_2 firebaseUserId;
    public final c_2 hasTriedVideoEditing;
    public final SettingsImpl preferenceStore;
    public final c_2 ratingDialogPresentedProgrammaticallyTimes;
    public final c_2 isPro;
    public final c_2 lastRatedAppVersion;

    static {
        // Each reference holds a property name and a JVM getter signature: "()Z" is boolean, "()I"
        // int, "()Ljava/lang/String;" String.
        l_2 firebaseUserIdReference = new l_2(UserPreferences.class, "firebaseUserId", "getFirebaseUserId()Ljava/lang/String;", 0);
        y_2 factory = x_2.a;
        // Throws NullPointerException during class initialisation if the factory is null, after
        // which the class cannot be used.
        Objects.requireNonNull(factory);
        q propertyReference = new q(UserPreferences.class, "isVelberoPro", "isVelberoPro()Z", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference2 = new l_2(UserPreferences.class, "collectDataAllowed", "getCollectDataAllowed()Z", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference3 = new l_2(UserPreferences.class, "editedVideoSavedTimes", "getEditedVideoSavedTimes()I", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference4 = new l_2(UserPreferences.class, "lastRatedAppVersion", "getLastRatedAppVersion()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference5 = new l_2(UserPreferences.class, "ratingDialogPresentedProgrammaticallyTimes", "getRatingDialogPresentedProgrammaticallyTimes()I", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference6 = new l_2(UserPreferences.class, "acceptedPrivacyPolicyUpdate", "getAcceptedPrivacyPolicyUpdate()Z", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference7 = new l_2(UserPreferences.class, "hasTriedVideoEditing", "getHasTriedVideoEditing()Z", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference8 = new l_2(UserPreferences.class, "isAgeCollected", "isAgeCollected()Z", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference9 = new l_2(UserPreferences.class, "isAgeRestricted", "isAgeRestricted()Z", 0);
        Objects.requireNonNull(factory);
        l_2 mutablePropertyReference10 = new l_2(UserPreferences.class, "isDataCollectionEnabled", "isDataCollectionEnabled()Z", 0);
        Objects.requireNonNull(factory);
        // Getters index this array by position, e.g. PROPERTIES[3] for editedVideoSavedTimes and
        // PROPERTIES[8] for isAgeCollected; inserting or reordering entries shifts those indexes.
        PROPERTIES = new h_2[]{firebaseUserIdReference, propertyReference, mutablePropertyReference2, mutablePropertyReference3, mutablePropertyReference4, mutablePropertyReference5, mutablePropertyReference6, mutablePropertyReference7, mutablePropertyReference8, mutablePropertyReference9, mutablePropertyReference10};
    }

    public UserPreferences(SharedPreferences preferences) {
        // Wraps the same preferences object the delegates below are built on.
        this.preferenceStore = new SettingsImpl(preferences);
        // These key strings are what is stored on the device; renaming one makes existing installs
        // fall back to the default.
        this.firebaseUserId = i_2.h(preferences, "com.velbero.app.user.FirebaseUserId", "", false, 4);
        this.isPro = i_2.d(preferences, "com.velbero.app.user.IsVelberoPRO", false, false, 6);
        this.collectDataAllowed = i_2.d(preferences, "com.velbero.app.user.CollectData", false, false, 6);
        this.editedVideoSavedTimes = i_2.f(preferences, "com.velbero.app.user.editedVideoSavedTimes", 0, false, 6);
        // Defaults to null, while firebaseUserId defaults to an empty string.
        this.lastRatedAppVersion = i_2.h(preferences, "com.velbero.app.user.lastRatedAppVersion", null, false, 6);
        this.ratingDialogPresentedProgrammaticallyTimes = i_2.f(preferences, "com.velbero.app.user.ratingDialogPresentedProgrammaticallyTimes", 0, false, 6);
        // The only flag in this class whose default is true.
        this.acceptedPrivacyPolicyUpdate = i_2.d(preferences, "com.velbero.app.user.acceptedPrivacyPolicyUpdate", true, false, 4);
        this.hasTriedVideoEditing = i_2.d(preferences, "com.velbero.app.user.hasTriedVideoEditing", false, false, 6);
        this.ageCollected = i_2.d(preferences, "com.velbero.app.user.AgeCollected", false, false, 6);
        this.ageLocked = i_2.d(preferences, "com.velbero.app.user.AgeLocked", false, false, 6);
        this.dataCollectionEnabled = i_2.d(preferences, "com.velbero.app.user.DataCollectionEnabled", false, false, 6);
    }

    public int getEditedVideoSavedTimes() {
        // The delegate value is cast, so anything but a Number throws ClassCastException.
        return ((Number) this.editedVideoSavedTimes.a(this, PROPERTIES[3])).intValue();
    }

    public boolean getHasTriedVideoEditing() {
        return ((Boolean) this.hasTriedVideoEditing.a(this, PROPERTIES[7])).booleanValue();
    }

    public int getRatingDialogPresentedProgrammaticallyTimes() {
        return ((Number) this.ratingDialogPresentedProgrammaticallyTimes.a(this, PROPERTIES[5])).intValue();
    }

    public boolean isAgeCollected() {
        return ((Boolean) this.ageCollected.a(this, PROPERTIES[8])).booleanValue();
    }
}
