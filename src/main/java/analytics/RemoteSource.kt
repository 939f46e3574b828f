package analytics

/** The remote source under the name ShareVideoViewModel imports it by. */
typealias RemoteSource = app.analytics.RemoteSource
