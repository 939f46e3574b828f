/*
 * Reacts to the adjust panel's bottom toolbar state, but only while the effects presenter is
 * attached. PositiveAction drops the edits gathered in changedKeys, returns the screen to ADJUST
 * and sends a back_to_instruments analytics event. NegativeAction writes those edits into the
 * timeline editor's stored and pending effect maps before returning to ADJUST. Both paths clear
 * the selection, reset the slider, then refresh the filter list and the apply button.
 */
package adjust;

import tracking.Analytics;
import analytics4.Event;
import analytics4.EventMapping;

import androidx.lifecycle.Observer;

import app.analytics3.ProcessorHub;
import app.effects2.FilterSetting;
import app.filter.FilterEvent;
import app.logger.Logger2;
import app.ui.toolbar.BottomToolbarController;

import config2.ScopedBuilder;

import editor.EditorScreen;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import th.TimelineEditor;

/**
 * The adjust panel's bottom toolbar (moved from the shared view-state observer hub, its case 9):
 * the back button drops the pending edits, the close button keeps them in the timeline.
 */
public final class BottomToolbarStateObserver implements Observer {
    /**
     * The presenter this observer acts on. It is cast to EffectsPresenter in case 9, so any other
     * object there fails with ClassCastException.
     */
    public final Object receiver;
    /**
     * Picks the branch of onChanged. Only 9 does anything; with any other id every change is a
     * no-op.
     */
    public final int id;

    public BottomToolbarStateObserver(Object receiver, int id) {
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 9: {
                EffectsPresenter effectsPresenter = (EffectsPresenter) this.receiver;
                BottomToolbarController.BottomToolbarState bottomToolbarState = (BottomToolbarController.BottomToolbarState) obj;
                Logger2 presenterLog = EffectsPresenter.logger;
                // Changes that arrive after the presenter is detached are dropped.
                if (effectsPresenter.isAttached()) {
                    Objects.requireNonNull(EffectsPresenter.logger);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    if (Intrinsics.areEqual(bottomToolbarState, BottomToolbarController.BottomToolbarState.PositiveAction.INSTANCE)) {
                        effectsPresenter.selected = null;
                        effectsPresenter.host.getSliderEvents().setValue(FilterEvent.Reset.INSTANCE);
                        effectsPresenter.changedKeys.clear();
                        effectsPresenter.host.getUiState().setValue(EditorScreen.ADJUST);
                        effectsPresenter.refreshFilters();
                        effectsPresenter.updateApplyButton();
                        ProcessorHub hub = effectsPresenter.resources.tracker;
                        LinkedHashMap map = new LinkedHashMap<>();
                        map.put("appearance", "adjust");
                        // The event carries appearance=adjust. Analytics.populate fills the
                        // builder's per-tracker properties, and the hub dispatches those together
                        // with a second Event built from the same map.
                        ScopedBuilder builder = new ScopedBuilder(new Event("back_to_instruments", map, true));
                        Analytics.populate(builder);
                        Map properties = builder.properties;
                        hub.dispatchFilteredEvent(new EventMapping(new Event("back_to_instruments", map, true), properties));
                    } else if (Intrinsics.areEqual(bottomToolbarState, BottomToolbarController.BottomToolbarState.NegativeAction.INSTANCE)) {
                        TimelineEditor timelineEditor = effectsPresenter.settingsHolder;
                        timelineEditor.modified = true;
                        MutableStateFlow<Map<String, FilterSetting>> effectsByName = timelineEditor.effectsByName;
                        Map<String, FilterSetting> merged = new LinkedHashMap<>();
                        // Stored effects go in first, then changedKeys, so an edited key replaces
                        // its stored setting. For example, stored {contrast=0.2} with changed
                        // {contrast=0.5, brightness=0.1} gives {contrast=0.5, brightness=0.1}.
                        merged.putAll(effectsPresenter.settingsHolder.effectsByName.getValue());
                        merged.putAll(effectsPresenter.changedKeys);
                        effectsByName.setValue(merged);
                        MutableStateFlow<Map<String, FilterSetting>> trackedEffects = effectsPresenter.settingsHolder.pendingEffects;
                        Map<String, FilterSetting> tracked = new LinkedHashMap<>();
                        // Later putAll calls win: defaults, then the stored map (already the
                        // merged one set above), then changedKeys. Defaults {brightness=0,
                        // contrast=0}, stored {contrast=0.2} and changed {brightness=0.5} give
                        // {brightness=0.5, contrast=0.2}, in the defaults' key order.
                        tracked.putAll(effectsPresenter.defaultConfigMap);
                        tracked.putAll(effectsPresenter.settingsHolder.effectsByName.getValue());
                        tracked.putAll(effectsPresenter.changedKeys);
                        trackedEffects.setValue(tracked);
                        // The preview bitmap is cleared only on this path, not when the edits are
                        // dropped.
                        effectsPresenter.host.getPreviewBitmap().setValue(null);
                        effectsPresenter.host.getSliderEvents().setValue(FilterEvent.Reset.INSTANCE);
                        effectsPresenter.selected = null;
                        effectsPresenter.host.getUiState().setValue(EditorScreen.ADJUST);
                        effectsPresenter.refreshFilters();
                        effectsPresenter.updateApplyButton();
                    }
                }
                return;
            }
        }
    }
}
