package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The gallery list shows each video's MediaStore duration (milliseconds) as minutes:seconds.
 */
public class DateFormatsTest {

    @Test
    public void durationIsShownAsPaddedMinutesAndSeconds() {
        assertEquals("01:05", DateFormats.durationFormatter.invoke(65_000L));
        assertEquals("00:00", DateFormats.durationFormatter.invoke(999L));
    }

    @Test
    public void minutesAreNotWrappedIntoHours() {
        assertEquals("75:30", DateFormats.durationFormatter.invoke(75L * 60_000L + 30_000L));
    }
}
