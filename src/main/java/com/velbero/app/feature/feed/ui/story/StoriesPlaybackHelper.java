package com.velbero.app.feature.feed.ui.story;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.i_2;
import androidx.lifecycle.r_2;

import b8.f1_2;
import b8.q;

import com.google.android.exoplayer2.ui.PlayerView;

import cq.h_2;

import d9.e_2;

import f9.g_2;
import f9.t_2;
import f9.z_2;

import app.logger.Logger2;

import tasks.IndexedRunnable;

import wp.l_2;
import wp.x_2;

import yp.c_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Plays stories as one player playlist. indexByKey maps story keys to playlist positions. Finished
 * downloads are swapped into the playlist in place.
 */
public final class StoriesPlaybackHelper {
    // Property metadata for the autoPlay delegate.
    public static final h_2<Object>[] $$delegatedProperties;
    public PlaybackCallback callback;
    public r_2 lifecycle;
    public PlayerView playerView;
    public q player;
    public String currentKey;
    public g_2 pendingPlaylist;
    public final e_2 downloadManager;
    public final z_2 mediaSourceFactory;
    public final Logger2 logger;
    public final c_2 autoPlay;
    /**
     * Positions here must match entries in playlist, because download swaps and playStory both
     * index by them.
     */
    public Map<String, Integer> indexByKey;
    public g_2 playlist;
    public final Handler handler;
    public final Runnable delayedPlayRunnable;
    public final i_2 lifecycleObserver;
    public final e_2.d_2 downloadListener;
    public final PlaybackStateListener playerListener;
    public final ProgressTicker progressTicker;

    static {
        h_2[] properties = new h_2[1];
        l_2 autoPlayProperty = new l_2(StoriesPlaybackHelper.class, "autoPlay", "getAutoPlay()Z", 0);
        Objects.requireNonNull(x_2.a);
        properties[0] = autoPlayProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Cancels any pending delayed play before calling i() on the player.
     */
    public final void stop() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        handler.removeCallbacks(delayedPlayRunnable);
        f1_2 currentPlayer = player;
        if (currentPlayer != null) {
            currentPlayer.i();
        }
    }

    /**
     * An unknown key is ignored and leaves currentKey unchanged. A known key seeks to the start of
     * that item. Playback starts only with autoPlay on and the lifecycle at least RESUMED.
     * currentKey is set even with no player, so a later a() can post the delayed play.
     */
    public final void playStory(String key) {
        Integer index = indexByKey.get(key);
        if (index != null) {
            int intValue = index;
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.companion;
            int depth = Logger2.callerStackDepth;
            f1_2 currentPlayer = player;
            if (currentPlayer != null) {
                currentPlayer.p(intValue, 0L);
                if ((Boolean) autoPlay.a(this, $$delegatedProperties[0])) {
                    r_2 lifecycle = this.lifecycle;
                    if ((lifecycle == null ? null : lifecycle).b().isAtLeast(r_2.c_2.RESUMED)) {
                        currentPlayer.m();
                    }
                }
            }
            this.currentKey = key;
        }
    }

    public StoriesPlaybackHelper(e_2 downloadManager, z_2 mediaSourceFactory) {
        this.downloadManager = downloadManager;
        this.mediaSourceFactory = mediaSourceFactory;
        // The identity hash is appended in hex to tell instances apart, e.g. a hash of 255 gives
        // "@ff".
        logger = Logger2.companion.createLogger(((wp.d_2) x_2.a(StoriesPlaybackHelper.class)).a()
                + String.format("@%x", Arrays.copyOf(new Object[]{Integer.valueOf(hashCode())}, 1)));
        Boolean initialAutoPlay = Boolean.FALSE;
        // Starts false, so playStory only seeks until autoPlay is switched on.
        autoPlay = new AutoPlayAction(initialAutoPlay, this);
        indexByKey = new LinkedHashMap<>();
        playlist = new g_2();
        // Main-looper handler: delayed play and the progress ticker both run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        delayedPlayRunnable = new IndexedRunnable(this, 10);
        lifecycleObserver = new i_2() {
            @Override
            public void a(androidx.lifecycle.x_2 owner) {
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
            public void c(androidx.lifecycle.x_2 owner) {
                Objects.requireNonNull(StoriesPlaybackHelper.this.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                if (helper.currentKey != null) {
                    helper.stop();
                }
                // Both callbacks are removed so no ticks or delayed play run after c().
                helper.handler.removeCallbacks(helper.progressTicker);
                helper.handler.removeCallbacks(helper.delayedPlayRunnable);
            }

            @Override
            public void e(androidx.lifecycle.x_2 owner) {
                Objects.requireNonNull(StoriesPlaybackHelper.this.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                // Unregisters the download listener from the manager's c collection.
                helper.downloadManager.c.remove(helper.downloadListener);
            }
        };
        downloadListener = new e_2.d_2() {
            @Override
            public void a(e_2 manager, d9.c_2 download, Exception error) {
                StoriesPlaybackHelper helper = StoriesPlaybackHelper.this;
                Objects.requireNonNull(helper);
                // Only downloads whose state b equals 3 are handled, and only for keys present in
                // indexByKey.
                if (download.b == 3) {
                    Integer index = helper.indexByKey.get(download.a.a);
                    if (index != null) {
                        int intValue = index;
                        f1_2 currentPlayer = helper.player;
                        int i = 0;
                        if ((currentPlayer == null || !currentPlayer.h() ? 0 : 1) != 0) {
                            // While playing, build a replacement playlist that is applied on the next timeline change.
                            Objects.requireNonNull(helper.logger);
                            Logger2.Companion companion = Logger2.companion;
                            int depth = Logger2.callerStackDepth;
                            g_2 rebuilt = new g_2();
                            g_2 current = helper.playlist;
                            int size;
                            // Only the size read is under the playlist lock. The copy loop runs
                            // outside it.
                            synchronized (current) {
                                size = current.k.size();
                            }
                            for (; i < size; i++) {
                                rebuilt.z(i == intValue ? helper.mediaSourceFactory.c(download.a.a()) : helper.playlist.F(i));
                            }
                            // Consumed by PlaybackStateListener on a reason-1 timeline change.
                            // Each rebuild starts from playlist, not from an earlier
                            // pendingPlaylist, and overwrites it.
                            helper.pendingPlaylist = rebuilt;
                        } else {
                            g_2 current = helper.playlist;
                            // Playlist edits lock on the playlist object. The entry at the index
                            // is replaced, then the playlist is handed to the player again.
                            synchronized (current) {
                                current.F(intValue);
                                current.G(intValue, intValue + 1, null, null);
                            }
                            t_2 source = helper.mediaSourceFactory.c(download.a.a());
                            g_2 updated = helper.playlist;
                            synchronized (updated) {
                                updated.B(intValue, Collections.singletonList(source), null, null);
                            }
                            Objects.requireNonNull(helper.logger);
                            Logger2.Companion companion = Logger2.companion;
                            int depth = Logger2.callerStackDepth;
                            q exoPlayer = helper.player;
                            if (exoPlayer != null) {
                                exoPlayer.b(helper.playlist);
                            }
                        }
                    }
                }
            }
        };
        playerListener = new PlaybackStateListener(this);
        progressTicker = new ProgressTicker(this);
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
