package app.ui.settings;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import ui.EffectsPanelController;
import ui.PanelItem;

import java.util.Objects;

/**
 * The effects panel's events for the effect settings panel: clicking an effect that has settings
 * (and is not the selected one already) loads its settings.
 */
public final class EffectClickObserver implements Observer<EffectsPanelController.EffectsPanelEvent> {
    public final Object receiver;

    public EffectClickObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(EffectsPanelController.EffectsPanelEvent t) {
                    EffectSettingsViewModelDelegate delegate = (EffectSettingsViewModelDelegate) receiver;
                    EffectsPanelController.EffectsPanelEvent panelEvent = (EffectsPanelController.EffectsPanelEvent) t;
                    Objects.requireNonNull(EffectSettingsViewModelDelegate.TAG);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    if (panelEvent instanceof EffectsPanelController.EffectsPanelEvent.EffectClicked) {
                        EffectsPanelController.EffectsPanelEvent.EffectClicked clicked = (EffectsPanelController.EffectsPanelEvent.EffectClicked) panelEvent;
                        // A tap while the video plays does nothing (the effects panel leaves it
                        // too). Otherwise the effect's settings load only if it has some.
                        if (!clicked.isPlaying) {
                            PanelItem.EffectItem item = clicked.model;
                            if (item.hasSettings) {
                                CoroutineScope scope = delegate.scope;
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSettingsCoroutine(item, delegate, null));
                            }
                        }
                    }
                    return;
    }
}
