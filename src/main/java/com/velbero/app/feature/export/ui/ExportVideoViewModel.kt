/*
 * Drives the export screen by building a default quality option from the source media's format. It
 * turns the chosen quality, filter, effects and volume into one of three exporter flows and
 * collects that flow into the state, progress and event LiveData. A successful result is published
 * through file storage and its URI is kept as the primary or secondary result. The project saver,
 * the analytics trackers, the export counter and the notifier are then updated. The caller must
 * assign the lateinit fields that exportVideo and handleExportResult read before starting an
 * export.
 */
package com.velbero.app.feature.export.ui

import analytics.EventBus
import analytics.ExportAnalytics
import analytics.ThumbnailCache
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfig
import com.velbero.app.R
import com.velbero.app.feature.common.editor.domain.VideoEditorEventsTracker
import core.SingleEvent
import core.TextResource
import domain.AppDispatchers
import domain.ExportResult
import domain.Outcome
import editing.Timeline
import editing.TimelineItem
import editor.EditorParam
import editor.EffectParam
import editor.ExportSourceType
import editor.FilterInfo
import editor.FilterType
import exporting.ProjectSaver
import exporting.VideoExporter
import exportmodel.AudioLevel
import exportmodel.ExportQualityOption
import exportmodel.ExportUiState
import exportprogress.ProgressAction
import exportprogress.ProgressState
import exportstate.ExportAction
import exportstate.ExportEvent
import exportstate.ExportState
import frames.FrameProvider
import java.io.File
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import license.LicenseChecker
import livedata.update
import logging.Logger
import media.MediaExtractorSource
import media.MediaInfoSource
import notification.ExportNotifier
import pipeline.ExportDispatchers
import preferences.ExportPreferences
import project.ProjectRepository
import resources.ResourceProvider
import session.UserSession
import storage.FileStorage
import storage.Settings
import video.VideoExportConfig
import video.VideoSource

