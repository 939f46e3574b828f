/*
 * Handles the filters panel's two toolbar actions while the view model is attached. Both actions
 * end back on the filters screen with the selection cleared, the panel reset and the filter list
 * and preview refreshed. The positive action writes a setting back into the pending settings,
 * taken from the timeline or the filter catalogue. The negative action puts the selected filter
 * onto the timeline with its pending setting and reports it as applied. Both work on the same view
 * model state: selectedFilter, settingsByFilterId, pendingSettings and the timeline's current
 * effect.
 */
package app.feature.filters;

import androidx.lifecycle.Observer;

import app.effects2.FilterSetting;
import app.effects2.VideoFilterInfo;
import app.filter.FilterEvent;
import app.logger.Logger2;
import app.ui.toolbar.BottomToolbarController;

import editor.EditorScreen;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import th.TimelineEditor;

/**
 * The filters panel's bottom toolbar (moved from the shared dispatching observer hub, its case 14):
 * one button keeps the selected filter's setting, the other restores the timeline's filter.
 */
public final class FilterToolbarObserver implements Observer {
    public final Object receiver;
    public final int id;

    public FilterToolbarObserver(Object receiver, int id) {
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 14: {
                EffectsViewModel effectsViewModel = (EffectsViewModel) receiver;
                BottomToolbarController.BottomToolbarState actionState2 = (BottomToolbarController.BottomToolbarState) obj;
                Logger2 filtersLogger = EffectsViewModel.logger;
                if (effectsViewModel.isAttached()) {
                    EffectsViewModel.logger.getClass();
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int depth = Logger2.callerStackDepth;
                    // States are matched by equality with their singleton instances; any other
                    // toolbar state, or any id other than 14, does nothing.
                    if (Intrinsics.areEqual(actionState2, BottomToolbarController.BottomToolbarState.PositiveAction.INSTANCE)) {
                        FilterItem.Filter currentPendingFilter = effectsViewModel.selectedFilter;
                        if (currentPendingFilter != null) {
                            // The catalogue entry decides the branch: a filter with no entry has
                            // its pending setting removed instead of overwritten.
                            VideoFilterInfo videoFilterInfo = effectsViewModel.settingsByFilterId.get(currentPendingFilter.id);
                            FilterSetting filterSetting2 = videoFilterInfo != null ? videoFilterInfo.setting : null;
                            if (filterSetting2 != null) {
                                FilterSetting setting = filterSetting2;
                                Map<String, FilterSetting> map2 = effectsViewModel.pendingSettings;
                                String str3 = currentPendingFilter.id;
                                VideoFilterInfo value3 = effectsViewModel.timeline.currentEffect.getValue();
                                if (value3 != null) {
                                    // The timeline's setting wins only when the timeline's current
                                    // effect is this same filter. For example, with filter "a"
                                    // selected and "b" on the timeline, the catalogue setting for
                                    // "a" is stored.
                                    FilterSetting filterSetting3 = Intrinsics.areEqual(value3.filterId.getValue(), currentPendingFilter.id) ? value3.setting : null;
                                    if (filterSetting3 != null) {
                                        filterSetting2 = filterSetting3;
                                    }
                                    // With no current effect on the timeline, setting is still the
                                    // catalogue's, so the put below stores a non-null value in
                                    // every case.
                                    setting = filterSetting2;
                                }
                                map2.put(str3, setting);
                            } else if (effectsViewModel.pendingSettings.containsKey(currentPendingFilter.id)) {
                                effectsViewModel.pendingSettings.remove(currentPendingFilter.id);
                            }
                        }
                        // This runs even when no filter was selected, so the positive action still
                        // leaves the panel and returns to the filter list.
                        effectsViewModel.selectedFilter = null;
                        effectsViewModel.host.panelState().setValue(FilterEvent.Reset.INSTANCE);
                        effectsViewModel.host.screen().setValue(EditorScreen.FILTERS);
                        effectsViewModel.updateFilters();
                        effectsViewModel.updatePreview();
                        effectsViewModel.analytics.onBackToInstruments();
                        return;
                    } else if (Intrinsics.areEqual(actionState2, BottomToolbarController.BottomToolbarState.NegativeAction.INSTANCE)) {
                        FilterItem.Filter currentPendingFilter2 = effectsViewModel.selectedFilter;
                        if (currentPendingFilter2 != null) {
                            TimelineEditor timelineEditor = effectsViewModel.timeline;
                            // Marks the timeline as changed before its current effect is replaced.
                            timelineEditor.modified = true;
                            MutableStateFlow<VideoFilterInfo> currentEffect = timelineEditor.currentEffect;
                            VideoFilterInfo videoFilterInfo2 = effectsViewModel.settingsByFilterId.get(currentPendingFilter2.id);
                            // The filter's pending setting is preferred, with the selected
                            // filter's own setting as the fallback. A filter absent from the
                            // catalogue sets the timeline's current effect to null.
                            currentEffect.setValue(videoFilterInfo2 != null ? VideoFilterInfo.copy$default(videoFilterInfo2, null, null, effectsViewModel.pendingSettings.getOrDefault(currentPendingFilter2.id, currentPendingFilter2.setting), false, false, 27) : null);
                            // The preview bitmap is cleared before the selection is reset and the
                            // list and preview are refreshed below.
                            effectsViewModel.host.previewBitmap().setValue(null);
                            effectsViewModel.host.panelState().setValue(FilterEvent.Reset.INSTANCE);
                            effectsViewModel.selectedFilter = null;
                            effectsViewModel.host.screen().setValue(EditorScreen.FILTERS);
                            effectsViewModel.updateFilters();
                            effectsViewModel.updatePreview();
                            // Reads the effect back after it was set, so analytics gets the name
                            // and intensity now on the timeline. Nothing is reported when the
                            // catalogue had no entry.
                            VideoFilterInfo value4 = effectsViewModel.timeline.currentEffect.getValue();
                            if (value4 != null) {
                                effectsViewModel.analytics.onFilterApplied(value4.filterName, value4.setting.intensity, false);
                                return;
                            }
                            return;
                        }
                        // With no selected filter the negative action does nothing at all, unlike
                        // the positive action, which still resets the screen.
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
