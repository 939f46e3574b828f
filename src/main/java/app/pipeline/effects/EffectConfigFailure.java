package app.pipeline.effects;

import vp.Function0;

import wp.Lambda;

/**
 * Lazy message logged when setEffectConfig rejects the merged config passed to it.
 */
public final class EffectConfigFailure extends Lambda implements Function0 {

    public final String config;

    public EffectConfigFailure(String config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.b_2.a("startWithEffect(): failed to set config ").append(this.config).toString();
    }
}
