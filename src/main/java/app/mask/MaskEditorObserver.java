/*
 * LiveData observer that forwards one of two event streams into a MaskSettingsViewModelDelegate,
 * chosen by kind. Mask editor events select a tool, clear all edits and return to the auto tool,
 * or resize the brush of the add or erase tool. Effects panel events set segment visibility for
 * the selected effect. All state changes go through the delegate's fields and its host's LiveData.
 */
package app.mask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.effects2.EffectId;

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;

import editorstate.EditorState;

import kotlin.NoWhenBranchMatchedException;

import eventbuilder.EventBuilder;

import eventparams.CommonParams;

import events.AnalyticsEvent;
import events.TrackedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lazy.LazyValue;

import maskmode.MaskMode;

import stopframe.StopFrameController;
import stopframe.StopFrameState;

import tracker.EventTracker;

import tracking.AnalyticsService;

import ui.EffectsPanelController;
import ui.PanelItem;

import kotlin.jvm.internal.Intrinsics;

public final class MaskEditorObserver implements Observer {
    /**
     * Fixed at construction, so each instance serves one stream; the cast in onChanged must match
     * the LiveData the instance observes.
     */
    public final int kind;
    public final MaskSettingsViewModelDelegate model;

    public MaskEditorObserver(MaskSettingsViewModelDelegate model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    // kind 0 handles mask editor events, any other value handles effects panel events.
    @Override
    public final void onChanged(Object obj) {
        int kind1 = kind;
        // Visibility used when the effect has neither an override nor a default of its own.
        boolean visible = false;
        switch (kind1) {
            case 0:
                {
                    MaskSettingsViewModelDelegate model1 = model;
                    MaskEditor.Event event = (MaskEditor.Event) obj;
                    Objects.requireNonNull(MaskSettingsViewModelDelegate.Companion);
                    if (event instanceof MaskEditor.Event.ToolSelected) {
                        model1.selectTool(((MaskEditor.Event.ToolSelected) event).tool);
                    } else {
                        if (event instanceof MaskEditor.Event.ClearAll) {
                            // Clearing resets the edited flag, the selection, the strokes and the
                            // history before a new tool is chosen, so nothing from the old mask
                            // remains.
                            model1.maskEdited = false;
                            model1.selectedTool = null;
                            model1.strokes.clear();
                            model1.history.clear();
                            // Only Tool entries from TOOLS are searched; other item kinds in that
                            // list are skipped.
                            Iterable tools = (List) ((LazyValue) MaskSettingsViewModelDelegate.TOOLS).getValue();
                            ArrayList list = new ArrayList<>();
                            for (Object item : tools) {
                                if (item instanceof MaskSettingsItem.Tool) {
                                    list.add(item);
                                }
                            }
                            // Linear search for the first tool whose id is auto; if none exists,
                            // found ends as null and no tool stays selected.
                            Iterator iterator = list.iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (!Intrinsics.areEqual(((MaskSettingsItem.Tool) found).id, "auto"));
                            model1.selectedTool = (MaskSettingsItem.Tool) found;
                            MaskSettingsViewModelDelegate.Host host = model1.host;
                            StopFrameController controller = model1.stopFrameController;
                            // The stop-frame controller is optional, so its mask is cleared only
                            // when one is attached.
                            if (controller != null) {
                                controller.setMask(null);
                            }
                            // The host-side reset follows: mask mode back to AUTO, a Reset
                            // command, then the stop-frame mode set to SEGMENTATION in a copy of
                            // the current state.
                            host.setMaskMode(MaskMode.AUTO);
                            host.getMaskCommands().l(MaskCommand.Reset.INSTANCE);
                            MutableLiveData<StopFrameState> stopFrameState = host.getStopFrameState();
                            Object stopFrameValue = stopFrameState.getValue();
                            // Each LiveData is updated only when it already holds a value, since
                            // the copies are built from that value.
                            if (stopFrameValue != null) {
                                stopFrameState.l(StopFrameState.copy$default((StopFrameState) stopFrameValue, false, false,
                                        null, StopFrameView.Mode.SEGMENTATION, null, false, null, 119));
                            }
                            MutableLiveData<EditorState> editorState = host.getEditorState();
                            Object editorValue = editorState.getValue();
                            if (editorValue != null) {
                                editorState.l(EditorState.copy$default((EditorState) editorValue, null, false, false, 5));
                            }
                            // Logs mask_settings_clear_all with an empty parameter map plus the
                            // common parameters added by CommonParams.
                            EventTracker tracker = ((AnalyticsService) model1.analytics).tracker;
                            LinkedHashMap map = new LinkedHashMap<>();
                            EventBuilder builder = new EventBuilder(new AnalyticsEvent("mask_settings_clear_all", map, true));
                            CommonParams.addTo(builder);
                            Map params = builder.params;
                            tracker.track(new TrackedEvent(new AnalyticsEvent("mask_settings_clear_all", map, true), params));
                            // applyChanges runs last, after all fields and host state reflect the
                            // cleared mask.
                            model1.applyChanges();
                            return;
                        }
                        // Any event other than ToolSelected, ClearAll or BrushSizeChanged throws
                        // NoWhenBranchMatchedException.
                        if (!(event instanceof MaskEditor.Event.BrushSizeChanged)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        float size = ((MaskEditor.Event.BrushSizeChanged) event).size;
                        // Size changes are ignored when no tool is selected or when the tool is
                        // anything other than add or erase; for example, with auto selected the
                        // new size is dropped.
                        MaskSettingsItem.Tool selected = model1.selectedTool;
                        if (selected != null) {
                            String toolId = selected.id;
                            if (Intrinsics.areEqual(toolId, "add") ? true : Intrinsics.areEqual(toolId, "erase")) {
                                // Only a brush-size change on add or erase counts as an edit.
                                model1.maskEdited = true;
                                MutableLiveData<BrushSettings> brushSettings = model1.host.getBrushSettings();
                                Object brushValue = brushSettings.getValue();
                                if (brushValue != null) {
                                    // Builds new settings from the current ones with the event's
                                    // size passed in; nothing is posted when no settings exist
                                    // yet.
                                    brushSettings.l(BrushSettings.copy$default((BrushSettings) brushValue, 0.0F, size, 1));
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    MaskSettingsViewModelDelegate model1 = model;
                    EffectsPanelController.Event event = (EffectsPanelController.Event) obj;
                    // Only EffectSelected is handled; other panel events return without changes.
                    if (event instanceof EffectsPanelController.Event.EffectSelected) {
                        PanelItem.Effect effect = ((EffectsPanelController.Event.EffectSelected) event).effect;
                        String effectId = effect.id;
                        // A stored override for this effect id wins, then the effect's own
                        // default, then false. For example, with no override and a null default,
                        // false is passed to setSegmentVisible.
                        Boolean stored = (Boolean) model1.host.getVisibilityOverrides().get(new EffectId(effectId));
                        if (stored != null) {
                            visible = stored;
                        } else {
                            Boolean defaultVisible = effect.defaultVisible;
                            if (defaultVisible != null) {
                                visible = defaultVisible;
                            }
                        }
                        model1.setSegmentVisible(visible);
                    }
                    return;
                }
        }
    }
}
