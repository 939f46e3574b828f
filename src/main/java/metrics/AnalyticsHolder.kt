package metrics

/** The analytics client under the name ShareVideoViewModel imports it by. */
typealias AnalyticsHolder = client.AnalyticsClient
