package app.birthdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The age gate's rule: whole years since the birth date against the minimum age of the user's
 * country region (13 in the US and when the region is unknown, 16 elsewhere).
 */
@RunWith(RobolectricTestRunner.class)
public class AgeVerifierTest {
    private final AgeVerifier verifier = new AgeVerifier();

    private static BirthDate yearsAgo(int years, int extraDays) {
        LocalDate date = LocalDate.now().minusYears(years).plusDays(extraDays);
        // BirthDate months are one-based, as the picker listener hands them on.
        return new BirthDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @Test
    public void theMinimumAgeIsReachedOnTheBirthdayItself() {
        assertTrue(verifier.isOldEnough(yearsAgo(13, 0), CountryRegion.US));
        assertFalse(verifier.isOldEnough(yearsAgo(13, 1), CountryRegion.US));
    }

    @Test
    public void theMinimumAgeDependsOnTheRegion() {
        BirthDate fifteen = yearsAgo(15, 0);
        assertTrue(verifier.isOldEnough(fifteen, CountryRegion.US));
        assertTrue(verifier.isOldEnough(fifteen, CountryRegion.UNKNOWN));
        assertFalse(verifier.isOldEnough(fifteen, CountryRegion.OTHER));
        assertTrue(verifier.isOldEnough(yearsAgo(16, 0), CountryRegion.OTHER));
    }

    @Test
    public void aBirthDateInTheFutureIsNotOldEnough() {
        assertFalse(verifier.isOldEnough(yearsAgo(0, 30), CountryRegion.US));
    }
}
