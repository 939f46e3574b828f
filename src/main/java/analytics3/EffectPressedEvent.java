/*
 * Reports an "effect_pressed" event when an effect is tapped, with its id, type, collection,
 * download state, status and whether it is a preset. invoke computes the status, adds six
 * properties to the ConfigBuilder, and builds an Event. It tracks that Event through a
 * ScopedBuilder and Analytics.track, then writes the scoped results back to the builder.
 */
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
        String effectStatus;
        ConfigBuilder builder = (ConfigBuilder) obj;
        EditorEvents.ProjectTier tier = this.sourceValue;
        // A non-null tier with a non-null value is used as is; otherwise isPro picks "pro" or
        // "free", the same rule that EffectAppliedEvent applies.
        if (tier == null || (effectStatus = tier.getValue()) == null) {
            if (this.isPro) {
                effectStatus = "pro";
            } else {
                effectStatus = "free";
            }
        }
        builder.key = "effect_pressed";
        Pair[] pairArr = new Pair[6];
        pairArr[0] = new Pair<>("effect_id", this.effectId);
        pairArr[1] = new Pair<>("effect_type", this.effectType);
        pairArr[2] = new Pair<>("collection_name", this.collectionName);
        // Download state is sent as the integer 1 or 0, not through ListFormatter.formatFlag as
        // the editor events' flags are.
        pairArr[3] = new Pair<>("is_resources_downloaded", Integer.valueOf(this.isResourcesDownloaded ? 1 : 0));
        pairArr[4] = new Pair<>("effect_status", effectStatus);
        // isPreset true gives type "preset"; false gives "effect".
        pairArr[5] = new Pair<>("type", this.isPreset ? "preset" : "effect");
        builder.addProperties(pairArr);
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.results = scoped.all;
        return Unit.INSTANCE;
    }

    public EffectPressedEvent(EditorEvents.ProjectTier statusTier, boolean proEffect, String pressedEffectId, String pressedEffectType, String pressedCollection, boolean downloaded, boolean presetEffect) {
        super(1);
        this.sourceValue = statusTier;
        this.isPro = proEffect;
        this.effectId = pressedEffectId;
        this.effectType = pressedEffectType;
        this.collectionName = pressedCollection;
        this.isResourcesDownloaded = downloaded;
        this.isPreset = presetEffect;
    }
}
