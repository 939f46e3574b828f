package app.auth;

import eb.i_2;

import java.io.IOException;

public interface Authenticator {

    i_2<String> getTokenStream();

    String getToken();

    void addListener(Listener listener);

    /**
     * Callers must handle the IOException thrown when storing the login and password fails.
     */
    void saveCredentials(
            String login,
            String password
    ) throws IOException;

    interface Listener {
        void onToken(String token);
    }
}
