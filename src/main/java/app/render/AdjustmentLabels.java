/*
 * Turns a map of settings keyed by AdjustmentType values into one keyed by the short labels in
 * ADJUSTMENT_LABELS, and drops any key the table does not know.
 */
package app.render;

import effects.model.AdjustmentType;
import effects.model.FilterSetting;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AdjustmentLabels {
    public static final AdjustmentLabels INSTANCE = null;
    /**
     * Eight entries, one per listed AdjustmentType. mapOf keeps this insertion order, and this key
     * set decides which settings survive toLabeledAdjustments.
     */
    public static final Map<String, String> ADJUSTMENT_LABELS = MapsKt.mapOf(
        new Pair<>(AdjustmentType.EXPOSURE.getValue(), "exposure"),
        new Pair<>(AdjustmentType.CONTRAST.getValue(), "contrast"),
        new Pair<>(AdjustmentType.SATURATION.getValue(), "saturation"),
        new Pair<>(AdjustmentType.VIBRANCE.getValue(), "vibrance"),
        new Pair<>(AdjustmentType.HIGHLIGHTS.getValue(), "highlights"),
        new Pair<>(AdjustmentType.SHADOWS.getValue(), "shadows"),
        new Pair<>(AdjustmentType.TEMPERATURE.getValue(), "temperature"),
        new Pair<>(AdjustmentType.TINT.getValue(), "tint")
    );

    /**
     * Works in two passes, and both keep the input's iteration order. Example: {EXPOSURE's value:
     * a, some other key: b} filters to {EXPOSURE's value: a} and comes back as {"exposure": a}. An
     * empty input gives an empty map.
     */
    public static final Map<String, FilterSetting> toLabeledAdjustments(Map<String, FilterSetting> adjustments) {
        // Filter to only known adjustment types
        Map<String, FilterSetting> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, FilterSetting> entry : adjustments.entrySet()) {
            String key = entry.getKey();
            if (ADJUSTMENT_LABELS.containsKey(key)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        
        // Map keys to labels
        Map<String, FilterSetting> result = new LinkedHashMap<>(
            MapsKt.mapCapacity(filtered.size()));
        
        for (Map.Entry<String, FilterSetting> entry : filtered.entrySet()) {
            // This cannot fail, because every key that reaches this loop passed the containsKey
            // check above, and getValue throws only on a missing key.
            String label = MapsKt.getValue(ADJUSTMENT_LABELS, entry.getKey());
            result.put(label, entry.getValue());
        }
        
        return result;
    }

    /** The display renderer's name for toLabeledAdjustments: parameter name to setting. */
    public static final Map<String, FilterSetting> toUniforms(Map<String, FilterSetting> adjustments) {
        return toLabeledAdjustments(adjustments);
    }
}
