package com.velbero.app.host;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test host: Firebase Analytics' measurement service does not run here, so the events the app
 * logs to it are kept (name and parameters) where a test can read them.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    public static final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

    @Resetter
    public static void reset() {
        events.clear();
    }

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }
}
