/*
 * Collects per-tracker user properties: each build call gives its block a fresh NodeScope seeded
 * from the shared starting property, then stores what the block left there under that tracker.
 */
package config2;

import analytics4.UserProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tracking.Tracker;


public final class NodeGroupBuilder {
    public final UserProperty config;
    public final Map<Tracker.Holder<?>, UserProperty> results;
    /** results under the name the editor's save reads it by. */
    public final Map<Tracker.Holder<?>, UserProperty> properties;

    public NodeGroupBuilder(final UserProperty config) {
        this.config = config;
        this.results = new LinkedHashMap<>();
        this.properties = this.results;
    }

    public final void build(final Tracker.Holder<?> target, final Function1<? super NodeScope, Unit> builder) {
        Map<Tracker.Holder<?>, UserProperty> results = this.results;
        NodeScope nodeScope = new NodeScope(this.config);
        builder.invoke(nodeScope);
        // A second build for the same tracker replaces the earlier entry, and properties shows the
        // change because it is the same map as results.
        results.put(target, new UserProperty(nodeScope.name, nodeScope.operation, nodeScope.enabled));
    }
}
