package util;

import app.storage.EditorEvents.VideoFileProperties;

import java.util.List;

/**
 * The event value formatting under the name and package the editor and share events call it by:
 * each step is the one of {@link formatting.ListFormatter} it names.
 */
public final class ListFormatter {

    private ListFormatter() {
    }

    public static String formatList(List<VideoFileProperties> files) {
        return formatting.ListFormatter.formatList(files);
    }

    public static String formatValue(boolean value) {
        return formatting.ListFormatter.formatValue(value);
    }
}
