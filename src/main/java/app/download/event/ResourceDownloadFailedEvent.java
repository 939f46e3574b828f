/*
 * Records a failed resource download as an analytics event. The object captures every detail of
 * the failure when it is built. Invoking it with a ConfigBuilder names the event and adds one
 * key/value pair per captured field. It then builds an Event from the builder's key, values and
 * cache flag, hands it to Analytics.track inside a ScopedBuilder, and copies the tracked result
 * back onto the builder. As a one-argument Kotlin function over the builder, it fits
 * ResourceHolder.track, which makes a fresh builder and invokes it.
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

public final class ResourceDownloadFailedEvent extends Lambda implements Function1 {

    public final String effectId;
    public final String effectType;
    public final boolean isPreviewOnScreen;
    public final String fileName;
    public final long fileSizeKb;
    public final ConnectionTypes.ConnectionType connectionType;
    public final boolean isPreset;
    public final long connectionTimeMs;
    public final int connectionStatus;
    public final String errorMessage;

    public ResourceDownloadFailedEvent(String effectId, String effectType, boolean isPreviewOnScreen, String fileName, long fileSizeKb, ConnectionTypes.ConnectionType connectionType, boolean isPreset, long connectionTimeMs, int connectionStatus, String errorMessage) {
        // Kotlin's Lambda takes the function's arity, and 1 matches invoke's single builder
        // argument.
        super(1);
        this.effectId = effectId;
        this.effectType = effectType;
        this.isPreviewOnScreen = isPreviewOnScreen;
        this.fileName = fileName;
        this.fileSizeKb = fileSizeKb;
        this.connectionType = connectionType;
        this.isPreset = isPreset;
        this.connectionTimeMs = connectionTimeMs;
        this.connectionStatus = connectionStatus;
        this.errorMessage = errorMessage;
    }

    @Override
    public Object invoke(Object obj) {

        // A non-ConfigBuilder argument fails here with ClassCastException before anything is
        // tracked.
        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        configBuilder.key = "app_resource_download_failed";
        // The type pair is derived rather than stored: isPreset true sends "preset", and false
        // sends "effect".
        configBuilder.putPairs(new Pair[]{new Pair("effect_id", this.effectId), new Pair("effect_type", this.effectType), new Pair("is_preview_on_screen", this.isPreviewOnScreen), new Pair("file_name", this.fileName), new Pair("file_size_kb", this.fileSizeKb), new Pair("connection_type", this.connectionType), new Pair("type", this.isPreset ? "preset" : "effect"), new Pair("connection_time_ms", this.connectionTimeMs), new Pair("connection_status", this.connectionStatus), new Pair("error_message", this.errorMessage)});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        configBuilder.result = scopedBuilder.result;

        return Unit.INSTANCE;
    }

}
