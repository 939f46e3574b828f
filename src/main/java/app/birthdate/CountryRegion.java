/*
 * Assigns each region the minimum age that AgeVerifier compares against: 13 for UNKNOWN and US, 16
 * for OTHER. UNKNOWN and OTHER carry the same country code, so the code alone cannot separate
 * them.
 */
package app.birthdate;

import app.logger.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CountryRegion {
    UNKNOWN("", 13),
    US("US", 13),
    OTHER("", 16);

    private final String countryCode;
    private final int minAge;

    CountryRegion(String countryCode, int minAge) {
        this.countryCode = countryCode;
        this.minAge = minAge;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final int getMinAge() {
        return minAge;
    }

    public static final Companion Companion = new Companion(null);
    public static final Logger2 L = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
