/*
 * A RecyclerView that, while the applyEffectInProgress flag is set, claims every touch so its
 * children get none, and calls an optional callback on each up or cancel event. The owner sets the
 * flag and callback through the setters. Both touch methods check for up/cancel before calling the
 * RecyclerView code and run the callback in a finally block after it returns.
 */
package com.velbero.app.feature.editor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EffectsRecyclerView extends RecyclerView {
    /**
     * While true, every touch is intercepted and up/cancel events fire the callback; it is written
     * only through the public field or its setter.
     */
    public boolean applyEffectInProgress;
    /**
     * May be null, in which case up/cancel events are simply passed on with no callback.
     */
    public Function0<Unit> onTouchUpWhileApplyingEffectCallback;

    public EffectsRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final boolean getApplyEffectInProgress() {
        return this.applyEffectInProgress;
    }

    public final Function0<Unit> getOnTouchUpWhileApplyingEffectCallback() {
        return this.onTouchUpWhileApplyingEffectCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent e) {
        boolean result = false;

        var isTouchUp = false;
        // Compares the whole action value, so only the plain up and cancel actions count as a
        // touch-up.
        if (this.applyEffectInProgress && (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)) {
            isTouchUp = true;
        }

        try {
            // While an effect is being applied, all touches are intercepted
            if (this.applyEffectInProgress || super.onInterceptTouchEvent(e)) {
                result = true;
            }

            return result;

        } finally {
            // Runs after the result is chosen, even if the super call throws; e.g. flag true with
            // ACTION_UP returns true, then the callback fires.
            if (isTouchUp) {
                final var onTouchUpWhileApplyingEffectCallback = this.getOnTouchUpWhileApplyingEffectCallback();
                if (onTouchUpWhileApplyingEffectCallback != null) {
                    final var withCatch = onTouchUpWhileApplyingEffectCallback.invoke();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        // Once a gesture is intercepted, its later up/cancel events arrive here instead
        final var isTouchUp = this.applyEffectInProgress && (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL);

        try {
            return super.onTouchEvent(e);
        } finally {
            if (isTouchUp) {
                final var onTouchUpWhileApplyingEffectCallback = this.getOnTouchUpWhileApplyingEffectCallback();
                if (onTouchUpWhileApplyingEffectCallback != null) {
                    onTouchUpWhileApplyingEffectCallback.invoke();
                }
            }
        }
    }

    public final void setApplyEffectInProgress(final boolean applyEffectInProgress) {
        this.applyEffectInProgress = applyEffectInProgress;
    }

    public final void setOnTouchUpWhileApplyingEffectCallback(final Function0<Unit> onTouchUpWhileApplyingEffectCallback) {
        this.onTouchUpWhileApplyingEffectCallback = onTouchUpWhileApplyingEffectCallback;
    }
}
