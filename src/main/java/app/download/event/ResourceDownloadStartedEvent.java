/*
 * Reports the start of a resource download as an analytics event. It adds the file name and the
 * size in kilobytes to the effect, preview, connection and preset details. Invoking it with a
 * ConfigBuilder sets the key and adds one pair per field, and only then reads the key and values
 * back to build the Event, so the event carries what this call put in. The Event goes to
 * Analytics.track in a ScopedBuilder, and its result is copied onto the builder.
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

public final class ResourceDownloadStartedEvent extends Lambda implements Function1 {

    public final String effectId;
    public final String effectType;
    public final boolean isPreviewOnScreen;
    public final String fileName;
    public final long fileSizeKb;
    public final ConnectionTypes.ConnectionType connectionType;
    public final boolean isPreset;

    public ResourceDownloadStartedEvent(String effectId, String effectType, boolean isPreviewOnScreen, String fileName, long fileSizeKb, ConnectionTypes.ConnectionType connectionType, boolean isPreset) {
        super(1);
        this.effectId = effectId;
        this.effectType = effectType;
        this.isPreviewOnScreen = isPreviewOnScreen;
        this.fileName = fileName;
        this.fileSizeKb = fileSizeKb;
        this.connectionType = connectionType;
        this.isPreset = isPreset;
    }

    @Override
    public Object invoke(Object obj) {

        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        configBuilder.key = "app_resource_download_started";
        // With isPreset false the type is sent as "effect", otherwise as "preset".
        configBuilder.putPairs(new Pair[]{new Pair("effect_id", this.effectId), new Pair("effect_type", this.effectType), new Pair("is_preview_on_screen", this.isPreviewOnScreen), new Pair("file_name", this.fileName), new Pair("file_size_kb", this.fileSizeKb), new Pair("connection_type", this.connectionType), new Pair("type", this.isPreset ? "preset" : "effect")});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        configBuilder.result = scopedBuilder.result;

        // Unit.INSTANCE is the Kotlin no-value result that the Function1 contract requires.
        return Unit.INSTANCE;

    }
}
