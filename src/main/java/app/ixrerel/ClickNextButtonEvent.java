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

/**
 * Fills a ConfigBuilder for "click_next_button". Its shape matches the back-button event, but
 * action_button is always NEXT_BUTTON.
 */
public final class ClickNextButtonEvent extends Lambda implements Function1 {
    public final ScreenName actionScreen;
    public final BirthDate birthDate;
    public final BirthDate inputDate;
    public final boolean nextButtonActive;

    public ClickNextButtonEvent(BirthDate birthDate, BirthDate birthDate2, ScreenName screenName, boolean z) {
        super(1);
        this.birthDate = birthDate;
        this.inputDate = birthDate2;
        this.actionScreen = screenName;
        this.nextButtonActive = z;
    }

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder eventConfig = (ConfigBuilder) obj;
        {
            eventConfig.key = "click_next_button";
            Pair[] pairs = new Pair[5];
            BirthDate birthDate = this.birthDate;
            int i = birthDate.year;
            int i2 = birthDate.month;
            int i3 = birthDate.day;
            // Zero-padded date: year 2001, month 6, day 9 gives "2001-06-09".
            String format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, 3));
            pairs[0] = new Pair("default_age", format);
            BirthDate birthDate2 = inputDate;
            // A null input date yields a null input_age; the pair is kept.
            if (birthDate2 != null) {
                int i4 = birthDate2.year;
                int i5 = birthDate2.month;
                int i6 = birthDate2.day;
                format = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6)}, 3));
            } else {
                format = null;
            }
            pairs[1] = new Pair("input_age", format);
            pairs[2] = new Pair("action_screen", actionScreen);
            pairs[3] = new Pair("action_button", NavButton.NEXT_BUTTON);
            // The flag is sent as 1 or 0.
            pairs[4] = new Pair("is_active_next_button", nextButtonActive ? 1 : 0);
            eventConfig.putPairs(pairs);

            // Must follow putPairs so Analytics.prepare sees the parameters.
            ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
            Analytics.prepare(scopedBuilder);
            eventConfig.targets = scopedBuilder.targets;
        }
        return Unit.INSTANCE;
    }


}
