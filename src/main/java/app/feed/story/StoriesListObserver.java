/*
 * Rebuilds the playback helper's playlist whenever the story list changes. The view's story list
 * is replaced, the helper's id-to-index map and playlist are emptied, and each story is appended
 * in list order as either its completed download or a silent placeholder source. Afterwards the
 * first story's image is loaded on the view; an empty list leaves the playlist empty and loads
 * nothing.
 */
package app.feed.story;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SilenceMediaSource;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * The stories fragment's observer of the story list on the story view: it rebuilds the playlist
 * (the observers hub's case 25).
 */
public final class StoriesListObserver implements Observer<Object> {
    /**
     * The StoryView whose list and playback helper are rebuilt.
     */
    public final Object receiver;

    public StoriesListObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
        submitStories(obj);
    }

    private final void submitStories(Object obj) {
        StoryView storyView = (StoryView) this.receiver;
        List list = (List) obj;
        Objects.requireNonNull(storyView);
        Objects.requireNonNull(StoryView.LOG);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        storyView.stories = list;
        StoriesPlaybackHelper storiesPlaybackHelper = storyView.playbackHelper;
        Objects.requireNonNull(storiesPlaybackHelper.logger);
        int level2 = Logger2.level;
        // Both are emptied first so positions start at 0 again and no entry from the previous list
        // remains.
        storiesPlaybackHelper.indexById.clear();
        storiesPlaybackHelper.playlist.clear();
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // The counter turns negative only after int overflow, which throwIndexOverflow reports
            // as an exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            StoryItemModel storyItemModel = (StoryItemModel) next;
            Integer position = index;
            // Maps the story id to its playlist position, the same index the source added below
            // gets.
            storiesPlaybackHelper.indexById.put(storyItemModel.id, position);
            // The download index is read again for every story.
            DownloadIndex downloadIndex = storiesPlaybackHelper.downloadManager.getDownloadIndex();
            String id = storyItemModel.id;
            Download download = getDownload(downloadIndex, id);
            MediaSource mediaSource;
            // Each story adds exactly one source, either the stored download or a SilenceMediaSource built with
            // 3000000L. This keeps playlist positions equal to the indexes in indexById.
            if (download != null && download.state == Download.STATE_COMPLETED) {
                // A finished download plays from its stored request through the helper's media
                // source factory.
                MediaItem mediaItem = download.request.toMediaItem();
                mediaSource = storiesPlaybackHelper.mediaSourceFactory.createMediaSource(mediaItem);
            } else {
                // The duration is in microseconds, so a story with no finished download holds 3
                // seconds of silence in its slot.
                mediaSource = new SilenceMediaSource(3000000L);
            }
            storiesPlaybackHelper.playlist.addMediaSource(mediaSource);
            index = nextIndex;
        }
        // Only the first story's image is loaded here; the others load when selected.
        StoryItemModel firstStory = (StoryItemModel) CollectionsKt.firstOrNull(list);
        if (firstStory != null) {
            storyView.loadImage(firstStory);
        }
    }

    /** The stored download of a story, or null when the index can't be read. */
    private static Download getDownload(DownloadIndex downloadIndex, String id) {
        // An IOException while reading the index yields null, so that story falls back to the
        // silent source.
        try {
            return downloadIndex.getDownload(id);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
