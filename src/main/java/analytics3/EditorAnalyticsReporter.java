/*
 * Converts each editor callback into one analytics event and passes it to the ProcessorHub held in
 * sink through dispatchFilteredEvent. Callbacks that carry many values wrap them in a dedicated
 * event object and let ShareEventFactory.build produce the mapping. Simpler callbacks fill a
 * ConfigBuilder with an event name and keyed parameters, wrap an Event built from it in a
 * ScopedBuilder, and apply one or more Analytics steps to that scope. They then copy the scope's
 * destinations back to the builder and dispatch a freshly built Event paired with those
 * destinations. Parameterless callbacks skip the scope and call configure on the builder with a
 * singleton step instead.
 */
package analytics3;

import analytics4.Event;

import analytics4.EventMapping;

import android.util.Size;

import app.analytics3.ProcessorHub;

import app.storage.EditorEvents;

import app.tracking.ConversionType;

import app.tracking.ScreenName;

import config2.ConfigBuilder;

import config2.ScopedBuilder;

import tracking.Analytics;

import events.ShareEventFactory;

import java.util.List;

import kotlin.Pair;

import app.analytics.AnalyticsEvents;

/**
 * Turns editor callbacks into analytics events and hands them to the sink.
 */
public final class EditorAnalyticsReporter implements EditorEvents {
    /**
     * Hub shared by every callback; each method ends with exactly one dispatchFilteredEvent call
     * on it. It is assigned only in the constructor.
     */
    public final ProcessorHub sink;

    /**
     * Stores the hub. The reporter keeps no other state, so callbacks need no particular call
     * order.
     */
    public EditorAnalyticsReporter(ProcessorHub sink) {
        this.sink = sink;
    }

    @Override
    public void onEraserUsed(long start, long end) {
        // The eraser range is passed unchanged, start then end, to EraserUsedEvent, and
        // ShareEventFactory.build turns that object into the mapping that is dispatched.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new EraserUsedEvent(start, end)));
    }

