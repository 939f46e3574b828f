package app.gallery2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.AnalyticsHolder
import app.ixrerel.EventLogger
import app.gallery.data.SampleListRepository
import app.domain.CoroutineDispatcherProvider
import app.effects2.MediaScope
import app.format.ContentTypeMapper
import app.format.DateFormats
import app.gallery.mediaimport.MediaImportState
import app.logger.Logger2
import app.media.MediaListItem
import app.media.MediaListItem.BottomSpaceItem
import app.media.MediaListItem.CameraItem
import app.media.MediaListItem.MediaItem
import app.observe.SampleMediaBannerBinder
import app.gallery.source.SampleListSource
import app.properties.ProjectPropertiesSource
import app.toolbar2.ToolbarModel
import app.toolbar2.ToolbarTabBinder
import analytics4.Event
import analytics4.EventMapping
import app.gallery.mediaimport.MediaImportEvent
import config2.ScopedBuilder
import tracking.Analytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open
class MediaViewModelDelegate(
  private val importState: MediaImportState,
  private val mediaLoader: SampleListRepository,
  private val preloader: SampleListSource,
  private val formatter: ContentTypeMapper,
  private val storage: AnalyticsHolder,
  private val albumRepository: EventLogger,
  private val analytics: ProjectPropertiesSource,
  private val dispatchers: CoroutineDispatcherProvider
) {

  private var loadJob: Job? = null
  /**
   * Must be set before any observer calls loadMedia. Its dispatcher must be the main thread,
   * because setValue below throws anywhere else.
   */
  lateinit var coroutineScope: CoroutineScope
  /**
   * Only toolbarEventObserver sets this, so preloading before the first album event throws.
   */
  lateinit var selectedDirectory: MediaScope
  /** Set by the directory picker's result (the editor's result listener) before loadMedia. */
  @JvmField
  var directoryId = 0L
  private val _mediaItems = MutableLiveData<List<MediaListItem>?>()
  @JvmField val mediaItems: LiveData<List<MediaListItem>?> = _mediaItems
  private val _state = MediatorLiveData<GalleryModel>()
  @JvmField val state: LiveData<GalleryModel> = _state

  /**
   * A toolbar tab picks the media kinds shown (1 images, 2 videos, else all), drops the pick and
   * reloads the list.
   */
  @JvmField val toolbarEventObserver = Observer<ToolbarTabBinder.ToolbarEvent> { event ->
    if (event == ToolbarTabBinder.ToolbarEvent.Click.INSTANCE) {
      // The album title (the hub's AlbumPressed case): logged, its chevron turns, and the directory
      // picker opens on the current album.
      track("album_pressed", LinkedHashMap())
      importState.toolbar.value?.let { importState.toolbar.value = ToolbarModel.copy(it, null, true, false, 0, false, 29) }
      importState.events.value = MediaImportEvent.ShowDirectoryPicker(directoryId, importState.mediaFilter, null)
      return@Observer
    }
    if (event !is ToolbarTabBinder.ToolbarEvent.TabSelected) return@Observer
    importState.mediaFilter = when (event.tab) { 1 -> MediaScope.IMAGES; 2 -> MediaScope.VIDEOS; else -> MediaScope.ALL }
    selectedDirectory = importState.mediaFilter
    // The pick may not be of the new kinds; the toolbar keeps the tab; the choice is logged.
    importState.selectedMedia.value = null
    importState.toolbar.value?.let { importState.toolbar.value = ToolbarModel.copy(it, null, false, false, event.tab, false, 23) }
    track("select_media_pressed", linkedMapOf("type" to formatter.mapMediaType(importState.mediaFilter)))
    loadMedia()
  }

  /** The gallery's event with its properties, built as the analytics' builders build it and sent to the backend. */
  private fun track(name: String, params: LinkedHashMap<String, Any>) {
    val builder = ScopedBuilder(Event(name, params, true))
    Analytics.enrich(builder)
    albumRepository.tracker.dispatchFilteredEvent(EventMapping(Event(name, params, true), builder.params))
  }

  @JvmField val sampleMediaBannerEventObserver = Observer<SampleMediaBannerBinder.SampleMediaBannerEvent> {
    loadMedia()
  }

  val settingsObserver = Observer<Any> {
    loadMedia()
  }

  /** The delegate's collaborators under the names its gallery observer and the directory result listener read. */
  @JvmField val sharedState: MediaImportState = importState
  @JvmField val analyticsHolder: AnalyticsHolder = storage
  @JvmField val projectProperties: ProjectPropertiesSource = analytics
  @JvmField val mediaAnalytics: EventLogger = albumRepository
  @JvmField val contentTypeMapper: ContentTypeMapper = formatter
  @JvmField val galleryState: MediatorLiveData<GalleryModel> = _state
  /** Selection, import, scroll and fast-scroll events of the gallery list. */
  @JvmField val galleryEventObserver: Observer<GalleryBinder.GalleryEvent> = MediaGalleryEventObserver(this)

  init {
    _state.value = GalleryModel()
    // Sources only feed updates while state has an active observer, so selection changes are
    // missed otherwise.
    _state.addSource(importState.selectedMedia) {
      refreshSelection()
      // A picked item enables the select button; the scroll-to-top flag is carried over.
      _state.value?.let { model -> _state.value = GalleryModel(it != null, model.scrollToTopBarVisible) }
    }
  }

  fun loadMedia() {
    // Cancelling the previous load keeps an older, slower pass from overwriting the list after a
    // newer one has started.
    loadJob?.cancel(CancellationException("Only one active job is allowed"))
    loadJob = coroutineScope.launch {
      // The 16 pass publishes a list first, and the -1 pass then replaces it. Each pass reads
      // directoryId when it starts.
      loadMediaInternal(16)
      loadMediaInternal(-1)
    }.apply {
      invokeOnCompletion { throwable ->
      }
    }
  }

  private suspend fun loadMediaInternal(layout: Int) {
      val itemCount = layout
    val items = mediaLoader.loadItems(
      directoryId = directoryId,
      mimeTypes = importState.mediaFilter,
      thumbnailSize = itemCount,
      contentSize = -1
    )
    // An empty result still shows the camera entry, but without the bottom spacer.
    val finalItems = if (items.isEmpty()) {
      listOf(CameraItem)
    } else {
      withContext(dispatchers.computation) {
        buildList {
          add(CameraItem)
          addAll(items.map {
            MediaItem(
              id = it.itemId,
              uri = it.uri,
              duration = DateFormats.durationFormatter(it.duration),
              date = DateFormats.dateFormatter.format(it.dateAdded),
              video = it.mimeType.startsWith("video/"),
              selected = importState.selectedMedia.value?.stableId == it.itemId
            )
          })
          add(BottomSpaceItem)
        }
      }
    }
    _mediaItems.value = finalItems
  }

  /** Loads the directories of the selected scope (the fragment's preload coroutine). */
  internal suspend fun preloadDirectories() {
    preloader.preload(mediaScope = selectedDirectory)
  }

  fun preloadMediaDirectories() {
    coroutineScope.launch {
      preloader.preload(
        mediaScope = selectedDirectory
      )
    }
  }

  fun refreshSelection() {
    val currentState = _mediaItems.value
    // Keeps at most one MediaItem selected by clearing the old one. A null list stays null.
    _mediaItems.value = currentState?.map {
      when {
        it is MediaItem && it.stableId == importState.selectedMedia.value?.stableId -> it.copy(
          selected = true
        )
        it is MediaItem && it.selected -> it.copy(selected = false)
        else -> it
      }
    }
  }

  companion object {
    private val logger = Logger2.createFromCaller()
  }
}
