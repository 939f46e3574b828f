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


/**
 * Tracks "effect_applied" with effect identity, time range, status, fps and, when metricsJson
 * decodes, timing metrics. The event is tracked three times with different field selectors.
 */
public final class EffectAppliedEvent extends Lambda implements Function1 {
    public final String effectId;
    public final long endTimeMs;
    public final int fps;
    public final boolean isPreset;
    public final boolean isPro;
    public final EditorEvents.ProjectTier sourceValue;
    public final long startTimeMs;
    public final String effectType;
    public final String metricsJson;
    public final String collectionName;
    public final EditorEvents.TriggerMode maskSelection;
    public final EditorEvents.ProjectTier settingType;

    @Override
    public Object invoke(Object obj) {
        String obj2;
        Object obj3;
        ConfigBuilder val = (ConfigBuilder) obj;
        // Divides by 1,000,000 and prints two decimals with Locale.US, so the separator is always
        // a dot. For example, 2500000 becomes "2.50", and the timeframe reads "2.50 - 4.00".
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) this.startTimeMs) / 1000000.0f)}, 1));
        String format2 = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) this.endTimeMs) / 1000000.0f)}, 1));
        EditorEvents.ProjectTier aVar = this.sourceValue;
        // A null status, or a status whose value is null, falls back to "pro" or "free" from
        // isPro.
        if (aVar == null || (obj2 = aVar.getValue()) == null) {
            if (this.isPro) {
                obj2 = "pro";
            } else {
                obj2 = "free";
            }
        }
        String str = this.metricsJson;
        // Parse the optional metrics payload; any failure just omits the timing properties
        try {
            Json json = VideoEditorEvents.JSON;
            // Decodes with the shared VideoEditorEvents.JSON instance and its serializers module.
            // Catching Throwable turns every decode failure into null timings.
            obj3 = (VideoEditorEvents.EffectPerformance) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(VideoEditorEvents.EffectPerformance.class)), str);
        } catch (Throwable th) {
            obj3 = new Result.Failure(th);
        }
        if (obj3 instanceof Result.Failure) {
            obj3 = null;
        }
        VideoEditorEvents.EffectPerformance timings = (VideoEditorEvents.EffectPerformance) obj3;
        val.key = "effect_applied";
        Pair[] pairArr = new Pair[9];
        pairArr[0] = new Pair<>("effect_id", this.effectId);
        pairArr[1] = new Pair<>("effect_type", this.effectType);
        pairArr[2] = new Pair<>("collection_name", this.collectionName);
        pairArr[3] = new Pair<>("timeframe", format + " - " + format2);
        // settingType is sent as its getValue() string, so it must not be null. maskSelection is
        // sent as the object itself.
        pairArr[4] = new Pair<>("setting_type", this.settingType.getValue());
        pairArr[5] = new Pair<>("mask_selection", this.maskSelection);
        pairArr[6] = new Pair<>("effect_status", obj2);
        pairArr[7] = new Pair<>("fps", Integer.valueOf(this.fps));
        pairArr[8] = new Pair<>("type", this.isPreset ? "preset" : "effect");
        val.addProperties(pairArr);
        // Timing properties are added after the fixed nine, and only when decoding succeeded.
        if (timings != null) {
            Pair[] pairArr2 = new Pair[5];
            pairArr2[0] = new Pair<>("init_time_ms", timings.init.timeMs);
            pairArr2[1] = new Pair<>("apply_time_ms", timings.apply.timeMs);
            pairArr2[2] = new Pair<>("avg_apply_time_ms", timings.apply.average);
            Map map = new LinkedHashMap();
            map.put("q0", JsonElementKt.JsonPrimitive(timings.apply.min));
            map.put("q100", JsonElementKt.JsonPrimitive(timings.apply.max));
            // Only the q0 and q100 bounds go into the distribution, serialized as a JSON object
            // string with those two keys.
            pairArr2[3] = new Pair<>("apply_time_distribution_ms", new JsonObject(map).toString());
            pairArr2[4] = new Pair<>("frames_count", timings.apply.count);
            val.addProperties(pairArr2);
        }
        String str2 = val.key;
        if (str2 == null) {
            str2 = null;
        }
        ScopedBuilder val2 = new ScopedBuilder(new Event(str2, val.properties, val.extras));
        // Tracked three times: plain, with NoOpAction as the defaults selector, and with
        // RemoveFpsAction. RemoveFpsAction relies on the "fps" property set above and throws
        // without it.
        Analytics.track(val2);
        Analytics.trackWithDefaults(val2, NoOpAction.INSTANCE);
        Analytics.trackWithFields(val2, RemoveFpsAction.INSTANCE);
        val.results = val2.all;
        return Unit.INSTANCE;
    }

    /**
     * Argument order: start, end, status, isPro, id, type, collection, setting type, mask mode,
     * fps, preset flag, metrics JSON.
     */
    public EffectAppliedEvent(long j, long j2, EditorEvents.ProjectTier aVar, boolean z, String str, String str2, String str3, EditorEvents.ProjectTier projectTier, EditorEvents.TriggerMode triggerMode, int i, boolean z2, String str4) {
        super(1);
        this.startTimeMs = j;
        this.endTimeMs = j2;
        this.sourceValue = aVar;
        this.isPro = z;
        this.effectId = str;
        this.effectType = str2;
        this.collectionName = str3;
        this.settingType = projectTier;
        this.maskSelection = triggerMode;
        this.fps = i;
        this.isPreset = z2;
        this.metricsJson = str4;
    }
}
