/*
 * Holds the live state that the media import flow shares with its screen: event streams wrapped in
 * ObserverWrappingLiveData, the selected item, progress and toolbar models with starting values,
 * and the current media filter.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.ObserverWrappingLiveData;

import app.effects2.MediaScope;

import app.media.MediaListItem;

import app.progress2.ProgressModel;

import app.toolbar2.ToolbarModel;

public final class MediaImportState {
    public final ObserverWrappingLiveData<MediaImportEvent> events = new ObserverWrappingLiveData<>(null, 1);
    public final ObserverWrappingLiveData<GalleryEvent> galleryEvents = new ObserverWrappingLiveData<>(null, 1);
    public final MutableLiveData<MediaListItem> selectedMedia = new MutableLiveData<>();
    public final MutableLiveData<ProgressModel> progress = new MutableLiveData<>(new ProgressModel(null, null, null, null, 0, 0, 63));
    public final MutableLiveData<ToolbarModel> toolbar = new MutableLiveData<>(new ToolbarModel(null, false, false, 0, false, 31));
    /**
     * Starts as MediaScope.ALL and is a plain mutable field, not LiveData, so changes to it are
     * not observed.
     */
    public MediaScope mediaFilter = MediaScope.ALL;
}
