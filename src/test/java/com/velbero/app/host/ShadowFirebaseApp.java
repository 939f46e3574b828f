package com.velbero.app.host;

import android.app.ActivityThread;
import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test host: on a device, Firebase's FirebaseInitProvider (a content provider in the manifest)
 * initialises the default FirebaseApp before the Application's onCreate runs. Robolectric creates
 * manifest providers only after Application.onCreate (robolectric#8461), so the first lookup of
 * the default app initialises it from the application the same way the provider does.
 */
@Implements(FirebaseApp.class)
public class ShadowFirebaseApp {
    @Implementation
    protected static FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (application != null && FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application);
        }
        return reflector(FirebaseAppReflector.class).getInstance();
    }

    @ForType(FirebaseApp.class)
    interface FirebaseAppReflector {
        @Static
        @Direct
        FirebaseApp getInstance();
    }
}
