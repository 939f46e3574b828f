package analytics3;

import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents;
import formatting.ListFormatter;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds and tracks the "click_on_save_button" event from the ConfigBuilder passed as its only
 * argument, then stores the tracked results back on that builder.
 */
public final class SaveClickEvent extends Lambda implements Function1 {
    public final List<EditorEvents.ProjectItem> effects;
    public final boolean adjustment;
    public final List<EditorEvents.VideoFileProperties> files;
    public final boolean proFeatures;
    public final List<EditorEvents.ProjectItem> filters;
    public final EditorEvents.EntryPoint source;
    public final boolean watermark;
    public final long durationS;
    public final boolean soundEdited;

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder val = (ConfigBuilder) obj;
        val.key = "click_on_save_button";
        // The array has twelve property slots, indexed 0 to 11. To add a property, grow the array
        // and extend the indices together.
        Pair[] pairArr = new Pair[12];
        pairArr[0] = new Pair<>("files_count", Integer.valueOf(this.files.size()));
        pairArr[1] = new Pair<>("files_list", ListFormatter.formatList(this.files));
        pairArr[2] = new Pair<>("source", this.source);
        // The effects and filter flags only record whether each list is non-empty. The matching
        // counts carry the size, so an empty list gives a false flag and a count of 0.
        pairArr[3] = new Pair<>("effects", ListFormatter.formatFlag(!this.effects.isEmpty()));
        pairArr[4] = new Pair<>("effects_count", Integer.valueOf(this.effects.size()));
        pairArr[5] = new Pair<>("filter", ListFormatter.formatFlag(!this.filters.isEmpty()));
        pairArr[6] = new Pair<>("filters_count", Integer.valueOf(this.filters.size()));
        pairArr[7] = new Pair<>("adjustment", ListFormatter.formatFlag(this.adjustment));
        pairArr[8] = new Pair<>("pro_features", ListFormatter.formatFlag(this.proFeatures));
        pairArr[9] = new Pair<>("watermark", ListFormatter.formatFlag(this.watermark));
        // Sent as a raw Long of seconds, not passed through ListFormatter.
        pairArr[10] = new Pair<>("duration_s", Long.valueOf(this.durationS));
        pairArr[11] = new Pair<>("is_sound_edited", ListFormatter.formatFlag(this.soundEdited));
        val.addProperties(pairArr);
        String str = val.key;
        if (str == null) {
            str = null;
        }
        ScopedBuilder fVar = new ScopedBuilder(new Event(str, val.properties, val.extras));
        Analytics.track(fVar);
        val.results = fVar.all;
        return Unit.INSTANCE;
    }

    /**
     * The argument order differs from the field order: list2 is effects, list3 is filters, then
     * adjustment, pro, watermark, duration and sound flags.
     */
    public SaveClickEvent(List<EditorEvents.VideoFileProperties> list, EditorEvents.EntryPoint aVar, List<? extends EditorEvents.ProjectItem> list2, List<? extends EditorEvents.ProjectItem> list3, boolean z, boolean z2, boolean z3, long j, boolean z4) {
        super(1);
        this.files = list;
        this.source = aVar;
        this.effects = (List<EditorEvents.ProjectItem>) list2;
        this.filters = (List<EditorEvents.ProjectItem>) list3;
        this.adjustment = z;
        this.proFeatures = z2;
        this.watermark = z3;
        this.durationS = j;
        this.soundEdited = z4;
    }
}
