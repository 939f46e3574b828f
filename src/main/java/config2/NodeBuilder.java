package config2;

import analytics4.UserProperty;

import java.util.Map;

import mp.u_2;

import tracking.Tracker;

import vp.l_2;

public final class NodeBuilder {
    public String name;
    public UserProperty.Operation operation;
    public Map<Tracker.Holder<?>, UserProperty> results;

    public NodeBuilder() {
        this.results = u_2.a;
    }

    public final void configure(final l_2<? super NodeGroupBuilder, lp.u_2> builder) {
        NodeGroupBuilder scoped = new NodeGroupBuilder(new UserProperty(
                this.name,
                this.operation, true));
        builder.c(scoped);
        // Replaces results wholesale, discarding what an earlier configure call produced.
        this.results = scoped.results;
    }
}
