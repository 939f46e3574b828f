package com.velbero.app.feature.whatsnew.ui;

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

import b8.f1_2;
import b8.g0_2;
import b8.q;

import bq.FloatRange;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding3.ActivityBinding;

import java.util.Locale;
import java.util.Objects;

import app.whatsnew.WhatsNewAdapter;

import app.logger.Logger2;

import lc.ViewHelper;

import app.main.CoroutineUtilsKt;

import settings2.ClickHandler;

import app.gl2.GlUtilsKt;

import app.dialog.ClickDispatcher;

import app.ui.base.ObserverWrappingLiveData;

import x7.TabConfig;

import ui.decoration.SwipeTouchListener;

/**
 * Binds the What's New screen: a paged list with tab indicators, a video player, and a toolbar and
 * action button. Page changes are exposed as events.
 */
public final class WhatsNewView {
  public static final Logger2 logger = Logger2.Companion.create(Logger2.Companion, null, 1);
  public final ActivityBinding binding;
  public final ObserverWrappingLiveData<PageEvent> events;
  public final LiveData<PageEvent> eventStream;
  public final WhatsNewAdapter adapter;
  public final f1_2.d_2 playerListener;
  public q player;

  public WhatsNewView(ActivityBinding binding, Lifecycle lifecycle) {
    this.binding = binding;
    this.events = (new ObserverWrappingLiveData<>(null, 1));
    this.eventStream = events;
    this.adapter = new WhatsNewAdapter();
    Context it = ViewHelper.getContext(binding);
    SwipeTouchListener touchListener = new SwipeTouchListener(it) {};
    // Each callback reads the player field when it runs and does nothing while the field is null.
    DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
      @Override
      public void a(LifecycleOwner owner) {
        f1_2 currentPlayer = WhatsNewView.this.player;
        if (currentPlayer != null) {
          currentPlayer.D(true);
        }
      }

      @Override
      public void c(LifecycleOwner owner) {
        f1_2 currentPlayer = WhatsNewView.this.player;
        if (currentPlayer != null) {
          currentPlayer.D(false);
        }
      }

      @Override
      public void e(LifecycleOwner owner) {
        f1_2 currentPlayer = WhatsNewView.this.player;
        if (currentPlayer != null) {
          currentPlayer.a();
        }
      }
    };
    this.playerListener = new f1_2.d_2() {
      @Override
      public void n0(boolean isPlaying) {
        Objects.requireNonNull(WhatsNewView.logger);
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        // 8 is View.GONE. Once playback reports true the still image is hidden. Nothing in this
        // listener makes it visible again.
        if (isPlaying) {
          WhatsNewView.this.binding.image.setVisibility(8);
        }
      }
    };
    binding.pager.setAdapter(this.adapter);
    binding.pager.setPageTransformer(new FadePageTransformer());
    ViewPager2 pager = binding.pager;
    // Every selected page is forwarded as a PageChanged event on eventStream.
    ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
      @Override
      public void c(int position) {
        WhatsNewView.this.events.l(new PageEvent.PageChanged(position));
      }
    };
    // registers the page change callback on the pager
    pager.c.a.add(pageCallback);
    (new TabLayoutMediator(binding.tabs, binding.pager, TabConfig.TAB_STRATEGY)).a();
    binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 15));
    Toolbar toolbar = binding.toolbar;
    // Locale.ROOT keeps the upper-casing independent of the device language, for example the
    // Turkish dotted i.
    toolbar.setTitle(toolbar.getTitle().toString().toUpperCase(Locale.ROOT));
    binding.actionButton.setOnClickListener(new ClickHandler(this, 8));
    PlayerView playerView = binding.player;
    q createdPlayer = new q.b_2(ViewHelper.getContext(binding)).a();
    g0_2 configuredPlayer = (g0_2) createdPlayer;
    configuredPlayer.O(1);
    configuredPlayer.G(this.playerListener);
    // Stored before the lifecycle observer is registered, so the observer's callbacks can reach
    // the player.
    this.player = createdPlayer;
    playerView.setPlayer(createdPlayer);
    binding.player.setOnTouchListener(touchListener);
    ViewInsetsKt.applyBottomInset(binding.card, true);
    // Registered last, after the player exists and is bound to the view.
    lifecycle.a(observer);
  }

  /**
   * Sets alpha from the interpolated value clamp(1 - |position|, 0, 1). Position 0 gives alpha 1.
   * Position 0.25 gives 0.75, which interpolates to about 0.85. Position 0.5 gives 0.5. Position
   * ±1 or beyond gives 0.
   */
  public static final class FadePageTransformer implements ViewPager2.PageTransformer {
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public void transformPage(View page, float position) {
      Objects.requireNonNull(WhatsNewView.logger);
      Logger2.Companion companion = Logger2.Companion;
      int callerStackDepth = Logger2.callerStackDepth;
      float visibility = ((Number) GlUtilsKt.coerceIn(1 - Math.abs(position),
                                                      new FloatRange(0.0F, 1.0F))).floatValue();
      page.setAlpha(this.interpolator.getInterpolation(visibility));
    }
  }

  /**
   * PageChanged compares by page index. Finished and Initial are single shared instances.
   */
  public abstract static class PageEvent {
    public PageEvent(CoroutineUtilsKt marker) {
    }

    public PageEvent() {
    }

    public static final class PageChanged extends PageEvent {
      public final int pageIndex;

      public PageChanged(int pageIndex) {
        super(null);
        this.pageIndex = pageIndex;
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

      /**
       * Equality uses only pageIndex, matching hashCode.
       */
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
