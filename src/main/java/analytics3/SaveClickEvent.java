/*
 * Records a "click_on_save_button" event that summarises the project being saved: file count and
 * list, entry point, effect and filter presence and counts, and flags for adjustment, pro
 * features, watermark and sound edits, plus the duration in seconds. invoke fills the
 * ConfigBuilder with twelve properties and wraps the resulting Event in a ScopedBuilder for
 * Analytics.track. It then stores the scoped results back on the builder.
 */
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
        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        configBuilder.key = "click_on_save_button";
        Pair[] pairArr = new Pair[12];
        // files, effects and filters must be non-null, because size() and isEmpty() are called on
        // them without a check.
        pairArr[0] = new Pair<>("files_count", Integer.valueOf(this.files.size()));
        pairArr[1] = new Pair<>("files_list", ListFormatter.formatList(this.files));
        // source is stored as the EntryPoint object itself, whereas BackButtonClickEvent sends its
        // getValue() under the same key.
        pairArr[2] = new Pair<>("source", this.source);
        // The effects and filter flags come from list emptiness, so two effects and no filters
        // give effects formatFlag(true) with effects_count 2, and filter formatFlag(false) with
        // filters_count 0.
        pairArr[3] = new Pair<>("effects", ListFormatter.formatFlag(!this.effects.isEmpty()));
        pairArr[4] = new Pair<>("effects_count", Integer.valueOf(this.effects.size()));
        pairArr[5] = new Pair<>("filter", ListFormatter.formatFlag(!this.filters.isEmpty()));
        pairArr[6] = new Pair<>("filters_count", Integer.valueOf(this.filters.size()));
        pairArr[7] = new Pair<>("adjustment", ListFormatter.formatFlag(this.adjustment));
        pairArr[8] = new Pair<>("pro_features", ListFormatter.formatFlag(this.proFeatures));
        pairArr[9] = new Pair<>("watermark", ListFormatter.formatFlag(this.watermark));
        pairArr[10] = new Pair<>("duration_s", Long.valueOf(this.durationS));
        // The sound flag goes last under is_sound_edited and is formatted like the other booleans.
        pairArr[11] = new Pair<>("is_sound_edited", ListFormatter.formatFlag(this.soundEdited));
        configBuilder.addProperties(pairArr);
        String eventKey = configBuilder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, configBuilder.properties, configBuilder.extras));
        Analytics.track(scoped);
        configBuilder.results = scoped.all;
        return Unit.INSTANCE;
    }

    /**
     * The argument order differs from the field order: effectItems is effects, filterItems is filters, then
     * adjustment, pro, watermark, duration and sound flags.
     */
    public SaveClickEvent(List<EditorEvents.VideoFileProperties> fileList, EditorEvents.EntryPoint entryPoint, List<? extends EditorEvents.ProjectItem> effectItems, List<? extends EditorEvents.ProjectItem> filterItems, boolean adjusted, boolean usesProFeatures, boolean hasWatermark, long durationSeconds, boolean soundChanged) {
        // super(1) declares the lambda's arity of one, matching the single ConfigBuilder argument
        // that invoke receives.
        super(1);
        this.files = fileList;
        this.source = entryPoint;
        this.effects = (List<EditorEvents.ProjectItem>) effectItems;
        this.filters = (List<EditorEvents.ProjectItem>) filterItems;
        this.adjustment = adjusted;
        this.proFeatures = usesProFeatures;
        this.watermark = hasWatermark;
        this.durationS = durationSeconds;
        this.soundEdited = soundChanged;
    }
}
