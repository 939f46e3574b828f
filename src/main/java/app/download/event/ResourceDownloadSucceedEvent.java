package app.download.event;

import analytics4.Event;
import app.download2.ConnectionTypes;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import lp.u_2;
import tracking.Analytics;
import vp.l_2;
import wp.j_2;

/**
 * Analytics event for a completed download. It has the started fields plus the connection time in
 * milliseconds and the connection status, but no error message.
 */
public final class ResourceDownloadSucceedEvent extends j_2 implements l_2 {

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
    public Object c(Object obj) {

        // The cast throws ClassCastException unless obj is a ConfigBuilder.
        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        // This is the event name sent to Analytics.track. The failed event uses the same pair
        // layout plus error_message.
        configBuilder.key = "app_resource_download_succeed";
        // The pairs are added in a fixed order. "type" comes from isPreset as "preset" or
        // "effect", and effectType is sent separately.
        configBuilder.putPairs(new lp.l_2[]{new lp.l_2("effect_id", this.effectId), new lp.l_2("effect_type", this.effectType), new lp.l_2("is_preview_on_screen", this.isPreviewOnScreen), new lp.l_2("file_name", this.fileName), new lp.l_2("file_size_kb", this.fileSizeKb), new lp.l_2("connection_type", this.connectionType), new lp.l_2("type", this.isPreset ? "preset" : "effect"), new lp.l_2("connection_time_ms", this.connectionTimeMs), new lp.l_2("connection_status", this.connectionStatus)});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        // The result reaches the caller only through the builder.
        configBuilder.result = scopedBuilder.result;

        return u_2.a;

    }

}
