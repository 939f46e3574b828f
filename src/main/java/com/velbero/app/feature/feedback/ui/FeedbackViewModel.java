/*
 * Holds the feedback screen's state for its UI: a model LiveData seeded with an initial
 * FeedbackModel, an effect LiveData that starts empty, and an observer for FeedbackController
 * events that is given this view model. Each dependency and each stream is also exposed under a
 * second field name that points at the same object, so code reading either name sees the same
 * values.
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

public final class FeedbackViewModel extends ViewModel {
    public static final Logger2 defaultContext = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /** The logger under the name the feedback event observer reads. */
    public static final Logger2 logger = defaultContext;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public Function0<? extends ScreenId.ScreenName> actions;

    public final FeedbackSender feedbackSender;
    /** The sender under the name the send coroutine calls it by. */
    public final FeedbackSender repository;

    public final StoreHolder storeHolder;

    /** The settings store under the name the feedback event observer reads. */
    public final StoreHolder settings;

    public final ScreenId screenId;

    /**
     * Same object as model and state, so values written here are what observers of either name
     * receive.
     */
    public final MutableLiveData<FeedbackModel> mutableModel;

    public final LiveData<FeedbackModel> model;

    /**
     * Created without an initial value, so observers of effect or events get nothing until a value
     * is set here; this is the write side for both of those names.
     */
    public final MutableLiveData<FeedbackEffect> mutableEffect;

    public final LiveData<FeedbackEffect> effect;

    public final Observer<FeedbackController.FeedbackEvent> eventObserver;
    /** The model, the effects and the event observer under the names the feed screen reads. */
    public final LiveData<FeedbackModel> state;
    public final LiveData<FeedbackEffect> events;
    public final Observer<FeedbackController.FeedbackEvent> sourceMediator;

    public FeedbackViewModel(FeedbackSender feedbackSender, StoreHolder storeHolder, ScreenId screenId) {
        this.feedbackSender = feedbackSender;
        this.repository = feedbackSender;
        this.storeHolder = storeHolder;
        this.settings = storeHolder;
        this.screenId = screenId;
        // Passing a value to the MutableLiveData constructor makes it the current value, so an
        // observer attaching to model or state gets this FeedbackModel at once.
        MutableLiveData modelData = new MutableLiveData(new FeedbackModel(null, 1));
        this.mutableModel = modelData;
        this.model = modelData;
        MutableLiveData effectData = new MutableLiveData();
        this.mutableEffect = effectData;
        this.effect = effectData;
        // Created after both LiveData fields are assigned, so the observer is handed a view model
        // whose streams already exist.
        this.eventObserver = new FeedbackEventObserver(this);
        this.state = this.model;
        this.events = this.effect;
        this.sourceMediator = this.eventObserver;
    }
}
