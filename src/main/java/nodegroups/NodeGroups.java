package nodegroups;

import config2.NodeGroupBuilder;

import tracking.Analytics;

/**
 * Completes a user-property builder: fills its results for every tracker, the property passed on
 * as it is.
 */
public final class NodeGroups {
    private NodeGroups() {
    }

    public static void finish(NodeGroupBuilder builder) {
        Analytics.next(builder, Analytics.AS_IS);
    }
}
