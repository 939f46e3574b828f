/*
 * Drives one video player across the cards of a CardPager, playing a completed download in
 * whichever PlayerHost card is fully visible. Adapter changes, download updates with state 3 and
 * lifecycleObserver's a callback all call updatePlayback. updatePlayback looks up the visible
 * card's item id in the download index and then either hands the player to that card, calls
 * y(false) on it, or detaches it. The player is created by lifecycleObserver's e callback and
 * released by its g callback, which also removes the download listener. Playing changes go to
 * playbackListener with the current host's id.
 */
package com.velbero.app.feature.feed.ui.whatsnew;

import androidx.lifecycle.i_2;
import androidx.lifecycle.t_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velbero.app.feature.feed.ui.widget.CardPager;

import hg.v_2;

import java.util.Collections;
import java.util.Objects;

import u7.e1_2;
import u7.g_2;
import u7.w0_2;

import v8.e_2;
import v8.o_2;

import yn.AppConfig;

import yo.f_2;

public final class WhatsNewPlaybackHelper {
    public static final Companion Companion = new Companion(null);
    public static final AppConfig logger = AppConfig.a_2.b(AppConfig.b, null, 1);
    public PlaybackListener playbackListener;
    public e1_2 player;
    public CardPager cardPager;
    /**
     * Card whose PlayerView currently holds the player, or null. updatePlayback compares its id
     * with the visible card's id to decide whether to rebind, and playerListener uses it to name
     * the card in playing events.
     */
    public PlayerHost currentHost;
    public final e_2 downloadManager;
    public final lo.a_2<e1_2> playerProvider;
    public final RecyclerView.h_2 adapterObserver;
    public final e_2.d_2 downloadListener;
    public final w0_2.c_2 playerListener;
    public final i_2 lifecycleObserver;

