/*
 * Checks whether a birth date meets a region's minimum age by measuring whole years from the date
 * to today and comparing them with the region's threshold; isValid forwards to the same check.
 */
package app.birthdate;

import app.logger.Logger2;

import java.time.LocalDate;
import java.time.Period;
import java.util.Objects;

public final class AgeVerifier {
    public static final Logger2 defaults = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final boolean isOldEnough(BirthDate birthDate, CountryRegion region) {
        Objects.requireNonNull(defaults);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.minLevel;
        LocalDate birth = LocalDate.of(birthDate.year, birthDate.month, birthDate.day);
        // Period.getYears counts completed years only, so the day before a birthday still yields
        // the lower age.
        int age = Period.between(birth, LocalDate.now()).getYears();
        int levelAfter = Logger2.minLevel;
        return age >= region.getMinAge();
    }

    /** isOldEnough under the name the age prompt's back handler calls. */
    public final boolean isValid(BirthDate birthDate, CountryRegion region) {
        return isOldEnough(birthDate, region);
    }
}
