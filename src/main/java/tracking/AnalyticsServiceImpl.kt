package tracking

/** The type InitCoroutine imports under this name. */
typealias AnalyticsServiceImpl = analytics3.DeviceLanguageProvider
