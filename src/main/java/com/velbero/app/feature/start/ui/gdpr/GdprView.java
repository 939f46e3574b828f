/*
 * Runs the consent screen: a background video from the privacy_v1 raw resource, accept and decline
 * buttons, and a terms text with inline links. The constructor creates the SingleLiveEvent exposed
 * as events, a lifecycle observer and a player error listener, and gives each button a
 * ConsentClickListener. It then hides the decline button and fills the terms text. Next it builds
 * the first player with startPlayback and only then hands the observer to the lifecycle.
 * startPlayback tears down any previous player and attaches a fresh one to binding.playerView;
 * both the lifecycle callback e and the listener's o call it.
 */
package com.velbero.app.feature.start.ui.gdpr;

import android.content.Context;
import android.net.Uri;
import android.text.method.LinkMovementMethod;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import b8.f_2;

import com.velbero.app.R;

import config.AppConfig;

import consent.ConsentClickListener;

import databinding.GdprBinding;

import java.util.Objects;

import l9.k_2;
import l9.s_2;
import l9.z_2;

import livedata.SingleLiveEvent;

import media.RawDataSourceFactory;

import n9.f0_2;

import spans.SpanFormatter;

import u7.e1_2;
import u7.j0_2;
import u7.q_2;
import u7.w0_2;

import ui.BindingExtensions;

import x8.b0_2;

public final class GdprView {
    public static final Companion Companion = new Companion(null);
    public static final AppConfig CONFIG = AppConfig.Companion.create(AppConfig.Companion, null, 1);
    public final GdprBinding binding;
    public final LiveData<ViewState> events;
    public w0_2 player;
    public final SingleLiveEvent<ViewState> mutableEvents;
    /**
     * Read by the lifecycle callback e; while it is false, that callback leaves the player
     * untouched.
     */
    public boolean playbackActive;
    /**
     * The same instance is passed to P on each new player and to A on the old one in o.
     */
    public final w0_2.c_2 eventListener;

    /**
     * Two singleton outcomes, Accepted.INSTANCE and Declined.INSTANCE, which GdprViewModel's
     * viewStateObserver is typed to receive.
     */
    public static abstract class ViewState {

        public static final class Accepted extends ViewState {
            public static final Accepted INSTANCE = new Accepted();

            public Accepted() {
                super(null);
            }
        }

        public static final class Declined extends ViewState {
            public static final Declined INSTANCE = new Declined();

            public Declined() {
                super(null);
            }
        }

        public ViewState() {
        }

        public ViewState(yo.f_2 marker) {
        }
    }

    public GdprView(GdprBinding binding, Lifecycle lifecycle) {
        this.binding = binding;
        SingleLiveEvent<ViewState> liveEvent = new SingleLiveEvent<>(null, 1);
        this.mutableEvents = liveEvent;
        this.events = liveEvent;
        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void d(LifecycleOwner owner) {
                w0_2 player = GdprView.this.player;
                if (player == null) {
                    return;
                }
                player.y(false);
            }

            // With playbackActive false it does nothing; with no player on the view it builds one
            // through startPlayback; otherwise it calls y(true) on the stored player.
            @Override
            public void e(LifecycleOwner owner) {
                GdprView gdprView = GdprView.this;
                if (!gdprView.playbackActive) {
                    return;
                }
                // Tests the view's attached player rather than the field, so a cleared view is
                // given a new player.
                if (gdprView.binding.playerView.getPlayer() == null) {
                    GdprView.this.startPlayback();
                    return;
                }
                w0_2 player = GdprView.this.player;
                if (player == null) {
                    return;
                }
                player.y(true);
            }

            @Override
            public void g(LifecycleOwner owner) {
                w0_2 player = GdprView.this.player;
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
                Objects.requireNonNull(GdprView.CONFIG);
                AppConfig.Companion companion = AppConfig.Companion;
                int level = AppConfig.level;
                w0_2 player = GdprView.this.player;
                // A is called with this listener on the failing player before startPlayback calls
                // a() on it and builds the replacement.
                if (player != null) {
                    player.A(this);
                }
                GdprView.this.startPlayback();
            }
        };
        binding.acceptButton.setOnClickListener(new ConsentClickListener(this, 0));
        binding.declineButton.setOnClickListener(new ConsentClickListener(this, 1));
        // 8 is View.GONE, so the decline button is hidden and takes no layout space; its click
        // listener is still set.
        binding.declineButton.setVisibility(8);
        // Needed for the URLSpans added below to respond to taps; without it they would show but
        // not open.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Parts of the agreement text between <a> and </a> become links
        binding.termsText.setText(SpanFormatter.applySpans(BindingExtensions.getContext(binding).getText(R.string.accept_terms_agreement), "<a>", "</a>", LinkSpans.INSTANCE));
        startPlayback();
        // The observer is handed over only after the first player exists.
        lifecycle.a(lifecycleObserver);
    }

    public final void startPlayback() {
        w0_2 previousPlayer = this.player;
        if (previousPlayer != null) {
            previousPlayer.a();
        }
        Context context = BindingExtensions.getContext(this.binding);
        z_2 dataSource = new z_2(context);
        Uri uri = z_2.buildRawResourceUri(R.raw.privacy_v1);
        dataSource.a(new k_2(uri));
        // The selector 5 goes to RawDataSourceFactory here; StartView passes 4 and PlayerView
        // passes 3.
        RawDataSourceFactory dataSourceFactory = new RawDataSourceFactory(dataSource, 5);
        f_2 extractorsFactory = new f_2();
        j7.c_2 extractorsFactoryAdapter = new j7.c_2(extractorsFactory);
        a8.c_2 drmProvider = new a8.c_2();
        s_2 loadErrorPolicy = new s_2();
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
            // Used when there is no DRM config or the version check fails.
            drmManager = a8.i_2.a;
        }
        b0_2 mediaSource = new b0_2(mediaItem, dataSourceFactory, extractorsFactoryAdapter, drmManager, loadErrorPolicy, 1048576, null);
        Context playerContext = BindingExtensions.getContext(this.binding);
        e1_2 exoPlayer = new e1_2.b_2(playerContext).a();
        exoPlayer.i0();
        exoPlayer.d.d(mediaSource);
        exoPlayer.c();
        // Set up with y(false), G(2) and the error listener, the same as StartView; y(true) comes
        // later from the callback e.
        exoPlayer.y(false);
        exoPlayer.G(2);
        exoPlayer.P(this.eventListener);
        this.player = exoPlayer;
        // Makes getPlayer() on the view non-null, which the callback e tests.
        this.binding.playerView.setPlayer(exoPlayer);
    }

    public static final class Companion {
        public Companion(yo.f_2 marker) {
        }
    }
}
