package utils;

import app.storage.EditorEvents;
import java.util.List;
import kotlin.Triple;
import th.TimelineEditor;
import tracks.TrackItemsKt;

/** Helpers of the editor's save. */
public final class Utils {
    private Utils() {
    }

    /** dp to pixels for the context's display, as the effect settings text input's slide-in reads it. */
    public static int dpToPx(int dp, android.content.Context context) {
        return app.gl2.GlUtilsKt.dpToPx(dp, context);
    }

    /** The project's effects, presets and filters, as the save's analytics report them. */
    public static Triple<List<EditorEvents.ProjectItem>, List<EditorEvents.ProjectItem>, List<EditorEvents.ProjectItem>> splitEffects(TimelineEditor editor) {
        return TrackItemsKt.collectTrackItems(editor);
    }
}
