/*
 * Applies each snapshot of the remote "api" node to its DisabledEffectsLoader. The
 * disabled_effects_android string is split on ';' into a set of effect ids, and the aamplitude
 * boolean is written into the Amplitude settings. A missing or non-string disabled value sets the
 * set to null, and a missing or non-boolean flag enables Amplitude. Cancellation does nothing, so
 * the last applied values stay in place.
 */
package app.feature.support;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.settings.AmplitudeSettings;
import config3.AmplitudeConfig;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class RemoteConfigListener implements ValueEventListener {
   public final DisabledEffectsLoader owner;

   public RemoteConfigListener(DisabledEffectsLoader owner) {
      this.owner = owner;
   }

   @Override
   public void onDataChange(DataSnapshot snapshot) {
      DisabledEffectsLoader loader = this.owner;
      Object disabledValue = snapshot.child(DisabledEffectsLoader.DISABLED_EFFECTS_KEY).getValue();
      String disabled;
      if (disabledValue instanceof String) {
         disabled = (String) disabledValue;
      } else {
         disabled = null;
      }

      // Example: "a;b;a" becomes {a, b}; an empty string gives a set holding one empty string.
      loader.disabledEffects = disabled != null ? CollectionsKt.toSet(StringsKt.split(disabled, new String[]{";"}, false, 0)) : null;
      AmplitudeConfig settings = this.owner.settings;
      Object amplitudeValue = snapshot.child(DisabledEffectsLoader.AMPLITUDE_KEY).getValue();
      Boolean amplitudeFlag = null;
      if (amplitudeValue instanceof Boolean) {
         amplitudeFlag = (Boolean) amplitudeValue;
      }

      boolean enabled = amplitudeFlag != null ? amplitudeFlag.booleanValue() : true;

      // Assumes the settings object is AmplitudeSettings; any other implementation throws
      // ClassCastException here.
      AmplitudeSettings amplitudeSettings = (AmplitudeSettings) settings;
      amplitudeSettings.enableAmplitude$delegate.setValue(amplitudeSettings, AmplitudeSettings.$$delegatedProperties[0], enabled);
   }

	@Override
	public void onCancelled(DatabaseError error) {
	}
}
