/*
 * Turns player pause and stop events into player actions for an attached effects presenter. A
 * pause sends Reset when any stored or pending adjustments exist. A stop sends ApplyAdjustFilter
 * with both sets combined, so the player shows every adjustment at once.
 */
package adjust;

import androidx.lifecycle.Observer;

import app.effects2.FilterSetting;
import app.logger.Logger2;
import app.player.PlayerAction;
import app.player.PlayerView2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/**
 * The adjust panel's player events (moved from the shared event observer hub, its case 9): a pause
 * resets the preview, a stop shows the stored and pending adjustments together.
 */
public final class PlayerEventObserver implements Observer {
    /**
     * The effects presenter, cast in case 9; any other type there fails with ClassCastException.
     */
    public final Object binding;
    /**
     * Only id 9 is handled; other ids ignore every event.
     */
    public final int id;

    public PlayerEventObserver(Object binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.id) {
            case 9: {
                EffectsPresenter self = (EffectsPresenter) binding;
                PlayerView2.PlayerEvent playerEvent = (PlayerView2.PlayerEvent) t;
                Logger2 logger = EffectsPresenter.logger;
                if (self.isAttached()) {
                    Objects.requireNonNull(EffectsPresenter.logger);
                    Logger.Companion loggerCompanion = Logger.Companion;
                    int minLevel = Logger.minLevel;
                    if (Intrinsics.areEqual(playerEvent, PlayerView2.PlayerEvent.PlayerPaused.INSTANCE)) {
                        // With nothing stored and nothing pending there is nothing to undo, so no
                        // Reset is sent.
                        if (!self.pendingValues.isEmpty() || !self.settingsHolder.effectsByName.getValue().isEmpty()) {
                            self.host.getActionStream().setValue(PlayerAction.Reset.INSTANCE);
                        }
                    } else if (Intrinsics.areEqual(playerEvent, PlayerView2.PlayerEvent.PlayerStopped.INSTANCE)) {
                        Map<String, FilterSetting> values = new LinkedHashMap<>();
                        // Pending values are put last and replace stored ones with the same key.
                        // For example, stored {blur=1} and pending {blur=3, grain=2} send {blur=3,
                        // grain=2}.
                        values.putAll(self.settingsHolder.effectsByName.getValue());
                        values.putAll(self.pendingValues);
                        self.host.getActionStream().setValue(new PlayerAction.ApplyAdjustFilter(values));
                    }
                }
                return;
            }
        }
    }
}
