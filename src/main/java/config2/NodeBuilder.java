/*
 * Builds one user property per tracker: configure wraps name and operation in a starting property
 * with enabled set to true and hands it to the block through a NodeGroupBuilder.
 */
package config2;

import analytics4.UserProperty;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import tracking.Tracker;


public final class NodeBuilder {
    public String name;
    public UserProperty.Operation operation;
    public Map<Tracker.Holder<?>, UserProperty> results;

    public NodeBuilder() {
        this.results = MapsKt.emptyMap();
    }

    public final void configure(final Function1<? super NodeGroupBuilder, Unit> builder) {
        NodeGroupBuilder scoped = new NodeGroupBuilder(new UserProperty(
                this.name,
                this.operation, true));
        builder.invoke(scoped);
        // results is replaced only after the block returns, with the map the block filled.
        this.results = scoped.results;
    }
}
