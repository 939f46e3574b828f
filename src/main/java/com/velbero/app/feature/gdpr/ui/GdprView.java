package com.velbero.app.feature.gdpr.ui;

import android.text.method.LinkMovementMethod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.i_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.x_2;

import b8.c1_2;
import b8.f1_2;
import b8.g0_2;
import b8.q;
import b8.s0_2;

import bindings.ViewHelper;

import com.velbero.app.R;

import app.main.CoroutineUtilsKt;

import app.dialog.ClickDispatcher;

import g8.c_2;

import app.gdpr.GdprComponentHolder;

import h8.f_2;

import java.util.Objects;

import app.logger.Logger2;

import app.observers.ClickDispatcher2;

import app.playerlayout.PlayerLayoutBinding;

import t9.e0_2;
import t9.n_2;
import t9.u_2;

import app.ui.base.ObserverWrappingLiveData;

import app.text.ViewInsetsKt;

import utils.SpanFormatter;

import app.callbacks3.o_2;

/**
 * Binds the GDPR screen: a video in playerView, a subtitle with tappable links, and click handlers
 * on button and imageView. The lifecycle passed in drives the player through the observer
 * registered at the end of the constructor.
 */
public final class GdprView
{
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final PlayerLayoutBinding binding;
    public final ObserverWrappingLiveData<ViewState> uiStateMutable;
    public final LiveData<ViewState> uiState;
    public f1_2 player;
    public final f1_2.d_2 playerListener;
    public GdprView(PlayerLayoutBinding playerLayoutBinding, r_2 lifecycle)
    {

        this.binding = playerLayoutBinding;
        this.uiStateMutable = new ObserverWrappingLiveData(null, 1);
        this.uiState = this.uiStateMutable;
        final i_2 observable = new i_2()
        {
            @Override
            public void a(x_2 owner) {
                f1_2 player;
                // A new player is built when the view has none attached; otherwise the player
                // already held in this.player is reused.
                if (GdprView.this.binding.playerView.getPlayer() == null) {
                    GdprView.this.preparePlayer();
                } else if ((player = GdprView.this.player) != null) player.D(true);
            }
            @Override
            public void c(x_2 owner) {
                f1_2 player;
                if ((player = GdprView.this.player) != null) player.D(false);
            }
            @Override
            public void e(x_2 owner) {
                f1_2 player;
                if ((player = GdprView.this.player) != null) player.a();
            }
        };
        this.playerListener = new f1_2.d_2() {
            // On a playback error the player is released and prepared again.
            @Override
            public void l0(c1_2 playbackState)
            {
                Objects.requireNonNull(GdprView.logger);
                Logger2.Companion companion = Logger2.INSTANCE;
                int depth = Logger2.callerStackDepth;
                f1_2 player = GdprView.this.player;
                if (player != null) player.t(this);
                GdprView.this.preparePlayer();
            }
        };

        playerLayoutBinding.button.setOnClickListener(new ClickDispatcher(this, 6));
        playerLayoutBinding.imageView.setOnClickListener(new ClickDispatcher2(this, 10));
        // 8 is View.GONE, so imageView starts hidden and takes no layout space.
        playerLayoutBinding.imageView.setVisibility(8);
        ViewInsetsKt.applyBottomInset(playerLayoutBinding.button, false);
        // Without LinkMovementMethod the URLSpans in the subtitle would render but not respond to
        // taps.
        playerLayoutBinding.textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Each <a>…</a> range in gdpr_subtitle is styled by LinkSpanFactory.
        playerLayoutBinding.textView.setText(SpanFormatter.applyBetweenTags(
                ViewHelper.getContext(playerLayoutBinding).getString(R.string.gdpr_subtitle), "<a>",
                "</a>", new LinkSpanFactory(playerLayoutBinding)));
        // A player already exists before the lifecycle observer is added on the next line.
        preparePlayer();
        lifecycle.a(observable);
    }

    /**
     * Any current player is handed to a() before the new one is built. The new player is built
     * from the raw video_gdpr resource and attached to playerView. This runs from the constructor,
     * from the lifecycle observer and from playerListener.
     */
    public final void preparePlayer()
    {
        f1_2 player = this.player;
        if (player != null) {
            player.a();
        }
        e0_2 playerBuilder = new e0_2(ViewHelper.getContext(binding));
        playerBuilder.a(new n_2(e0_2.buildRawResourceUri(R.raw.video_gdpr)));
        GdprComponentHolder components = new GdprComponentHolder(playerBuilder);
        f_2 factory = new f_2();
        o_2 drmCallback = new o_2(factory, 9);
        c_2 drmProvider = new c_2();
        u_2 loadErrorPolicy = new u_2();
        s0_2 from = s0_2.c(playerBuilder.g);
        // Throws NullPointerException here if from.b is null, before any new player is created.
        Objects.requireNonNull(from.b);
        Object tag = from.b.g;
        f9.e0_2 mediaSource = new f9.e0_2(from, components, drmCallback, drmProvider
                .a(from), loadErrorPolicy, 1048576, null);
        q newPlayer = new q.b_2(ViewHelper.getContext(binding)).a();
        g0_2 exoPlayer = (g0_2) newPlayer;
        exoPlayer.b(mediaSource);
        exoPlayer.k();
        exoPlayer.D(false);
        exoPlayer.O(2);
        // Every player built here receives the same playerListener instance.
        exoPlayer.G(this.playerListener);
        // this.player is assigned only after all setup calls on the new player.
        this.player = newPlayer;
        this.binding.playerView.setPlayer(newPlayer);
    }

    /**
     * Loading and Ready each offer a shared INSTANCE; the CoroutineUtilsKt constructor argument is
     * ignored.
     */
    public abstract static class ViewState
    {
        public ViewState(CoroutineUtilsKt m) {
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
