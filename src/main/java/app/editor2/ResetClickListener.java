package app.editor2;

import android.view.View;

/**
 * The edit options' negative button: asks to reset the selected option.
 */
public final class ResetClickListener implements View.OnClickListener {
   public final Object target;

   public ResetClickListener(Object target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
            ((OptionsViewModel) this.target).mutableState.l(OptionsViewModel.OptionsViewModelEvent.Reset.INSTANCE);
            return;
   }
}
