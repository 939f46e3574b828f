/*
 * Supplies a new EffectsHelper on every get(); the single Holder instance lets the component reuse
 * one provider object and cache its result.
 */
package app.di;

import com.velbero.jni.EffectsHelper;

import javax.inject.Provider;

public final class EffectsHelperProvider implements Provider {

    public static final class Holder {
        public static final EffectsHelperProvider INSTANCE = new EffectsHelperProvider();
    }

    @Override
    public Object get() {
        return new EffectsHelper();
    }
}
