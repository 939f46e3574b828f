/*
 * Drives the GDPR consent screen: click handlers, a subtitle with tappable link spans, and a
 * looping video played from a raw resource. The player field is shared by three parts:
 * preparePlayer, the lifecycle observer and the error listener. preparePlayer replaces whatever
 * player that field holds with a new one and attaches it to the view. The observer ties playback
 * to the host lifecycle: resume builds a player if the view has none and otherwise starts
 * playback, pause stops playback, and destroy releases the player. A playback error makes the
 * listener rebuild the player through preparePlayer.
 */
package com.velbero.app.feature.gdpr.ui;

import app.util.ViewHelper;

import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import com.velbero.app.R;




import app.dialog.ClickDispatcher;

import app.gdpr.GdprComponentHolder;


import java.util.Objects;

import app.logger.Logger2;


import app.observers.ClickDispatcher2;

import app.playerlayout.PlayerLayoutBinding;


import app.ui.base.ObserverWrappingLiveData;

import app.text.ViewInsetsKt;

import utils.SpanFormatter;


public final class GdprView
{
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final PlayerLayoutBinding binding;
    public final ObserverWrappingLiveData<ViewState> uiStateMutable;
    public final LiveData<ViewState> uiState;
    /**
     * The current player, replaced on each preparePlayer call; the null checks guard the callbacks
     * that can run when it is unset.
     */
    public Player player;
    public final Player.Listener playerListener;
    public GdprView(PlayerLayoutBinding playerLayoutBinding, Lifecycle lifecycle)
    {

        this.binding = playerLayoutBinding;
        this.uiStateMutable = new ObserverWrappingLiveData(null, 1);
        this.uiState = this.uiStateMutable;
        final DefaultLifecycleObserver observable = new DefaultLifecycleObserver()
        {
            @Override
            public void onResume(LifecycleOwner owner) {
                Player player;
                // After construction the view already has a player, so the first resume only
                // starts playback. A fresh player is built here only when the view has lost its
                // player.
                if (GdprView.this.binding.playerView.getPlayer() == null) {
                    GdprView.this.preparePlayer();
                } else if ((player = GdprView.this.player) != null) player.setPlayWhenReady(true);
            }
            @Override
            public void onPause(LifecycleOwner owner) {
                Player player;
                if ((player = GdprView.this.player) != null) player.setPlayWhenReady(false);
            }
            @Override
            public void onDestroy(LifecycleOwner owner) {
                Player player;
                // Releases the player but keeps the reference in the field.
                if ((player = GdprView.this.player) != null) player.release();
            }
        };
        this.playerListener = new Player.Listener() {
            // On a playback error the player is released and prepared again.
            @Override
            public void onPlayerError(PlaybackException playbackState)
            {
                Objects.requireNonNull(GdprView.logger);
                Logger2.Companion companion = Logger2.INSTANCE;
                int depth = Logger2.callerStackDepth;
                Player player = GdprView.this.player;
                // Detaching the listener from the failing player keeps it attached only to the
                // replacement, which preparePlayer registers it on again.
                if (player != null) player.removeListener(this);
                GdprView.this.preparePlayer();
            }
        };

        // Click handling for the button and the image is delegated to dispatcher objects that
        // receive this view.
        playerLayoutBinding.button.setOnClickListener(new ClickDispatcher(this, 6));
        playerLayoutBinding.imageView.setOnClickListener(new ClickDispatcher2(this, 10));
        // The image starts hidden.
        playerLayoutBinding.imageView.setVisibility(View.GONE);
        ViewInsetsKt.applyBottomInset(playerLayoutBinding.button, false);
        // Without LinkMovementMethod, the URL spans in the subtitle would render but would not
        // respond to taps.
        playerLayoutBinding.textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The text between each "<a>" and "</a>" pair in the subtitle string receives the spans
        // returned by LinkSpanFactory for that link.
        playerLayoutBinding.textView.setText(SpanFormatter.applyBetweenTags(
                ViewHelper.getContext(playerLayoutBinding).getString(R.string.gdpr_subtitle), "<a>",
                "</a>", new LinkSpanFactory(playerLayoutBinding)));
        // The player is built before the observer is added. If the lifecycle is already resumed,
        // adding the observer replays onResume, which then only starts playback.
        preparePlayer();
        lifecycle.addObserver(observable);
    }

    /**
     * Any current player is handed to release() before the new one is built. The new player is built
     * from the raw video_gdpr resource and attached to playerView. This runs from the constructor,
     * from the lifecycle observer and from playerListener.
     */
    public final void preparePlayer()
    {
        Player player = this.player;
        if (player != null) {
            player.release();
        }
        // The data source is opened only to resolve the raw resource's URI, and closed again right
        // after. A failure to open it is rethrown as IllegalStateException.
        RawResourceDataSource playerBuilder = new RawResourceDataSource(binding.getRoot().getContext());
        try {
            playerBuilder.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.video_gdpr)));
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            throw new IllegalStateException(e);
        }
        GdprComponentHolder components = new GdprComponentHolder(playerBuilder);
        MediaItem from = MediaItem.fromUri(playerBuilder.getUri());
        try {
            playerBuilder.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            throw new IllegalStateException(e);
        }
        // The component holder is passed as the data source factory, so the media source reads the
        // video through it.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(components).createMediaSource(from);
        ExoPlayer newPlayer = new ExoPlayer.Builder(binding.getRoot().getContext()).build();
        newPlayer.setMediaSource(mediaSource);
        newPlayer.prepare();
        // The new player starts paused; playback starts only from onResume.
        newPlayer.setPlayWhenReady(false);
        // Repeats the video endlessly.
        newPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        newPlayer.addListener(this.playerListener);
        this.player = newPlayer;
        // Attaching the player to playerView is what lets later onResume calls see a non-null
        // player and skip rebuilding.
        this.binding.playerView.setPlayer(newPlayer);
    }

    /**
     * Loading and Ready each offer a shared INSTANCE; the marker constructor argument is ignored.
     */
    public abstract static class ViewState
    {
        public ViewState(kotlin.jvm.internal.DefaultConstructorMarker m) {
        }

        public ViewState() {
        }

        public static final class Loading
                extends ViewState {
            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super(null);
            }
        }

        public static final class Ready
                extends ViewState {
            public static final Ready INSTANCE = new Ready();

            public Ready() {
                super(null);
            }
        }
    }
}
