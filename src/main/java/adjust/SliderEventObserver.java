/*
 * Maps the adjust panel's slider events onto the attached effects presenter's selected filter.
 * ValueChanged only previews the new intensity for that one filter through the action stream.
 * StopTrackingTouch stores the value in filterSettings, replaces the selection with the updated
 * copy, sends all filter settings to the player and calls applyFilters. StartTrackingTouch does
 * nothing.
 */
package adjust;

import androidx.lifecycle.Observer;

import app.effects2.FilterSetting;
import app.filter.SliderViewModel;
import app.logger.Logger2;
import app.player.PlayerAction;

import java.util.Collections;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

/**
 * The adjust panel's slider events (moved from the shared observer hub, its case 10): live values
 * preview the selected filter, the released value is kept with the pending edits.
 */
public final class SliderEventObserver implements Observer {
    /**
     * The effects presenter, cast in case 10.
     */
    public final Object receiver;
    /**
     * Only id 10 is handled; other ids ignore every event.
     */
    public final int id;

    public SliderEventObserver(Object receiver, int id) {
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stays null unless a filter is selected at StopTrackingTouch, in which case selected
        // becomes null.
        EffectItem.FilterItem filter = null;
        switch (this.id) {
            case 10: {
                EffectsPresenter effectsPresenter = (EffectsPresenter) receiver;
                SliderViewModel.SliderEvent sliderEvent = (SliderViewModel.SliderEvent) obj;
                Logger2 presenterLogger = EffectsPresenter.logger;
                if (effectsPresenter.isAttached()) {
                    EffectsPresenter.logger.getClass();
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int depth = Logger2.callerStackDepth;
                    if (sliderEvent instanceof SliderViewModel.SliderEvent.StartTrackingTouch) {
                    } else if (sliderEvent instanceof SliderViewModel.SliderEvent.ValueChanged) {
                        float intensity = ((SliderViewModel.SliderEvent.ValueChanged) sliderEvent).value;
                        EffectItem.FilterItem filterItem = effectsPresenter.selected;
                        if (filterItem != null) {
                            // A single-entry map previews just this filter and nothing is stored,
                            // so the presenter's settings keep the value from before the drag. In
                            // copy$default the mask 6 (binary 110) keeps the second and third
                            // arguments from the original setting and replaces only the intensity.
                            effectsPresenter.host.getActionStream().setValue(new PlayerAction.ApplyAdjustFilter(Collections.singletonMap(filterItem.itemId,
                                    FilterSetting.copy$default(filterItem.setting, intensity, null, 0.0f, 6))));
                            return;
                        }
                        return;
                    } else if (sliderEvent instanceof SliderViewModel.SliderEvent.StopTrackingTouch) {
                        float intensityPercent = ((SliderViewModel.SliderEvent.StopTrackingTouch) sliderEvent).value;
                        EffectItem.FilterItem current = effectsPresenter.selected;
                        if (current != null) {
                            // Mask 123 is binary 1111011. Every argument keeps the item's own
                            // value except the third, the setting, which gets the released
                            // intensity.
                            EffectItem.FilterItem selectedCopy = EffectItem.FilterItem.copy(current, null, 0,
                                    FilterSetting.copy$default(current.setting, intensityPercent, null, 0.0f, 6), false, false, false, 0, 123);
                            Map<String, FilterSetting> map = effectsPresenter.filterSettings;
                            String filterId = selectedCopy.itemId;
                            FilterSetting filterSetting = selectedCopy.setting;
                            map.put(filterId, filterSetting);
                            filter = selectedCopy;
                        }
                        effectsPresenter.selected = filter;
                        // The full filterSettings map, now holding the released value, goes to the
                        // player. The preview therefore shows every stored adjustment, not the
                        // single one sent while dragging.
                        effectsPresenter.host.getActionStream().setValue(new PlayerAction.ApplyAdjustFilter(effectsPresenter.filterSettings));
                        effectsPresenter.applyFilters();
                        return;
                    } else {
                        // Any SliderEvent subtype not listed here fails with an exception instead
                        // of being ignored.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return;
            }
        }
    }
}
