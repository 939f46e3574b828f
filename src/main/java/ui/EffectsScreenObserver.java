package ui;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.text.Destination;
import app.util.AppUtils;
import editor.EditorScreen;

import java.util.Objects;

/**
 * The effects delegate's lifecycleObserver: the delegate keeps the editor's lifecycle step
 * (Destination, which the preview waits on); its EditorScreen.EFFECTS names no lifecycle step, so
 * the effects open from here on no step.
 */
public final class EffectsScreenObserver implements Observer<Destination> {
    public final Object receiver;

    public EffectsScreenObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Destination screen) {
        EffectsViewModelDelegate delegate = (EffectsViewModelDelegate) receiver;
        Objects.requireNonNull(EffectsViewModelDelegate.LOGGER);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        delegate.screen.setValue(screen);
        // The screen is always stored, but effects open only on Effects and when the
        // delegate is ready.
        if (AppUtils.areEqual(screen, EditorScreen.EFFECTS) && delegate.isReady()) {
            delegate.openEffects();
        }
    }
}
