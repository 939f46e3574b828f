/*
 * Event-configuration callback for pressing next on the age screen. It sets the key
 * click_next_button and five parameters: default and entered dates, the screen, the fixed
 * NEXT_BUTTON action and the next-button flag as 1 or 0. It then has Analytics.prepare choose
 * targets and copies them onto the builder.
 */
package app.ixrerel;

import java.util.Arrays;

import app.birthdate.BirthDate;

import app.tracking.NavButton;

import app.tracking.ScreenName;

import config2.ConfigBuilder;

import config2.ScopedBuilder;

import analytics4.Event;

import tracking.Analytics;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClickNextButtonEvent extends Lambda implements Function1 {
    public final ScreenName actionScreen;
    public final BirthDate birthDate;
    public final BirthDate inputDate;
    public final boolean nextButtonActive;

    public ClickNextButtonEvent(BirthDate birthDate, BirthDate inputBirthDate, ScreenName screenName, boolean isNextButtonActive) {
        super(1);
        this.birthDate = birthDate;
        this.inputDate = inputBirthDate;
        this.actionScreen = screenName;
        this.nextButtonActive = isNextButtonActive;
    }

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder eventConfig = (ConfigBuilder) obj;
        {
            eventConfig.key = "click_next_button";
            Pair[] pairs = new Pair[5];
            BirthDate birthDate = this.birthDate;
            int defaultYear = birthDate.year;
            int defaultMonth = birthDate.month;
            int defaultDay = birthDate.day;
            // Zero-padded year-month-day, so 2010, 11, 3 gives 2010-11-03; birthDate must not be
            // null.
            String format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(defaultYear), Integer.valueOf(defaultMonth), Integer.valueOf(defaultDay)}, 3));
            pairs[0] = new Pair("default_age", format);
            BirthDate inputBirthDate = inputDate;
            if (inputBirthDate != null) {
                int inputYear = inputBirthDate.year;
                int inputMonth = inputBirthDate.month;
                int inputDay = inputBirthDate.day;
                format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(inputYear), Integer.valueOf(inputMonth), Integer.valueOf(inputDay)}, 3));
            } else {
                // A missing entered date still yields an input_age pair with a null value.
                format = null;
            }
            pairs[1] = new Pair("input_age", format);
            pairs[2] = new Pair("action_screen", actionScreen);
            // Fixed to NEXT_BUTTON, the only difference from ClickBackButtonEvent besides the key.
            pairs[3] = new Pair("action_button", NavButton.NEXT_BUTTON);
            pairs[4] = new Pair("is_active_next_button", nextButtonActive ? 1 : 0);
            eventConfig.putPairs(pairs);

            // Built after putPairs so the Event carries all five parameters when prepare inspects
            // it.
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
            Analytics.prepare(scopedBuilder);
            eventConfig.targets = scopedBuilder.targets;
        }
        return Unit.INSTANCE;
    }


}
