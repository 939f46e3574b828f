package app.startheader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics.AnalyticsHolder;
import app.feed2.FeedState;
import app.logger.Logger;
import app.observers.EventObserver;
import app.ui.base.ObserverWrappingLiveData;
import config3.ClockHolder;
import gq.c0;

/**
 * Start header state, plus the handles to repository, analytics and the holder stored as
 * navigator.
 */
public final class StartHeaderViewModel {
    public final AnalyticsHolder analytics;
    public c0 scope;
    public final ClockHolder navigator;
    public final FeedState repository;
    /**
     * Flags 3 force both fields to false, so the initial value is non-null with both buttons
     * hidden.
     */
    public final MutableLiveData<StartHeaderModel> state = new MutableLiveData<>(new StartHeaderModel(false, false, 3));
    public final LiveData<StartHeaderModel> stateLive = this.state;
    public final LiveData<StartHeaderAction> events = new ObserverWrappingLiveData<>(null, 1);
    public final Observer<StartHeaderPresenter.StartHeaderEvent> sampleObserver;
    public static final Logger logger = Logger.Companion.createFromCaller(Logger.companion, null, 1);

    public StartHeaderViewModel(FeedState netMediaRepository, AnalyticsHolder analytics, ClockHolder navigator) {
        this.repository = netMediaRepository;
        this.analytics = analytics;
        this.navigator = navigator;
        this.sampleObserver = new EventObserver(this, 20);
        // Mask 2 sets debug to false and keeps the current feedback flag. The null check only
        // matters if the value was cleared, because the field initializer always sets it.
        StartHeaderModel value = this.stateLive.getValue();
        if (value != null) {
            ((MutableLiveData) this.stateLive).l(StartHeaderModel.copy(value, false, false, 2));
        }
    }
}
