package app.feature.support;

import androidx.appcompat.widget.m_2;

import app.settings.AmplitudeSettings;
import app.settings.Settings;

import eq.q;

import kotlin.collections.CollectionsKt;

public final class RemoteConfigListener implements wd.h_2 {
   public final DisabledEffectsLoader owner;

   public RemoteConfigListener(DisabledEffectsLoader owner) {
      this.owner = owner;
   }

   @Override
   public void b(m_2 snapshot) {
      DisabledEffectsLoader loader = this.owner;
      Object disabledValue = ((ie.i_2) snapshot.e(DisabledEffectsLoader.DISABLED_EFFECTS_KEY).b).a.getValue();
      String disabled;
      if (disabledValue instanceof String) {
         disabled = (String) disabledValue;
      } else {
         disabled = null;
      }

      // A missing or non-string value sets null, not an empty set; duplicate entries collapse in
      // the set.
      loader.disabledEffects = disabled != null ? CollectionsKt.toSet(q.a0(disabled, new String[]{";"}, false, 0, 6)) : null;
      Settings settings = this.owner.settings;
      Object amplitudeValue = ((ie.i_2) snapshot.e(DisabledEffectsLoader.AMPLITUDE_KEY).b).a.getValue();
      Boolean amplitudeFlag = null;
      if (amplitudeValue instanceof Boolean) {
         amplitudeFlag = (Boolean) amplitudeValue;
      }

      // Anything other than a Boolean leaves Amplitude enabled.
      boolean enabled = amplitudeFlag != null ? amplitudeFlag.booleanValue() : true;

      // Throws ClassCastException unless settings is an AmplitudeSettings.
      AmplitudeSettings amplitudeSettings = (AmplitudeSettings) settings;
      amplitudeSettings.enableAmplitude.setValue(amplitudeSettings, AmplitudeSettings.delegates[0], enabled);
   }

	/**
	 * Errors are ignored, so the last received values stay in place.
	 */
	@Override
	public void a(wd.a_2 error) {
	}
}
