package common;

import kotlin.jvm.functions.Function0;

/**
 * Static holder through which the effects SDK reaches the application's provider; the application
 * sets it at start.
 */
public final class AppProviderRegistry {
    public static Function0<?> provider;

    private AppProviderRegistry() {
    }
}
