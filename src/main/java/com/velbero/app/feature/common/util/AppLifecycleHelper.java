/*
 * Tracks whether the whole app process is in the foreground or background using
 * ProcessLifecycleOwner. The constructor seeds state from the process lifecycle's current state
 * and then registers itself on it. From then on onStart sets FOREGROUND and onStop sets
 * BACKGROUND, so other code can read state at any time.
 */
package com.velbero.app.feature.common.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Objects;

import app.logger.Logger2;

public final class AppLifecycleHelper implements DefaultLifecycleObserver {

    public enum AppState { UNKNOWN, FOREGROUND, BACKGROUND }

    public AppState state = AppState.UNKNOWN;

    public AppLifecycleHelper() {
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // RESUMED gives FOREGROUND; CREATED or STARTED gives BACKGROUND; any lower state leaves
        // UNKNOWN. A STARTED seed does not last, because addObserver replays onStart to bring the
        // new observer up to the current state.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            state = AppState.FOREGROUND;
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            state = AppState.BACKGROUND;
        }

        lifecycle.addObserver(this);

        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int stackDepth = Logger2.callerStackDepth;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int stackDepth = Logger2.callerStackDepth;
        // onStart and onStop only ever set FOREGROUND or BACKGROUND, so UNKNOWN can last only until the first
        // of them runs.
        state = AppState.FOREGROUND;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int stackDepth = Logger2.callerStackDepth;
        state = AppState.BACKGROUND;
    }

    public static final Logger2 logger;
    static {
        logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }
}
