/*
 * Holds the disabled effect ids and Amplitude settings that RemoteConfigListener refreshes from
 * each snapshot of the "api" node. disabledEffects stays null until the first snapshot arrives.
 * Persistence must be enabled before any other use of the database instance, so the two calls in
 * the constructor cannot be swapped.
 */
package app.feature.support;

import app.logger.Logger2;
import config3.AmplitudeConfig;

import com.google.firebase.database.FirebaseDatabase;



import java.util.Set;

public final class DisabledEffectsLoader {
   public Set<String> disabledEffects;
   public final AmplitudeConfig settings;
   public static final Logger2 logger;
   public static final String AMPLITUDE_KEY = "aamplitude";
   public static final String DISABLED_EFFECTS_KEY = "disabled_effects_android";

   static {
      logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
   }

   // Enables disk persistence, then listens to the remote config stored under "api".
   public DisabledEffectsLoader(AmplitudeConfig settings) {
      this.settings = settings;
      FirebaseDatabase.getInstance().setPersistenceEnabled(true);
      FirebaseDatabase.getInstance().getReference("api").addValueEventListener(new RemoteConfigListener(this));
   }
}
