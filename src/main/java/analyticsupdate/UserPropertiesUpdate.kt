package analyticsupdate

/** A user property built per tracker (its `properties` map). */
typealias UserPropertiesUpdate = config2.NodeGroupBuilder
