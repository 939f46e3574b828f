/*
 * Reports that a resource must be downloaded before use, as an analytics event. The event carries
 * only the effect's id and type, whether its preview is on screen, the connection type and whether
 * it is a preset, with no file or timing fields. Invoking it with a ConfigBuilder sets the event
 * key and adds those pairs. It then builds an Event from the builder, tracks it through Analytics
 * and copies the result back.
 */
package app.download.event;

import analytics4.Event;
import app.download2.ConnectionTypes;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import tracking.Analytics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResourceDownloadNeededEvent extends Lambda implements Function1 {

    public final String effectId;
    public final String effectType;
    public final boolean isPreviewOnScreen;
    public final ConnectionTypes.ConnectionType connectionType;
    public final boolean isPreset;

    public ResourceDownloadNeededEvent(String effectId, String effectType, boolean isPreviewOnScreen, ConnectionTypes.ConnectionType connectionType, boolean isPreset) {
        super(1);
        this.effectId = effectId;
        this.effectType = effectType;
        this.isPreviewOnScreen = isPreviewOnScreen;
        this.connectionType = connectionType;
        this.isPreset = isPreset;
    }

    @Override
    public Object invoke(Object obj) {

        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        configBuilder.key = "app_resource_download_needed";
        // isPreset picks the type value: true gives "preset", and false gives "effect".
        configBuilder.putPairs(new Pair[]{new Pair("effect_id", this.effectId), new Pair("effect_type", this.effectType), new Pair("is_preview_on_screen", this.isPreviewOnScreen), new Pair("connection_type", this.connectionType), new Pair("type", this.isPreset ? "preset" : "effect")});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        configBuilder.result = scopedBuilder.result;

        return Unit.INSTANCE;

    }
}
