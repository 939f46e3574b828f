/*
 * Builds a what's-new screen: a ViewPager2 of pages with tab markers, a looping video player, a
 * button and a toolbar. Page selections and toolbar navigation become PageEvent values in one
 * LiveData, which callers read through eventStream. The constructor creates the player and shows
 * it in the player view. The image is hidden once playback starts, and the player follows the
 * Lifecycle passed in: it plays on resume, pauses on pause and is released on destroy. As the
 * pages scroll, each one fades by its distance from the center.
 */
package com.velbero.app.feature.whatsnew.ui;

import app.util.ViewHelper;
import app.text.ViewInsetsKt;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;



import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import kotlin.ranges.RangesKt;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding3.ActivityBinding;

import java.util.Locale;
import java.util.Objects;

import app.whatsnew.WhatsNewAdapter;

import app.logger.Logger2;






import app.dialog.ClickDispatcher;

import app.ui.base.ObserverWrappingLiveData;


import ui.decoration.SwipeTouchListener;
import app.gl2.GlUtilsKt;

public final class WhatsNewView {
  public static final Logger2 logger = Logger2.Companion.create(Logger2.Companion, null, 1);
  public final ActivityBinding binding;
  public final ObserverWrappingLiveData<PageEvent> events;
  public final LiveData<PageEvent> eventStream;
  public final WhatsNewAdapter adapter;
  public final Player.Listener playerListener;
  /**
   * The lifecycle callbacks read the player through this field and check it for null, so they do
   * nothing while it is unset.
   */
  public ExoPlayer player;

  public WhatsNewView(ActivityBinding binding, Lifecycle lifecycle) {
    this.binding = binding;
    this.events = (new ObserverWrappingLiveData<>(null, 1));
    this.eventStream = events;
    this.adapter = new WhatsNewAdapter();
    Context it = ViewHelper.getContext(binding);
    SwipeTouchListener touchListener = new PageScroller(this, it);
    // This observer is added at the very end of the constructor. Adding an observer to a lifecycle
    // that is already resumed can deliver onResume at once, and by then the player field must be
    // set. onDestroy releases the player but leaves the field pointing at it.
    DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
      @Override
      public void onResume(LifecycleOwner owner) {
        Player currentPlayer = WhatsNewView.this.player;
        if (currentPlayer != null) {
          currentPlayer.setPlayWhenReady(true);
        }
      }

      @Override
      public void onPause(LifecycleOwner owner) {
        Player currentPlayer = WhatsNewView.this.player;
        if (currentPlayer != null) {
          currentPlayer.setPlayWhenReady(false);
        }
      }

      @Override
      public void onDestroy(LifecycleOwner owner) {
        Player currentPlayer = WhatsNewView.this.player;
        if (currentPlayer != null) {
          currentPlayer.release();
        }
      }
    };
    // Only the switch into playing has an effect: the still image is hidden then and is not shown
    // again when playback stops or pauses.
    this.playerListener = new Player.Listener() {
      @Override
      public void onIsPlayingChanged(boolean isPlaying) {
        Objects.requireNonNull(WhatsNewView.logger);
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        if (isPlaying) {
          WhatsNewView.this.binding.image.setVisibility(View.GONE);
        }
      }
    };
    binding.pager.setAdapter(this.adapter);
    binding.pager.setPageTransformer(new FadePageTransformer());
    ViewPager2 pager = binding.pager;
    ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        // Each selected position is wrapped as a PageChanged and pushed to the events stream.
        WhatsNewView.this.events.setValue(new PageEvent.PageChanged(position));
      }
    };
    pager.registerOnPageChangeCallback(pageCallback);
    (new TabLayoutMediator(binding.layoutTabs, binding.viewPager, (tab, position) -> { })).attach();
    // A tap on the toolbar navigation sends the Initial singleton rather than a page event.
    binding.toolbar.setNavigationOnClickListener(v -> this.events.setValue(WhatsNewView.PageEvent.Initial.INSTANCE));
    Toolbar toolbar = binding.toolbar;
    // Locale.ROOT keeps the uppercasing independent of the device locale; under a Turkish locale,
    // for example, "i" would become a dotted capital.
    toolbar.setTitle(toolbar.getTitle().toString().toUpperCase(Locale.ROOT));
    binding.button.setOnClickListener(new ClickDispatcher(this, 8));
    PlayerView playerView = binding.player;
    ExoPlayer createdPlayer = new ExoPlayer.Builder(binding.getRoot().getContext()).build();
    // REPEAT_MODE_ONE replays the current item endlessly, so the clip loops for as long as the
    // screen is shown.
    createdPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    createdPlayer.addListener(this.playerListener);
    this.player = createdPlayer;
    playerView.setPlayer(createdPlayer);
    binding.player.setOnTouchListener(touchListener);
    ViewInsetsKt.applyBottomInset(binding.card, true);
    lifecycle.addObserver(observer);
  }

  /**
   * The swipe listener of the video card; SwipeTouchListener reaches the view through it.
   */
  public static final class PageScroller extends SwipeTouchListener {
    public final WhatsNewView view;

    public PageScroller(WhatsNewView view, Context context) {
      super(context);
      this.view = view;
    }
  }

  public static final class FadePageTransformer implements ViewPager2.PageTransformer {
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public void transformPage(View page, float position) {
      Objects.requireNonNull(WhatsNewView.logger);
      Logger2.Companion companion = Logger2.Companion;
      int callerStackDepth = Logger2.callerStackDepth;
      // position is 0 for the centered page and ±1 one page away. For example, 0.25 gives 0.75,
      // and -1.5 gives -0.5, which is clamped to 0 (fully hidden).
      float visibility = RangesKt.coerceIn(1 - Math.abs(position), 0.0F, 1.0F);
      // The interpolator eases the linear value: a visibility of 0.75 becomes an alpha of about
      // 0.85, and 0 and 1 stay unchanged.
      page.setAlpha(this.interpolator.getInterpolation(visibility));
    }
  }

  /**
   * The events the view emits: PageChanged carries a page index, while Finished and Initial are
   * singletons compared by identity.
   */
  public abstract static class PageEvent {
    /**
     * Subclasses pass null here; the marker argument is ignored.
     */
    public PageEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public PageEvent() {
    }

    public static final class PageChanged extends PageEvent {
      public final int pageIndex;

      /** The page index under the name the view model's page-event handler reads. */
      public final int position;

      public PageChanged(int pageIndex) {
        super(null);
        this.pageIndex = pageIndex;
        // Both fields always hold the same value, so toString, equals and hashCode use pageIndex
        // alone and lose nothing.
        this.position = pageIndex;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PageChanged(pageIndex=");
        builder.append(this.pageIndex);
        builder.append(')');
        return builder.toString();
      }

      @Override
      public int hashCode() {
        return Integer.hashCode(this.pageIndex);
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof PageChanged)) {
          return false;
        } else {
          PageChanged that = (PageChanged) other;
          return this.pageIndex == that.pageIndex;
        }
      }
    }

    public static final class Finished extends PageEvent {
      public static final Finished INSTANCE = new Finished();

      public Finished() {
        super(null);
      }
    }

    public static final class Initial extends PageEvent {
      public static final Initial INSTANCE = new Initial();

      public Initial() {
        super(null);
      }
    }
  }
}
