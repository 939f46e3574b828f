/*
 * Event-configuration callback for the age screen opening. It sets the key age_screen_opened with
 * three parameters (the default birth date, the screen and the next-button flag as 1 or 0), then
 * has Analytics.prepare choose the targets and copies them onto the builder. No entered date is
 * reported.
 */
package app.ixrerel;

import java.util.Arrays;

import app.birthdate.BirthDate;

import app.tracking.ScreenName;

import config2.ConfigBuilder;

import config2.ScopedBuilder;

import analytics4.Event;

import tracking.Analytics;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AgeScreenOpenedEvent extends Lambda implements Function1 {
    public final BirthDate birthDate;
    public final boolean nextButtonActive;
    public final ScreenName screen;

    public AgeScreenOpenedEvent(BirthDate birthDate, ScreenName screenName, boolean isNextButtonActive) {
        super(1);
        this.birthDate = birthDate;
        this.screen = screenName;
        this.nextButtonActive = isNextButtonActive;
    }

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder eventConfig = (ConfigBuilder) obj;
        {
            eventConfig.key = "age_screen_opened";
            Pair[] pairs = new Pair[3];
            BirthDate birthDate = this.birthDate;
            int defaultYear = birthDate.year;
            int defaultMonth = birthDate.month;
            int defaultDay = birthDate.day;
            // Zero-padded year-month-day, so 1990, 12, 1 becomes 1990-12-01; birthDate must not be
            // null.
            String format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(defaultYear), Integer.valueOf(defaultMonth), Integer.valueOf(defaultDay)}, 3));
            pairs[0] = new Pair("default_age", format);
            pairs[1] = new Pair("screen_name", screen);
            pairs[2] = new Pair("is_active_next_button", nextButtonActive ? 1 : 0);
            eventConfig.putPairs(pairs);
            // Built after putPairs so the Event's values include the three parameters.
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
            Analytics.prepare(scopedBuilder);
            // Without this assignment the builder would keep whatever targets it held before
            // prepare.
            eventConfig.targets = scopedBuilder.targets;
            return Unit.INSTANCE;
        }

    }

}
