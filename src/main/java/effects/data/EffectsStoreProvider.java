/*
 * Provides a new, empty EffectsStore on every get call, while Holder keeps one shared instance of
 * the provider itself.
 */
package effects.data;

import javax.inject.Provider;

public final class EffectsStoreProvider implements Provider {

    @Override
    public Object get() {
        return new EffectsStore();
    }

    public static final class Holder {
        public static final EffectsStoreProvider INSTANCE = new EffectsStoreProvider();

    }

}
