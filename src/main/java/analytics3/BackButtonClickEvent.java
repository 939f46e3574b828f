package analytics3;

import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents;
import app.tracking.NavButton;
import app.tracking.ScreenName;
import formatting.ListFormatter;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tracks "click_back_button" with screen, files, source, duration, watermark, layer counts and
 * edit flags. It always tags the action button as NavButton.BACK_BUTTON.
 */
public final class BackButtonClickEvent extends Lambda implements Function1 {
    public final List<EditorEvents.ProjectItem> effects;
    public final boolean adjustment;
    public final ScreenName actionScreen;
    public final boolean canvasModified;
    public final List<EditorEvents.VideoFileProperties> files;
    public final List<EditorEvents.ProjectItem> filters;
    public final EditorEvents.EntryPoint source;
    public final boolean trim;
    public final boolean watermark;
    public final long durationS;

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder val = (ConfigBuilder) obj;
        val.key = "click_back_button";
        Pair[] pairArr = new Pair[12];
        pairArr[0] = new Pair<>("action_screen", this.actionScreen);
        pairArr[1] = new Pair<>("files_count", Integer.valueOf(this.files.size()));
        pairArr[2] = new Pair<>("files_list", ListFormatter.formatList(this.files));
        // Source is sent as its getValue() string, not as the object the save event sends. This
        // means a null source throws here.
        pairArr[3] = new Pair<>("source", this.source.getValue());
        pairArr[4] = new Pair<>("duration_s", Long.valueOf(this.durationS));
        pairArr[5] = new Pair<>("watermark", ListFormatter.formatFlag(this.watermark));
        // Only the counts are sent for effects and filters. There are no presence flags like the
        // ones in the save event.
        pairArr[6] = new Pair<>("effects_count", Integer.valueOf(this.effects.size()));
        pairArr[7] = new Pair<>("filters_count", Integer.valueOf(this.filters.size()));
        pairArr[8] = new Pair<>("adjustment", ListFormatter.formatFlag(this.adjustment));
        pairArr[9] = new Pair<>("canvas_modified", ListFormatter.formatFlag(this.canvasModified));
        pairArr[10] = new Pair<>("trim", ListFormatter.formatFlag(this.trim));
        pairArr[11] = new Pair<>("action_button", NavButton.BACK_BUTTON);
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
     * Argument order: screen, files, source, duration, watermark, effects, filters, then the
     * adjustment, canvas-modified and trim flags. The three trailing booleans are easy to swap.
     */
    public BackButtonClickEvent(ScreenName screenName, List<EditorEvents.VideoFileProperties> list, EditorEvents.EntryPoint aVar, long j, boolean z, List<? extends EditorEvents.ProjectItem> list2, List<? extends EditorEvents.ProjectItem> list3, boolean z2, boolean z3, boolean z4) {
        super(1);
        this.actionScreen = screenName;
        this.files = list;
        this.source = aVar;
        this.durationS = j;
        this.watermark = z;
        this.effects = (List<EditorEvents.ProjectItem>) list2;
        this.filters = (List<EditorEvents.ProjectItem>) list3;
        this.adjustment = z2;
        this.canvasModified = z3;
        this.trim = z4;
    }
}
