/*
 * Records a "project_continued" event. Applied to a ConfigBuilder, it sets the key and fills
 * twelve properties from the project state captured at construction, formatting some of them
 * through ListFormatter. It then builds an Event from the builder's key, properties and extras,
 * passes it to Analytics.track and copies the results back. All inputs are fixed when the object
 * is created, so each invocation reports the same values.
 */
package analytics3;

import app.analytics.AnalyticsEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import analytics4.Event;
import formatting.ListFormatter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.storage.EditorEvents;
import tracking.Analytics;

import java.util.List;

public final class ProjectContinuedEvent extends Lambda implements Function1 {
    
    /**
     * Its size becomes files_count and ListFormatter builds files_list from it; both calls need a
     * non-null list.
     */
    public final List<EditorEvents.VideoFileProperties> files;
    public final EditorEvents.EntryPoint types;
    /**
     * Total project length in milliseconds, passed unconverted to ListFormatter.formatDuration.
     */
    public final long totalDurationMs;
    public final boolean hasWatermark;
    public final int effectsCount;
    public final int filtersCount;
    public final boolean hasAdjustment;
    /**
     * Stored as received and placed in the event as an object, with no conversion to a string.
     */
    public final AnalyticsEvents.ShareScreenLocation actionScreen;
    public final AnalyticsEvents.ClickBackButtonEvent actionTrigger;
    
    public ProjectContinuedEvent(List<EditorEvents.VideoFileProperties> files, EditorEvents.EntryPoint types,
            long totalDurationMs, boolean hasWatermark, int effectsCount, int filtersCount, boolean hasAdjustment,
            AnalyticsEvents.ShareScreenLocation actionScreen, AnalyticsEvents.ClickBackButtonEvent actionTrigger) {
        super(1);
        this.files = files;
        this.types = types;
        this.totalDurationMs = totalDurationMs;
        this.hasWatermark = hasWatermark;
        this.effectsCount = effectsCount;
        this.filtersCount = filtersCount;
        this.hasAdjustment = hasAdjustment;
        this.actionScreen = actionScreen;
        this.actionTrigger = actionTrigger;
    }
    
    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder)obj;
        
        builder.key = "project_continued";
        
        // The array length must equal the number of filled slots, because putPairs receives the
        // whole array and any slot left unfilled would be null.
        Pair[] pairArr = new Pair[12];
        pairArr[0] = new Pair("files_count", Integer.valueOf(this.files.size()));
        pairArr[1] = new Pair("files_list", ListFormatter.getListOrEmptyString(this.files));
        // The entry point is passed as an object, with no conversion to a string.
        pairArr[2] = new Pair("source", this.types);
        pairArr[3] = new Pair("duration_s", ListFormatter.formatDuration(this.totalDurationMs));
        // The watermark goes through formatFlag, while adjustment below is stored as a raw
        // Boolean, so the two flags are recorded in different forms.
        pairArr[4] = new Pair("watermark", ListFormatter.formatFlag(this.hasWatermark));
        pairArr[5] = new Pair("effects_count", Integer.valueOf(this.effectsCount));
        pairArr[6] = new Pair("filters_count", Integer.valueOf(this.filtersCount));
        pairArr[7] = new Pair("adjustment", Boolean.valueOf(this.hasAdjustment));
        // canvas_modified and trim are always reported as false, whatever the project state.
        pairArr[8] = new Pair("canvas_modified", ListFormatter.formatFlag(false));
        pairArr[9] = new Pair("trim", ListFormatter.formatFlag(false));
        // The screen and trigger objects are added unconverted, in the same way as source above.
        pairArr[10] = new Pair("action_screen", this.actionScreen);
        pairArr[11] = new Pair("by_action", this.actionTrigger);
        builder.putPairs(pairArr);
        
        // The Event is created after putPairs, so it carries all twelve properties.
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scopedBuilder);
        builder.results = scopedBuilder.results;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
