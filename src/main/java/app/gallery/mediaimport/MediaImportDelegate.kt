/*
 * Coordinates a gallery media import: it holds the import state and observers, checks whether
 * presets' effects fit the device's codecs, prepares effect resources and posts the event that
 * opens the video editor. planExport probes codec capacity for the heaviest preset of a media
 * type, briefly creates and frees codecs for that load, then copies each preset's resources at the
 * quality its own count allows. collectInScope waits on model initialization in a child of the
 * current extract job. openEditor completes the progress and posts the open event for the selected
 * media.
 */
package app.gallery.mediaimport

import app.analytics.AnalyticsHolder
import android.media.MediaCodec
import android.util.Size
import androidx.lifecycle.Observer
import app.domain.CoroutineDispatcherProvider
import app.effects2.PresetInfo
import app.effects2.PresetUuid
import app.progress2.copy
import app.effects2.SourceType
import app.effects.CodecProbe
import app.effects.VideoEffects
import importer.MediaImporter
import app.ixrerel.EventLogger
import app.gallery.data.MediaInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import app.logger.Logger2
import app.media.MediaListItem
import models.NNModelManager
import app.progress2.ProgressViewController
import repository.ItemRepository
import repository.PresetRepository
import app.settings.DebugSettings2

class MediaImportDelegate(
    @JvmField val state: MediaImportState,
    val permissions: MediaInteractor,
    private val mediaRepository: ItemRepository,
    private val trackRepository: PresetRepository,
    val reporter: VideoEffects,
    @JvmField val fileStore: CoroutineDispatcherProvider,
    @JvmField val storage: MediaImporter,
    private val pathResolver: AnalyticsHolder,
    @JvmField val fileSystem: EventLogger,
    private val settings: DebugSettings2,
    private val resources: NNModelManager
) {

    @JvmField val progressEventObserver: Observer<ProgressViewController.ProgressEvent> = ProgressCancelObserver(this)
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this observer
     * must be declared above the init block that registers it.
     */
    val galleryEventObserver: Observer<GalleryEvent> = GalleryImportObserver(this)

    /**
     * Set by the import coroutines when the chosen effect can't run on this device, so the
     * loader's button ("Try another effect") leaves the gallery.
     */
    @JvmField var effectUnsupported: Boolean = false
    /**
     * Becomes the parent of the SupervisorJob in collectInScope; while it is null, that wait has
     * no parent and is not cancelled with any import.
     */
    @JvmField var extractJob: Job? = null
    @JvmField var encodeConfig: VideoEffects.VideoInfo? = null
    /** The preset the gallery was opened for (its "preset_uuid" argument), null without one. */
    @JvmField var presetUuid: String? = null
    lateinit var scope: CoroutineScope

    init {
        // observeForever registers without a lifecycle owner, so the observer stays subscribed
        // until it is removed explicitly.
        state.galleryEvents.observeForever(galleryEventObserver)
    }

    fun collectInScope(onReady: () -> Unit) {
        // The new SupervisorJob is a child of the import's job, so cancelling the import (the
        // progress tap) ends this wait too. Calling this before scope is assigned throws.
        val readyScope = scope + SupervisorJob(extractJob)
        // Each isInitialized value goes to NNModelsInitializedCheck with readyScope and onReady;
        // launchIn starts the collection in readyScope and does not suspend the caller.
        resources.modelLoader.isInitialized
            .onEach(NNModelsInitializedCheck(readyScope, onReady, null) as suspend (Boolean) -> Unit)
            .launchIn(readyScope)
    }

    /**
     * Returns true when the debug setting ignores codec requirements. Otherwise, an effect with no
     * video resources passes, and any other effect passes unless chooseTargetQuality reports
     * INVALID for its resource count.
     */
    fun isClipValid(track: PresetInfo, mediaType: SourceType): Boolean {
        if (settings.ignoreEffectCodecRequirements)
            return true

        val effect = track.effect
        return if (effect.getVideoResourceCount() == 0) true else {
            CodecProbe.chooseTargetQuality(
                mediaType,
                effect.getVideoResourceCount()
            ) != CodecProbe.VideoQuality.INVALID
        }
    }

    suspend fun getSelectedPreset(): PresetInfo? {
        // Without a preset the result is null and no repository lookup is made.
        return presetUuid?.let {
            trackRepository.getPreset(it)
        }
    }

    fun openEditor(mediaType: SourceType) {
        // Progress is set to 100 only when a progress value already exists.
        state.progress.value?.apply {
            state.progress.value = copy(progress = 100f)
        }

        // Nothing is posted when no media is selected, when the selection is another kind of item,
        // or when a sample item has a null uri.
        state.selectedMedia.value?.let { selectedMedia ->
            when (selectedMedia) {
                is MediaListItem.MediaItem -> {
                    state.events.value = MediaImportEvent.OpenVideoEditor(
                        mediaType, selectedMedia.uri
                    )
                }
                is MediaListItem.SampleMediaItem -> {
                    selectedMedia.uri?.also {
                        state.events.value = MediaImportEvent.OpenVideoEditor(
                            mediaType, it
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Checks codec capacity for the media type and copies effect resources
     */
    suspend fun planExport(mediaType: SourceType) {
        // Only presets whose effects need at least one video resource count toward the codec load
        // and the resource copying below.
        val videoPresets = mediaRepository.getSettingsFor(mediaType).filter {
            it.getVideoResourceCount() > 0
        }
        val audioPresets = trackRepository.getPresets(mediaType).filter {
            it.effect.getVideoResourceCount() > 0
        }

        // find heaviest video and audio processing
        val maxVideoEffectCount = videoPresets.maxOfOrNull {
            it.getVideoResourceCount()
        } ?: 0
        val maxAudioEffectCount = audioPresets.maxOfOrNull {
            it.effect.getVideoResourceCount()
        } ?: 0
        // Example: if the heaviest video preset needs 3 resources and the heaviest audio preset
        // needs 2, maxEffectCount is 3, and a VIDEO import probes for 6 + 3 = 9 codecs. When no
        // preset qualifies, both maxima fall back to 0.
        val maxEffectCount = maxOf(maxVideoEffectCount, maxAudioEffectCount)

        // Check if we can work with max requirements
        val baseEncoderCount: Int
        val videoQuality: CodecProbe.VideoQuality
        // Both vals are assigned in each branch, so this when must cover every SourceType value to
        // compile.
        when (mediaType) {
            SourceType.VIDEO -> {
                baseEncoderCount = 6
                videoQuality = CodecProbe.fullHdPreferred
            }
            SourceType.IMG2VIDEO -> {
                baseEncoderCount = 4
                videoQuality = CodecProbe.preferredQuality
            }
        }

        CodecProbe.canSupport(mediaType, videoQuality, baseEncoderCount + maxEffectCount)

        // Allocate codecs for the heaviest load, then release them
        if (videoQuality == CodecProbe.VideoQuality.FULL_HD) {
            // Example: for VIDEO with 3 effect resources, this asks for 6 FULL_HD codecs and then
            // 3 HDR codecs; with no effect resources, the HDR request is for 0.
            val data = arrayOf(
                Pair(CodecProbe.VideoQuality.FULL_HD, baseEncoderCount),
                Pair(CodecProbe.VideoQuality.HDR, maxEffectCount)
            )
            val encoders = ArrayList<MediaCodec>()
            try {
                for (item in data) {
                    encoders.addAll(
                        CodecProbe.createDecoders(
                            mediaType,
                            item.first,
                            item.second
                        ) as List<MediaCodec>
                    )
                }
            }
            finally {
                // release the codecs
                for (item in encoders) {
                    // stop and release each have their own try, so release is still attempted when
                    // stop throws, and one failing codec does not skip the rest.
                    try {
                        item.stop()
                    } catch (e: Exception) { }

                    try {
                        item.release()
                    } catch (e: Exception) { }
                }
                encoders.clear()

                // try to reclaim it back
                System.gc()
            }
        }

        // copy resources
        for (mediaTrack in videoPresets) {
            val effectsCount = mediaTrack.getVideoResourceCount()
            // Quality is chosen per preset from its own resource count. Example: a preset light
            // enough for FULL_HD copies with false, a valid lower quality copies with true, and
            // INVALID copies nothing.
            val videoQuality = CodecProbe.chooseTargetQuality(mediaType, effectsCount)
            // A preset with an empty resourcePrefix copies nothing.
            if (mediaTrack.resourcePrefix.isNotEmpty()) {
                when (videoQuality) {
                    CodecProbe.VideoQuality.INVALID -> {
                    }
                    CodecProbe.VideoQuality.FULL_HD -> {
                        reporter.copyEffectResources(mediaTrack.resourcePrefix, false)
                    }
                    else -> {
                        reporter.copyEffectResources(mediaTrack.resourcePrefix, true)
                    }
                }
            }
        }
    }

    companion object {
        private val logger = Logger2.createFromCaller()

        /** Once the models are ready the chosen media opens in the editor as [mediaType]. */
        @JvmStatic
        fun startImport(delegate: MediaImportDelegate, mediaType: SourceType) {
            // Calls openEditor directly, so the progress reaches 100 and the open event is posted
            // at once, without waiting on anything here.
            delegate.openEditor(mediaType)
        }
        val defaultConfig = VideoEffects.VideoInfo(
            5000L,
            Size(0, 0),
            -1,
            30)
    }
}
