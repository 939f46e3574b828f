/*
 * Contract for an auth token source: an async and a current token, token listeners, and credential
 * saving that can throw IOException.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface Authenticator {

    Task<String> getTokenStream();

    String getToken();

    void addListener(Listener listener);

    void saveCredentials(
            String login,
            String password
    ) throws IOException;

    interface Listener {
        void onToken(String token);
    }
}
