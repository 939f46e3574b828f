/*
 * Turns a click into an ApplyClicked event on the effects panel controller held in target; while
 * playback is on, the clicked view stops being clickable, otherwise a fresh touch handler is
 * attached to the touch area first.
 */
package ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import touch.TouchHandler;

/**
 * The effects panel's apply button (moved out of the shared settings2.ClickHandler, its action 5).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
				// Any target other than an EffectsPanelController makes this cast throw.
				EffectsPanelController effectsPanelController = ((EffectsPanelController) target);
				// areEqual against TRUE treats a null playing value as not playing.
				if (Intrinsics.areEqual(effectsPanelController.playing.getValue(), Boolean.TRUE)) {
					v.setClickable(false);
				} else {
					effectsPanelController.touchListener = new TouchHandler(effectsPanelController, 1);
					TouchHandler touchListener = (TouchHandler) effectsPanelController.touchListener;
					effectsPanelController.binding.touchArea.setOnTouchListener(touchListener);
				}
				effectsPanelController.events.setValue(
					new EffectsPanelController.EffectsPanelEvent.ApplyClicked(effectsPanelController.binding.playerView.isNearEnd(), effectsPanelController.binding.playerView.getCurrentTimeUs()));
    }
}
