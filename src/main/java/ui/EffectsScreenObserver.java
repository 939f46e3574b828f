package ui;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.util.AppUtils;
import editor.EditorScreen;

import java.util.Objects;

/**
 * The editor screen shown (moved from the shared observer hub androidx.lifecycle.k_2, its case
 * 13): the delegate keeps it, and the effects load when the effects screen opens.
 */
public final class EffectsScreenObserver implements Observer<EditorScreen> {
    public final Object receiver;

    public EffectsScreenObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(EditorScreen t) {
        switch (13) {
            case 13:
                {
                    EffectsViewModelDelegate delegate = (EffectsViewModelDelegate) receiver;
                    EditorScreen screen = (EditorScreen) t;
                    Objects.requireNonNull(EffectsViewModelDelegate.LOGGER);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    delegate.screen.setValue(screen);
                    // The screen is always stored, but effects open only on Effects and when the
                    // delegate is ready.
                    if (AppUtils.areEqual(screen, EditorScreen.Effects.INSTANCE) && delegate.isReady()) {
                        delegate.openEffects();
                    }
                    return;
                }
        }
    }
}
