/*
 * The timeout is copied from a SettingsBuilder, which starts from a shared static default, while
 * the minimum fetch interval is fixed at 60.
 */
package app.remoteconfig.fetch;

public class FetchSettings {
    public final long fetchTimeout;
    public final long minimumFetchInterval = 60L;

    public FetchSettings(SettingsBuilder builder, FetchSettingsMarker marker) {
        this.fetchTimeout = builder.fetchTimeout;
    }

    public static class SettingsBuilder {
        public long fetchTimeout;

        public SettingsBuilder() {
            this.fetchTimeout = com.google.firebase.remoteconfig.internal.a_2.i;
        }
    }
}
