/*
 * Records an "effect_saved" event. Applied to a ConfigBuilder, it sets the key and adds eight
 * properties: the effect's identity, the saved time range in seconds, the tier and mode, the
 * effect status and whether it was a preset. It builds and tracks an Event, applies
 * FlushSessionAction via applyEnd and copies the results back onto the builder.
 */
package analytics3;

import config2.ConfigBuilder;
import config2.ScopedBuilder;
import analytics4.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.storage.EditorEvents;

import tracking.Analytics;

import java.util.Locale;

public final class SaveEffectEvent extends Lambda implements Function1 {

    /**
     * Start of the saved range in microseconds; it becomes seconds, with two decimals, in invoke.
     */
    public final long startUs;
    public final long endUs;
    /**
     * Optional; when present with a non-null value, that value replaces the free or pro status.
     */
    public final EditorEvents.ShareTarget shareTarget;
    public final boolean isPremium;
    public final String effectId;
    public final String effectTitle;
    public final String collection;
    public final EditorEvents.ProjectTier tier;
    public final EditorEvents.TriggerMode mode;
    public final boolean isPreset;


    public SaveEffectEvent(
        long startUs,
        long endUs,
        EditorEvents.ShareTarget shareTarget,
        boolean isPremium,
        String effectId,
        String effectTitle,
        String collection,
        EditorEvents.ProjectTier tier,
        EditorEvents.TriggerMode mode,
        boolean isPreset
    ) {
        super(1);
        this.startUs = startUs;
        this.endUs = endUs;
        this.shareTarget = shareTarget;
        this.isPremium = isPremium;
        this.effectId = effectId;
        this.effectTitle = effectTitle;
        this.collection = collection;
        this.tier = tier;
        this.mode = mode;
        this.isPreset = isPreset;
    }


    @Override
    public Object invoke(
        Object obj
    ) {
        ConfigBuilder builder = (ConfigBuilder) obj;

        // Float division by one million with the dot locale, so 2500000 becomes "2.50".
        String startSec = String.format(Locale.US, "%.2f", (startUs / 1_000_000f));
        String endSec = String.format(Locale.US, "%.2f", (endUs / 1_000_000f));

builder.key = "effect_saved";

// Six slots are filled here and the last two after the status is decided, so putPairs receives all
// eight.
Pair[] pairArr = new Pair[8];
pairArr[0] = new Pair("effect_id", effectId);
pairArr[1] = new Pair("effect_type", effectTitle);
pairArr[2] = new Pair("collection_name", collection);
pairArr[3] = new Pair("timeframe", startSec + " - " + endSec);
// tier must be non-null because getValue is called on it directly.
pairArr[4] = new Pair("setting_type", tier.getValue());
pairArr[5] = new Pair("mask_selection", mode);

// Status precedence: the share target's value wins when both it and its value are non-null;
// otherwise premium gives "pro" and anything else stays "free". For example, a null target with
// isPremium true gives "pro".
String effectStatus = "free";
String shareValue;
if (shareTarget != null && (shareValue = shareTarget.getValue()) != null) {
    effectStatus = shareValue;
}
else if (this.isPremium) {
    effectStatus = "pro";
}

pairArr[6] = new Pair("effect_status", effectStatus);
// "preset" when isPreset is true, otherwise "effect".
pairArr[7] = new Pair("type", this.isPreset ? "preset" : "effect");
builder.putPairs(pairArr);

// Built only after putPairs so the key and all eight pairs are already on builder when Event
// reads its fields.
ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
Analytics.track(scopedBuilder);
// FlushSessionAction is applied through applyEnd only after the event has been passed to
// Analytics.track.
Analytics.applyEnd(scopedBuilder, FlushSessionAction.INSTANCE);
builder.results = scopedBuilder.results;
Unit unit = Unit.INSTANCE;
return unit;
    }

}
