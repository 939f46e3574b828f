/*
 * Connects an ExoPlayer DownloadManager to one DownloadListener, turning each Download into a
 * DownloadState and polling progress while downloads run. startDownload queues a request whose id
 * is the url, so getState, getStateFor and the listener callbacks all key downloads by that same
 * string. Manager callbacks arrive only after lifecycleObserver's onCreate has registered this
 * helper. A change to state 2 starts the progressUpdater loop on handler, and onIdle or the
 * observer's onDestroy stops it. The listener field is read on every callback, so it can be set
 * after construction.
 */
package com.velbero.app.feature.feed.ui;

import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;


import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.Objects;

import app.logger.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;

import com.google.android.exoplayer2.scheduler.Requirements;


import kotlin.jvm.internal.Intrinsics;

public final class DownloadHelper implements DownloadManager.Listener {
    public static final Logger2 tracer = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this helper; the marker message and every progress poll run on that thread.
     */
    public final Handler handler;
    public final Runnable progressUpdater;
    public final DefaultLifecycleObserver lifecycleObserver;

    /**
     * Single optional receiver; when it is null, onDownloadChanged skips the state report and
     * progressUpdater skips the progress reports.
     */
    public DownloadListener listener;
    public final DownloadManager downloadManager;
    public final Cache dataSourceFactory;


    public interface DownloadListener {

        void onStateChanged(String url, DownloadState state);

        void onProgressChanged(String url, float progress);
    }


    /**
     * A closed set of states, produced by mapToState or taken from the shared instances; the
     * marker argument is ignored and every subclass passes null. Singleton states do not override
     * equals, so they compare by identity, and a newly constructed UnknownState would not equal
     * UnknownState.instance.
     */
    public abstract static class DownloadState {

        public DownloadState(DefaultConstructorMarker marker) {}

        public static final class UnknownState extends DownloadState {
            public static final UnknownState instance = new UnknownState();
            /**
             * Alias of instance; both names hold the one object, so either can be compared with
             * ==.
             */
            public static final UnknownState INSTANCE = instance;

            public UnknownState() {
                super(null);
            }
        }

        public static final class IdleState extends DownloadState {
            public static final IdleState instance = new IdleState();

            public IdleState() {
                super(null);
            }
        }

        public static final class DownloadingState extends DownloadState {
            /**
             * Copied as is from getPercentDownloaded, on a 0 to 100 scale (42.5 means 42.5% done);
             * unlike progressUpdater, mapToState does not raise negative values to 0.
             */
            public final float progress;

            public DownloadingState(float progress) {
                super(null);
                this.progress = progress;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof DownloadingState)) {
                    return false;
                }
                DownloadingState other = (DownloadingState) o;
                // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps
                // equals consistent with Float.hashCode.
                if (Float.compare(progress, other.progress) != 0) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return Float.hashCode(progress);
            }

