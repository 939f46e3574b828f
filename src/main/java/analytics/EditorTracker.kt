package analytics

/** The effects panel's editor tracker is the metric store the graph hands it (featureFlags). */
typealias EditorTracker = analytics3.MetricStore
