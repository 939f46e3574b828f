/*
 * Passed to Analytics.configure by logFirebaseRemoteUpdated: invoke casts its argument to
 * FieldScope, calls fillFieldNames on it and returns Unit.
 */
package app.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirebaseRemoteUpdatedParams extends Lambda implements Function1 {
    public static final FirebaseRemoteUpdatedParams INSTANCE = new FirebaseRemoteUpdatedParams();

    @Override
    public Object invoke(Object withNames) {
        // An argument that is not a FieldScope fails here with a ClassCastException.
        FieldScope withNames2 = (FieldScope) withNames;

        withNames2.fillFieldNames();

        return Unit.INSTANCE;
    }

    public FirebaseRemoteUpdatedParams() {
        super(1);
    }
}
