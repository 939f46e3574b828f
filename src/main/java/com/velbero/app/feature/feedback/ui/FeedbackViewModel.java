package com.velbero.app.feature.feedback.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import feedback.FeedbackController;
import feedback.FeedbackEffect;
import feedback.FeedbackModel;

import functions.Function0;

import app.logger.Logger2;

import app.observers.DispatchingObserver;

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
        this.eventObserver = new DispatchingObserver(this, 25);
    }
}
