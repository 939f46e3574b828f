package analytics3;

import analytics4.Event;
import app.analytics.AnalyticsEvents;
import app.storage.EditorEvents;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import formatting.ListFormatter;
import java.util.List;
import lp.l_2;
import lp.u_2;
import tracking.Analytics;
import wp.j_2;

/**
 * Builds the "project_started" event. Unlike project_saved, it adds only the defaults and no extra
 * event config.
 */
public final class ProjectStartedEvent extends j_2 implements vp.l_2 {
    public final List<EditorEvents.VideoFileProperties> files;
    public final EditorEvents.EntryPoint source;
    public final String effectType;
    public final AnalyticsEvents.ActionScreen actionScreen;
    public final AnalyticsEvents.ClickButtonEvent byAction;
    public final boolean soundEdited;
    public final long durationSeconds;

    @Override
    public Object c(Object object) {
        ConfigBuilder configBuilder = (ConfigBuilder) object;
        configBuilder.key = "project_started";
        // duration_s goes through formatDuration here but stays raw in project_saved, so the same
        // duration can differ in form between the two events. A null files list throws on size().
        configBuilder.putPairs(new l_2[]{new l_2("files_count", Integer.valueOf(this.files.size())), new l_2("files_list", ListFormatter.formatFiles(this.files)), new l_2("source", this.source), new l_2("effect_type", this.effectType), new l_2("action_screen", this.actionScreen), new l_2("by_action", this.byAction), new l_2("is_sound_edited", ListFormatter.formatFlag(this.soundEdited)), new l_2("duration_s", ListFormatter.formatDuration(this.durationSeconds))});
        // Built after putPairs so that the snapshot of params includes the pairs.
        ScopedBuilder INSTANCE = new ScopedBuilder(new Event(configBuilder.key, configBuilder.params, configBuilder.extras));
        Analytics.addDefaults(INSTANCE);
        configBuilder.results = INSTANCE.results;
        return u_2.a;
    }

    public ProjectStartedEvent(List<EditorEvents.VideoFileProperties> list, EditorEvents.EntryPoint entryPoint, String str, AnalyticsEvents.ActionScreen actionScreen, AnalyticsEvents.ClickButtonEvent clickButtonEvent, boolean z, long j) {
        super(1);
        this.files = list;
        this.source = entryPoint;
        this.effectType = str;
        this.actionScreen = actionScreen;
        this.byAction = clickButtonEvent;
        this.soundEdited = z;
        this.durationSeconds = j;
    }
}
