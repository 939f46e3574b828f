/*
 * When built with kind 3, this observer reacts to a SaveAction toolbar state by pausing the
 * player, splitting the editor effects, and starting two coroutines in the delegate's scope. The
 * first is a PrepareSaveBlock that gets the enabled configs, the mask positions and the volume
 * level. The second is a RenderVideoBlock that gets the filter, its intensity, the volume as a
 * fraction and the adjustments. Between the two launches it may send adjustment analytics and bump
 * the saved-video count. The render job is stored in the delegate's saveJob, which
 * SaveCancelObserver cancels. Any other kind or state changes nothing.
 */
package app.editor;

import androidx.lifecycle.Observer;

import app.editor.toolbar.ToolbarViewModel;
import app.effects2.EditOption;
import app.effects2.EditSetting;
import app.effects2.FilterName;
import app.effects2.FilterSetting;
import app.effects2.SoundSetting;
import app.effects2.VideoFilterInfo;
import app.logger.Logger2;
import app.player.PlayerAction;
import app.settings.UserPreferences;
import app.storage.EditorEvents;
import export.VideoExporter;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import utils.Utils;
import editor.PrepareSaveBlock;
import editor.RenderVideoBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// The save delegate's case of androidx.lifecycle.k_2, moved here: the save button pauses the
// player, reports the save and starts rendering the edited video.
public final class SaveActionObserver implements Observer<ToolbarViewModel.ToolbarState> {
    /**
     * Picks the branch in onChanged. Only 3 has a case, so with any other value every change is
     * ignored.
     */
    public final int kind;
    /**
     * For kind 3 this must be a SaveVideoViewModelDelegate, because it is cast on every change.
     */
    public final Object receiver;