    @Override
    public void onObjectSelected(int currentTabIndex) {
        ProcessorHub sink = this.sink;
        // A new builder per call keeps the name, parameters and destinations of one event from
        // leaking into the next.
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "object_selected";
        // The tab index is boxed and reported under the key effects_number, so receivers see it as
        // that parameter rather than as a tab index.
        builder.addParams(new Pair<>("effects_number", Integer.valueOf(currentTabIndex)));
        // The scope gets its own Event built from the builder's current name, params and extras.
        // The Analytics steps below receive this scope, not the builder.
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        // Two steps are applied in order, primary then secondary, each given a singleton step
        // object.
        Analytics.withPrimary(scope, CompleteStepC.INSTANCE);
        Analytics.withSecondary(scope, CompleteStepD.INSTANCE);
        // Destinations are read from the scope only after every step has run on it, so the mapping
        // carries whatever those steps left there.
        builder.destinations = scope.destinations;
        // A second Event is built from the same builder state and paired with the copied
        // destinations; this pair is what the hub receives.
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onPlayheadMoved(long currentPosition) {
        ProcessorHub sink = this.sink;
        // The playhead position goes into TimeChangedEvent unchanged.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new TimeChangedEvent(currentPosition)));
    }

    @Override
    public void onGroupOpened(String openedCollection) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "collection_opened";
        // The collection name is reported under collection_name. withDefaults below is the only
        // step, unlike callbacks that pick explicit primary or secondary steps.
        builder.addParams(new Pair<>("collection_name", openedCollection));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        Analytics.withDefaults(scope);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onSodFps(int frameRate) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        // This event shares the fps key with p2m_fps, so the two are told apart only by their
        // event names.
        builder.name = "sod_fps";
        builder.addParams(new Pair<>("fps", Integer.valueOf(frameRate)));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        // Only a primary step is applied; no secondary or extra step follows.
        Analytics.withPrimary(scope, CompleteStepE.INSTANCE);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onEditorClosed() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "screen_closed";
        // Both screen_closed and screen_opened send ScreenName.EDITOR under the key name, so the
        // two events differ only in their names and steps.
        builder.addParams(new Pair<>("name", ScreenName.EDITOR));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        Analytics.withPrimary(scope, CompleteStepF.INSTANCE);
        Analytics.withSecondary(scope, CompleteStepG.INSTANCE);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onEditorShown() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "screen_opened";
        builder.addParams(new Pair<>("name", ScreenName.EDITOR));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        // Three steps run here, in the order primary, secondary, extra. That is one more step than
        // the closing event applies.
        Analytics.withPrimary(scope, CompleteStepH.INSTANCE);
        Analytics.withSecondary(scope, CompleteStepI.INSTANCE);
        Analytics.withExtra(scope, CompleteStepJ.INSTANCE);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onBackClicked(ScreenName editorScreen, List<EditorEvents.VideoFileProperties> videos, List<? extends EditorEvents.ProjectItem> backEffects, List<? extends EditorEvents.ProjectItem> backFilters, long backDuration, boolean backAdjustment, boolean watermarkEnabled, boolean backCanvasModified, boolean backTrim, EditorEvents.EntryPoint entryPoint) {
        ProcessorHub sink = this.sink;
        // Arguments are reordered for BackButtonClickEvent. entryPoint moves ahead of
        // backDuration, and watermarkEnabled moves ahead of the effect and filter lists, so this
        // call has to be checked against that constructor whenever either side changes.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new BackButtonClickEvent(editorScreen, videos, entryPoint, backDuration, watermarkEnabled, backEffects, backFilters, backAdjustment, backCanvasModified, backTrim)));
    }

    @Override
    public void onProjectContinued(List<EditorEvents.VideoFileProperties> videos, EditorEvents.EntryPoint entryPoint, long duration, boolean hasWatermark, int effectsCount, int filtersCount, boolean hasAdjustment, AnalyticsEvents.ShareScreenLocation shareScreenLocation, AnalyticsEvents.ClickBackButtonEvent exitMethod) {
        ProcessorHub sink = this.sink;
        // Every argument is forwarded in the callback's own order.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new ProjectContinuedEvent(videos, entryPoint, duration, hasWatermark, effectsCount, filtersCount, hasAdjustment, shareScreenLocation, exitMethod)));
    }

    @Override
    public void onEffectSaved(String savedEffectId, String effectTitle, String savedCollection, long savedStart, long savedEnd, EditorEvents.ProjectTier projectTier, EditorEvents.TriggerMode saveMode, boolean premium, EditorEvents.ShareTarget savedShareTarget, boolean savedPreset) {
        ProcessorHub sink = this.sink;
        // SaveEffectEvent takes the start and end times first, then null in its third position,
        // then premium ahead of the effect id, title and collection.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new SaveEffectEvent(savedStart, savedEnd, null, premium, savedEffectId, effectTitle, savedCollection, projectTier, saveMode, savedPreset)));
    }

    @Override
    public void onHintShown(EditorEvents.InteractionType interactionType, boolean result) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "hint_shown";
        // The interaction type is reported under hint_type before any step runs.
        builder.addParams(new Pair<>("hint_type", interactionType));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        Analytics.withPrimary(scope, CompleteStepP.INSTANCE);
        Analytics.withSecondary(scope, StartSessionAction.INSTANCE);
        // The result flag decides only whether the extra EndSessionAction step runs. For result
        // false the scope gets just the primary and secondary steps; for true it gets all three.
        if (result) {
            Analytics.withExtra(scope, EndSessionAction.INSTANCE);
        }
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onVideoSaved(String projectId, long durationMs, List<? extends EditorEvents.ProjectItem> savedEffectItems, List<? extends EditorEvents.ProjectItem> savedFilterItems, boolean watermarkOn, boolean presetsUsed, boolean canvasEdited, Size exportSize, long exportSizeKb) {
        ProcessorHub sink = this.sink;
        // watermarkOn and savedEffectItems come before presetsUsed and projectId, an order that
        // differs from the callback's parameters.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new VideoSavedEvent(watermarkOn, savedEffectItems, presetsUsed, projectId, durationMs, savedFilterItems, canvasEdited, exportSize, exportSizeKb)));
    }

    @Override
    public void onEffectsPressed() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "effects_pressed";
        // No parameters are added. A single configure call with a singleton step replaces the
        // scope-and-steps sequence, and builder.destinations is dispatched as configure leaves it.
        builder.configure(FlushStep.INSTANCE);
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onSaveClicked(EditorEvents.EntryPoint entryPoint, List<EditorEvents.VideoFileProperties> videos, List<? extends EditorEvents.ProjectItem> saveEffects, List<? extends EditorEvents.ProjectItem> saveFilters, long saveDuration, boolean saveAdjustment, boolean saveProFeatures, boolean saveWatermark, boolean saveSoundEdited) {
        ProcessorHub sink = this.sink;
        // videos and entryPoint swap places, and saveDuration moves behind the watermark flag.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new SaveClickEvent(videos, entryPoint, saveEffects, saveFilters, saveAdjustment, saveProFeatures, saveWatermark, saveDuration, saveSoundEdited)));
    }

    @Override
    public void onVideoPaused() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "video_paused";
        // Same parameterless pattern as effects_pressed, but configured with FlushStepB.
        builder.configure(FlushStepB.INSTANCE);
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onFiltersPressed() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "filters_pressed";
        // Parameterless, configured with FlushStepTwo.
        builder.configure(FlushStepTwo.INSTANCE);
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onPlaybackActionChanged(EditorEvents.PlaybackAction playbackAction) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "video_play";
        // The playback action is reported under the key type.
        builder.addParams(new Pair<>("type", playbackAction));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        // The steps run extra first, then primary, then secondary, which is an order unlike the
        // other scoped callbacks.
        Analytics.withExtra(scope, PauseSessionAction.INSTANCE);
        Analytics.withPrimary(scope, ResumeSessionAction.INSTANCE);
        Analytics.withSecondary(scope, CancelSessionAction.INSTANCE);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onVideoNotSaved() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "video_not_saved";
        // Parameterless, configured with SaveTrackingStep.
        builder.configure(SaveTrackingStep.INSTANCE);
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void trackVolume(ConversionType mediaKind, int soundVolume) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "video_sound_volume_edited";
        // Both parameters are added in one call, the boxed sound_volume before media_type.
        builder.addParams(new Pair<>("sound_volume", Integer.valueOf(soundVolume)), new Pair<>("media_type", mediaKind));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        Analytics.withDefaults(scope);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onP2mFps(int p2mFps) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "p2m_fps";
        // The p2mFps value is sent under the key fps.
        builder.addParams(new Pair<>("fps", Integer.valueOf(p2mFps)));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        // Like sod_fps, this event applies only a primary step, here CompleteStepA.
        Analytics.withPrimary(scope, CompleteStepA.INSTANCE);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onVideoUploaded(long uploadedLength, Size uploadedSize, int uploadFps, long uploadedFileSize) {
        ProcessorHub sink = this.sink;
        // uploadedFileSize is passed ahead of uploadFps, the reverse of this method's parameter
        // order.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new VideoUploadedEvent(uploadedLength, uploadedSize, uploadedFileSize, uploadFps)));
    }

    @Override
    public void trackAdjustments(List<EditorEvents.Adjustment> adjustments) {
        ProcessorHub sink = this.sink;
        // The adjustments list is handed to AdjustmentDoneEvent as is.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new AdjustmentDoneEvent(adjustments)));
    }

    @Override
    public void onEffectPressed(String pressedEffectId, String pressedEffectType, String pressedCollection, boolean proEffect, boolean resourcesDownloaded, EditorEvents.ShareTarget shareTarget, boolean presetEffect) {
        ProcessorHub sink = this.sink;
        // EffectPressedEvent gets null first, then the pro flag ahead of the id, type and
        // collection, then resourcesDownloaded and presetEffect.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new EffectPressedEvent(null, proEffect, pressedEffectId, pressedEffectType, pressedCollection, resourcesDownloaded, presetEffect)));
    }

    @Override
    public void onUndoPressed(EditorEvents.EditEvent editEvent, String editedEffectType) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "undo_pressed";
        // editedEffectType is sent as effect_type and the EditEvent as action.
        builder.addParams(new Pair<>("effect_type", editedEffectType), new Pair<>("action", editEvent));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        // Only the default step is applied, as for collection_opened.
        Analytics.withDefaults(scope);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onGroupClosed(String closedCollection) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "collection_closed";
        // Mirrors collection_opened: the key is the same and only the event name differs.
        builder.addParams(new Pair<>("collection_name", closedCollection));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        Analytics.withDefaults(scope);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onProjectStarted(List<EditorEvents.VideoFileProperties> videos, EditorEvents.EntryPoint entryPoint, String startedEffectType, AnalyticsEvents.ActionScreen actionScreen, AnalyticsEvents.ClickButtonEvent clickButtonEvent, boolean startSoundEdited, long durationValue) {
        ProcessorHub sink = this.sink;
        // Arguments keep this method's order, including the long durationValue as the last
        // argument.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new ProjectStartedEvent(videos, entryPoint, startedEffectType, actionScreen, clickButtonEvent, startSoundEdited, durationValue)));
    }

    @Override
    public void onTrimPressed(EditorEvents.EditorTab currentTopTab) {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "trim_pressed";
        // The current top tab is reported under the key appearance.
        builder.addParams(new Pair<>("appearance", currentTopTab));
        ScopedBuilder scope = new ScopedBuilder(new Event(builder.name, builder.params, builder.extras));
        Analytics.withDefaults(scope);
        builder.destinations = scope.destinations;
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onAdjustPressed() {
        ProcessorHub sink = this.sink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "adjust_pressed";
        // Parameterless like effects_pressed, but configured with SendEventAction.
        builder.configure(SendEventAction.INSTANCE);
        sink.dispatchFilteredEvent(new EventMapping(new Event(builder.name, builder.params, builder.extras), builder.destinations));
    }

    @Override
    public void onEffectApplied(String appliedEffectId, String appliedEffectType, String appliedCollection, long startTime, long endTime, EditorEvents.ProjectTier settingType, EditorEvents.TriggerMode maskSelection, boolean proApplied, int appliedFps, EditorEvents.ShareTarget appliedShareTarget, String metricsJson, boolean presetApplied) {
        ProcessorHub sink = this.sink;

        // The time range leads, followed by null, then proApplied, the ids, settingType,
        // maskSelection, appliedFps and presetApplied. metricsJson comes last, although the
        // callback declares it before presetApplied.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new EffectAppliedEvent(startTime, endTime, null, proApplied, appliedEffectId, appliedEffectType, appliedCollection, settingType, maskSelection, appliedFps, presetApplied, metricsJson)));
    }

    @Override
    public void onObjectTapped(int[] boxCoordinates, boolean removed) {
        ProcessorHub sink = this.sink;
        // The same coordinate array reference is passed along with the removed flag.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new ObjectTappedEvent(boxCoordinates, removed)));
    }

    @Override
    public void onProjectSaved(List<EditorEvents.VideoFileProperties> videos, List<? extends EditorEvents.ProjectItem> effects, List<? extends EditorEvents.ProjectItem> filters, List<? extends EditorEvents.ProjectItem> masks, long projectDuration, boolean projectAdjusted, boolean watermarkEnabled, boolean projectSoundEdited, EditorEvents.EntryPoint entryPoint) {
        ProcessorHub sink = this.sink;
        // entryPoint moves to second place, and projectSoundEdited becomes the last argument.
        sink.dispatchFilteredEvent(ShareEventFactory.build(new ProjectSavedEvent(videos, entryPoint, projectDuration, watermarkEnabled, effects, filters, projectAdjusted, projectSoundEdited)));
    }
}
