/*
 * Ends the long-press cycle that LongClickHandler starts: when the finger lifts while the frame is
 * flagged dirty, clears the flag and emits PlayerStopped.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    public final PlayerView2 controller;

    public TouchHandler(PlayerView2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerView2 controller = this.controller;
        // Action 1 is ACTION_UP: ends the long press started in LongClickHandler.
        if (motionEvent.getAction() == 1 && controller.frameDirty) {
            // Clearing first means one PlayerStopped per long press; an ACTION_UP without a prior
            // long press emits nothing.
            controller.frameDirty = false;
            controller.state.emit(PlayerView2.PlayerEvent.PlayerStopped.INSTANCE);
        }
        return false;
    }

}
