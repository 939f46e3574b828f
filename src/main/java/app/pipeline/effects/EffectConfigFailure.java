/*
 * Builds, only when invoke() is called, the message logged when EffectsVideoPipeline's constructor
 * finds that setEffectConfig rejected the merged config string.
 */
package app.pipeline.effects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EffectConfigFailure extends Lambda implements Function0 {

    public final String config;

    public EffectConfigFailure(String config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        return new StringBuilder("startWithEffect(): failed to set config ").append(this.config).toString();
    }
}
