/*
 * Holds the Android context, the asset reader and the SDK config together, so the collection and
 * effect reading coroutines can take them as one object.
 */
package effects.data;

import android.content.Context;
import effects.serialization.EffectDataReader;
import config.SdkConfig;

public final class EffectsDataSourceDeps {
    public final Context context;
    public final EffectDataReader assetReader;
    public final SdkConfig config;

    public EffectsDataSourceDeps(Context context, EffectDataReader assetReader, SdkConfig config) {
        this.context = context;
        this.assetReader = assetReader;
        this.config = config;
    }

}
