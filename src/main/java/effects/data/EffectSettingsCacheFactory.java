/*
 * Provider that returns a new, empty EffectSettingsCache on each get call. The nested holder keeps
 * one factory instance, created when the holder is first accessed.
 */
package effects.data;

import javax.inject.Provider;

public final class EffectSettingsCacheFactory implements Provider {
    public EffectSettingsCacheFactory() {
    }

    @Override
    public EffectSettingsCache get() {
        return new EffectSettingsCache();
    }

    public static final class EffectSettingsCacheHolder {
        public static final EffectSettingsCacheFactory INSTANCE = new EffectSettingsCacheFactory();
    }
}
