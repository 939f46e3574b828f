/*
 * Drives the onboarding screen's views. It wires up the pager, the dot indicator and the button,
 * plays each page's looping video, and runs the fade and slide animations. User input becomes
 * ControllerEvent values on a LiveData: a page swipe posts PageChanged with the new position, and
 * a button tap posts IdleEvent. OnboardingFragment observes these events with the view model's
 * navigationSource. The current player is shared with OnboardingFragment, which releases it in
 * onStop and replays currentPage in onStart, so playVideo releases any previous player before
 * building a new one.
 */
package app.onboarding2;

import android.animation.Animator;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.gdpr.GdprComponentHolder;
import app.logger.Logger2;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import app.text.ViewInsetsKt;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding2.PlayerBinding;
import app.ui.binding2.ToolbarBinding;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.observers.ClickDispatcher;

public final class OnboardingController {

    /**
     * Null until playVideo runs, and null again after the fragment's onStop releases it.
     */
    public Player player;

    public final PlayerBinding binding;

    /**
     * The writable side of the event stream. pageEventsLive is the same object, exposed to
     * observers as plain LiveData.
     */
    public final ObserverWrappingLiveData<ControllerEvent> pageEvents;

    public final LiveData<ControllerEvent> pageEventsLive;

    public boolean firstRun;

    /**
     * Despite its name, this holds the raw video resource id of the page being shown, not a pager
     * index. A value of 0 means no video, which the fragment's onStart treats as nothing to play.
     */
    public int currentPage;

    public static final Logger2 logger;

