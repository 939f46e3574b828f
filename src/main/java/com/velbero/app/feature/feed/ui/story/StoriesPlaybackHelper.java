package com.velbero.app.feature.feed.ui.story;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.reflect.KProperty;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import app.logger.Logger2;


import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Plays stories as one player playlist. indexByKey maps story keys to playlist positions. Finished
 * downloads are swapped into a copy of the playlist, which the player then takes.
 */
public final class StoriesPlaybackHelper {
    // Property metadata for the autoPlay delegate.
    public static final KProperty<Object>[] $$delegatedProperties;
    public PlaybackCallback callback;
    public Lifecycle lifecycle;
    public PlayerView playerView;
    public ExoPlayer player;
    public String currentKey;
    public ConcatenatingMediaSource pendingPlaylist;
    public final DownloadManager downloadManager;
    public final MediaSource.Factory mediaSourceFactory;
    public final Logger2 logger;
    public final ReadWriteProperty autoPlay;
    /** The name the stories events observer sets the auto-play flag by. */
    public final ReadWriteProperty autoPlayDelegate;
    /**
     * Positions here must match entries in playlist, because download swaps and playStory both
     * index by them.
     */
    public Map<String, Integer> indexByKey;
    /** The name the story list observer rebuilds the index map by (the same map). */
    public Map<String, Integer> indexById;
    public ConcatenatingMediaSource playlist;
    public final Handler handler;
    public final Runnable delayedPlayRunnable;
    public final DefaultLifecycleObserver lifecycleObserver;
    public final DownloadManager.Listener downloadListener;
    public final PlaybackStateListener playerListener;
    public final ProgressTicker progressTicker;
    /** progressTicker under the name the feed's page listener removes it by. */
    public final ProgressTicker updateRunnable;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl autoPlayProperty = new MutablePropertyReference1Impl(StoriesPlaybackHelper.class, "autoPlay", "getAutoPlay()Z", 0);
        properties[0] = autoPlayProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Cancels any pending delayed play before calling pause() on the player.
     */
    public final void stop() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        handler.removeCallbacks(delayedPlayRunnable);
        Player currentPlayer = player;
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /** The form the stories events observer pauses playback in. */
    public final void pause() {
        stop();
    }

