/*
 * Wires the feed's ViewPager2 to its adapter, a page-change callback and an ExoPlayer, and turns
 * page selections and player volume changes into FeedEvent values on one LiveData. The constructor
 * needs the fragment's view to exist, because it registers its lifecycle observer on
 * getViewLifecycleOwner, which throws when there is no view. It creates the Player.Listener before
 * calling attachPlayer, which adds that listener to each new player. The volume field carries the
 * last reported volume from one player instance to the next, and the mute animator and error
 * overlay are built only on first use.
 */
package com.velbero.app.feature.feed.ui.feed;

import android.animation.Animator;
import android.animation.AnimatorInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.velbero.app.R;

import app.ui.binding7.PreviewBinding;
import app.ui.binding7.ProgressLabelBinding;

import app.util.ViewHelper;

import app.feed3.FeedPagerAdapter;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import app.text.ViewInsetsKt;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.ui.base.ObserverWrappingLiveData;

import app.logger.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;




/**
 * Owns the pager, its adapter and one player from the provider, and publishes FeedEvent values
 * through events. The player is released in the view lifecycle observer's onDestroy and recreated in onStart
 * only when absent.
 */
public final class FeedView {
    public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
    /** The logger under the name the feed's progress observer reads. */
    public static final Logger2 LOG = logger;

    public final PreviewBinding binding;
    public final Provider<ExoPlayer> provider;
    /**
     * Last volume reported by the player listener, applied to each player attachPlayer creates; it
     * starts at 0, so the first player is set to volume 0 until a change is reported.
     */
    public float volume;

    public final Fragment fragment;

    public FeedView(PreviewBinding binding, Provider<ExoPlayer> provider, Fragment fragment) {
        this.binding = binding;
        this.provider = provider;
        this.fragment = fragment;

        // A single LiveData instance backs mutableEvents, events and actions, so observers under
        // any of those names see the same values.
        mutableEvents = new ObserverWrappingLiveData<FeedEvent>(null, 1);
        events = mutableEvents;
        actions = mutableEvents;

        adapter = new FeedPagerAdapter(fragment);

        // The default Lazy mode synchronizes the first call, so the animator is inflated at most
        // once.
        muteAnimator = LazyKt.lazy(new MuteAnimatorSupplier());

        // NONE skips locking, so the overlay must only be reached from one thread; laziness also
        // matters because a stub can be inflated only once, after which it leaves the view
        // hierarchy.
        errorView = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ErrorViewSupplier());
        messageOverlay = errorView;

