/*
 * A RecyclerView that can be locked while an effect is applied. While applyEffectInProgress is
 * set, every touch is intercepted so child views get none, and each ACTION_UP or ACTION_CANCEL
 * seen in that time fires the optional onTouchUpCallback. Both the flag and the callback are plain
 * fields set by outside code through their setters.
 */
package com.velbero.app.feature.editor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EffectsRecyclerView extends RecyclerView {
    public Function0<Unit> onTouchUpCallback;
    public boolean applyEffectInProgress;

    public EffectsRecyclerView(final Context context, final AttributeSet set) {
        super(context, set, 0);
    }

    public final boolean getApplyEffectInProgress() {
        return this.applyEffectInProgress;
    }

    public final Function0<Unit> getOnTouchUpWhileApplyingEffectCallback() {
        return this.onTouchUpCallback;
    }

    // All touches are intercepted while an effect is applied; a lifted or cancelled touch is reported
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // The up/cancel test is taken before the super call, and the callback fires from finally
        // after the intercept decision, even if that call throws.
        final boolean notifyTouchUp = this.applyEffectInProgress && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
        try {
            final boolean applyEffectInProgress = this.applyEffectInProgress;
            // When locked, the super call is skipped through short-circuiting, so RecyclerView's
            // own intercept logic never sees these events.
            if (applyEffectInProgress || super.onInterceptTouchEvent(motionEvent)) {
                return true;
            }
            // Only reached when the flag is false, so this returns false.
            return applyEffectInProgress;
        }
        finally {
            if (notifyTouchUp) {
                final Function0<Unit> onTouchUpCallback = this.onTouchUpCallback;
                if (onTouchUpCallback != null) {
                    onTouchUpCallback.invoke();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Once a gesture is intercepted, its later up/cancel events arrive here instead
        final boolean notifyTouchUp = this.applyEffectInProgress && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
        try {
            // Unlike interception, event handling is not suppressed while locked; the only extra
            // step is the callback.
            return super.onTouchEvent(motionEvent);
        }
        finally {
            if (notifyTouchUp) {
                final Function0<Unit> onTouchUpCallback = this.onTouchUpCallback;
                if (onTouchUpCallback != null) {
                    onTouchUpCallback.invoke();
                }
            }
        }
    }

    public final void setApplyEffectInProgress(final boolean applyEffectInProgress) {
        this.applyEffectInProgress = applyEffectInProgress;
    }

    public final void setOnTouchUpWhileApplyingEffectCallback(final Function0<Unit> onTouchUpCallback) {
        this.onTouchUpCallback = onTouchUpCallback;
    }
}
