/*
 * Turns each feedback controller event into work on the FeedbackViewModel held in receiver. An
 * empty event records a "feedback_pressed" analytics event tagged with the current screen name
 * under "appearance" and dispatches it through the screen's tracker. It then emits a
 * ShowFeedbackDialog effect prefilled with the saved feedback text. A send-content event starts a
 * coroutine that passes the text to handleSendFeedbackCoroutine. All other events are dropped.
 */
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

// Handles the feedback controller's events for its view model: the feedback button and sending.
public final class FeedbackEventObserver implements Observer<FeedbackController.FeedbackEvent> {
    /**
     * Declared as Object, but onChanged casts it to FeedbackViewModel on every event, so any other
     * value throws ClassCastException on the first event.
     */
    public final Object receiver;

    public FeedbackEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(FeedbackController.FeedbackEvent obj) {
                FeedbackViewModel feedbackViewModel = (FeedbackViewModel) receiver;
                FeedbackController.FeedbackEvent event3 = (FeedbackController.FeedbackEvent) obj;
                FeedbackViewModel.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (event3 instanceof FeedbackController.FeedbackEvent.FeedbackEventEmpty) {
                    ScreenId screenId = feedbackViewModel.screenId;
                    kotlin.jvm.functions.Function0 function0 = feedbackViewModel.actions;
                    if (function0 == null) {
                        function0 = null;
                    }
                    ScreenId.ScreenName screenName = (ScreenId.ScreenName) function0.invoke();
                    // The view model's screenId is cast to ResourceHolder to reach the tracker
                    // that receives the dispatched event.
                    ProcessorHub processorHub = ((ResourceHolder) screenId).tracker;
                    // The builder collects the event name and the screen name pair before they are
                    // copied into the Event objects below.
                    ConfigBuilder builder = new ConfigBuilder();
                    builder.key = "feedback_pressed";
                    builder.putPairs(new Pair<>("appearance", screenName));
                    // The event name comes from the builder, and extras are set from the enriched
                    // ScopedBuilder params before processing.
                    ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
                    // Tracking runs first because it fills scopedBuilder.results, which is copied
                    // back into the builder and used as the mapping in the dispatch below.
                    Analytics.track(scopedBuilder);
                    Map map = builder.results = scopedBuilder.results;
                    String v2 = builder.key;
                    // A null key is replaced before the Event is built, so the dispatched event
                    // always has a name.
                    processorHub.dispatchFilteredEvent(new EventMapping(new Event(v2 != null ? v2 : "", builder.properties, builder.extras), map));
                    AppSettings appSettings = (AppSettings) feedbackViewModel.settings;
                    // The dialog is prefilled with the feedback text read from the thirteenth
                    // delegated property of AppSettings.
                    feedbackViewModel.mutableEffect.setValue(new FeedbackEffect.ShowFeedbackDialog((String) appSettings.feedbackText$delegate.getValue(appSettings, AppSettings.$$delegatedProperties[12])));
                    return;
                } else if (event3 instanceof FeedbackController.FeedbackEvent.SendFeedbackContent) {
                    // The text carried by the event is captured here so the coroutine lambda can
                    // use it after onChanged returns.
                    String feedbackText = ((FeedbackController.FeedbackEvent.SendFeedbackContent) event3).content;
                    // Sending runs in the scope from ViewModelKt.getViewModelScope for this view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(feedbackViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HandleSendFeedbackCoroutineKt.handleSendFeedbackCoroutine(feedbackViewModel, feedbackText, continuation));
                    return;
                } else {
                    // Event types other than the two above produce no analytics and no effect.
                    return;
                }
    }
}
