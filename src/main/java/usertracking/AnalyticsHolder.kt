package usertracking

/** The analytics collaborator the editor is given (an [DefaultAnalyticsHolder] in the app). */
typealias AnalyticsHolder = kh.AnalyticsHolder

/** The app's analytics client: sets user properties on the trackers through its hub. */
typealias DefaultAnalyticsHolder = client.AnalyticsClient
