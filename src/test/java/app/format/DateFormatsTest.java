/*
 * durationFormatter is a Kotlin function value, called from Java through invoke.
 * DurationKt.toDuration builds its millisecond Duration.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;

/**
 * The gallery list shows each video's MediaStore duration (milliseconds, as a kotlin Duration) as
 * minutes:seconds.
 */
public class DateFormatsTest {

    @Test
    public void durationIsShownAsPaddedMinutesAndSeconds() {
        assertEquals("01:05", DateFormats.durationFormatter.invoke(DurationKt.toDuration(65_000L, DurationUnit.MILLISECONDS)));
        // 999 ms shows as 00:00, so partial seconds are dropped.
        assertEquals("00:00", DateFormats.durationFormatter.invoke(DurationKt.toDuration(999L, DurationUnit.MILLISECONDS)));
    }

    @Test
    public void minutesAreNotWrappedIntoHours() {
        // 4,530,000 ms shows as 75:30, with no hours field.
        assertEquals("75:30", DateFormats.durationFormatter.invoke(DurationKt.toDuration(75L * 60_000L + 30_000L, DurationUnit.MILLISECONDS)));
    }
}
