/*
 * Stores per-user flags, counters and ids in one SharedPreferences file. The constructor builds
 * one ReadWriteProperty delegate per key through PreferenceFactory. Each accessor calls getValue
 * or setValue on its delegate with this object and the KProperty at a fixed PROPERTIES index, then
 * casts the returned Object to the Java type. Reads and writes go straight to the delegates, with
 * no caching here, and two accessor pairs share one delegate and index, so a write through either
 * is seen by both.
 */
package app.settings;

import android.content.SharedPreferences;

import config3.ClockHolder;
import kotlin.reflect.KProperty;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public class UserPreferences implements ClockHolder {
    /**
     * One reference per delegated value, in the fixed order the accessors index into: 0 user id, 1
     * pro flag, 2 collect data, 3 saved-video count, 4 last rated version, 5 rating dialog count,
     * 6 privacy update, 7 tried editing, 8 age collected, 9 age restricted, 10 data collection
     * enabled. Reordering the array shifts every accessor onto another reference.
     */
    public static final KProperty<Object>[] PROPERTIES;
    public final ReadWriteProperty acceptedPrivacyPolicyUpdate;
    public final ReadWriteProperty ageCollected;
    public final ReadWriteProperty ageLocked;
    public final ReadWriteProperty collectDataAllowed;
    public final ReadWriteProperty dataCollectionEnabled;
    public final ReadWriteProperty editedVideoSavedTimes;
    public final ReadWriteProperty firebaseUserId;
    public final ReadWriteProperty hasTriedVideoEditing;
    /**
     * Built over the same SharedPreferences that every delegate below uses.
     */
    public final SettingsImpl preferenceStore;
    public final ReadWriteProperty ratingDialogPresentedProgrammaticallyTimes;
    public final ReadWriteProperty isPro;
    public final ReadWriteProperty lastRatedAppVersion;

    static {
        MutablePropertyReference1Impl firebaseUserIdReference = new MutablePropertyReference1Impl(UserPreferences.class, "firebaseUserId", "getFirebaseUserId()Ljava/lang/String;", 0);
        // The pro flag's reference is read-only, matching that this class gives it only a getter
        // and no setter.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(UserPreferences.class, "isVelberoPro", "isVelberoPro()Z", 0);
        MutablePropertyReference1Impl mutablePropertyReference2 = new MutablePropertyReference1Impl(UserPreferences.class, "collectDataAllowed", "getCollectDataAllowed()Z", 0);
        MutablePropertyReference1Impl mutablePropertyReference3 = new MutablePropertyReference1Impl(UserPreferences.class, "editedVideoSavedTimes", "getEditedVideoSavedTimes()I", 0);
        MutablePropertyReference1Impl mutablePropertyReference4 = new MutablePropertyReference1Impl(UserPreferences.class, "lastRatedAppVersion", "getLastRatedAppVersion()Ljava/lang/String;", 0);
        MutablePropertyReference1Impl mutablePropertyReference5 = new MutablePropertyReference1Impl(UserPreferences.class, "ratingDialogPresentedProgrammaticallyTimes", "getRatingDialogPresentedProgrammaticallyTimes()I", 0);
        MutablePropertyReference1Impl mutablePropertyReference6 = new MutablePropertyReference1Impl(UserPreferences.class, "acceptedPrivacyPolicyUpdate", "getAcceptedPrivacyPolicyUpdate()Z", 0);
        MutablePropertyReference1Impl mutablePropertyReference7 = new MutablePropertyReference1Impl(UserPreferences.class, "hasTriedVideoEditing", "getHasTriedVideoEditing()Z", 0);
        MutablePropertyReference1Impl mutablePropertyReference8 = new MutablePropertyReference1Impl(UserPreferences.class, "isAgeCollected", "isAgeCollected()Z", 0);
        // Index 9 carries the age-restricted name while its delegate is the ageLocked field, so
        // isAgeRestricted and setAgeRestricted work on the AgeLocked key.
        MutablePropertyReference1Impl mutablePropertyReference9 = new MutablePropertyReference1Impl(UserPreferences.class, "isAgeRestricted", "isAgeRestricted()Z", 0);
        MutablePropertyReference1Impl mutablePropertyReference10 = new MutablePropertyReference1Impl(UserPreferences.class, "isDataCollectionEnabled", "isDataCollectionEnabled()Z", 0);
        PROPERTIES = new KProperty[]{firebaseUserIdReference, propertyReference, mutablePropertyReference2, mutablePropertyReference3, mutablePropertyReference4, mutablePropertyReference5, mutablePropertyReference6, mutablePropertyReference7, mutablePropertyReference8, mutablePropertyReference9, mutablePropertyReference10};
    }

    public UserPreferences(SharedPreferences preferences) {
        this.preferenceStore = new SettingsImpl(preferences);
        this.firebaseUserId = PreferenceFactory.stringPreference$default(preferences, "com.velbero.app.user.FirebaseUserId", "", false, 4);
        this.isPro = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.IsVelberoPRO", false, false, 6);
        this.collectDataAllowed = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.CollectData", false, false, 6);
        this.editedVideoSavedTimes = PreferenceFactory.intPreference$default(preferences, "com.velbero.app.user.editedVideoSavedTimes", 0, false, 6);
        this.lastRatedAppVersion = PreferenceFactory.stringPreference$default(preferences, "com.velbero.app.user.lastRatedAppVersion", null, false, 6);
        this.ratingDialogPresentedProgrammaticallyTimes = PreferenceFactory.intPreference$default(preferences, "com.velbero.app.user.ratingDialogPresentedProgrammaticallyTimes", 0, false, 6);
        // Unlike every other boolean entry here, this one is created with true as its value
        // argument.
        this.acceptedPrivacyPolicyUpdate = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.acceptedPrivacyPolicyUpdate", true, false, 4);
        this.hasTriedVideoEditing = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.hasTriedVideoEditing", false, false, 6);
        this.ageCollected = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.AgeCollected", false, false, 6);
        this.ageLocked = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.AgeLocked", false, false, 6);
        this.dataCollectionEnabled = PreferenceFactory.booleanPreference$default(preferences, "com.velbero.app.user.DataCollectionEnabled", false, false, 6);
    }

    public int getEditedVideoSavedTimes() {
        // The delegate returns Object; casting through Number accepts any boxed numeric type
        // before intValue is taken.
        return ((Number) this.editedVideoSavedTimes.getValue(this, PROPERTIES[3])).intValue();
    }

    public boolean getHasTriedVideoEditing() {
        return ((Boolean) this.hasTriedVideoEditing.getValue(this, PROPERTIES[7])).booleanValue();
    }

    /**
     * Whether the effect settings panel shows its gesture hint overlay. Nothing in the app turns
     * the hints off, so they are always shown.
     */
    public boolean showGestureHints() {
        // Returns a constant without reading any key, so no stored value can change the result.
        return true;
    }

    public int getRatingDialogPresentedProgrammaticallyTimes() {
        return ((Number) this.ratingDialogPresentedProgrammaticallyTimes.getValue(this, PROPERTIES[5])).intValue();
    }

    public boolean isAgeCollected() {
        return ((Boolean) this.ageCollected.getValue(this, PROPERTIES[8])).booleanValue();
    }

  public String getFirebaseUserId() {
    // The cast passes a null from the delegate through unchanged.
    return (String) firebaseUserId.getValue(this, PROPERTIES[0]);
  }

  public void setFirebaseUserId(String value) {
    firebaseUserId.setValue(this, PROPERTIES[0], value);
  }

  public boolean isVelberoPro() {
    return ((Boolean) isPro.getValue(this, PROPERTIES[1])).booleanValue();
  }

  public boolean getCollectDataAllowed() {
    return ((Boolean) collectDataAllowed.getValue(this, PROPERTIES[2])).booleanValue();
  }

  public void setCollectDataAllowed(boolean value) {
    // The primitive is autoboxed to Boolean, since setValue takes an Object.
    collectDataAllowed.setValue(this, PROPERTIES[2], value);
  }

  public void setEditedVideoSavedTimes(int value) {
    editedVideoSavedTimes.setValue(this, PROPERTIES[3], value);
  }

  public String getLastRatedAppVersion() {
    return (String) lastRatedAppVersion.getValue(this, PROPERTIES[4]);
  }

  public void setLastRatedAppVersion(String value) {
    lastRatedAppVersion.setValue(this, PROPERTIES[4], value);
  }

  public void setRatingDialogPresentedProgrammaticallyTimes(int value) {
    ratingDialogPresentedProgrammaticallyTimes.setValue(this, PROPERTIES[5], value);
  }

  public boolean getAcceptedPrivacyPolicyUpdate() {
    return ((Boolean) acceptedPrivacyPolicyUpdate.getValue(this, PROPERTIES[6])).booleanValue();
  }

  public void setAcceptedPrivacyPolicyUpdate(boolean value) {
    acceptedPrivacyPolicyUpdate.setValue(this, PROPERTIES[6], value);
  }

  public void setHasTriedVideoEditing(boolean value) {
    hasTriedVideoEditing.setValue(this, PROPERTIES[7], value);
  }

  public void setAgeCollected(boolean value) {
    ageCollected.setValue(this, PROPERTIES[8], value);
  }

  public boolean isAgeRestricted() {
    // Reads the AgeLocked delegate; there is no separate key under the restricted name.
    return ((Boolean) ageLocked.getValue(this, PROPERTIES[9])).booleanValue();
  }

  public void setAgeRestricted(boolean value) {
    ageLocked.setValue(this, PROPERTIES[9], value);
  }

  public boolean isDataCollectionEnabled() {
    return ((Boolean) dataCollectionEnabled.getValue(this, PROPERTIES[10])).booleanValue();
  }

  public void setDataCollectionEnabled(boolean value) {
    dataCollectionEnabled.setValue(this, PROPERTIES[10], value);
  }

    /** Whether the user accepted the privacy policy update (the privacy dialog's OK). */
    public boolean getPrivacyUpdateAccepted() {
        // Uses the same delegate and PROPERTIES[6] as getAcceptedPrivacyPolicyUpdate, so both
        // names return the same stored value.
        return ((Boolean) this.acceptedPrivacyPolicyUpdate.getValue(this, PROPERTIES[6])).booleanValue();
    }

    public void setPrivacyUpdateAccepted(boolean accepted) {
        // Writes the entry that getAcceptedPrivacyPolicyUpdate reads; the explicit Boolean.valueOf
        // does what autoboxing does in setAcceptedPrivacyPolicyUpdate.
        this.acceptedPrivacyPolicyUpdate.setValue(this, PROPERTIES[6], Boolean.valueOf(accepted));
    }
}
