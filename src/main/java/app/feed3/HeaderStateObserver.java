/*
 * Applies a start header model to the presenter's binding for kind 21, setting the debug settings
 * button and the feedback button to visible or gone from the model's two flags. Other kinds do
 * nothing.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.logger.Logger2;
import app.startheader.StartHeaderModel;
import app.startheader.StartHeaderPresenter;
import app.ui.binding7.StartHeaderBinding;

/**
 * Shows or hides the start header's buttons as its model says (the feed screen's header state).
 */
public final class HeaderStateObserver implements Observer<Object> {
    public final int kind;
    public final Object receiver;

    public HeaderStateObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        // 8 is View.GONE, so a hidden button takes no layout space; the 0 used below is
        // View.VISIBLE.
        int gone = 8;
        switch (this.kind) {
            case 21: {
                StartHeaderPresenter feedHeaderController = (StartHeaderPresenter) this.receiver;
                StartHeaderModel feedHeaderModel = (StartHeaderModel) obj;
                Objects.requireNonNull(feedHeaderController);
                Objects.requireNonNull(StartHeaderPresenter.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                StartHeaderBinding feedHeaderBinding = feedHeaderController.binding;
                // Both buttons are set on every change, so a repeat of the same model re-applies
                // the same visibility. For example, debugSettingButtonVisible false gives 8 and
                // the debug button disappears.
                feedHeaderBinding.debugSettingButton.setVisibility(feedHeaderModel.debugSettingButtonVisible ? 0 : 8);
                feedHeaderBinding.feedbackButton.setVisibility(feedHeaderModel.feedbackButtonVisible ? 0 : gone);
                return;
            }
        }
    }
}
