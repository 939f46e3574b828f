package app.player;

import androidx.lifecycle.Observer;

import app.editor.toolbar.ToolbarViewModel;
import app.logger.Logger2;

import java.util.Objects;

// The player delegate's case of app.observers.ViewStateObserver, moved here: the toolbar's exit
// pauses playback (the hub's Save, the state its toolbar case leaves the editor on).
public final class ViewStateObserver implements Observer {
    public final int kind;
    public final Object receiver;

    public ViewStateObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 18: {
                PlayerViewModelDelegate playerViewModelDelegate = (PlayerViewModelDelegate) this.receiver;
                ToolbarViewModel.ToolbarState toolbarState = (ToolbarViewModel.ToolbarState) obj;
                Objects.requireNonNull(PlayerViewModelDelegate.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                if (toolbarState instanceof ToolbarViewModel.ToolbarState.ExitAction) {
                    // Choosing exit pauses playback before the editor asks or leaves.
                    playerViewModelDelegate.host.playerCommands().setValue(new PlayerAction.Pause(false, 1));
                }
                return;
            }
        }
    }
}
