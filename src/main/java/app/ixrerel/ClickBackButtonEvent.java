/*
 * Event-configuration callback for pressing back on the age screen. It sets the key
 * click_back_button and five parameters: default and entered dates, the screen, the fixed
 * BACK_BUTTON action and the next-button flag. It then lets Analytics.prepare choose targets and
 * copies them onto the builder.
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

public final class ClickBackButtonEvent extends Lambda implements Function1 {
    public final ScreenName actionScreen;
    public final BirthDate birthDate;
    public final BirthDate inputDate;
    public final boolean nextButtonActive;

    public ClickBackButtonEvent(BirthDate birthDate, BirthDate inputBirthDate, ScreenName screenName, boolean isNextButtonActive) {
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
            eventConfig.key = "click_back_button";
            Pair[] pairs;
            String inputAge;
            {
                int defaultYear = birthDate.year;
                int defaultMonth = birthDate.month;
                int defaultDay = birthDate.day;
                // birthDate is dereferenced directly; the string is zero-padded, so 2005, 1, 9
                // gives 2005-01-09.
                String defaultAge = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(defaultYear), Integer.valueOf(defaultMonth), Integer.valueOf(defaultDay)}, 3));
                pairs = new Pair[5];
                pairs[0] = new Pair("default_age", defaultAge);
                BirthDate inputBirthDate = inputDate;
                if (inputBirthDate != null) {
                    int inputYear = inputBirthDate.year;
                    int inputMonth = inputBirthDate.month;
                    int inputDay = inputBirthDate.day;
                    inputAge = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(inputYear), Integer.valueOf(inputMonth), Integer.valueOf(inputDay)}, 3));
                } else {
                    // With no entered date the pair is still added with a null value, so the event
                    // always has five parameters.
                    inputAge = null;
                }
                pairs[1] = new Pair("input_age", inputAge);
                pairs[2] = new Pair("action_screen", actionScreen);
                // The button is fixed here rather than passed in, so this class only ever
                // describes back presses.
                pairs[3] = new Pair("action_button", NavButton.BACK_BUTTON);
                pairs[4] = new Pair("is_active_next_button", nextButtonActive ? 1 : 0);
            }
            eventConfig.putPairs(pairs);

            // Built after putPairs so the Event sees all five parameters; the targets prepare
            // selects are copied back below.
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
            Analytics.prepare(scopedBuilder);
            eventConfig.targets = scopedBuilder.targets;
        }

        return Unit.INSTANCE;
    }


}
