/*
 * Attaches one shared SimpleExoPlayer to the RecyclerView holder tracked in currentHolder.
 * updatePlayback picks the first PlayerItemHolder between the layout manager's first and last
 * positions whose download has b equal to 3. Scroll, adapter, child-attach, download and lifecycle
 * callbacks either call updatePlayback or clear currentHolder, so currentHolder and exoPlayer are
 * the state that every listener reads and writes. createPlayer builds the player from the
 * provider, and its playerEventListener reports changes to playbackListener by the current item's
 * id. recyclerView has to be assigned before the child-attach listener or updatePlayback runs,
 * since both dereference it.
 */
package com.velbero.app.feature.feed.ui.feed.content;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import common.Intrinsics;

import inject.Provider;

import java.util.Collections;

import logging.Logger;

import offline.DefaultDownloadIndex;
import offline.Download;
import offline.DownloadManager;
import offline.WritableDownloadIndex;

import player.Player;
import player.SimpleExoPlayer;

import recycler.RecyclerViewUtils;
import recycler.ThrottledScrollListener;

import runtime.DefaultConstructorMarker;

import tasks.UpdatePlaybackTask;

public final class PlaybackHelper {
    public static final Companion Companion = new Companion(null);
    public static final Logger logger = Logger.Companion.create$default(Logger.Companion, null, 1);

    public final DownloadManager downloadManager;
    public final Provider<SimpleExoPlayer> playerProvider;

    /** Receives the playing state changes of the current item. */
    public OnItemPlaybackListener playbackListener;

    /**
     * Created by lifecycle callback e and reused afterwards; until then it stays null, which is
     * why every player call below is guarded.
     */
    public SimpleExoPlayer exoPlayer;
    public RecyclerView recyclerView;
    /**
     * Holder that last received the player from updatePlayback. It is compared by item id so the
     * same item is not set up twice, and it is cleared by child-attach callback a or lifecycle
     * callback c.
     */
    public PlayerItemHolder currentHolder;

