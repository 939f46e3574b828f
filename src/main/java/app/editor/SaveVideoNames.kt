package app.editor

import app.analytics3.ProcessorHub
import app.controls.Adjustable
import app.effects2.EditOption
import app.effects2.EditSetting
import app.projects.ProjectSource
import app.storage.EditorEvents
import client.AnalyticsClient

// The names the save delegate reads on collaborators of other parts, over their members.

/** The analytics client's hub. */
val AnalyticsClient.analytics: ProcessorHub get() = processorHub

/** The trackers registered on the hub, by their holder. */
val ProcessorHub.providers: Map<Adjustable.Holder<*>, Adjustable> get() = featureMap

/** The active edit options. */
fun ProjectSource.adjustments(): List<EditOption> = active

/** An edit option's current setting. */
val EditOption.value: EditSetting? get() = setting

/** The resolution and file size (KB) of a video file, as the video_saved event reports them. */
val EditorEvents.VideoFileProperties.videoFormat get() = resolution
val EditorEvents.VideoFileProperties.videoSize get() = fileSizeKb

/** The video_saved event. */
fun EditorEvents.trackVideoSaved(
    fileName: String, durationSec: Long, effects: List<EditorEvents.ProjectItem>, filters: List<EditorEvents.ProjectItem>,
    watermark: Boolean, hasAdjustments: Boolean, volumeChanged: Boolean, resolution: android.util.Size?, fileSizeKb: Long
) = onVideoSaved(fileName, durationSec, effects, filters, watermark, hasAdjustments, volumeChanged, resolution, fileSizeKb)

/** The project_saved event. */
fun EditorEvents.trackProjectSaved(
    files: List<EditorEvents.VideoFileProperties>, effects: List<EditorEvents.ProjectItem>, filters: List<EditorEvents.ProjectItem>,
    presets: List<EditorEvents.ProjectItem>, durationSec: Long, hasAdjustments: Boolean, watermark: Boolean, volumeChanged: Boolean,
    entryPoint: EditorEvents.EntryPoint?
) = onProjectSaved(files, effects, filters, presets, durationSec, hasAdjustments, watermark, volumeChanged, entryPoint)

/** The effect-used event of a saved preset clip. */
fun EditorEvents.trackEffectUsed(
    name: String?, id: String?, type: String?, startUs: Long, endUs: Long, tier: EditorEvents.ProjectTier, saveMode: EditorEvents.TriggerMode,
    masked: Boolean, target: EditorEvents.ShareTarget?, fromPreset: Boolean
) = onEffectSaved(name, id, type, startUs, endUs, tier, saveMode, masked, target, fromPreset)

/** Ends the save's analytics; the editor's reporter keeps no per-save state, so nothing is left to clear. */
fun EditorEvents.clear() {}

/** Whether the project changed since it was last saved. */
var th.TimelineEditor.isModified: Boolean
    get() = modified
    set(value) { modified = value }

/** The last saved gallery entry (the share screen stores it in mediaUri), and the saved versions it stands for. */
val th.TimelineEditor.lastSavedUri: android.net.Uri? get() = mediaUri
val th.TimelineEditor.savedVersions: List<android.net.Uri> get() = listOfNotNull(mediaUri)

/** The chosen filter. */
val th.TimelineEditor.selectedFilter get() = currentEffect
