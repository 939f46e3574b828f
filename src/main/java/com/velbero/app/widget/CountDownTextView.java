/*
 * Shows the whole seconds left until a wall-clock end time as elapsed-time text, and runs a finish
 * listener at zero. startCountDown sets the end time, tick redraws the text and ends the countdown
 * at zero, and updateTicking posts or removes the one-second ticker. Ticking needs an active
 * countdown, a visible window and a shown view, so each window or visibility callback reruns
 * updateTicking.
 */
package com.velbero.app.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

import config.AppConfig;

import helpers.CountDownTicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountDownTextView extends AppCompatTextView {

  public static final Companion Companion = new Companion(null);
  public static final AppConfig logger = AppConfig.Companion.create(AppConfig.Companion, null, 1);
  /**
   * counting means a countdown is active; ticking records whether the ticker is posted, and
   * updateTicking keeps it matching.
   */
  public boolean counting;
  public long endTimeMillis;
  public Function0<Unit> onFinishListener;
  public boolean ticking;
  public final CountDownTicker ticker = new CountDownTicker(this);
  public boolean windowVisible;

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }

  public CountDownTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
  }

  public final Function0<Unit> getOnFinishListener() {
    return this.onFinishListener;
  }

  public final void setOnFinishListener(Function0<Unit> function0) {
    this.onFinishListener = function0;
  }

  @Override // android.view.View
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.windowVisible = false;
    updateTicking();
  }

  @Override // android.view.View
  public void onVisibilityChanged(View view, int i) {
    super.onVisibilityChanged(view, i);
    updateTicking();
  }

  @Override // android.view.View
  public void onWindowVisibilityChanged(int i) {
    super.onWindowVisibilityChanged(i);
    this.windowVisible = i == 0;
    updateTicking();
  }

  public final void startCountDown(long j) {
    AppConfig appConfig = logger;
    Objects.requireNonNull(appConfig);
    AppConfig.Companion companion = AppConfig.Companion;
    int level = AppConfig.logLevel;
    // An end time already past is ignored and the current countdown is left as is; an end time
    // equal to now is accepted.
    if (j < System.currentTimeMillis()) {
      AppConfig appConfig2 = logger;
      Objects.requireNonNull(appConfig2);
      int level2 = AppConfig.logLevel;
      return;
    }
    this.endTimeMillis = j;
    this.counting = true;
    updateTicking();
  }

  public final void tick() {
    // Integer division drops the partial second and negatives clamp to zero: 65,400 ms left gives
    // 65, shown as 01:05.
    long max = Math.max((this.endTimeMillis - System.currentTimeMillis()) / 1000, 0L);
    setText(DateUtils.formatElapsedTime(max));
    if (max == 0) {
      // State is cleared and the ticker removed before the listener runs, so the listener starts
      // from a stopped view.
      this.counting = false;
      this.endTimeMillis = 0;
      updateTicking();
      Function0<Unit> function0 = this.onFinishListener;
      if (function0 != null) {
        function0.invoke();
      }
    }
  }

  public final void updateTicking() {
    // Only a change in the wanted state acts, so repeated calls with the same flags never post a
    // second ticker.
    boolean z = this.windowVisible && this.counting && isShown();
    if (z != this.ticking) {
      if (z) {
        tick();
        // tick() may have finished the countdown, or its finish listener started a new one that
        // posted the ticker already; then there is nothing more to post or record here.
        if (!this.counting || this.ticking) {
          return;
        }
        postDelayed(this.ticker, 1000);
      } else {
        removeCallbacks(this.ticker);
      }
      this.ticking = z;
    }
  }
}