    public WhatsNewPlaybackHelper(e_2 downloadManager, lo.a_2<e1_2> playerProvider) {
        this.downloadManager = downloadManager;
        this.playerProvider = playerProvider;
        adapterObserver = new RecyclerView.h_2() {
            @Override
            public void a() {
                Objects.requireNonNull(WhatsNewPlaybackHelper.logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                WhatsNewPlaybackHelper.this.updatePlayback();
            }

            @Override
            public void b(int start, int count) {
                Objects.requireNonNull(WhatsNewPlaybackHelper.logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                WhatsNewPlaybackHelper.this.updatePlayback();
            }
        };
        // Only state 3 triggers a refresh. The record's id is not compared with the visible card
        // here, because updatePlayback re-reads the index for whichever card is visible.
        downloadListener = new e_2.d_2() {
            @Override
            public void i(e_2 manager, v8.c_2 download, Exception error) {
                // 3 is the completed download state
                if (download.b == 3) {
                    WhatsNewPlaybackHelper.this.updatePlayback();
                }
            }
        };
        // Playing changes are dropped while no host is current or no playbackListener is set, so
        // listeners only hear about the card that owns the player.
        playerListener = new w0_2.c_2() {
            @Override
            public void w(boolean isPlaying) {
                Objects.requireNonNull(WhatsNewPlaybackHelper.logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                WhatsNewPlaybackHelper helper = WhatsNewPlaybackHelper.this;
                PlayerHost host = helper.currentHost;
                if (host != null) {
                    PlaybackListener listener = helper.playbackListener;
                    if (listener != null) {
                        listener.onCardPlayingChanged(host.getItemId(), isPlaying);
                    }
                }
            }
        };
        lifecycleObserver = new i_2() {
            @Override
            public void a(t_2 owner) {
                Objects.requireNonNull(WhatsNewPlaybackHelper.logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                WhatsNewPlaybackHelper.this.updatePlayback();
            }

            @Override
            public void c(t_2 owner) {
                Objects.requireNonNull(WhatsNewPlaybackHelper.logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                WhatsNewPlaybackHelper helper = WhatsNewPlaybackHelper.this;
                // y(false) is sent only while a host holds the player. currentHost is cleared
                // either way, so the next updatePlayback treats even the same card as new and
                // reloads it.
                if (helper.currentHost != null) {
                    e1_2 currentPlayer = helper.player;
                    if (currentPlayer != null) {
                        currentPlayer.y(false);
                    }
                }
                WhatsNewPlaybackHelper.this.currentHost = null;
            }

            @Override
            public void e(t_2 owner) {
                WhatsNewPlaybackHelper helper = WhatsNewPlaybackHelper.this;
                // Creates the player only when none exists, so repeated calls keep the same
                // instance.
                if (helper.player == null) {
                    helper.player = helper.createPlayer();
                }
            }

            @Override
            public void g(t_2 owner) {
                Objects.requireNonNull(WhatsNewPlaybackHelper.logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                e1_2 currentPlayer = WhatsNewPlaybackHelper.this.player;
                if (currentPlayer != null) {
                    currentPlayer.a();
                }
                // Dropping the reference after a() lets the e callback build a fresh player later.
                // While the reference is null, updatePlayback and the other callbacks skip their
                // player calls.
                WhatsNewPlaybackHelper.this.player = null;
                WhatsNewPlaybackHelper helper = WhatsNewPlaybackHelper.this;
                e_2 manager = helper.downloadManager;
                e_2.d_2 listener = helper.downloadListener;
                manager.c.remove(listener);
            }
        };
    }

    /**
     * Each call takes a new instance from playerProvider, applies G(2) and g0(0.0F), and registers
     * playerListener so the instance reports playing changes back through this helper.
     */
    public final e1_2 createPlayer() {
        e1_2 newPlayer = playerProvider.get();
        newPlayer.G(2);
        newPlayer.g0(0.0F);
        newPlayer.P(playerListener);
        return newPlayer;
    }

    public final void updatePlayback() {
        // cardPager is read without a null check, so it must be set before any observer fires.
        CardPager pager = cardPager;
        RecyclerView.c0_2 currentFullyVisibleViewHolder = pager.getCurrentFullyVisibleViewHolder();
        PlayerHost host;
        if (currentFullyVisibleViewHolder instanceof PlayerHost) {
            host = (PlayerHost) currentFullyVisibleViewHolder;
        } else {
            host = null;
        }
        // With no fully visible PlayerHost nothing changes: the player keeps its current host and
        // state.
        if (host == null) {
            return;
        }
        o_2 downloadIndex = downloadManager.a;
        String itemId = host.getItemId();
        v8.c_2 download = ((v8.a_2) downloadIndex).d(itemId);
        // No download record for this card. y(false) is called if j() reports true, and both the
        // previous card's view and the visible card's view are detached. Clearing currentHost
        // makes a later completed download rebind from scratch.
        if (download == null) {
            Objects.requireNonNull(logger);
            AppConfig.a_2 companion = AppConfig.b;
            int level = AppConfig.e;
            g_2 basePlayer = player;
            if (basePlayer != null && basePlayer.j()) {
                e1_2 currentPlayer = player;
                if (currentPlayer != null) {
                    currentPlayer.y(false);
                }
            }
            PlayerHost previousHost = currentHost;
            if (previousHost != null) {
                previousHost.getPlayerView().setPlayer(null);
            }
            host.getPlayerView().setPlayer(null);
            currentHost = null;
            return;
        }
        // Only fully downloaded videos are played
        if (download.b == 3) {
            PlayerHost current = currentHost;
            // A null currentHost passes null as the first id. When v_2.c fails, the player is
            // loaded with this download and handed from the previous host's view to the visible
            // one. When it holds, nothing is reloaded.
            if (!v_2.c(current == null ? null : current.getItemId(), host.getItemId())) {
                Objects.requireNonNull(logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                e1_2 currentPlayer = player;
                if (currentPlayer != null) {
                    currentPlayer.o(true);
                    currentPlayer.W(Integer.MAX_VALUE, Collections.singletonList(download.a.a()));
                    currentPlayer.c();
                    int playLevel = AppConfig.e;
                    currentPlayer.y(true);
                }
                PlayerHost previousHost = currentHost;
                if (previousHost != null) {
                    previousHost.getPlayerView().setPlayer(null);
                }
                // Runs even when player is null, which leaves the visible view empty but still
                // records it as currentHost.
                host.getPlayerView().setPlayer(player);
                currentHost = host;
            }
        } else {
            // A record exists but is not in state 3. y(false) is called if j() reports true, and
            // the player stays attached to currentHost.
            g_2 basePlayer = player;
            if (basePlayer != null && basePlayer.j()) {
                e1_2 currentPlayer = player;
                if (currentPlayer != null) {
                    currentPlayer.y(false);
                }
            }
        }
    }

    public static final class Companion {
        public Companion(f_2 marker) {}
    }

    public interface PlayerHost {
        String getItemId();

        PlayerView getPlayerView();
    }

    public interface PlaybackListener {
        void onCardPlayingChanged(String itemId, boolean isPlaying);
    }
}
