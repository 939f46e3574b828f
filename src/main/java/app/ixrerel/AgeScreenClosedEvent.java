/*
 * Event-configuration callback for the age screen closing. Invoked with a ConfigBuilder, it sets
 * the key age_screen_closed and five parameters, then lets Analytics.prepare pick the targets and
 * stores them back on the builder. The parameters must be put before the Event is built, since the
 * Event takes the builder's values at that moment.
 */
package app.ixrerel;

import java.util.Arrays;

import app.birthdate.BirthDate;

import app.tracking.AnalyticsEvent;

import app.tracking.ScreenName;

import config2.ConfigBuilder;

import config2.ScopedBuilder;

import analytics4.Event;

import tracking.Analytics;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AgeScreenClosedEvent extends Lambda implements Function1 {
    public final AnalyticsEvent byAction;
    public final BirthDate birthDate;
    public final BirthDate inputDate;
    public final boolean nextButtonActive;
    public final ScreenName screen;

    public AgeScreenClosedEvent(BirthDate birthDate, BirthDate inputBirthDate, ScreenName screenName, AnalyticsEvent analyticsEvent, boolean isNextButtonActive) {
        super(1);
        this.birthDate = birthDate;
        this.inputDate = inputBirthDate;
        this.screen = screenName;
        this.byAction = analyticsEvent;
        this.nextButtonActive = isNextButtonActive;
    }

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder eventConfig = (ConfigBuilder) obj;
        {
            eventConfig.key = "age_screen_closed";
            Pair[] pairs = new Pair[5];
            BirthDate birthDate = this.birthDate;
            int defaultYear = birthDate.year;
            int defaultMonth = birthDate.month;
            int defaultDay = birthDate.day;
            // Zero-padded year-month-day: year 2001, month 3, day 7 gives 2001-03-07, and year 95
            // gives 0095; birthDate is read without a null check, so it must be set.
            String format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(defaultYear), Integer.valueOf(defaultMonth), Integer.valueOf(defaultDay)}, 3));
            pairs[0] = new Pair("default_age", format);
            BirthDate inputBirthDate = inputDate;
            if (inputBirthDate != null) {
                int inputYear = inputBirthDate.year;
                int inputMonth = inputBirthDate.month;
                int inputDay = inputBirthDate.day;
                format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(inputYear), Integer.valueOf(inputMonth), Integer.valueOf(inputDay)}, 3));
            } else {
                // A null input date still produces an input_age pair, with a null value, keeping
                // five parameters.
                format = null;
            }
            pairs[1] = new Pair("input_age", format);
            pairs[2] = new Pair("screen_name", screen);
            pairs[3] = new Pair("by_action", byAction);
            // The flag is sent as the integer 1 or 0, not as a Boolean.
            pairs[4] = new Pair("is_active_next_button", nextButtonActive ? 1 : 0);
            eventConfig.putPairs(pairs);
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
            Analytics.prepare(scopedBuilder);
            // prepare fills the scoped builder's targets; copying them back lets the caller build
            // the final mapping from eventConfig, as logAcceptPressed does inline in EventLogger.
            eventConfig.targets = scopedBuilder.targets;
            return Unit.INSTANCE;
        }

    }

}
