/*
 * Builds, only when invoke() is called, the log text saying that an effect could not be applied to
 * a frame, so a logger that never calls it never pays for the string building.
 */
package app.pipeline.effects;

import app.media.frame.Frame;

import com.velbero.jni.Effect;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApplyEffectFailure extends Lambda implements Function0 {

    public final Effect effect;

    public final Frame frame;

    public ApplyEffectFailure(Effect effect, Frame frame) {
        super(0);
        this.effect = effect;
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return new StringBuilder("applyEffect(): failed to apply effect ").append(this.effect.name).append(", frame=").append(this.frame).toString();
    }
}
