package app.presets;

import sq.Json;
import vp.Function0;
import wp.Lambda;

/**
 * Builds the Json behind PresetsDataSource.json when the lazy is first read.
 */
public final class PresetsJsonLazy extends Lambda implements Function0<Json> {
    public static final PresetsJsonLazy INSTANCE = new PresetsJsonLazy();

    public PresetsJsonLazy() {
        super(0);
    }

    @Override
    public Json invoke() {
        return dc.e_2.c(null, JsonConfigurer.INSTANCE, 1);
    }
}
