/*
 * An ExoPlayer DataSource.Factory that hands back the RawResourceDataSource given at construction
 * on every createDataSource call, so every caller receives the same instance.
 */
package app.observers;

import app.logger.Logger2;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

public final class WhatsNewProvider implements DataSource.Factory {
   public final int variant;
   public final RawResourceDataSource effectsRepository;

   public WhatsNewProvider(RawResourceDataSource effectsRepository, int variant) {
      this.variant = variant;
      this.effectsRepository = effectsRepository;
   }

   @Override
   public final DataSource createDataSource() {
      // Both branches return the same stored source, and the variant does not change the result.
      switch (this.variant) {
         case 0:
            return this.effectsRepository;
         default:
            RawResourceDataSource provider = this.effectsRepository;
            Logger2 logger = WhatsNewView.logger;
            return provider;
      }
   }
}
