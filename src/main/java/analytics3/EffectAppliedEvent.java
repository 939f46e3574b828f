/*
 * Reports an "effect_applied" event for an effect placed on a clip: its id, type, collection, time
 * range, setting type, mask selection, status, fps and preset flag, plus timing figures when a
 * metrics JSON string decodes. invoke derives the text values first, then fills the ConfigBuilder
 * and wraps the Event in a ScopedBuilder. It passes that ScopedBuilder to Analytics.track, then to
 * trackWithDefaults with NoOpAction, then to trackWithFields with RemoveFpsAction. Finally it
 * stores the scoped results on the builder.
 */
package analytics3;

import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;


public final class EffectAppliedEvent extends Lambda implements Function1 {
    public final String effectId;
    public final long endTimeUs;
    public final int fps;
    public final boolean isPreset;
    public final boolean isPro;
    public final EditorEvents.ProjectTier sourceValue;
    public final long startTimeUs;
    public final String effectType;
    public final String metricsJson;
    public final String collectionName;
    public final EditorEvents.TriggerMode maskSelection;
    public final EditorEvents.ProjectTier settingType;

    @Override
    public Object invoke(Object obj) {
        String effectStatus;
        Object decoded;
        ConfigBuilder builder = (ConfigBuilder) obj;
        // Microseconds become seconds with two decimals, and Locale.US keeps the dot separator on
        // every device: 1500000 gives "1.50" and 3250000 gives "3.25", so the timeframe reads
        // "1.50 - 3.25".
        String startText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) this.startTimeUs) / 1000000.0f)}, 1));
        String endText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) this.endTimeUs) / 1000000.0f)}, 1));
        EditorEvents.ProjectTier tier = this.sourceValue;
        // The tier's own value wins when both the tier and its getValue() are non-null; otherwise
        // the status falls back to "pro" or "free" according to isPro.
        if (tier == null || (effectStatus = tier.getValue()) == null) {
            if (this.isPro) {
                effectStatus = "pro";
            } else {
                effectStatus = "free";
            }
        }
        String metricsPayload = this.metricsJson;
        // Parse the optional metrics payload; any failure just omits the timing properties
        try {
            Json json = VideoEditorEvents.JSON;
            decoded = (VideoEditorEvents.EffectPerformance) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(VideoEditorEvents.EffectPerformance.class)), metricsPayload);
        } catch (Throwable th) {
            // Wrapping the throwable in Result.Failure only lets the instanceof check below turn
            // every decode failure into a null timings value.
            decoded = new Result.Failure(th);
        }
        if (decoded instanceof Result.Failure) {
            decoded = null;
        }
        VideoEditorEvents.EffectPerformance timings = (VideoEditorEvents.EffectPerformance) decoded;
        builder.key = "effect_applied";
        Pair[] pairArr = new Pair[9];
        pairArr[0] = new Pair<>("effect_id", this.effectId);
        pairArr[1] = new Pair<>("effect_type", this.effectType);
        pairArr[2] = new Pair<>("collection_name", this.collectionName);
        pairArr[3] = new Pair<>("timeframe", startText + " - " + endText);
        // settingType must be non-null, because getValue() is called on it directly, unlike
        // sourceValue above, which may be null.
        pairArr[4] = new Pair<>("setting_type", this.settingType.getValue());
        pairArr[5] = new Pair<>("mask_selection", this.maskSelection);
        pairArr[6] = new Pair<>("effect_status", effectStatus);
        pairArr[7] = new Pair<>("fps", Integer.valueOf(this.fps));
        pairArr[8] = new Pair<>("type", this.isPreset ? "preset" : "effect");
        builder.addProperties(pairArr);
        if (timings != null) {
            Pair[] pairArr2 = new Pair[5];
            pairArr2[0] = new Pair<>("init_time_ms", timings.init.timeMs);
            pairArr2[1] = new Pair<>("apply_time_ms", timings.apply.timeMs);
            pairArr2[2] = new Pair<>("avg_apply_time_ms", timings.apply.average);
            Map map = new LinkedHashMap();
            map.put("q0", JsonElementKt.JsonPrimitive(timings.apply.min));
            map.put("q100", JsonElementKt.JsonPrimitive(timings.apply.max));
            // The distribution is sent as a JSON object string, with q0 holding the minimum apply
            // time and q100 the maximum; the LinkedHashMap makes q0 come first.
            pairArr2[3] = new Pair<>("apply_time_distribution_ms", new JsonObject(map).toString());
            pairArr2[4] = new Pair<>("frames_count", timings.apply.count);
            builder.addProperties(pairArr2);
        }
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, builder.properties, builder.extras));
        Analytics.track(scoped);
        // trackWithDefaults gets NoOpAction, which leaves the field scope as it is.
        Analytics.trackWithDefaults(scoped, NoOpAction.INSTANCE);
        // RemoveFpsAction throws IllegalStateException unless 'fps' is a property key; the fps
        // pair added above is what lets this call pass.
        Analytics.trackWithFields(scoped, RemoveFpsAction.INSTANCE);
        builder.results = scoped.all;
        return Unit.INSTANCE;
    }

    public EffectAppliedEvent(long startUs, long endUs, EditorEvents.ProjectTier statusTier, boolean proEffect, String appliedEffectId, String appliedEffectType, String appliedCollection, EditorEvents.ProjectTier projectTier, EditorEvents.TriggerMode triggerMode, int framesPerSecond, boolean presetEffect, String metricsText) {
        super(1);
        this.startTimeUs = startUs;
        this.endTimeUs = endUs;
        this.sourceValue = statusTier;
        this.isPro = proEffect;
        this.effectId = appliedEffectId;
        this.effectType = appliedEffectType;
        this.collectionName = appliedCollection;
        this.settingType = projectTier;
        this.maskSelection = triggerMode;
        this.fps = framesPerSecond;
        this.isPreset = presetEffect;
        this.metricsJson = metricsText;
    }
}
