package analytics

/** The type StoriesViewModel imports under this name. */
typealias FeedAnalyticsImpl = analytics3.DeviceLanguageProvider
