/*
 * Reports a finished resource download as an analytics event. It has the same fields as the
 * started event, plus the connection time in milliseconds and an integer connection status, but
 * not the error message that the failed event adds. Invoking it with a ConfigBuilder writes the
 * key and pairs and builds an Event from the builder's key, values and cache flag. It tracks that
 * Event via Analytics in a ScopedBuilder and stores that builder's result back on the
 * ConfigBuilder.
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

public final class ResourceDownloadSucceedEvent extends Lambda implements Function1 {

    public final String effectId;
    public final String effectType;
    public final boolean isPreviewOnScreen;
    public final String fileName;
    public final long fileSizeKb;
    public final ConnectionTypes.ConnectionType connectionType;
    public final boolean isPreset;
    public final long connectionTimeMs;
    public final int connectionStatus;

    public ResourceDownloadSucceedEvent(String effectId, String effectType, boolean isPreviewOnScreen, String fileName, long fileSizeKb, ConnectionTypes.ConnectionType connectionType, boolean isPreset, long connectionTimeMs, int connectionStatus) {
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
    }

    @Override
    public Object invoke(Object obj) {

        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        configBuilder.key = "app_resource_download_succeed";
        // Nine pairs go in, in constructor order; type stands for isPreset and is sent as "preset"
        // or "effect".
        configBuilder.putPairs(new Pair[]{new Pair("effect_id", this.effectId), new Pair("effect_type", this.effectType), new Pair("is_preview_on_screen", this.isPreviewOnScreen), new Pair("file_name", this.fileName), new Pair("file_size_kb", this.fileSizeKb), new Pair("connection_type", this.connectionType), new Pair("type", this.isPreset ? "preset" : "effect"), new Pair("connection_time_ms", this.connectionTimeMs), new Pair("connection_status", this.connectionStatus)});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        // This is written after track returns, so the caller's builder sees the result of this
        // tracking call.
        configBuilder.result = scopedBuilder.result;

        return Unit.INSTANCE;

    }

}
