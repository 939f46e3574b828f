/*
 * One View.OnClickListener type serves many screens: the kind chosen at construction picks how the
 * stored target is cast and what a click does. Most kinds post a fixed singleton event into a
 * state or event holder on the target. Kind 1 forwards to a dialog's negative listener, kind 4 to
 * an adapter listener and kind 12 to a fragment's back handler. The target is cast only inside
 * onClick, so a target that does not match its kind fails with ClassCastException on the first
 * click, not at construction.
 */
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
import feedback.FeedbackController;
import navigation.BottomBarController;

public final class ClickDispatcher2 implements View.OnClickListener{
   /**
    * Selects the branch in onClick. Values 0 to 12 have their own cases, and every other value
    * falls to the default branch.
    */
   public final int kind;
   public final Object target;

   public ClickDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         // IxreRelPresenter builds this kind for its start button, so a click posts Submit into
         // the presenter's event stream.
         case 0:
            ((IxreRelPresenter) this.target).mutableEvents.setValue(PickerEvent.Submit.INSTANCE);
            return;
         case 1: {
            ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) this.target;
            // -2 is the value of DialogInterface.BUTTON_NEGATIVE, so the listener sees the same
            // call as a press on the dialog's negative button.
            dialogFragment.negativeListener.onClick(dialogFragment.getDialog(), -2);
            return;
         }
         case 2:
            ((BottomToolbarController) this.target).state.setValue(BottomToolbarController.BottomToolbarState.PositiveAction.INSTANCE);
            return;
         case 3:
            ((OptionsViewModel) this.target).mutableState.setValue(OptionsViewModel.OptionsViewModelEvent.Reset.INSTANCE);
            return;
         case 4: {
            MaskSettingsAdapter adapter = (MaskSettingsAdapter) this.target;
            int viewType = MaskSettingsAdapter.ClearViewHolder.CLEAR_VIEW_TYPE;
            MaskSettingsAdapter.MaskSettingListener listener = adapter.listener;
            // With no listener attached, the click does nothing.
            if (listener != null) {
               listener.onClose();
            }
            return;
         }
         case 5:
            ((ToolbarViewModel) this.target).state.setValue(ToolbarViewModel.ToolbarState.ExitAction.INSTANCE);
            return;
         case 6:
            ((BottomBarController) this.target).selectedState.setValue(BottomBarController.BottomTabState.Idle.INSTANCE);
            return;
         case 7:
            ((FeedbackController) this.target).mutableEvents.setValue(FeedbackController.FeedbackEvent.FeedbackEventEmpty.INSTANCE);
            return;
         case 8:
            ((BannerBinder) this.target).events.setValue(BannerBinder.BannerEvent.BannerDismissed.instance);
            return;
         case 9:
            ((GalleryBinder) this.target)._events.setValue(GalleryBinder.GalleryEvent.ClearSelection.INSTANCE);
            return;
         case 10:
            ((GdprView) this.target).uiStateMutable.setValue(GdprView.ViewState.Ready.INSTANCE);
            return;
         case 11:
            ((OnboardingPagerController) this.target).categoryEvents.setValue(SurveyEvent.NextClicked.instance);
            return;
         case 12: {
            SimpleSettingsListFragment fragment = (SimpleSettingsListFragment) this.target;
            kotlin.reflect.KProperty<Object>[] properties = SimpleSettingsListFragment.PROPERTIES;
            fragment.onBack();
            return;
         }
         // Any kind outside 0 to 12, including negative values, lands here and casts the target to
         // ShareActionsBinder.
         default:
            ((ShareActionsBinder) this.target).mutableEvents.setValue(ShareActionsBinder.ShareEvent.ShareCancelled.INSTANCE);
            return;
      }

   }
}
