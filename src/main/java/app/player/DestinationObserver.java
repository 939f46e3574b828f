/*
 * Pauses the player when a lifecycle observer of the editor's destination sees Destination.Leave.
 * The constructor stores a receiver and a kind, and onChanged switches on the kind.
 */
package app.player;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.text.Destination;
import app.util.AppUtils;

import java.util.Objects;

// The player delegate's case of androidx.lifecycle.k_2, moved here: the editor leaving the screen
// pauses playback.
public final class DestinationObserver implements Observer {
    /**
     * Only kind 16 has a case, so any other kind makes onChanged do nothing.
     */
    public final int kind;
    public final Object receiver;

    public DestinationObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 16:
                {
                    // With kind 16 the receiver must be a PlayerViewModelDelegate and the value a
                    // Destination, or these casts throw ClassCastException.
                    PlayerViewModelDelegate delegate = (PlayerViewModelDelegate) receiver;
                    Destination screen = (Destination) t;
                    Objects.requireNonNull(PlayerViewModelDelegate.logger);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // Only Leave pauses playback, passing true.
                    if (AppUtils.areEqual(screen, Destination.Leave.INSTANCE)) {
                        delegate.host.playerActions().setValue(new PlayerAction.Pause(true));
                    }
                    return;
                }
        }
    }
}
