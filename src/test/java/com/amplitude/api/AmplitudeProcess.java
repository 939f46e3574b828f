package com.amplitude.api;

/**
 * Test host only: a new app process starts without the Amplitude SDK's clients and database
 * helpers, but Robolectric keeps their static maps from one test to the next (a client set up by an
 * earlier test would keep writing to that test's files). Tests that read what Amplitude stores
 * forget them before their app starts.
 */
public final class AmplitudeProcess {
    private AmplitudeProcess() {
    }

    public static void reset() {
        synchronized (Amplitude.class) {
            Amplitude.instances.clear();
        }
        DatabaseHelper.instances.clear();
    }
}
