/*
 * Holds two observers in one class, chosen by id. Id 0 handles the filters panel's events:
 * selecting a filter opens its settings and applies it in the player, and clearing drops the
 * selection and the applied effect. Any other id handles navigation destinations and only reacts
 * to Profile. Both branches act only while the filters view model is attached and write their
 * results to the host's streams before refreshing the rows.
 */
package app.feature.filters;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velbero.app.R;

import java.util.Objects;

import app.effects2.FilterSetting;
import app.effects2.VideoFilterInfo;
import app.filter.FilterEvent;
import app.filter.FilterSettingsModel;
import app.logger.Logger2;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.text.Destination;
import app.ui.base.UiText;
import app.ui.toolbar.BottomToolbarModel;
import editor.EditorScreen;
import kotlin.NoWhenBranchMatchedException;
import th.TimelineEditor;
import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver implements Observer {
    public final int id;
    public final EffectsViewModel host;

    public FilterObserver(EffectsViewModel host, int id) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 0: {
                EffectsViewModel viewModel = host;
                FilterViewModel.Event event = (FilterViewModel.Event) value;
                if (viewModel.isAttached()) {
                    Objects.requireNonNull(EffectsViewModel.LOG);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    boolean isSelection = event instanceof FilterViewModel.Event.FilterSelected;
                    String missingId = null;
                    if (isSelection) {
                        FilterItem.Filter model = ((FilterViewModel.Event.FilterSelected) event).model;
                        FilterItem.Filter selectedFilter = viewModel.selectedFilter;
                        // Picking the already selected filter again does nothing.
                        if (!Intrinsics.areEqual(selectedFilter != null ? selectedFilter.id : missingId, model.id)) {
                            String modelId = model.id;
                            FilterSetting defaultSetting = model.setting;
                            // Mask 251 keeps every field but setting, which comes from the pending
                            // settings for this id, or the model's own setting when none is
                            // stored.
                            FilterItem.Filter updated = FilterItem.Filter.copy(model, null, null,
                                    viewModel.pendingSettings.getOrDefault(modelId, defaultSetting), false, false,
                                    false, null, null, 251);
                            VideoFilterInfo currentEffect = viewModel.filterSettings.currentEffect.getValue();
                            FilterSetting setting;
                            // Reuse the applied effect's setting when it belongs to this filter
                            if (currentEffect != null) {
                                if (Intrinsics.areEqual(currentEffect.id.getValue(), updated.id)) {
                                    setting = currentEffect.setting;
                                } else {
                                    setting = updated.setting;
                                }
                                // Falls back to the row's setting when the applied effect carries
                                // none.
                                if (setting == null) {
                                    setting = updated.setting;
                                }
                            } else {
                                setting = updated.setting;
                            }
                            viewModel.selectedFilter = updated;
                            // Switches to the settings screen before the player and slider are
                            // updated.
                            viewModel.host.getUiState().setValue(EditorScreen.FILTERS_SETTINGS);
                            viewModel.host.getActionStream()
                                    .setValue(new PlayerAction.ApplyFilter(model.videoFilterId, setting.value));
                            MutableLiveData<FilterSettingsModel> settingsState = viewModel.host.getSettingsState();
                            Object oldSettings = settingsState.getValue();
                            // Updates the settings title and value only when a settings model
                            // already exists.
                            if (oldSettings != null) {
                                FilterSettingsModel previous = (FilterSettingsModel) oldSettings;
                                UiText.Resource title = new UiText.Resource(R.string.filters);
                                float settingValue = setting.value;
                                settingsState.setValue(new FilterSettingsModel(title, settingValue));
                            }
                            // Opens the slider for this filter's id at the chosen setting.
                            viewModel.host.getSliderEvents().setValue(new FilterEvent.Show(updated.id, setting));
                            MutableLiveData<BottomToolbarModel> segmentState = viewModel.host.getSegmentState();
                            Object oldSegment = segmentState.getValue();
                            // Updates the toolbar only when a toolbar model already exists.
                            if (oldSegment != null) {
                                BottomToolbarModel previous = (BottomToolbarModel) oldSegment;
                                UiText.Resource title = new UiText.Resource(R.string.filters);
                                segmentState.setValue(new BottomToolbarModel(title, true, true));
                            }
                            // Marks the new row selected and enables the clear row.
                            viewModel.refreshItems();
                            // Reports the picked filter's name to colorHelper.
                            viewModel.colorHelper.onFilterPressed(model.name, false);
                        }
                    } else {
                        if (!Intrinsics.areEqual(event, FilterViewModel.Event.FilterCleared.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        viewModel.selectedFilter = null;
                        // Removes the applied effect before modified is recomputed below, so
                        // hasPendingChanges sees the cleared effect.
                        viewModel.filterSettings.currentEffect.setValue(null);
                        TimelineEditor timelineEditor = viewModel.filterSettings;
                        timelineEditor.modified = timelineEditor.hasPendingChanges();
                        viewModel.pendingSettings.clear();
                        // Stops the player preview, resets the slider and returns to the filters
                        // screen.
                        viewModel.host.getActionStream().setValue(PlayerAction.Stop.INSTANCE);
                        viewModel.host.getSliderEvents().setValue(FilterEvent.Reset.INSTANCE);
                        viewModel.host.getUiState().setValue(EditorScreen.FILTERS);
                        // Leaves every row unselected and unapplied and disables the clear row.
                        viewModel.refreshItems();
                        viewModel.colorHelper.onPanelClosed();
                    }
                }
                return;
            }
            default: {
                EffectsViewModel viewModel = host;
                Destination destination = (Destination) value;
                Objects.requireNonNull(EffectsViewModel.LOG);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                // Only the Profile destination counts, and only while the panel is attached.
                if (Intrinsics.areEqual(destination, Destination.Profile.INSTANCE) && viewModel.isAttached()) {
                    EffectsViewModel.EditorHost editorHost = viewModel.host;
                    editorHost.getActionStream().setValue(new PlayerAction.Play(false, 1));
                    MutableLiveData<PlayerModel> overlayState = editorHost.getOverlayState();
                    Object oldOverlay = overlayState.getValue();
                    // Rewrites the overlay only when an overlay model exists.
                    if (oldOverlay != null) {
                        overlayState.setValue(PlayerModel.copy((PlayerModel) oldOverlay, false, false, null, null, null,
                                false, null, 126));
                    }
                }
                return;
            }
        }
    }
}
