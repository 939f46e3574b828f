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
 * Analytics event for a failed resource download. It carries the started fields plus the
 * connection timing, the connection status and the error message.
 */
public final class ResourceDownloadFailedEvent extends j_2 implements l_2 {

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
    public Object c(Object obj) {

        // The argument must be a ConfigBuilder, or the cast throws ClassCastException.
        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        // This literal becomes the event name sent to Analytics.track. Changing it changes which
        // event the failure is recorded under.
        configBuilder.key = "app_resource_download_failed";
        // The "type" pair is derived from isPreset ("preset" or "effect"), not from effectType.
        // Both are sent.
        configBuilder.putPairs(new lp.l_2[]{new lp.l_2("effect_id", this.effectId), new lp.l_2("effect_type", this.effectType), new lp.l_2("is_preview_on_screen", this.isPreviewOnScreen), new lp.l_2("file_name", this.fileName), new lp.l_2("file_size_kb", this.fileSizeKb), new lp.l_2("connection_type", this.connectionType), new lp.l_2("type", this.isPreset ? "preset" : "effect"), new lp.l_2("connection_time_ms", this.connectionTimeMs), new lp.l_2("connection_status", this.connectionStatus), new lp.l_2("error_message", this.errorMessage)});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        // The tracking result is copied back so the caller can read it from the builder.
        configBuilder.result = scopedBuilder.result;

        // This value is the same whatever the tracking outcome.
        return u_2.a;
    }

}
