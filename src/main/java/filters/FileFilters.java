package filters;

import java.io.FilenameFilter;

/**
 * File name filters of the editor's working directory.
 */
public final class FileFilters {
    private FileFilters() {
    }

    /**
     * Saved effect parts: effect_<n>.mp4.
     */
    public static final FilenameFilter FILTER = (dir, name) -> name.startsWith("effect_") && name.endsWith(".mp4");
}