    /**
     * An unknown key is ignored and leaves currentKey unchanged. A known key seeks to the start of
     * that item. Playback starts only with autoPlay on and the lifecycle at least RESUMED.
     * currentKey is set even with no player, so a later onResume() can post the delayed play.
     */
    public final void playStory(String key) {
        Integer index = indexByKey.get(key);
        if (index != null) {
            int intValue = index;
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.companion;
            int depth = Logger2.callerStackDepth;
            Player currentPlayer = player;
            if (currentPlayer != null) {
                currentPlayer.seekTo(intValue, 0L);
                if ((Boolean) autoPlay.getValue(this, $$delegatedProperties[0])) {
                    if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        currentPlayer.play();
                    }
                }
            }
            this.currentKey = key;
        }
    }

    public StoriesPlaybackHelper(DownloadManager downloadManager, MediaSource.Factory mediaSourceFactory) {
        this.downloadManager = downloadManager;
        this.mediaSourceFactory = mediaSourceFactory;
        // The identity hash is appended in hex to tell instances apart, e.g. a hash of 255 gives
        // "@ff".
        logger = Logger2.companion.createLogger(StoriesPlaybackHelper.class.getSimpleName()
                + String.format("@%x", Arrays.copyOf(new Object[]{Integer.valueOf(hashCode())}, 1)));
        Boolean initialAutoPlay = Boolean.FALSE;
        // Starts false, so playStory only seeks until autoPlay is switched on.
        autoPlay = new AutoPlayAction(initialAutoPlay, this);
        autoPlayDelegate = autoPlay;
        indexByKey = new LinkedHashMap<>();
        indexById = indexByKey;
        playlist = new ConcatenatingMediaSource();
        // Main-looper handler: delayed play and the progress ticker both run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        delayedPlayRunnable = () -> {
            // The deferred play: resumes the player that playStory left on the current story.
            if (player != null) {
                player.play();
            }
        };
        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                Objects.requireNonNull(StoriesPlaybackHelper.this.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                if (helper.currentKey != null) {
                    // Play is deferred 500 ms and only when a story has been selected.
                    helper.handler.postDelayed(helper.delayedPlayRunnable, 500L);
                }
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                Objects.requireNonNull(StoriesPlaybackHelper.this.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                if (helper.currentKey != null) {
                    helper.stop();
                }
                // Both callbacks are removed so no ticks or delayed play run after onPause().
                helper.handler.removeCallbacks(helper.progressTicker);
                helper.handler.removeCallbacks(helper.delayedPlayRunnable);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Objects.requireNonNull(StoriesPlaybackHelper.this.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                // Unregisters the download listener from the manager.
                helper.downloadManager.removeListener(helper.downloadListener);
            }
        };
        downloadListener = new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager manager, Download download, Exception error) {
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                Objects.requireNonNull(helper);
                // Only downloads whose state equals 3 are handled, and only for keys present in
                // indexByKey.
                if (download.state == Download.STATE_COMPLETED) {
                    Integer index = helper.indexByKey.get(download.request.id);
                    if (index != null) {
                        int intValue = index;
                        Player currentPlayer = helper.player;
                        int i = 0;
                        if ((currentPlayer == null || !currentPlayer.isPlaying() ? 0 : 1) != 0) {
                            // While playing, build a replacement playlist that is applied on the next timeline change.
                            Objects.requireNonNull(helper.logger);
                            Logger2.Companion companion = Logger2.companion;
                            int depth = Logger2.callerStackDepth;
                            ConcatenatingMediaSource rebuilt = new ConcatenatingMediaSource();
                            ConcatenatingMediaSource current = helper.pendingPlaylist != null ? helper.pendingPlaylist : helper.playlist;
                            int size;
                            // Only the size read is under the playlist lock. The copy loop runs
                            // outside it.
                            synchronized (current) {
                                size = current.getSize();
                            }
                            for (; i < size; i++) {
                                rebuilt.addMediaSource(i == intValue ? helper.mediaSourceFactory.createMediaSource(download.request.toMediaItem()) : current.getMediaSource(i));
                            }
                            // Consumed by PlaybackStateListener on a reason-1 timeline change.
                            // Each rebuild starts from an earlier pendingPlaylist when there is
                            // one, else from playlist, and replaces it.
                            helper.pendingPlaylist = rebuilt;
                        } else {
                            // The player takes an edited copy: the attached playlist, edited in
                            // place and handed over again, could reach the player with its timeline
                            // from before the edit, whose story then vanished and ended playback.
                            helper.playlist = copyOf(helper.playlist);
                            ConcatenatingMediaSource current = helper.playlist;
                            // Playlist edits lock on the playlist object. The entry at the index
                            // is replaced, then the copy is handed to the player.
                            synchronized (current) {
                                current.getMediaSource(intValue);
                                current.removeMediaSourceRange(intValue, intValue + 1, null, null);
                            }
                            MediaSource source = helper.mediaSourceFactory.createMediaSource(download.request.toMediaItem());
                            ConcatenatingMediaSource updated = helper.playlist;
                            synchronized (updated) {
                                updated.addMediaSources(intValue, Collections.singletonList(source), null, null);
                            }
                            Objects.requireNonNull(helper.logger);
                            Logger2.Companion companion = Logger2.companion;
                            int depth = Logger2.callerStackDepth;
                            ExoPlayer exoPlayer = helper.player;
                            if (exoPlayer != null) {
                                exoPlayer.setMediaSource(helper.playlist, false);
                            }
                        }
                    }
                }
            }
        };
        playerListener = new PlaybackStateListener(this);
        progressTicker = new ProgressTicker(this);
        updateRunnable = progressTicker;
    }

    /** A new, unattached playlist holding the same entries in the same order. */
    static ConcatenatingMediaSource copyOf(ConcatenatingMediaSource playlist) {
        ConcatenatingMediaSource copy = new ConcatenatingMediaSource();
        synchronized (playlist) {
            for (int i = 0; i < playlist.getSize(); i++) {
                copy.addMediaSource(playlist.getMediaSource(i));
            }
        }
        return copy;
    }

    /**
     * onProgress receives a fraction of duration, 0 when the duration is not positive.
     */
    public interface PlaybackCallback {
        void onIndexChanged(int index);

        void onPlaybackStateChanged(boolean isPlaying, int index, long position, long duration);

        void onProgress(String key, float progress);
    }
}
