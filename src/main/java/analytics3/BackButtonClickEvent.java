/*
 * Records a "click_back_button" event that describes the editor state when the back button is
 * pressed: the screen, files, entry point, duration, effect and filter counts, and four yes/no
 * flags. invoke fills the ConfigBuilder with twelve properties and builds an Event from the key,
 * properties and extras. It hands that Event to Analytics.track inside a ScopedBuilder and copies
 * the scoped results back to the builder.
 */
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
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "click_back_button";
        // files, effects, filters and source must be non-null, since size() or getValue() is
        // called on them without a check; each boolean goes through ListFormatter.formatFlag
        // rather than being stored raw.
        Pair[] pairArr = new Pair[12];
        pairArr[0] = new Pair<>("action_screen", this.actionScreen);
        pairArr[1] = new Pair<>("files_count", Integer.valueOf(this.files.size()));
        pairArr[2] = new Pair<>("files_list", ListFormatter.formatList(this.files));
        // The entry point is reported by its getValue() here, whereas SaveClickEvent stores the
        // EntryPoint object itself under the same "source" key.
        pairArr[3] = new Pair<>("source", this.source.getValue());
        pairArr[4] = new Pair<>("duration_s", Long.valueOf(this.durationS));
        pairArr[5] = new Pair<>("watermark", ListFormatter.formatFlag(this.watermark));
        pairArr[6] = new Pair<>("effects_count", Integer.valueOf(this.effects.size()));
        pairArr[7] = new Pair<>("filters_count", Integer.valueOf(this.filters.size()));
        pairArr[8] = new Pair<>("adjustment", ListFormatter.formatFlag(this.adjustment));
        pairArr[9] = new Pair<>("canvas_modified", ListFormatter.formatFlag(this.canvasModified));
        pairArr[10] = new Pair<>("trim", ListFormatter.formatFlag(this.trim));
        // action_button is fixed to NavButton.BACK_BUTTON; only action_screen varies with the
        // caller.
        pairArr[11] = new Pair<>("action_button", NavButton.BACK_BUTTON);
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

    public BackButtonClickEvent(ScreenName screenName, List<EditorEvents.VideoFileProperties> fileList, EditorEvents.EntryPoint entryPoint, long durationSeconds, boolean hasWatermark, List<? extends EditorEvents.ProjectItem> effectItems, List<? extends EditorEvents.ProjectItem> filterItems, boolean adjusted, boolean canvasChanged, boolean trimmed) {
        super(1);
        this.actionScreen = screenName;
        this.files = fileList;
        this.source = entryPoint;
        this.durationS = durationSeconds;
        this.watermark = hasWatermark;
        // The unchecked casts only narrow the wildcard element type; the caller's lists are stored
        // by reference, and only their sizes are read.
        this.effects = (List<EditorEvents.ProjectItem>) effectItems;
        this.filters = (List<EditorEvents.ProjectItem>) filterItems;
        this.adjustment = adjusted;
        this.canvasModified = canvasChanged;
        this.trim = trimmed;
    }
}
