/*
 * Records a "video_saved" event after an export. Applied to a ConfigBuilder, it sets the key and
 * fills twelve properties. It reports yes/no flags for the watermark, effects, adjustment and
 * sound edit, plus counts of the effect and filter lists with each list serialized to JSON, along
 * with the resolution and file size. It builds and tracks an Event, applies EmptyStepA via
 * applyFirst and CompleteStepL via applyEnd, and copies the results back onto the builder.
 */
package analytics3;

import android.util.Size;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import analytics4.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import app.storage.EditorEvents;
import tracking.Analytics;

import java.util.List;

public final class VideoSavedEvent extends Lambda implements Function1 {
    
    public final boolean hasWatermark;
    public final List<EditorEvents.ProjectItem> effects;
    public final boolean hasPresets;
    public final String projectId;
    public final long durationMs;
    public final List<EditorEvents.ProjectItem> filters;
    public final boolean canvasChanged;
    /**
     * Must be non-null, because invoke reads its width and height to build the resolution string.
     */
    public final Size exportSize;
    public final long exportSizeKb;

    
    public VideoSavedEvent(
        boolean hasWatermark,
        List<? extends EditorEvents.ProjectItem> effects,
        boolean hasPresets,
        String projectId,
        long durationMs,
        List<? extends EditorEvents.ProjectItem> filters,
        boolean canvasChanged,
        Size exportSize,
        long exportSizeKb
    ) {
        super(1);
        this.hasWatermark = hasWatermark;
        // The unchecked cast narrows the wildcard list to the field's element type; it is a
        // reference cast, and the list is not copied.
        this.effects = (List<EditorEvents.ProjectItem>) effects;
        this.hasPresets = hasPresets;
        this.projectId = projectId;
        this.durationMs = durationMs;
        this.filters = (List<EditorEvents.ProjectItem>) filters;
        this.canvasChanged = canvasChanged;
        this.exportSize = exportSize;
        this.exportSizeKb = exportSizeKb;
    }

    
    @Override
    public Object invoke(
        Object obj
    ) {
        ConfigBuilder builder = (ConfigBuilder) obj;

builder.key = "video_saved";

Json json = Json.Default;
Pair[] pairArr = new Pair[12];
pairArr[0] = new Pair("watermark", this.hasWatermark ? "yes" : "no");
// XOR with true negates isEmpty, so a non-empty effects list gives "yes" and an empty one gives
// "no".
pairArr[1] = new Pair("effects", this.effects.isEmpty() ^ true ? "yes" : "no");
// The adjustment flag comes from hasPresets.
pairArr[2] = new Pair("adjustment", this.hasPresets ? "yes" : "no");
pairArr[3] = new Pair("file_id", this.projectId);
pairArr[4] = new Pair("video_length", Long.valueOf(this.durationMs));
pairArr[5] = new Pair("effects_count", Integer.valueOf(this.effects.size()));
// A serializer for List<ProjectItem> is looked up from the Json module using a reflected type and
// used to encode the list as a JSON string. kotlinx.serialization throws SerializationException if
// no serializer exists for ProjectItem.
pairArr[6] = new Pair("effects_list", json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(EditorEvents.ProjectItem.class)))), this.effects));
pairArr[7] = new Pair("filters_count", Integer.valueOf(this.filters.size()));
// The filters list uses the same serializer lookup as effects_list and is encoded the same way.
pairArr[8] = new Pair("filters_list", json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(EditorEvents.ProjectItem.class)))), this.filters));
// is_sound_edited takes its value from canvasChanged.
pairArr[9] = new Pair("is_sound_edited", this.canvasChanged ? "yes" : "no");
// Width and height are joined with "x", for example "1920x1080".
pairArr[10] = new Pair("resolution", this.exportSize.getWidth() + "x" + this.exportSize.getHeight());
pairArr[11] = new Pair("file_size_kb", Long.valueOf(this.exportSizeKb));
builder.putPairs(pairArr);

ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
Analytics.track(scopedBuilder);
// These steps run after tracking: applyFirst with the no-op EmptyStepA, then applyEnd with
// CompleteStepL.
Analytics.applyFirst(scopedBuilder, EmptyStepA.INSTANCE);
Analytics.applyEnd(scopedBuilder, CompleteStepL.INSTANCE);
builder.results = scopedBuilder.results;
Unit unit = Unit.INSTANCE;
return unit;
    }

}
