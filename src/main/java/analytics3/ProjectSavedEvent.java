/*
 * Builds the project_saved analytics event when invoked on a ConfigBuilder. It records the file
 * count and formatted file list, the entry point, the duration in seconds as a raw long, the
 * watermark, adjustment and sound-edited flags through ListFormatter.formatFlag, and the counts of
 * effects and filters. The pairs are put before the Event is built from key, params and extras,
 * and the ScopedBuilder wrapping it is given the defaults and the EventFlushLambda event config
 * before its results are copied back into the ConfigBuilder.
 */
package analytics3;

import analytics4.Event;
import app.storage.EditorEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import formatting.ListFormatter;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import tracking.Analytics;
import kotlin.jvm.internal.Lambda;

public final class ProjectSavedEvent extends Lambda implements kotlin.jvm.functions.Function1 {
    public final List<EditorEvents.VideoFileProperties> files;
    public final EditorEvents.EntryPoint source;
    public final long durationSeconds;
    public final boolean watermark;
    public final List<EditorEvents.ProjectItem> effects;
    public final List<EditorEvents.ProjectItem> filters;
    public final boolean adjustment;
    public final boolean soundEdited;

    @Override
    public Object invoke(Object object) {
        ConfigBuilder configBuilder = (ConfigBuilder) object;
        configBuilder.key = "project_saved";
        // Only the sizes of the effects and filters lists are sent, so their items never reach the
        // event; a null list here would throw on size().
        configBuilder.putPairs(new Pair[]{new Pair("files_count", Integer.valueOf(this.files.size())), new Pair("files_list", ListFormatter.formatFiles(this.files)), new Pair("source", this.source), new Pair("duration_s", Long.valueOf(this.durationSeconds)), new Pair("watermark", ListFormatter.formatFlag(this.watermark)), new Pair("effects_count", Integer.valueOf(this.effects.size())), new Pair("filters_count", Integer.valueOf(this.filters.size())), new Pair("adjustment", ListFormatter.formatFlag(this.adjustment)), new Pair("is_sound_edited", ListFormatter.formatFlag(this.soundEdited))});
        final ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(configBuilder.key, configBuilder.params, configBuilder.extras));
        Analytics.addDefaults(scopedBuilder);
        kotlin.jvm.functions.Function1 function1 = EventFlushLambda.INSTANCE;
        Analytics.addEventConfig(scopedBuilder, function1);
        // Copying results last means the ConfigBuilder sees whatever addDefaults and
        // addEventConfig put into the scoped builder.
        configBuilder.results = scopedBuilder.results;
        return Unit.INSTANCE;
    }

    public ProjectSavedEvent(List<EditorEvents.VideoFileProperties> fileList, EditorEvents.EntryPoint entryPoint, long durationValue, boolean hasWatermark, List<? extends EditorEvents.ProjectItem> effectItems, List<? extends EditorEvents.ProjectItem> filterItems, boolean adjusted, boolean soundChanged) {
        super(1);
        this.files = fileList;
        this.source = entryPoint;
        this.durationSeconds = durationValue;
        this.watermark = hasWatermark;
        this.effects = (List<EditorEvents.ProjectItem>) effectItems;
        this.filters = (List<EditorEvents.ProjectItem>) filterItems;
        this.adjustment = adjusted;
        this.soundEdited = soundChanged;
    }
}
