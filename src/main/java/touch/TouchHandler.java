package touch;

import android.view.MotionEvent;
import android.view.View;

import ui.EffectsPanelController;

/**
 * Touch listener the effects panel's apply button puts on the effects list while an effect is being
 * applied (kind 1): the list takes no touches until the run ends and the listener is removed again.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final EffectsPanelController controller;
    public final int kind;

    public TouchHandler(EffectsPanelController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumed: no scroll or tap reaches the list during the run.
        return true;
    }
}
