package effects.data;

import kp.a_2;

public final class EffectsStoreProvider implements a_2 {

    @Override
    public Object get() {
        // Each get returns a new, empty store; no instance is shared.
        return new EffectsStore();
    }

    public static final class Holder {
        public static final EffectsStoreProvider INSTANCE = new EffectsStoreProvider();

    }

}
