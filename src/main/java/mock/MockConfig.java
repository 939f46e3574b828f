package mock;

import java.util.Random;

/**
 * Settings of the simulated bad connection (debug "simulate bad internet"): how long each call is
 * held and how often it fails. The HTTP client's interceptor reads them; the app component sets
 * them when it builds the client.
 */
public final class MockConfig {
    public final Random random;
    public long delayMs;
    public int errorPercent;

    public MockConfig(Random random) {
        this.random = random;
    }
}
