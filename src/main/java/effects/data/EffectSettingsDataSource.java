/*
 * Holds what ObtainEffectSettingsJob reads to build effect settings: the SDK config, a
 * debug-settings snapshot taken once at construction, and a lazily built Json decoder that ignores
 * unknown keys. LazyCacheInit creates the decoder on first use, and it is then reused.
 */
package effects.data;

import app.logger.Logger2;
import config.SdkConfig;
import com.velbero.sdk.debug.DebugSettings;
import debug.DebugSettingsProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class EffectSettingsDataSource {

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    public final SdkConfig resourceStore;
    public final DebugSettings debugSettings;
    public final Lazy lazyCache$delegate;

    public EffectSettingsDataSource(SdkConfig resourceStore, DebugSettingsProvider debugSettingsProvider) {
        this.resourceStore = resourceStore;
        this.debugSettings = debugSettingsProvider.currentSettings();
        this.lazyCache$delegate = LazyKt.lazy(LazyCacheInit.INSTANCE);
    }
}
