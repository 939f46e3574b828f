/*
 * Shared formatters: a medium-style localized date formatter in the system zone, and a
 * single-instance function that turns a duration into minutes and seconds text.
 */
package app.format;

import java.util.concurrent.TimeUnit;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class DateFormats {

    public static final DateTimeFormatter dateFormatter;
    public static final Function1<Long, String> durationFormatter;


    static {
        // The zone is read once, when the class loads, so a later change of the default zone is
        // not picked up.
        dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault());
        durationFormatter = DateFormats.DurationFormatter.instance;
    }


    public static final class DurationFormatter extends Lambda implements Function1 {
        public static final DurationFormatter instance;

        static {
            instance = new DurationFormatter();
        }

        public DurationFormatter() {
            super(1);
        }


        @Override
        public Object invoke(Object duration) {
            // A kotlin Duration held as its raw long (the gallery's items carry one).
            long value = app.time.DurationFormatter.toMillis((Long) duration);
            // Minutes are not wrapped at 60, and seconds are the remainder of whole seconds;
            // example: 3,725,000 ms gives 62 minutes and 5 seconds, formatted as "62:05".
            long minutes = TimeUnit.MILLISECONDS.toMinutes(value);
            int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(value) % 60);
            return String.format("%02d:%02d",
                    Arrays.copyOf(
                            new Object[] { Long.valueOf(minutes), Integer.valueOf(seconds) }, 2));

        }

    }
}
