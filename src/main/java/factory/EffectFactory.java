package factory;

import com.velbero.jni.Effect;

import effects2.EffectInfo;

/**
 * Creates the native effect an effect description names (its library id, id, mask inversion and
 * default config); the caller initializes it.
 */
public final class EffectFactory {

    private EffectFactory() {
    }

    public static Effect create(EffectInfo effect) {
        return new Effect(effect.libId, effect.id, effect.invertMask, effect.defaultConfig);
    }
}
