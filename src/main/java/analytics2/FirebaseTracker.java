/*
 * Adjustable tracker contract for Firebase, with one shared option named firebase, which
 * FirebaseAnalyticsTracker returns from getOption.
 */
package analytics2;

import app.controls.Adjustable;
import app.controls.OptionBase;

public interface FirebaseTracker extends Adjustable {

    final class Firebase extends OptionBase<FirebaseTracker> {
        public static final FirebaseTracker.Firebase INSTANCE = new FirebaseTracker.Firebase();

        public Firebase() {
            super("firebase");
        }
    }

    int defaultId = 0;
}