        // Observes the fragment's view lifecycle, not the fragment's own lifecycle, so the player
        // is released when the view is destroyed even if the fragment survives.
        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                Objects.requireNonNull(FeedView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.level;
                Player player = FeedView.this.player;
                if (player != null) {
                    player.release();
                }
                // Nulling the field is what lets onStart attach a fresh player later.
                FeedView.this.player = null;
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                // The guard keeps onStart from stacking a second player on one that was never released.
                if (player == null) {
                    Objects.requireNonNull(FeedView.logger);
                    Logger2.Companion companion = Logger2.Companion;
                    int level = Logger2.level;
                    attachPlayer();
                    // Posted rather than run directly, so PagerPlayerRunnable executes on the
                    // pager's thread after the work already queued there.
                    binding.pager.post(new PagerPlayerRunnable(FeedView.this));
                }
            }
        };

        pageChangeListener = new FeedPageChangeListener(this);

        listener = new Player.Listener() {
            @Override
            public void onVolumeChanged(float volume) {
                FeedView.this.volume = volume;
                mutableEvents.setValue(new FeedEvent.PlayerVolumeChanged(volume));
            }

            @Override
            public void onDeviceVolumeChanged(int repeatMode, boolean shuffleModeEnabled) {
                // Publishes the shared ResetVolume instance on any device volume change, whatever
                // the arguments are.
                mutableEvents.setValue(FeedEvent.ResetVolume.instance);
            }
        };

        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        viewLifecycleOwner.getLifecycle().addObserver(lifecycleObserver);

        ViewInsetsKt.applyBottomInset(binding.insetsView, false);
        ViewPager2 pager = binding.pager;
        // An offscreen limit of 1 keeps one page on each side of the current page created, so
        // neighbouring fragments usually exist before they are selected.
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
        pager.registerOnPageChangeCallback(pageChangeListener);

        // Runs last because attachPlayer registers listener, which has to be assigned above first.
        attachPlayer();
    }

    public ExoPlayer player;
    public final FeedPageChangeListener pageChangeListener;
    public final Player.Listener listener;

    public final Lazy muteAnimator;
    public final Lazy errorView;

    public final LiveData<FeedEvent> events;
    /** The same stream under the name the feed fragment observes it by. */
    public final ObserverWrappingLiveData<FeedEvent> actions;
    /** The error overlay under the name the feed's event observer reads. */
    public final Lazy messageOverlay;
    public final ObserverWrappingLiveData<FeedEvent> mutableEvents;

    public final FeedPagerAdapter adapter;


    /**
     * Asks the provider on every call and overwrites the player field, so callers check that
     * player is null first; the stored volume is applied before the listener is added.
     */
    public final void attachPlayer() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        ExoPlayer newPlayer = provider.get();
        newPlayer.setVolume(volume);
        newPlayer.addListener(listener);
        player = newPlayer;
    }


    /**
     * The first call inflates the animator from resources using the binding's context; later calls
     * return that same Animator object.
     */
    public final Animator getMuteAnimator() {
        return (Animator)muteAnimator.getValue();
    }

    /** The mute icon's animator under the name the feed's event observer calls. */
    public final Animator getVolumeAnimator() {
        return getMuteAnimator();
    }


    private final class MuteAnimatorSupplier extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return AnimatorInflater.loadAnimator(ViewHelper.getContext(binding), R.animator.mute_pop_in_out);
        }

        public MuteAnimatorSupplier() {
            super(0);
        }
    }

    private final class ErrorViewSupplier extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            // Inflating the stub swaps the overlay into the layout, and its title and message are
            // set once, here.
            ProgressLabelBinding errorBinding = ProgressLabelBinding.bind(binding.errorStub.inflate());
            errorBinding.title.setText(R.string.oops);
            errorBinding.message.setText(R.string.check_your_internet_connection);
            return errorBinding;
        }

        public ErrorViewSupplier() {
            super(0);
        }
    }


    /** What the feed view reports about its pager's scrolling (read by the feed view model). */
    public abstract static class Action {
        public static final class OnScroll extends Action {
            public final boolean canScrollUp;

            public OnScroll(boolean canScrollUp) {
                this.canScrollUp = canScrollUp;
            }
        }
    }

    /**
     * Values published on mutableEvents. PageChanged and PlayerVolumeChanged compare by value,
     * while ResetVolume does not override equals and compares by identity; onDeviceVolumeChanged
     * always sends its shared instance. The marker constructor ignores its argument.
     */
    public abstract static class FeedEvent {
        public FeedEvent(DefaultConstructorMarker marker) {}

        public FeedEvent() {}

        public static final class PageChanged extends FeedEvent {
            public final int position;

            public PageChanged(int position) {
                super(null);
                this.position = position;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PageChanged)) {
                    return false;
                }
                PageChanged other = (PageChanged) o;
                return position == other.position;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(position);
            }

            @Override
            public String toString() {
                return new StringBuilder("PageChanged(position=").append(position).append(')').toString();
            }
        }

        public static final class PlayerVolumeChanged extends FeedEvent {
            public final float volume;

            public PlayerVolumeChanged(float volume) {
                super(null);
                this.volume = volume;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PlayerVolumeChanged)) {
                    return false;
                }
                PlayerVolumeChanged other = (PlayerVolumeChanged) o;
                // Float.compare treats NaN as equal to itself, which keeps equals consistent with
                // Float.hashCode.
                if (Float.compare(volume, other.volume) != 0) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return Float.hashCode(volume);
            }

            @Override
            public String toString() {
                return new StringBuilder("PlayerVolumeChanged(volume=").append(volume).append(')').toString();
            }
        }

        public static final class ResetVolume extends FeedEvent {
            public static final ResetVolume instance = new ResetVolume();

            public ResetVolume() {
                super(null);
            }
        }
    }
}