            @Override
            public String toString() {
                // Renders, for example, Downloading(progress=42.5).
                return new StringBuilder("Downloading(progress=").append(progress).append(')').toString();
            }
        }

        /**
         * Same progress meaning, lack of clamping and Float.compare equality as DownloadingState.
         */
        public static final class StoppedState extends DownloadState {
            public final float progress;

            public StoppedState(float progress) {
                super(null);
                this.progress = progress;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof StoppedState)) {
                    return false;
                }
                StoppedState other = (StoppedState) o;
                if (Float.compare(progress, other.progress) != 0) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return Float.hashCode(progress);
            }

            @Override
            public String toString() {
                return new StringBuilder("Stopped(progress=").append(progress).append(')').toString();
            }
        }

        public static final class CompletedState extends DownloadState {
            public static final CompletedState instance = new CompletedState();
            public static final CompletedState INSTANCE = instance;

            public CompletedState() {
                super(null);
            }
        }

        public static final class FailedState extends DownloadState {
            public static final FailedState instance = new FailedState();

            public FailedState() {
                super(null);
            }
        }
    }


    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // message 0 marks that progress polling is running
        if (download.state == 2 && !handler.hasMessages(0)) {
            int pollLevel = Logger2.level;
            // Message 0 goes to a Handler with no callback and no handleMessage override, so
            // delivering it has no effect; it exists only to be seen by hasMessages(0), and onIdle
            // and onDestroy remove it if it is still queued.
            handler.sendEmptyMessage(0);
            handler.post(progressUpdater);
        }

        // Reached for every state change, not only state 2. The listener is read once into a
        // local, so the null check and the call use the same object.
        DownloadListener listener = this.listener;
        if (listener != null) {
            // request.id is the url given to startDownload, so listeners get back the key they
            // started the download with.
            String url = download.request.id;
            DownloadState state = mapToState(download);
            listener.onStateChanged(url, state);
        }
    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean isDownloading) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // Runs when the manager becomes idle; clearing both the marker and the loop here means the
        // next state-2 change in onDownloadChanged posts a fresh loop.
        handler.removeMessages(0);
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
    }

    @Override
    public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean waitingForRequirements) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
    }


    /**
     * Maps the manager's numeric state one to one: 0 idle, 1 stopped, 2 downloading, 3 completed,
     * 4 failed, and any other value unknown. Only the stopped and downloading states carry
     * progress and allocate a new object; the rest return shared instances. For example, a
     * download in state 2 at 37.5% gives Downloading(progress=37.5).
     */
    public final DownloadState mapToState(Download download) {
        switch (download.state) {
            case 0: return DownloadState.IdleState.instance;
            case 1: return new DownloadState.StoppedState(download.getPercentDownloaded());
            case 2: return new DownloadState.DownloadingState(download.getPercentDownloaded());
            case 3: return DownloadState.CompletedState.instance;
            case 4: return DownloadState.FailedState.instance;
            default: return DownloadState.UnknownState.instance;
        }
    }

    /** getStateFor in the form the selected-story observer calls (an unreadable index is rethrown unchecked). */
    public final DownloadState getState(String url) {
        try {
            return getStateFor(url);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks the url up in the manager's download index as a download id; a null result (nothing
     * stored under that id) gives UnknownState, as does any state outside 0 to 4. An IOException
     * from reading the index propagates to the caller.
     */
    public final DownloadState getStateFor(String url) throws java.io.IOException {
        Download download = downloadManager.getDownloadIndex().getDownload(url);
        if (download != null) return mapToState(download);
        else return DownloadState.UnknownState.instance;
    }

    /**
     * url becomes the request id and targetLocation is parsed into the Uri to fetch; progress and
     * state changes for it reach the listener only while this helper is registered with the
     * manager.
     */
    public final void startDownload(String url, String targetLocation) {
        Objects.requireNonNull(tracer);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        Uri downloadUri = Uri.parse(targetLocation);
        DownloadRequest downloadRequest = new DownloadRequest.Builder(url, downloadUri).build();
        DownloadManager manager = downloadManager;
        // queue the request with the manager
        manager.addDownload(downloadRequest);
    }


    public DownloadHelper(DownloadManager downloadManager, Cache dataSourceFactory) {
        this.downloadManager = downloadManager;
        this.dataSourceFactory = dataSourceFactory;

        handler = new Handler();

        // Reports every download in state 2, then reschedules itself after 100 ms even when no
        // listener is set. Only removeCallbacks in onIdle or the observer's onDestroy stops it.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // getCurrentDownloads leaves out downloads in terminal states; of the rest, only
                // those in state 2 are reported on each tick.
                for (Download download : downloadManager.getCurrentDownloads()) {
                    if (download.state == 2) {
                        DownloadListener currentListener = listener;
                        if (currentListener != null) {
                            String url = download.request.id;
                            float progress = download.getPercentDownloaded();
                            // progress is never reported below zero
                            if (progress < 0.0F) {
                                progress = 0.0F;
                            }
                            currentListener.onProgressChanged(url, progress);
                        }
                    }
                }
                // A 100 ms delay gives about ten progress reports per second for each active
                // download.
                handler.postDelayed(this, 100);
            }
        };

        // onCreate adds this helper to the manager's listeners; onDestroy removes it and stops polling. The
        // caller must attach this observer to a lifecycle.
        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Objects.requireNonNull(DownloadHelper.tracer);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.level;
                Objects.requireNonNull(downloadManager);
                downloadManager.addListener(DownloadHelper.this);
            }
            @Override
            public void onDestroy(LifecycleOwner owner) {
                Objects.requireNonNull(DownloadHelper.tracer);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.level;
                // Unregistering before the handler is cleared stops onDownloadChanged from posting
                // the loop again after it has been cancelled.
                downloadManager.removeListener(DownloadHelper.this);
                handler.removeMessages(0);
                handler.removeCallbacks(progressUpdater);
            }
        };
    }

}
