package analytics3;

import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tracks "effect_pressed" with the effect identity, resource download state, status, and whether
 * it is a preset or an effect.
 */
public final class EffectPressedEvent extends Lambda implements Function1 {
    public final String effectId;
    public final boolean isPreset;
    public final boolean isPro;
    public final boolean isResourcesDownloaded;
    public final EditorEvents.ProjectTier sourceValue;
    public final String effectType;
    public final String collectionName;

    @Override
    public Object invoke(Object obj) {
        String str;
        ConfigBuilder val = (ConfigBuilder) obj;
        EditorEvents.ProjectTier aVar = this.sourceValue;
        // A null status, or a null value from it, falls back to "pro" or "free" from isPro. This
        // is the same rule effect_applied uses.
        if (aVar == null || (str = aVar.getValue()) == null) {
            if (this.isPro) {
                str = "pro";
            } else {
                str = "free";
            }
        }
        val.key = "effect_pressed";
        Pair[] pairArr = new Pair[6];
        pairArr[0] = new Pair<>("effect_id", this.effectId);
        pairArr[1] = new Pair<>("effect_type", this.effectType);
        pairArr[2] = new Pair<>("collection_name", this.collectionName);
        // Download state is sent as the integer 1 or 0, not through ListFormatter.formatFlag as
        // the flags in other events are.
        pairArr[3] = new Pair<>("is_resources_downloaded", Integer.valueOf(this.isResourcesDownloaded ? 1 : 0));
        pairArr[4] = new Pair<>("effect_status", str);
        pairArr[5] = new Pair<>("type", this.isPreset ? "preset" : "effect");
        val.addProperties(pairArr);
        String str2 = val.key;
        if (str2 == null) {
            str2 = null;
        }
        ScopedBuilder val2 = new ScopedBuilder(new Event(str2, val.properties, val.extras));
        Analytics.track(val2);
        val.results = val2.all;
        return Unit.INSTANCE;
    }

    /**
     * Argument order: status, isPro, id, type, collection, then the downloaded and preset flags.
     * The last two booleans are easy to swap.
     */
    public EffectPressedEvent(EditorEvents.ProjectTier aVar, boolean z, String str, String str2, String str3, boolean z2, boolean z3) {
        super(1);
        this.sourceValue = aVar;
        this.isPro = z;
        this.effectId = str;
        this.effectType = str2;
        this.collectionName = str3;
        this.isResourcesDownloaded = z2;
        this.isPreset = z3;
    }
}
