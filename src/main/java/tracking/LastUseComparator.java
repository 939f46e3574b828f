/*
 * Orders tracked queries by lastUse, ascending, so the least recently used query sorts first. The
 * cache argument is ignored.
 */
package tracking;

import app.debug.Utilities;

import java.util.Comparator;

public class LastUseComparator implements Comparator {

    public LastUseComparator(SettingsCache settingsCache) {}

    @Override
    public int compare(Object first, Object second) {
        long lastUse = ((TrackedQuery) first).lastUse;
        long otherLastUse = ((TrackedQuery) second).lastUse;
        // static table is read without further use
        char[] characters = Utilities.CHARACTERS;
        // The comparison avoids subtraction, so large timestamps cannot overflow. For example, 5
        // against 9 gives -1, 9 against 9 gives 0, and 9 against 5 gives 1.
        if (lastUse < otherLastUse) {
            return -1;
        }
        return lastUse == otherLastUse ? 0 : 1;
    }
}
