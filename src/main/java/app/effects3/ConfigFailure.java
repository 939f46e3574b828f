/*
 * Supplies, when invoked, the warning text for a config string the effect refused; the pipeline
 * constructor passes it to its logger's warn call.
 */
package app.effects3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConfigFailure extends Lambda implements Function0 {
    public final String config;

    public ConfigFailure(String config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        return "startWithEffect(): failed to set config " + config;
    }
}
