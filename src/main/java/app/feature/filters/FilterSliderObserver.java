/*
 * Reacts to filter slider events only while the view model is attached. Each value change streams
 * into the player as a live intensity. Releasing the slider builds a copy of the selected filter
 * with a new setting made from the released value, records it in the intensity store and the
 * pending settings map, and makes it the selected filter. A start-of-touch event changes nothing,
 * and any id other than 15 is ignored.
 */
package app.feature.filters;

import androidx.lifecycle.Observer;

import app.effects2.FilterSetting;
import app.filter.SliderViewModel;
import app.logger.Logger2;
import app.player.PlayerAction;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * The filters panel's intensity slider (moved from the shared lifecycle observer hub, its case 15):
 * moving previews the intensity, releasing keeps it with the pending settings.
 */
public final class FilterSliderObserver implements Observer {
    public final Object receiver;
    public final int id;

    public FilterSliderObserver(Object receiver, int id) {
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public final void onChanged(Object t) {
        // Stays null unless a filter is selected at release, so releasing with nothing selected
        // leaves selectedFilter null.
        FilterItem.Filter updatedFilter = null;
        switch (this.id) {
            case 15:
                {
                    EffectsViewModel viewModel = (EffectsViewModel) receiver;
                    SliderViewModel.SliderEvent sliderEvent = (SliderViewModel.SliderEvent) t;
                    Logger2 logger = EffectsViewModel.LOG;
                    // When the view model is not attached, every event is dropped, including the
                    // release, so nothing reaches the player or the pending settings.
                    if (viewModel.isAttached()) {
                        Objects.requireNonNull(EffectsViewModel.LOG);
                        Logger2.Companion logCompanion = Logger2.companion;
                        int callerDepth = Logger2.callerStackDepth;
                        if (!(sliderEvent instanceof SliderViewModel.SliderEvent.StartTrackingTouch)) {
                            if (sliderEvent instanceof SliderViewModel.SliderEvent.ValueChanged) {
                                float value = ((SliderViewModel.SliderEvent.ValueChanged) sliderEvent).value;
                                // Each move is only a preview: the player gets the value, but the
                                // selected filter and the pending settings keep their state until
                                // release.
                                viewModel.host.playerActions().setValue(new PlayerAction.ApplyIntensity(value));
                            } else {
                                if (!(sliderEvent instanceof SliderViewModel.SliderEvent.StopTrackingTouch)) {
                                    // Any other event type fails here instead of being skipped
                                    // silently.
                                    throw new NoWhenBranchMatchedException();
                                }
                                float value = ((SliderViewModel.SliderEvent.StopTrackingTouch) sliderEvent).value;
                                FilterItem.Filter currentFilter = viewModel.selectedFilter;
                                if (currentFilter != null) {
                                    updatedFilter = FilterItem.Filter.copy(currentFilter, null, null, FilterSetting.copy(currentFilter.setting, value, null, 0.0F, 6), false, false,
                                            false, null, null, 251);
                                    viewModel.intensityStore.onValueAdjusted(updatedFilter.effectId, value);
                                    // Pending settings are keyed by the filter's key, so a second
                                    // release on the same filter replaces the earlier value.
                                    viewModel.pendingSettings.put(updatedFilter.key, updatedFilter.setting);
                                }
                                viewModel.selectedFilter = updatedFilter;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
