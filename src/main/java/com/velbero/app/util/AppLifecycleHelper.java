/*
 * Tracks whether the whole app process is in the foreground, using the process-wide lifecycle
 * rather than any single activity. The constructor seeds appState from the current lifecycle state
 * and then registers itself. After that, ON_START sets FOREGROUND and ON_STOP sets BACKGROUND, so
 * appState holds the latest of these events.
 */
package com.velbero.app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Objects;

import com.velbero.app.AppState;

import config.AppConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppLifecycleHelper implements LifecycleObserver {

  public static final Companion Companion = new Companion(null);
  public static final AppConfig logger = AppConfig.Companion.create(AppConfig.Companion, null, 1);
  public AppState appState;

  public AppLifecycleHelper() {
    Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
    // Seeding: RESUMED gives FOREGROUND, CREATED or STARTED gives BACKGROUND, and anything below
    // CREATED gives UNKNOWN.
    this.appState = !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED) ? !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED) ? AppState.UNKNOWN : AppState.BACKGROUND : AppState.FOREGROUND;
    // addObserver replays the events up to the current state, so an already started process runs
    // onAppEnterForeground here and replaces a BACKGROUND seed.
    lifecycle.addObserver(this);
    AppConfig companion = logger;
    Objects.requireNonNull(companion);
    AppConfig.Companion companion2 = AppConfig.Companion;
    int level = AppConfig.logLevel;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onAppEnterBackground() {
    AppConfig companion = logger;
    Objects.requireNonNull(companion);
    AppConfig.Companion companion2 = AppConfig.Companion;
    int level = AppConfig.logLevel;
    this.appState = AppState.BACKGROUND;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onAppEnterForeground() {
    AppConfig companion = logger;
    Objects.requireNonNull(companion);
    AppConfig.Companion companion2 = AppConfig.Companion;
    int level = AppConfig.logLevel;
    this.appState = AppState.FOREGROUND;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }
}
