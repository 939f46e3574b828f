/*
 * Runnable that makes a zero-distance scrollBy call on the given EffectsRecyclerView when run; id
 * 0 and every other id lead to the same call.
 */
package adjust;

import androidx.recyclerview.widget.RecyclerView;

import app.editor2.OptionsViewModel;
import app.logger.Logger2;

import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;

public final class ScrollRunnable implements Runnable {
   public final int id;
   public final EffectsRecyclerView recyclerView;

   public ScrollRunnable(EffectsRecyclerView recyclerView, int id) {
      this.id = id;
      this.recyclerView = recyclerView;
   }

   @Override
   public final void run() {
      switch (id) {
         case 0:
            this.recyclerView.scrollBy(0, 0);
            return;
         default:
            {
               RecyclerView view = this.recyclerView;
               Logger2 logger = OptionsViewModel.LOGGER;
               view.scrollBy(0, 0);
               return;
            }
      }
   }
}
