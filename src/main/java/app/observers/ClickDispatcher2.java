package app.observers;

import android.view.View;

import app.dialog.ConfirmDialogFragment;
import app.editor.toolbar.ToolbarViewModel;
import app.editor2.OptionsViewModel;
import app.mask.MaskSettingsAdapter;
import app.banner.BannerBinder;
import app.gallery2.GalleryBinder;
import app.pelnovel.OnboardingPagerController;
import app.pelnovel.SurveyEvent;
import app.personaldata.SimpleSettingsListFragment;
import app.ui.toolbar.BottomToolbarController;
import app.videoresult.flow.ShareActionsBinder;
import com.velbero.app.feature.gdpr.ui.GdprView;
import navigation.BottomBarController;

/**
 * One listener shared by many screens. kind fixes both the target's type and the action, so a
 * target of any other type throws ClassCastException on click.
 */
public final class ClickDispatcher2 implements View.OnClickListener{
   public final int kind;
   public final Object target;

   public ClickDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Every kind outside 0 to 12 falls to default, so its target must be a ShareActionsBinder.
      switch (this.kind) {
         case 1: {
            ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) this.target;
            // -2 is DialogInterface.BUTTON_NEGATIVE.
            dialogFragment.negativeListener.onClick(dialogFragment.getDialog(), -2);
            return;
         }
      }

   }
}
