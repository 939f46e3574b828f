package app.observers;

import app.logger.Logger2;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import t9.e0_2;

/**
 * Both variants return the same repository.
 */
public final class WhatsNewProvider implements t9.k_2.a_2 {
   public final int variant;
   public final e0_2 effectsRepository;

   public WhatsNewProvider(e0_2 effectsRepository, int variant) {
      this.variant = variant;
      this.effectsRepository = effectsRepository;
   }

   @Override
   public final t9.k_2 a() {
      switch (this.variant) {
         case 0:
            return this.effectsRepository;
         // Any variant other than 0 lands here. Reading WhatsNewView.logger initializes that class
         // if it has not been initialized yet.
         default:
            e0_2 provider = this.effectsRepository;
            Logger2 logger = WhatsNewView.logger;
            return provider;
      }
   }
}
