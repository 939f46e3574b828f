/*
 * Handles player events for the filters panel's EffectsViewModel. It acts only when id is 16 and
 * the view model is attached. A pause sends intensity 0 to the host's player commands while a
 * filter is selected or the filter settings hold a current effect. A stop resends the applied
 * setting's value, or else the selected filter's value, so the preview returns to it.
 */
package app.feature.filters;

import androidx.lifecycle.Observer;

import app.effects2.FilterSetting;
import app.effects2.VideoFilterInfo;
import app.logger.Logger2;
import app.player.PlayerAction;
import app.player.PlayerView2;
import app.ui.base.ObserverWrappingLiveData;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The filters panel's player events (moved from the shared view-state observer hub, its case 16):
 * a pause drops the preview intensity, a stop shows the applied or selected filter's intensity.
 */
public final class FilterPlayerObserver implements Observer {
    public final Object receiver;
    /**
     * The switch handles only 16, so an observer built with any other id ignores every event.
     */
    public final int id;

    public FilterPlayerObserver(Object receiver, int id) {
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public final void onChanged(Object obj) {
        FilterSetting filterSetting = null;
        Object found = null;
        switch (this.id) {
            case 16: {
                EffectsViewModel filterPlaybackDelegate = (EffectsViewModel) this.receiver;
                // obj must be a PlayerEvent, or this cast throws ClassCastException.
                PlayerView2.PlayerEvent playerEvent = (PlayerView2.PlayerEvent) obj;
                Logger2 delegateLog = EffectsViewModel.LOG;
                // A detached view model ignores every event, including pause and stop.
                if (filterPlaybackDelegate.isAttached()) {
                    Objects.requireNonNull(EffectsViewModel.LOG);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    if (Intrinsics.areEqual(playerEvent, PlayerView2.PlayerEvent.PlayerPaused.INSTANCE)) {
                        // A pause drops intensity to 0 while a filter is selected or applied, and
                        // resets the color helper.
                        if (filterPlaybackDelegate.selectedFilter != null || filterPlaybackDelegate.filterSettings.currentEffect.getValue() != null) {
                            filterPlaybackDelegate.host.playerCommands().setValue(new PlayerAction.ApplyIntensity(0.0f));
                            filterPlaybackDelegate.colorHelper.onPreviewWithoutFilter();
                        }
                    } else if (Intrinsics.areEqual(playerEvent, PlayerView2.PlayerEvent.PlayerStopped.INSTANCE)) {
                        // With no current effect, or one whose setting is null, the selected
                        // filter is tried next.
                        VideoFilterInfo filterInfo = filterPlaybackDelegate.filterSettings.currentEffect.getValue();
                        FilterSetting appliedSetting;
                        // On stop the applied filter's setting wins over the selected filter's.
                        // With neither, no intensity is sent.
                        if (filterInfo != null && (appliedSetting = filterInfo.setting) != null) {
                            filterSetting = appliedSetting;
                            found = filterSetting;
                        } else {
                            FilterItem.Filter selectedFilter = filterPlaybackDelegate.selectedFilter;
                            if (selectedFilter != null) {
                                // A selected filter whose setting is null leaves found null, so no
                                // intensity is sent.
                                filterSetting = selectedFilter.setting;
                                found = filterSetting;
                            }
                        }
                        // found is set only together with filterSetting, so this check keeps
                        // filterSetting.value from being read on null; for example, an applied
                        // setting whose value is 0.6 sends ApplyIntensity(0.6).
                        if (found != null) {
                            ObserverWrappingLiveData<PlayerAction> playerCommands = filterPlaybackDelegate.host.playerCommands();
                            float intensity = filterSetting.value;
                            playerCommands.setValue(new PlayerAction.ApplyIntensity(intensity));
                        }
                    }
                }
                return;
            }
        }
    }
}
