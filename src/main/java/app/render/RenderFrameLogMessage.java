/*
 * Log text for GlImageProcessor.renderFrame, built only when invoke runs. Example: filter vivid,
 * intensity 0.5 and no adjustments give "renderFrame(): filter=VideoFilterId(value=vivid),
 * filterIntensity=0.5, adjustFilterSettings=null". A map appears through its toString.
 */
package app.render;

import effects.model.FilterSetting;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenderFrameLogMessage extends Lambda implements Function0 {
    public final Map<String, FilterSetting> adjustFilterSettings;

    public final String filterId;

    public final float filterIntensity;

    public RenderFrameLogMessage(String filterName, float intensityValue, Map<String, FilterSetting> colorAdjustments) {
        super(0);
        this.filterId = filterName;
        this.filterIntensity = intensityValue;
        this.adjustFilterSettings = colorAdjustments;
    }

    @Override
    public Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("renderFrame(): filter=");
        // The ID is wrapped by hand in VideoFilterId(value=...) text, so a null ID prints as
        // value=null.
        sb.append("VideoFilterId(value=" + this.filterId + ")");
        sb.append(", filterIntensity=");
        sb.append(this.filterIntensity);
        sb.append(", adjustFilterSettings=");
        sb.append(this.adjustFilterSettings);
        return sb.toString();
    }
}
