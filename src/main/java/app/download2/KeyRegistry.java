/*
 * Keeps a mutable, insertion-ordered set of string keys and answers membership checks against it.
 */
package app.download2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class KeyRegistry {
    public final Set<String> keys = new LinkedHashSet<>();

    public final boolean contains(final String key) {
        return this.keys.contains(key);
    }
}
