/*
 * Starts loading a rewarded ad as soon as the view model is built, and when the view model is
 * cleared sends a "screen_closed" analytics event naming the rewarded-ads screen.
 */
package com.velbero.app.feature.ads.ui;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import events.EventBuilder;

import screens.Screen;

import data.DefaultRewardedAdRepository;
import data.EventParamsConfig;
import data.EventTargetsConfig;

import repository.RewardedAdRepository;

import analytics.AnalyticsTracker;
import configs.EventConfigs;
import model.Event;
import model.TrackedEvent;
import params.ParamValues;

public final class RewardedAdViewModel extends ViewModel {

    public final RewardedAdRepository repository;

    /**
     * The repository must be a DefaultRewardedAdRepository, because both the constructor and
     * onCleared cast to it; any other implementation fails with ClassCastException.
     */
    public RewardedAdViewModel(RewardedAdRepository repository) {
        this.repository=repository;
        ((DefaultRewardedAdRepository) repository).load();
    }

    @Override
    public void onCleared() {
        AnalyticsTracker analytics=((DefaultRewardedAdRepository) repository).analytics;
        Map eventParams=new LinkedHashMap<>();
        eventParams.put("name",ParamValues.of("name", Screen.REWARDED_ADS));

        // The builder collects target and param properties from the two configs, and those
        // properties are tracked with a second Event that has the same name and parameter map.
        EventBuilder builder=new EventBuilder(new Event("screen_closed",eventParams,true));
        EventConfigs.configureTargets(builder, EventTargetsConfig.INSTANCE);
        EventConfigs.configureParams(builder, EventParamsConfig.INSTANCE);
        analytics.track(new TrackedEvent(new Event("screen_closed",eventParams,true), builder.properties));
    }
}
