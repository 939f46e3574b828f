package analyticskey

import analytics2.FirebaseTracker
import app.controls.Adjustable

/** The primary tracker (the one the "primary" routing steps build for). */
@JvmField
val PrimaryAnalyticsKey: Adjustable.Holder<*> = FirebaseTracker.Firebase.INSTANCE
