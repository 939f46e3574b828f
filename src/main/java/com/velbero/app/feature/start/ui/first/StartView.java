/*
 * Drives the start screen: a background video from the main_v2 raw resource and two buttons. The
 * constructor creates the SingleLiveEvent exposed as events, a lifecycle observer and a player
 * listener, and gives each button a StartClickListener. It then builds the first player with
 * startPlayback and only afterwards hands the observer to the lifecycle. startPlayback replaces
 * any existing player with a new one attached to binding.playerView, so it serves both the first
 * build and every rebuild. The lifecycle callback e and the listener's o both call startPlayback.
 */
package com.velbero.app.feature.start.ui.first;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import b8.f_2;

import com.velbero.app.R;

import config.AppConfig;

import databinding.StartBinding;

import java.util.Objects;

import l9.k_2;
import l9.s_2;
import l9.z_2;

import livedata.SingleLiveEvent;

import media.RawDataSourceFactory;

import n9.f0_2;

import startscreen.StartClickListener;

import u7.e1_2;
import u7.j0_2;
import u7.q_2;
import u7.w0_2;

import ui.BindingExtensions;

import x8.b0_2;

public final class StartView {
    public static final Companion Companion = new Companion(null);
    public static final AppConfig CONFIG = AppConfig.Companion.create(AppConfig.Companion, null, 1);
    public final StartBinding binding;
    public final LiveData<ViewState> events;
    public w0_2 player;
    public final SingleLiveEvent<ViewState> mutableEvents;
    /**
     * Read by the lifecycle callback e. While it is false, that callback returns at once and never
     * rebuilds or touches the player.
     */
    public boolean playbackActive;
    /**
     * One listener instance is passed to P on every new player and to A on the old player inside
     * o, so both calls refer to the same object.
     */
    public final w0_2.c_2 eventListener;

    public static final class Companion {
        public Companion(yo.f_2 marker) {
        }
    }

    /**
     * Two singleton states; a value is one of Idle.INSTANCE or Playing.INSTANCE.
     */
    public static abstract class ViewState {

        public static final class Idle extends ViewState {
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }

        public static final class Playing extends ViewState {
            public static final Playing INSTANCE = new Playing();

            public Playing() {
                super(null);
            }
        }

        public ViewState() {
        }

        public ViewState(yo.f_2 marker) {
        }
    }

    public StartView(StartBinding binding, Lifecycle lifecycle) {
        this.binding = binding;
        SingleLiveEvent<ViewState> liveEvent = new SingleLiveEvent<>(null, 1);
        this.mutableEvents = liveEvent;
        this.events = liveEvent;
        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void d(LifecycleOwner owner) {
                w0_2 player = StartView.this.player;
                if (player == null) {
                    return;
                }
                player.y(false);
            }

            // Three cases: with playbackActive false it does nothing; with no player on the view
            // it calls startPlayback; otherwise it calls y(true) on the stored player.
            @Override
            public void e(LifecycleOwner owner) {
                StartView startView = StartView.this;
                if (!startView.playbackActive) {
                    return;
                }
                // Checks the player attached to the view rather than the field, so a view with no
                // player attached gets a fresh one even if the field still holds an older
                // instance.
                if (startView.binding.playerView.getPlayer() == null) {
                    StartView.this.startPlayback();
                    return;
                }
                w0_2 player = StartView.this.player;
                if (player == null) {
                    return;
                }
                player.y(true);
            }

            @Override
            public void g(LifecycleOwner owner) {
                w0_2 player = StartView.this.player;
                if (player == null) {
                    return;
                }
                player.a();
            }
        };
        this.eventListener = new w0_2.c_2() {
            // Rebuilds the player after a playback error
            @Override
            public void o(q_2 error) {
                Objects.requireNonNull(StartView.CONFIG);
                AppConfig.Companion companion = AppConfig.Companion;
                int level = AppConfig.level;
                w0_2 player = StartView.this.player;
                // A is called with this listener on the failing player before startPlayback, which
                // then calls a() on that same player and replaces it.
                if (player != null) {
                    player.A(this);
                }
                StartView.this.startPlayback();
            }
        };
        binding.primaryButton.setOnClickListener(new StartClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new StartClickListener(this, 1));
        // The observer is handed to lifecycle.a only after startPlayback, so player is already set
        // whenever a callback runs.
        startPlayback();
        lifecycle.a(lifecycleObserver);
    }

    public final void startPlayback() {
        // The old player gets a() before its replacement is built; the field is overwritten only
        // at the end of this method.
        w0_2 previousPlayer = this.player;
        if (previousPlayer != null) {
            previousPlayer.a();
        }
        Context context = BindingExtensions.getContext(this.binding);
        z_2 dataSource = new z_2(context);
        Uri uri = z_2.buildRawResourceUri(R.raw.main_v2);
        dataSource.a(new k_2(uri));
        // The selector 4 goes to RawDataSourceFactory here; PlayerView passes 3 and GdprView
        // passes 5.
        RawDataSourceFactory dataSourceFactory = new RawDataSourceFactory(dataSource, 4);
        f_2 extractorsFactory = new f_2();
        j7.c_2 extractorsFactoryAdapter = new j7.c_2(extractorsFactory);
        a8.c_2 drmProvider = new a8.c_2();
        s_2 loadErrorPolicy = new s_2();
        // The media item is built from dataSource.g, the value read after the data source was
        // opened on the main_v2 URI.
        Uri sourceUri = dataSource.g;
        int itemConstant = j0_2.f;
        j0_2.c_2 itemBuilder = new j0_2.c_2();
        itemBuilder.b = sourceUri;
        j0_2 mediaItem = itemBuilder.a();
        Objects.requireNonNull(mediaItem.b);
        j0_2.g_2 properties = mediaItem.b;
        Object tag = properties.h;
        Objects.requireNonNull(properties);
        j0_2.e_2 drmConfig = mediaItem.b.c;
        a8.i_2 drmManager;
        // A DRM session manager is only resolved on API 18 and above
        if (drmConfig != null && f0_2.a >= 18) {
            synchronized (drmProvider.a) {
                if (!f0_2.a(drmConfig, drmProvider.b)) {
                    drmProvider.b = drmConfig;
                    drmProvider.c = drmProvider.a(drmConfig);
                }
                drmManager = drmProvider.c;
                Objects.requireNonNull(drmManager);
            }
        } else {
            // Used when the media item has no DRM config, or when the version check fails.
            drmManager = a8.i_2.a;
        }
        b0_2 mediaSource = new b0_2(mediaItem, dataSourceFactory, extractorsFactoryAdapter, drmManager, loadErrorPolicy, 1048576, null);
        Context playerContext = BindingExtensions.getContext(this.binding);
        e1_2 exoPlayer = new e1_2.b_2(playerContext).a();
        exoPlayer.i0();
        exoPlayer.d.d(mediaSource);
        exoPlayer.c();
        exoPlayer.y(false);
        // This player gets y(false) rather than y(true) during setup, so y(true) comes only from
        // the lifecycle callback e when playbackActive is set.
        exoPlayer.G(2);
        exoPlayer.P(this.eventListener);
        this.player = exoPlayer;
        // Attaching the player makes binding.playerView.getPlayer() non-null, which is what the
        // callback e tests before deciding whether to rebuild.
        this.binding.playerView.setPlayer(exoPlayer);
    }
}
