package config2;

import analytics4.UserProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import lp.u_2;

import tracking.Tracker;

import vp.l_2;

public final class NodeGroupBuilder {
    public final UserProperty config;
    public final Map<Tracker.Holder<?>, UserProperty> results;

    public NodeGroupBuilder(final UserProperty config) {
        this.config = config;
        this.results = new LinkedHashMap<>();
    }

    /**
     * Builds one UserProperty per target from the edited scope. Repeating a target replaces its
     * earlier entry.
     */
    public final void build(final Tracker.Holder<?> target, final l_2<? super NodeScope, u_2> builder) {
        Map<Tracker.Holder<?>, UserProperty> results = this.results;
        // A fresh scope per call keeps one target's edits from leaking into another.
        NodeScope nodeScope = new NodeScope(this.config);
        builder.c(nodeScope);
        results.put(target, new UserProperty(nodeScope.name, nodeScope.operation, nodeScope.enabled));
    }
}