    public SaveActionObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(ToolbarViewModel.ToolbarState t) {
        // Filter intensity when saving with no filter.
        Float zero = 0.0F;
        switch (kind) {
            case 3:
                {
                    // Volume for the render job only. It stays 100 unless the second VOLUME lookup
                    // finds an option that has a setting.
                    int volumePercent = 100;
                    SaveVideoViewModelDelegate viewModel = (SaveVideoViewModelDelegate) receiver;
                    ToolbarViewModel.ToolbarState state = (ToolbarViewModel.ToolbarState) t;
                    Objects.requireNonNull(SaveVideoViewModelDelegate.logger);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // Toolbar states other than SaveAction fall through to the final return with
                    // no side effects.
                    if (state instanceof ToolbarViewModel.ToolbarState.SaveAction) {
                        // The player is paused first so playback stops before the save jobs start.
                        viewModel.host.playerActions().setValue(new PlayerAction.Pause(false, 1));
                        // Of the three lists, only the first and third are passed on, to the
                        // prepare job.
                        Triple split = Utils.splitEffects(viewModel.editorState);
                        List enabledConfigs = (List) split.getFirst();
                        List mediaPositions = (List) split.getSecond();
                        List maskPositions = (List) split.getThird();
                        // The loop stops at the first option whose type is SoundSetting.VOLUME and
                        // leaves found null if there is none. For example, with a non-volume
                        // option followed by a VOLUME option at level 60, it stops on the second
                        // one and volume becomes 60.
                        Iterator<EditOption> iterator = viewModel.optionsSource.currentOptions().iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while ((((EditOption) found).type == SoundSetting.VOLUME ? 1 : 0) == 0);
                        EditOption volumeOption = (EditOption) found;
                        EditSetting volumeValue;
                        int volume;
                        // With no VOLUME option, or one without a value, saving uses 100. The
                        // second lookup below falls back the same way, so both launched jobs get
                        // the same level.
                        if (volumeOption != null && (volumeValue = volumeOption.setting) != null) {
                            volume = volumeValue.level;
                        } else {
                            volume = 100;
                        }
                        CoroutineScope scope = viewModel.scope;
                        // The prepare job is launched before the render job, and both use the same
                        // scope.
                        BuildersKt.launch(scope == null ? null : scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrepareSaveBlock(viewModel, enabledConfigs, maskPositions, volume, null));
                        // This LiveData must hold a map when a save starts, because isEmpty is
                        // called on it without a null check.
                        Map<String, FilterSetting> changedAdjustments = viewModel.editorState.changedAdjustments.getValue();
                        // Adjustment analytics are sent only when something changed, one entry per
                        // changed key.
                        if (!changedAdjustments.isEmpty()) {
                            EditorEvents editorEvents = viewModel.analytics;
                            // The list is sized to the map, so it ends with exactly one Adjustment
                            // for each changed key.
                            ArrayList<EditorEvents.Adjustment> adjustmentList = new ArrayList<>(changedAdjustments.size());
                            for (Map.Entry<String, FilterSetting> entry : changedAdjustments.entrySet()) {
                                adjustmentList.add(new EditorEvents.Adjustment(entry.getKey(), entry.getValue().value));
                            }
                            editorEvents.trackAdjustments(adjustmentList);
                        }
                        // The saved-video count grows by one only for edits that count as a save.
                        if (viewModel.editorState.modified) {
                            // The object returned here must be a UserPreferences, or the cast
                            // throws.
                            UserPreferences preferences = (UserPreferences) viewModel.getEventLogger();
                            // Read, add one, write back: a stored 4 becomes 5.
                            int savedCount = preferences.getEditedVideoSavedTimes() + 1;
                            preferences.setEditedVideoSavedTimes(savedCount);
                        }
                        VideoFilterInfo filterInfo = viewModel.editorState.currentEffect.getValue();
                        Pair filterPair;
                        // With no filter chosen, the export uses FilterName.DEFAULT at intensity
                        // 0.
                        if (filterInfo != null) {
                            FilterName filterName = filterInfo.name;
                            Float intensity = filterInfo.intensity.value;
                            filterPair = new Pair<>(filterName, intensity);
                        } else {
                            FilterName defaultName = FilterName.DEFAULT;
                            filterPair = new Pair<>(defaultName, zero);
                        }
                        FilterName filterName = (FilterName) filterPair.getFirst();
                        // The boxed intensity is unboxed through Number, so the no-filter case
                        // gives 0.0f.
                        float floatValue = ((Number) filterPair.getSecond()).floatValue();
                        // The render job gets the full adjustments map, not just the changed
                        // entries sent to analytics.
                        Map<String, FilterSetting> adjustments = viewModel.editorState.adjustments.getValue();
                        VideoExporter exporter = viewModel.videoExporter;
                        // Repeats the search from above, so it finds the same option unless
                        // currentOptions returns a different list between the two calls.
                        Iterator<EditOption> iterator1 = viewModel.optionsSource.currentOptions().iterator();
                        Object found1;
                        do {
                            if (!iterator1.hasNext()) {
                                found1 = null;
                                break;
                            }
                            found1 = iterator1.next();
                        } while ((((EditOption) found1).type == SoundSetting.VOLUME ? 1 : 0) == 0);
                        EditOption volumeOption1 = (EditOption) found1;
                        if (volumeOption1 != null) {
                            EditSetting volumeValue1 = volumeOption1.setting;
                            if (volumeValue1 != null) {
                                volumePercent = volumeValue1.level;
                            }
                        }
                        // videoExporter must be set before a save, or this throws
                        // NullPointerException before the render job is launched.
                        Objects.requireNonNull(exporter);
                        CoroutineScope scope2 = viewModel.scope;
                        // The render volume is a fraction of the percent level: 100 gives 1.0, 50
                        // gives 0.5. The job is kept in saveJob.
                        viewModel.saveJob = BuildersKt.launch(scope2 == null ? null : scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new RenderVideoBlock(viewModel, filterName, floatValue, volumePercent / 100.0F, adjustments, null));
                        return;
                    }
                    return;
                }
        }
    }
}