/** ViewModel for the Export screen. Runs the export via [VideoExporter], reports it to analytics and keeps the URIs of the saved results in [primaryExportUri] and [secondaryExportUri]. */
@Suppress("LongParameterList")
class ExportVideoViewModel(
    private val exporter: VideoExporter,
    private val licenseChecker: LicenseChecker,
    private val sourceMediaInfo: MediaInfoSource,
    private val timeline: Timeline,
    sourceFile: VideoSource,
    private val videoFrameProvider: FrameProvider,
    private val projectRepository: ProjectRepository,
    private val analyticsTracker: ExportAnalytics,
    private val exportPreferences: ExportPreferences,
    private val settings: Settings,
    private val fileStorage: FileStorage,
    private val thumbnailCache: ThumbnailCache,
    private val tracker: VideoEditorEventsTracker,
    private val eventBus: EventBus,
    private val projectSaver: ProjectSaver,
    private val exportDispatchers: ExportDispatchers,
    private val notifier: ExportNotifier,
    private val appDispatchers: AppDispatchers,
    private val config: AppConfig,
    private val resourceProvider: ResourceProvider,
    private val userSession: UserSession,
) : ViewModel() {
    /**
     * exportVideo sets this to Started and then to Done on the success, failure, caught-error and
     * missing-bitmap paths.
     */
    private val mutableState = SingleEvent<ExportState>()
    val state: LiveData<ExportState> = mutableState

    /**
     * Carries Validated from launchMarker and Premium from handleExportResult.
     */
    private val mutableEvents = SingleEvent<ExportEvent>()
    val events: LiveData<ExportEvent> = mutableEvents

    /**
     * Assigned in init instead of at declaration because the default quality needs the source
     * format and file length.
     */
    private val mutableUiState: MutableLiveData<ExportUiState>
    val uiState: LiveData<ExportUiState>

    /**
     * For example, a 1920x1080 source at 30 fps gives an option labelled "Full HD" with 1920x1080,
     * 30 fps and the source file's length in bytes, flagged true.
     */
    init {
        val format = sourceMediaInfo.format
        val frameRate = format.getInteger("frame-rate")
        val width = format.getInteger("width")
        val height = format.getInteger("height")
        val length = sourceFile.file.length()
        val defaultQuality =
            ExportQualityOption(
                TextResource.Res(R.string.quality_default),
                "Full HD",
                width,
                height,
                frameRate,
                length,
                true,
            )
        mutableUiState = MutableLiveData(ExportUiState(null, defaultQuality))
        uiState = mutableUiState
    }

    /**
     * Each Progress result fills progress and text, and the success, failure and caught-error
     * paths reset them to null and empty.
     */
    private val mutableProgressState = MutableLiveData(ProgressState())
    val progressState: LiveData<ProgressState> = mutableProgressState

    /**
     * Property initializers run in textual order, so this reads the value init has just stored.
     * While the label still matches the default option's label, exportVideo exports from the
     * source.
     */
    var selectedQuality: ExportQualityOption = mutableUiState.value!!.quality

    val progressObserver =
        Observer<ExportAction.Select> { progress ->
        }

    val qualityObserver =
        Observer<ProgressAction.Update> { quality ->
        }

    /**
     * Each exportVideo call replaces this reference with the newly launched coroutine.
     */
    var exportJob: Job? = null
    lateinit var sourceType: ExportSourceType
    lateinit var imageUri: Uri
    var filterType: FilterType? = null
    var intensity = 0f
    var effectParams: Map<String, EffectParam>? = null
    lateinit var audioLevels: List<AudioLevel>
    lateinit var selectionMode: VideoEditorEventsTracker.SelectionMode
    lateinit var entryPoint: VideoEditorEventsTracker.EntryPoint

    /**
     * handleExportResult fills the primary URI for source-path exports and the secondary URI for
     * re-encoded ones. A publish that returns null leaves the slot null.
     */
    private var primaryExportUri: Uri? = null
    private var secondaryExportUri: Uri? = null
    /**
     * handleExportResult passes this to projectSaver.finish and clears it after every successful
     * result.
     */
    var hasPendingSave = false

    fun launchMarker() {
        // Tells the project saver whether at least one result was saved, then emits Validated.
        projectSaver.onExportClosed(secondaryExportUri != null || primaryExportUri != null)
        mutableEvents.value = ExportEvent.Validated
    }

    override fun onCleared() {
        // The export coroutine runs in viewModelScope, which is cancelled when the ViewModel is
        // cleared, so the released format is not read by it afterwards.
        sourceMediaInfo.release()
    }

    /**
     * Picks the source, image or video export path, reports the start to the event bus and
     * collects the chosen flow until it ends. The resulting state, progress and URIs are written
     * back on the main scope.
     */
    fun exportVideo() {
        exportJob =
            viewModelScope.launch {
                mutableState.value = ExportState.Started

                // A missing volume entry counts as 100. For example, a level of 50 gives
                // audioVolume 0.5.
                val volumePercent = audioLevels.find { it.key == EditorParam.VOLUME.value }?.level ?: 100
                val audioVolume = volumePercent / 100f

                var exportedFromSource = false
                val exportFlow: Flow<ExportResult<File>>?
                if (selectedQuality.label == uiState.value?.quality?.label) {
                    exportedFromSource = true
                    val activeFilter = filterType ?: FilterType.DEFAULT
                    val params =
                        (effectParams ?: emptyMap()).takeIf { it.isNotEmpty() }
                            ?: emptyMap()
                    exportFlow = exporter.exportFromSource(activeFilter, intensity, params, audioVolume)
                } else {
                    // Compares pixel counts. For example, choosing 3840x2160 (8,294,400) over a
                    // 1920x1080 default (2,073,600) makes isUpscale true.
                    val isUpscale =
                        selectedQuality.width * selectedQuality.height >
                            uiState.value!!.quality.width * uiState.value!!.quality.height
                    // Uses the geometric mean of the two sides. For example, 1920x1080 gives 1440
                    // and 3840x2160 gives 2880, which is compared with the same mean of each
                    // Resolution entry.
                    val selectedSize = sqrt(selectedQuality.width.toFloat() * selectedQuality.height)
                    // Last resolution that is at least as large as the selected quality; 4K if none is.
                    val targetTier =
                        VideoExportConfig.Resolution.entries.lastOrNull {
                            selectedSize <= sqrt(it.longDimension.toFloat() * it.shortDimension)
                        } ?: VideoExportConfig.Resolution.Q_4K

                    // The image path loads a bitmap from imageUri at the default resolution. A
                    // null bitmap leaves exportFlow null, which is handled in the else branch
                    // below.
                    if (sourceType == ExportSourceType.IMG2VIDEO) {
                        val bitmap = videoFrameProvider.loadBitmap(imageUri, VideoExportConfig.defaultResolution)
                        exportFlow =
                            bitmap?.let {
                                exporter.exportFromImage(
                                    sourceMediaInfo.format,
                                    it,
                                    targetTier,
                                    settings.hasEffects(),
                                    filterType,
                                    intensity,
                                    effectParams!!,
                                )
                            }
                    } else {
                        // Unlike the image path, the video path also receives isUpscale and the
                        // audio volume.
                        exportFlow =
                            exporter.exportFromVideo(
                                imageUri,
                                targetTier,
                                settings.hasEffects(),
                                filterType,
                                intensity,
                                effectParams!!,
                                isUpscale,
                                audioVolume,
                            )
                    }
                }

                // Reported before collection and even when no flow exists, so the null branch
                // below still pairs this with onFailed.
                eventBus.onStarted(EventBus.Feature.EXPORT)

                if (exportFlow != null) {
                    // catch handles exceptions thrown upstream of it and then ends collection.
                    // Like a Failure result, it clears the progress and sets Done.
                    exportFlow
                        .catch { error ->
                            mutableProgressState.update { it.copy(progress = null, text = TextResource.Empty) }
                            mutableState.value = ExportState.Done
                            eventBus.onFailed(EventBus.Feature.EXPORT, error)
                        }
                        .collect { result ->
                            when (result) {
                                is ExportResult.Success -> {
                                    mutableProgressState.update { it.copy(progress = null, text = TextResource.Empty) }
                                    // Runs before Done is set, so observers see Done only after
                                    // the file is published and saved. A volume of 80, for
                                    // example, passes true as hasPending.
                                    handleExportResult(result.value, exportedFromSource, volumePercent != 100)
                                    mutableState.value = ExportState.Done
                                    eventBus.onCompleted(EventBus.Feature.EXPORT)
                                }

                                is ExportResult.Failure -> {
                                    mutableProgressState.update { it.copy(progress = null, text = TextResource.Empty) }
                                    mutableState.value = ExportState.Done
                                    eventBus.onFailed(EventBus.Feature.EXPORT, result.error)
                                }

                                is ExportResult.Progress -> {
                                    mutableProgressState.update {
                                        it.copy(
                                            progress = result.progress,
                                            text = TextResource.Res(R.string.video_exporting),
                                        )
                                    }
                                }
                            }
                        }
                } else {
                    // No bitmap, so no export ran: the export ends as failed, not left started.
                    mutableState.value = ExportState.Done
                    eventBus.onFailed(EventBus.Feature.EXPORT, IllegalStateException("Cannot load $imageUri"))
                }
            }
    }

    /**
     * Publishes the file, stores its URI by the primary flag and records the export with the
     * project saver and trackers. It then updates the counter, the thumbnail cache and the premium
     * event before finishing the save and flagging the result as saved in the UI state.
     */
    private suspend fun handleExportResult(
        file: File,
        primary: Boolean,
        hasPending: Boolean,
    ) {
        // Publishing runs on the IO dispatcher. If it returns null, fileName below becomes an
        // empty string.
        val uri = withContext(Dispatchers.IO) { fileStorage.publish(file) }
        if (primary) primaryExportUri = uri else secondaryExportUri = uri

        val fileName = uri?.pathSegments?.lastOrNull() ?: ""
        if (uiState.value != null) {
            // Both lists keep only local sources. audioTracks further requires a non-null audio
            // value.
            val localItems = timeline.items.filter { it.source is TimelineItem.Source.Local }
            val audioTracks = timeline.items.filter { it.source is TimelineItem.Source.Local && it.source.audio != null }
            // Yields null when filterType is null or when resolveFilter does not return
            // Outcome.Success.
            val filterInfo =
                filterType?.let { (projectRepository.resolveFilter(it) as? Outcome.Success<*>)?.value as FilterInfo? }

            // Positions start at 1, so two local items become positions 1 and 2. effectItems holds
            // at most one entry.
            val videoItems =
                localItems.mapIndexed { index, item -> VideoEditorEventsTracker.ProjectItem(item.source.name, index + 1) }
            val audioItems =
                audioTracks.mapIndexed { index, item ->
                    VideoEditorEventsTracker.ProjectItem(item.source.audio ?: "", index + 1)
                }
            val effectItems =
                listOfNotNull(filterInfo).mapIndexed { index, info ->
                    VideoEditorEventsTracker.ProjectItem(info.kind.name, index + 1)
                }

            // The timeline duration is passed divided by 1_000_000, and the selected label is
            // mapped through toQualityEnum.
            projectSaver.saveExport(
                videoItems,
                effectItems,
                audioItems,
                fileName,
                timeline.duration / 1_000_000,
                settings.hasEffects(),
                (effectParams ?: emptyMap()).isNotEmpty(),
                toQualityEnum(selectedQuality.label),
                hasPending,
            )

            // Both tracking calls run in their own coroutines, so they do not hold up the rest of
            // this function.
            viewModelScope.launch {
                tracker.trackExport(selectionMode, entryPoint, videoItems, effectItems, audioItems, fileName)
            }
            viewModelScope.launch {
                analyticsTracker.trackExportedItems(localItems)
            }

            // The incremented count is read back from settings and handed to the notifier.
            settings.exportCount = settings.exportCount + 1
            notifier.setExportCount(settings.exportCount)
            // Only a resolved filter is stored in the thumbnail cache, keyed by its id with the
            // current intensity.
            if (filterInfo != null) thumbnailCache.put(filterInfo.id, intensity, false)
        }

        // Checked after every result, outside the uiState block.
        if (licenseChecker.isPremium(userSession.userId)) mutableEvents.value = ExportEvent.Premium

        projectSaver.finish(true, hasPendingSave)
        hasPendingSave = false
        // A primary result sets savedPrimary, and a re-encoded one sets savedSecondary.
        mutableUiState.update { if (primary) it.copy(savedPrimary = true) else it.copy(savedSecondary = true) }
    }

    /**
     * Returns an Ultra HD option for the media at [sourceUri] when it is larger or has a higher frame rate
     * than the current source and no timeline item has frames; otherwise null.
     */
    suspend fun resolveBestQuality(
        appContext: Context,
        sourceUri: Uri,
    ): ExportQualityOption? {
        // The extractor is released as soon as the frame rate and dimensions are read.
        val extractor = MediaExtractorSource(appContext, sourceUri)
        val inputFormat = extractor.format
        val fps = inputFormat.getInteger("frame-rate")
        val srcWidth = inputFormat.getInteger("width")
        val srcHeight = inputFormat.getInteger("height")
        extractor.release()

        val sourceVideo = sourceMediaInfo.format

        val baseFps = sourceVideo.getInteger("frame-rate")
        val baseWidth = sourceVideo.getInteger("width")
        val baseHeight = sourceVideo.getInteger("height")

        // Read on the IO dispatcher. An unknown size becomes 0.
        val size =
            withContext(appDispatchers.io) { readContentSize(appContext, sourceUri) }
                ?: 0L

        // For example, a 1920x1080 30 fps base against a 3840x2160 30 fps candidate passes this
        // check because the candidate has more pixels. An equal-size candidate at 60 fps also
        // passes.
        if (baseWidth * baseHeight >= srcWidth * srcHeight && fps <= baseFps) {
            return null
        }

        // An item whose frame lookup throws counts as having no frames.
        val hasFrames =
            timeline.items.any { item ->
                runCatching {
                    val frames = projectRepository.getFrames(item.source.name)
                    frames != null && frames.count > 0
                }.getOrDefault(false)
            }
        // The support check runs on the computation dispatcher and is skipped when any item has
        // frames.
        val supportsUltraHd =
            if (hasFrames) false else withContext(appDispatchers.computation) { isUltraHdExportSupported() }

        return if (supportsUltraHd) {
            // Takes the candidate's dimensions and the higher of the two frame rates. It is
            // flagged false, unlike the default option.
            ExportQualityOption(
                TextResource.Res(R.string.quality_best),
                "Ultra HD",
                srcWidth,
                srcHeight,
                maxOf(baseFps, fps),
                size,
                false,
            )
        } else {
            null
        }
    }

    companion object {
        private val logger = Logger.default()

        /**
         * Must match the labels "Full HD" and "Ultra HD" used by the options built in this class.
         * Any other label maps to NONE.
         */
        fun toQualityEnum(label: String) =
            when (label) {
                "Full HD" -> ProjectSaver.Quality.FULL_HD
                "Ultra HD" -> ProjectSaver.Quality.ULTRA_HD
                else -> ProjectSaver.Quality.NONE
            }
    }
}
