/*
 * On a long press, flags the player's frame dirty and emits PlayerPaused, returning true to
 * consume the press; TouchHandler undoes this on release.
 */
package app.player;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final PlayerView2 controller;

    public LongClickHandler(PlayerView2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlayerView2 controller = this.controller;
        controller.frameDirty = true;
        controller.state.emit(PlayerView2.PlayerEvent.PlayerPaused.INSTANCE);
        return true;
    }

}