    public OnboardingController(PlayerBinding binding, List<OnboardingModel> models, Fragment fragment) {

        this.binding = binding;
        pageEvents = new ObserverWrappingLiveData<>(null, 1);
        pageEventsLive = pageEvents;
        firstRun = true;
        // The onboarding button: the view model decides between the next page and the end.
        binding.toolbarBinding.button.setOnClickListener(view -> pageEvents.setValue(OnboardingController.ControllerEvent.IdleEvent.INSTANCE));

        // The adapter creates one blank fragment per model, so the pager's page count equals
        // models.size(). The visible texts and the video are driven by this controller, not by the
        // page fragments.
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(models, fragment);

        ViewPager2 pager = binding.pager;
        pager.setAdapter(adapter);

        // The mediator makes one tab for each pager page. The empty configure callback leaves the
        // tabs unlabelled, so the tab row works as the page indicator.
        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(binding.toolbarBinding.tabs, pager,
                        (tab, position) -> { });
        tabLayoutMediator.attach();

        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pageEvents.setValue(new ControllerEvent.PageChanged(position));
            }
        };
        pager.registerOnPageChangeCallback(callback);
        ViewInsetsKt.applyBottomInset(binding.toolbarBinding.rootView, false);
        // first() throws NoSuchElementException on an empty list, so at least one model is
        // required. The first page's video id seeds currentPage so that onStart can start it.
        currentPage = CollectionsKt.first(models).videoSource;
        // Fades the texts in and the overlay out right away, before any page event arrives.
        animateEntrance();
    }

    /**
     * Makes videoResource the current page, resolves its raw resource to a playable uri, and
     * replaces any existing player with a new looping ExoPlayer bound to the player view.
     */
    public final void playVideo(int videoResource) {
        currentPage = videoResource;

        RawResourceDataSource dataSource = new RawResourceDataSource(binding.getRoot().getContext());
        Uri videoUri;
        try {
            // The raw data source is opened only to obtain its resolved uri and is closed straight
            // away. A resource id that cannot be opened surfaces as an IllegalStateException.
            dataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(videoResource)));
            videoUri = dataSource.getUri();
            dataSource.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            throw new IllegalStateException(e);
        }

        // The wrapper around the data source is what the progressive media source factory uses to
        // create the data sources that read the clip.
        GdprComponentHolder loader = new GdprComponentHolder(dataSource);
        MediaItem mediaEntry = MediaItem.fromUri(videoUri);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(loader).createMediaSource(mediaEntry);

        // The old player is released before a new one is built; otherwise its playback and
        // resources would stay alive alongside the new player.
        Player previousPlayer = player;
        if (previousPlayer != null) {
            previousPlayer.release();
        }

        ExoPlayer player = new ExoPlayer.Builder(binding.getRoot().getContext()).build();
        player.setMediaSource(mediaSource);
        player.prepare();
        // REPEAT_MODE_ALL makes the single clip loop indefinitely.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        player.setPlayWhenReady(true);
        // Stored before it is bound to the view, so that onStop can release it.
        this.player = player;
        binding.playerView.setPlayer(player);
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(true);
        }

    }

    /**
     * Fades in the subtitle at once and the title 150 ms later, then fades the overlay out.
     */
    public final void animateEntrance() {
        ToolbarBinding binding = this.binding.toolbarBinding;
        fadeIn(binding.subtitleView, 0L);
        fadeIn(binding.titleView, 150L);
        setOverlayVisible(false);
    }

    /**
     * Snaps the overlay to the opposite alpha and then animates toward the target, so every call
     * runs a full fade: true goes from 0 to 1, and false goes from 1 to 0.
     */
    public final void setOverlayVisible(boolean visible) {
        View overlay = binding.toolbarBinding.view;
        float targetAlpha;
        if (visible) {
            targetAlpha = 1.0f;
        } else {
            targetAlpha = 0.0f;
        }

        float initialAlpha;
        if (visible) {
            initialAlpha = 0.0f;
        } else {
            initialAlpha = 1.0f;
        }

        overlay.setAlpha(initialAlpha);
        overlay.animate().alpha(targetAlpha);
    }

    /**
     * Resets the view to visible, fully transparent and untranslated, then animates alpha to 1
     * while moving it up by 100 pixels. The listener is cleared so that a callback set earlier by
     * slideOut on the same view's animator does not fire again.
     */
    public final void fadeIn(View view, long startDelay) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.animate()
                .translationY(-100.0f)
                .alpha(1.0f)
                .setStartDelay(startDelay)
                .setListener(null);
    }

    /**
     * Slides the view 800 pixels toward the start (negative x) or toward the end while fading it
     * out. When onEnd is given, it runs after the animation through AnimatorEndListener; when it
     * is null, any earlier listener is cleared.
     */
    public final void slideOut(View view, SlideDirection direction, Function0<Unit> onEnd) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        float translation;
        // Every value other than TO_START, null included, slides toward the end.
        if (direction == SlideDirection.TO_START) {
            translation = -800.0f;
        } else {
            translation = 800.0f;
        }

        ViewPropertyAnimator animator = view.animate().translationX(translation).alpha(0.0f).setStartDelay(0L);
        Object listener;
        if (onEnd == null) {
            listener = null;
        } else {
            listener = new AnimatorEndListener(onEnd);
        }

        animator.setListener((Animator.AnimatorListener) listener);
    }

    static {
        logger = Logger2.Companion.createFromCaller(Logger2.Companion, null,
                1);
    }

    public enum SlideDirection {
        TO_START,
        TO_END
    }

    /**
     * Events posted by the controller. IdleEvent is a data-free singleton, while PageChanged
     * carries the pager position and compares by value.
     */
    public abstract static class ControllerEvent {
        public ControllerEvent() {
        }

        public ControllerEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static final class IdleEvent extends ControllerEvent {
            public static final IdleEvent INSTANCE = new IdleEvent();

            public IdleEvent() {
                super(null);
            }
        }

        public static final class PageChanged extends ControllerEvent {
            public final int position;

            public PageChanged(int position) {
                super(null);
                this.position = position;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    if (other instanceof PageChanged) {
                        PageChanged event = (PageChanged) other;
                        return this.position == event.position;
                    }

                    return false;
                }
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.position);
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append("PageChanged(position=");
                builder.append(this.position);
                builder.append(')');
                return builder.toString();
            }
        }
    }
}
