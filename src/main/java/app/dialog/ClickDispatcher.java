package app.dialog;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.editor.options.EditorOptionsView;
import app.editor.widget.TextInputHideListener;
import app.gallery2.GalleryBinder;
import app.logger.Logger2;
import app.observe.SampleMediaBannerBinder;
import app.videoresult.flow.ShareActionsBinder;

import com.velbero.app.feature.common.ui.widget.ProgressView;
import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.gdpr.ui.GdprView;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

/**
 * One click listener class serves several screens: kind picks the action, and target must be the
 * object that case casts to, or the cast throws ClassCastException. Kind 0 forwards to the confirm
 * dialog's neutral listener and 1 to a progress view's cancel listener. Kind 2 through 8 post an
 * event or state to an observable field of the target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 7 have their own case; 8 and any other value fall through to default, which
        // treats target as the what's-new view.
        switch (this.kind) {
            case 0:
                ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) this.target;
                // -3 is DialogInterface.BUTTON_NEUTRAL, so the neutral listener gets the same
                // arguments as a tap on a built-in neutral button.
                confirmDialogFragment.neutralListener.onClick(confirmDialogFragment.getDialog(), -3);
                return;
            case 1:
                ProgressView progressView = (ProgressView) this.target;
                ProgressView.ProgressListener progressListener = progressView.listener;
                // With no listener set, the click is ignored.
                if (progressListener != null) {
                    progressListener.onCancel(progressView);
                    return;
                }
                return;
            case 2:
                EditorOptionsView editorOptionsView = (EditorOptionsView) this.target;
                // The selected state is read at click time, so the event carries whatever state
                // the button has when it is tapped.
                editorOptionsView.events.setValue(new EditorOptionsView.EditorEvent.InvertMaskButtonPressed(view.isSelected()));
                return;
            case 3:
                TextInputView textInputView = (TextInputView) this.target;
                Logger2 logger2 = TextInputView.textKey;
                // The text is captured before the fade starts and handed to the hide listener,
                // which runs when the 150 ms fade to full transparency ends.
                String text = textInputView.getText();
                textInputView.animate().alpha(0.0f).setDuration(150L).setInterpolator(new DecelerateInterpolator()).setListener(new TextInputHideListener(textInputView, text));
                return;
            case 4:
                ((GalleryBinder) this.target)._events.setValue(GalleryBinder.GalleryEvent.CameraRequested.INSTANCE);
                return;
            case 5:
                ((SampleMediaBannerBinder) this.target).events.setValue(SampleMediaBannerBinder.SampleMediaBannerEvent.BannerClick.INSTANCE);
                return;
            case 6:
                ((GdprView) this.target).uiStateMutable.setValue(GdprView.ViewState.Loading.INSTANCE);
                return;
            case 7:
                ((ShareActionsBinder) this.target).mutableEvents.setValue(ShareActionsBinder.ShareEvent.ShareSheetDismissed.INSTANCE);
                return;
            default:
                ((WhatsNewView) this.target).events.setValue(WhatsNewView.PageEvent.Finished.INSTANCE);
                return;
        }
    }
}
