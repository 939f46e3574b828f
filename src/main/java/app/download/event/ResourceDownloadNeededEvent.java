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
 * Analytics event raised when a resource must be downloaded. It has no file, size or timing
 * fields, since none are passed in.
 */
public final class ResourceDownloadNeededEvent extends j_2 implements l_2 {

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
    public Object c(Object obj) {

        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        // This is the event name sent to Analytics.track. Renaming it records this step under a
        // different event.
        configBuilder.key = "app_resource_download_needed";
        // isPreset is sent as "type" with the value "preset" or "effect", alongside effectType.
        configBuilder.putPairs(new lp.l_2[]{new lp.l_2("effect_id", this.effectId), new lp.l_2("effect_type", this.effectType), new lp.l_2("is_preview_on_screen", this.isPreviewOnScreen), new lp.l_2("connection_type", this.connectionType), new lp.l_2("type", this.isPreset ? "preset" : "effect")});
        String key = configBuilder.key;

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(key != null ? key : null, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.track(scopedBuilder);
        // The tracking result is handed back through the builder, not through the return value.
        configBuilder.result = scopedBuilder.result;

        return u_2.a;

    }
}
