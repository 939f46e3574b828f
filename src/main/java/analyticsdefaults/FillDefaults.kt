package analyticsdefaults

import config2.NodeGroupBuilder
import tracking.Analytics

/** Builds the user property, as it is, for every default tracker. */
fun fillDefaults(update: NodeGroupBuilder) = Analytics.next(update, Analytics.AS_IS)
