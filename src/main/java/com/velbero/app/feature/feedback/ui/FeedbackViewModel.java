package com.velbero.app.feature.feedback.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import feedback.FeedbackController;
import feedback.FeedbackEffect;
import feedback.FeedbackModel;

import kotlin.jvm.functions.Function0;

import app.logger.Logger2;

import analytics4.Event;
import analytics4.EventMapping;
import app.analytics3.ProcessorHub;
import app.download.event.ResourceHolder;
import app.settings.AppSettings;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import androidx.lifecycle.ViewModelKt;
import feedback.HandleSendFeedbackCoroutineKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import tracking.Analytics;

import app.screen.FeedbackSender;
import app.screen.ScreenId;

import config3.StoreHolder;

/**
 * Holds the feedback screen's state as one model stream and one effect stream, and receives the
 * view's events through a single observer.
 */
public final class FeedbackViewModel extends ViewModel {
    public static final Logger2 defaultContext = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public Function0<? extends ScreenId.ScreenName> actions;

    public final FeedbackSender feedbackSender;

    public final StoreHolder storeHolder;

    public final ScreenId screenId;

    public final MutableLiveData<FeedbackModel> mutableModel;

    public final LiveData<FeedbackModel> model;

    public final MutableLiveData<FeedbackEffect> mutableEffect;

    public final LiveData<FeedbackEffect> effect;

    public final Observer<FeedbackController.FeedbackEvent> eventObserver;

    public FeedbackViewModel(FeedbackSender feedbackSender, StoreHolder storeHolder, ScreenId screenId) {
        this.feedbackSender = feedbackSender;
        this.storeHolder = storeHolder;
        this.screenId = screenId;
        // The model starts with a value, so an observer gets a model as soon as it subscribes. The
        // effect stream starts empty, so nothing is delivered until an effect is posted.
        MutableLiveData modelData = new MutableLiveData(new FeedbackModel(null, 1));
        this.mutableModel = modelData;
        // Same object as mutableModel, exposed under the read-only type.
        this.model = modelData;
        MutableLiveData effectData = new MutableLiveData();
        this.mutableEffect = effectData;
        this.effect = effectData;
        this.eventObserver = obj -> {
                FeedbackViewModel feedbackViewModel = this;
                FeedbackController.FeedbackEvent event3 = (FeedbackController.FeedbackEvent) obj;
                FeedbackViewModel.defaultContext.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (event3 instanceof FeedbackController.FeedbackEvent.FeedbackEventEmpty) {
                    ScreenId screenIdValue = feedbackViewModel.screenId;
                    kotlin.jvm.functions.Function0 function0 = feedbackViewModel.actions;
                    if (function0 == null) {
                        function0 = null;
                    }
                    ScreenId.ScreenName screenName = (ScreenId.ScreenName) function0.invoke();
                    ProcessorHub processorHub = ((ResourceHolder) screenIdValue).processorHub;
                    ConfigBuilder builder = new ConfigBuilder();
                    builder.key = "feedback_pressed";
                    builder.putPairs(new Pair<>("appearance", screenName));
                    String v = builder.key;
                    // The event name comes from the builder, and extras are set from the enriched
                    // ScopedBuilder params before processing.
                    ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(v == null ? null : v, builder.properties, builder.extras));
                    Analytics.track(scopedBuilder);
                    Map map = builder.results = scopedBuilder.results;
                    String v2 = builder.key;
                    processorHub.dispatchFilteredEvent(new EventMapping(new Event(v2 != null ? v2 : "", builder.properties, builder.extras), map));
                    AppSettings appSettings = (AppSettings) feedbackViewModel.storeHolder;
                    // The dialog is prefilled with the feedback text read from the thirteenth
                    // delegated property of AppSettings.
                    feedbackViewModel.mutableEffect.setValue(new FeedbackEffect.ShowFeedbackDialog((String) appSettings.feedbackText$delegate.getValue(appSettings, AppSettings.$$delegatedProperties[12])));
                    return;
                } else if (event3 instanceof FeedbackController.FeedbackEvent.SendFeedbackContent) {
                    String feedbackText = ((FeedbackController.FeedbackEvent.SendFeedbackContent) event3).content;
                    // Sending runs in the scope from k7.a_2.i for this view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(feedbackViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HandleSendFeedbackCoroutineKt.handleSendFeedbackCoroutine(feedbackViewModel, feedbackText, continuation));
                    return;
                } else {
                    return;
                }
        };
    }
}
