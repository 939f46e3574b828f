/*
 * Orders Files by modification time, oldest first; missing files read as 0 and non-File arguments
 * throw.
 */
package app.presets;

import java.io.File;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class LastModifiedComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((File) a).lastModified(), ((File) b).lastModified());
    }
}
