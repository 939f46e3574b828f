/*
 * Supplies, when invoked, an applyEffect() failure message naming the effect and the frame;
 * nothing is formatted until invoke() runs.
 */
package app.effects3;

import com.velbero.jni.Effect;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EffectApplyFailure extends Lambda implements Function0 {
    public final Effect effect;
    public final Frame frame;

    public EffectApplyFailure(Effect effect, Frame frame) {
        super(0);
        this.effect = effect;
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        // effect must be non-null by the time this runs, since reading effect.name on null throws
        // NullPointerException; a null frame just prints as null.
        return "applyEffect(): failed to apply effect " + effect.name + ", frame=" + frame;
    }
}
