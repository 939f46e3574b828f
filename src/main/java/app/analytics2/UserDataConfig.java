/*
 * Function that fills a ConfigBuilder for the "settings_user_data" event: it overwrites any key
 * already set, adds one "action" pair joining setting.getValue() and value with " - ", runs a
 * ScopedBuilder built from the filled fields through Analytics.send, and stores that pass's
 * results back on the builder. Example: getValue() returning "x" with value 3 gives "x - 3".
 */
package app.analytics2;

import app.menu2.MenuCallbacks;

import tracking.Analytics;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import analytics4.Event;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class UserDataConfig extends Lambda implements Function1 {
    public final MenuCallbacks.ConfirmAction setting;
    public final int value;

    public UserDataConfig(MenuCallbacks.ConfirmAction setting, int value) {
        super(1);
        this.setting = setting;
        this.value = value;
    }


    @Override
    public Object invoke(Object builder) {
        ConfigBuilder configBuilder = (ConfigBuilder) builder;
        configBuilder.key = "settings_user_data";
        Pair[] pairsToAdd = new Pair[1];
        pairsToAdd[0] = new Pair<>("action", setting.getValue() + " - " + value);

        configBuilder.putPairs(pairsToAdd);

        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(configBuilder.key, configBuilder.values, configBuilder.cacheEnabled));
        Analytics.send(scopedBuilder);

        configBuilder.results = scopedBuilder.results;
        return Unit.INSTANCE;
    }

}
