package app.session;

import app.analytics.RemoteSource;

/**
 * The analytics event logger as the screens and view models receive it (sessionManager).
 */
public interface SessionManager extends RemoteSource {
}
