package app.editor2;

import android.view.View;

/**
 * The edit options' positive button: closes the option's edit control and keeps the changes.
 */
public final class CloseClickListener implements View.OnClickListener {
   public final OptionsViewModel target;

   public CloseClickListener(OptionsViewModel target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      target.mutableState.setValue(OptionsViewModel.OptionsViewModelEvent.Close.INSTANCE);
   }
}
