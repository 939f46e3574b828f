/*
 * Holds an editable copy of a user property's key, operation and enabled flag for one tracker's
 * build block.
 */
package config2;

import analytics4.UserProperty;

public final class NodeScope {
    public String name;
    public UserProperty.Operation operation;
    public boolean enabled;

    public NodeScope(final UserProperty config) {
        this.name = config.key;
        this.operation = config.operation;
        this.enabled = config.enabled;
    }
}
