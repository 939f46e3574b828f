/*
 * Builds the project_started analytics event when invoked on a ConfigBuilder. Besides the file
 * count and list, entry point and sound-edited flag, it records the effect type, the screen and
 * button that started the project, and a duration passed through ListFormatter.formatDuration
 * rather than the raw seconds project_saved sends. The scoped builder wrapping the Event gets only
 * the defaults before its results are copied back.
 */
package analytics3;

import analytics4.Event;
import app.analytics.AnalyticsEvents;
import app.storage.EditorEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import formatting.ListFormatter;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import tracking.Analytics;
import kotlin.jvm.internal.Lambda;

public final class ProjectStartedEvent extends Lambda implements kotlin.jvm.functions.Function1 {
    public final List<EditorEvents.VideoFileProperties> files;
    public final EditorEvents.EntryPoint source;
    public final String effectType;
    public final AnalyticsEvents.ActionScreen actionScreen;
    public final AnalyticsEvents.ClickButtonEvent byAction;
    public final boolean soundEdited;
    public final long durationSeconds;

    @Override
    public Object invoke(Object object) {
        ConfigBuilder configBuilder = (ConfigBuilder) object;
        configBuilder.key = "project_started";
        // source, actionScreen and byAction go in as the objects themselves, while the flag and
        // the duration pass through ListFormatter first.
        configBuilder.putPairs(new Pair[]{new Pair("files_count", Integer.valueOf(this.files.size())), new Pair("files_list", ListFormatter.formatFiles(this.files)), new Pair("source", this.source), new Pair("effect_type", this.effectType), new Pair("action_screen", this.actionScreen), new Pair("by_action", this.byAction), new Pair("is_sound_edited", ListFormatter.formatFlag(this.soundEdited)), new Pair("duration_s", ListFormatter.formatDuration(this.durationSeconds))});
        // Unlike the other events, no field or event config is added after the defaults.
        ScopedBuilder INSTANCE = new ScopedBuilder(new Event(configBuilder.key, configBuilder.params, configBuilder.extras));
        Analytics.addDefaults(INSTANCE);
        configBuilder.results = INSTANCE.results;
        return Unit.INSTANCE;
    }

    public ProjectStartedEvent(List<EditorEvents.VideoFileProperties> fileList, EditorEvents.EntryPoint entryPoint, String type, AnalyticsEvents.ActionScreen actionScreen, AnalyticsEvents.ClickButtonEvent clickButtonEvent, boolean soundChanged, long durationValue) {
        super(1);
        this.files = fileList;
        this.source = entryPoint;
        this.effectType = type;
        this.actionScreen = actionScreen;
        this.byAction = clickButtonEvent;
        this.soundEdited = soundChanged;
        this.durationSeconds = durationValue;
    }
}