    /**
     * Calls updatePlayback when the scroll state reaches 0, RecyclerView's idle state. On each
     * scroll event it posts an UpdatePlaybackTask to the view's queue instead of calling inline.
     * The whole listener is wrapped in ThrottledScrollListener with 500L.
     */
    public final RecyclerView.OnScrollListener scrollListener = new ThrottledScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int stateState) {
            if (stateState == 0) {
                updatePlayback(PlaybackHelper.this);
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            final PlaybackHelper helper = PlaybackHelper.this;
            rv.post(new UpdatePlaybackTask(helper));
        }
    }, 500L);

    /**
     * Re-scans after adapter changes; onItemRangeChanged with a payload is left empty, so
     * payload-only updates keep the current holder assignment as it is.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updatePlayback(PlaybackHelper.this);
        }

        @Override
        public void b(int positionStart, int itemCount) {
            updatePlayback(PlaybackHelper.this);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {}

        @Override
        public void d(int fromPosition, int toPosition) {
            updatePlayback(PlaybackHelper.this);
        }

        @Override
        public void f(int positionStart, int itemCount) {
            updatePlayback(PlaybackHelper.this);
        }
    };

    /**
     * Ignores views whose holder is not a PlayerItemHolder. When the view belongs to
     * currentHolder, the holder is forgotten and its PlayerView unbound before o(false) is called,
     * so the next updatePlayback treats any eligible item as new.
     */
    public final RecyclerView.OnChildAttachStateChangeListener childAttachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void a(View view) {
            final RecyclerView.ViewHolder viewHolder = recyclerView.K(view);
            if (!(viewHolder instanceof PlayerItemHolder)) {
                return;
            }
            if (Intrinsics.areEqual(currentHolder, viewHolder)) {
                currentHolder = null;
                ((PlayerItemHolder) viewHolder).getPlayerView().setPlayer(null);
                SimpleExoPlayer player = exoPlayer;
                if (player != null) {
                    player.o(false);
                }
            }
        }

        @Override
        public void b(View view) {

        }
    };

    /**
     * Only downloads whose b equals 3 trigger a re-scan, which lets an on-screen item become
     * eligible without waiting for a scroll or adapter change.
     */
    public final DownloadManager.Listener downloadListener = new DownloadManager.Listener() {
        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exception) {
            if (download.b == 3) {
                updatePlayback(PlaybackHelper.this);
            }
        }
    };

    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void a(LifecycleOwner owner) {
            // resume playback
            updatePlayback(PlaybackHelper.this);
        }

        @Override
        public void c(LifecycleOwner owner) {
            // pause playback
            if (currentHolder != null) {
                SimpleExoPlayer player = exoPlayer;
                if (player != null) {
                    player.y(false);
                }
            }
            // Clearing currentHolder, even when it was already null, makes the next updatePlayback
            // redo the full player setup for the first eligible item instead of skipping it as
            // unchanged.
            currentHolder = null;
        }

        @Override
        public void e(LifecycleOwner owner) {
            // Creating only when null keeps the same player across repeated calls of e.
            if (exoPlayer == null) {
                exoPlayer = createPlayer();
            }
        }

        @Override
        public void g(LifecycleOwner owner) {
            // release player
            SimpleExoPlayer player = exoPlayer;
            if (player != null) {
                player.a();
            }
            // Removes downloadListener from the manager's c collection so download events stop
            // reaching this helper.
            downloadManager.c.remove(downloadListener);
        }
    };

    public PlaybackHelper(DownloadManager downloadManager, Provider<SimpleExoPlayer> playerProvider) {
        this.downloadManager = downloadManager;
        this.playerProvider = playerProvider;
    }

    /** Plays the first visible item whose download is completed. */
    public static final void updatePlayback(final PlaybackHelper ph) {
        final RecyclerView rv = ph.recyclerView;
        final int first = RecyclerViewUtils.getLinearLayoutManager(rv).U0();
        final int last = RecyclerViewUtils.getLinearLayoutManager(rv).Z0();

        // A -1 from either end, or an inverted range, means there is nothing to scan.
        if (first == -1 || last == -1 || first > last) {
            return;
        }

        // Walks first to last inclusive and stops at the first holder whose download has b equal
        // to 3. For example, with first 2 and last 5: position 2 has no download, 3 has another b
        // and 4 has b 3, so position 4 gets the player and 5 is never checked.
        int i = first;
        while(true) {
            // G(i) can yield a holder of another type, which the instanceof check below turns into
            // null and skips.
            RecyclerView.ViewHolder viewHolder = rv.G(i);

            final PlayerItemHolder itemHolder = viewHolder instanceof PlayerItemHolder ? (PlayerItemHolder) viewHolder : null;
            if (itemHolder != null) {
                final String itemId = itemHolder.getItemId();

                WritableDownloadIndex downloadIndex = ph.downloadManager.a;
                // The index in downloadManager.a is cast to DefaultDownloadIndex, so any other
                // WritableDownloadIndex implementation throws ClassCastException here; the lookup
                // key is the holder's item id.
                Download download = ((DefaultDownloadIndex) downloadIndex).d(itemId);
                if (download == null) {
                    // not downloaded at all, so the player is detached
                    itemHolder.getPlayerView().setPlayer(null);
                } else if (download.b == 3) {
                    // Matching on item id rather than holder identity means a different holder
                    // showing the current item is left untouched.
                    if (!Intrinsics.areEqual(ph.currentHolder == null ? null : ph.currentHolder.getItemId(), itemHolder.getItemId())) {
                        // If exoPlayer is still null, the player calls are skipped, but the holder
                        // is still bound and recorded, so its PlayerView receives null.
                        final SimpleExoPlayer player = ph.exoPlayer;
                        if (player != null) {
                            player.o(true);
                            player.W(Integer.MAX_VALUE, Collections.singletonList(download.a.a()));
                            player.c();
                            player.y(true);
                        }

                        // The previous holder's PlayerView is unbound before the new one is bound,
                        // so the old view does not keep the shared player.
                        PlayerItemHolder oldHolder = ph.currentHolder;
                        if (oldHolder != null) {
                            oldHolder.getPlayerView().setPlayer(null);
                        }

                        itemHolder.getPlayerView().setPlayer(ph.exoPlayer);

                        ph.currentHolder = itemHolder;
                    }
                    // Returning here, even when the item was already current, ends the scan so
                    // later eligible positions are never considered.
                    return;
                }
            }

            if (i == last) {
                break;
            }
            i++;
        }
    }

    /**
     * Called only from lifecycle callback e. It takes an instance from playerProvider, passes it
     * G(2) and g0(0f), and hands playerEventListener to P.
     */
    public final SimpleExoPlayer createPlayer() {
        SimpleExoPlayer player = playerProvider.get();
        player.G(2);
        player.g0(0f);
        player.P(playerEventListener);
        return player;
    }

    /**
     * Callback w forwards its flag together with currentHolder's item id, and drops it when either
     * currentHolder or playbackListener is null, for example after currentHolder was cleared.
     */
    public final Player.EventListener playerEventListener = new Player.EventListener() {
        @Override public void w(boolean isPlaying) {
            if (currentHolder != null && playbackListener != null) {
                playbackListener.onItemPlaybackChanged(currentHolder.getItemId(), isPlaying);
            }
        }
    };

    /**
     * Receives the item id of currentHolder and the flag that the player's w callback delivers.
     */
    public interface OnItemPlaybackListener {
        void onItemPlaybackChanged(String itemId, boolean isPlaying);
    }

    /**
     * Holders must implement this to take part: updatePlayback and the child-attach listener skip
     * any other holder type.
     */
    public interface PlayerItemHolder {
        String getItemId();
        PlayerView getPlayerView();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

}
