package app.di;

import com.velbero.jni.EffectsHelper;

import kp.a_2;

public final class EffectsHelperProvider implements a_2 {

    public static final class Holder {
        public static final EffectsHelperProvider INSTANCE = new EffectsHelperProvider();
    }

    @Override
    public Object get() {
        // Creates a new EffectsHelper on each get(). The component wraps this provider.
        return new EffectsHelper();
    }
}
