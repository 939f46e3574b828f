/*
 * Holds the start header's visibility state and routes its button events to navigation commands.
 * state starts with both buttons hidden and is exposed as stateLive. sampleObserver, once attached
 * to the presenter's clicks, sends each event to onHeaderEvent, which puts OpenSettings or
 * OpenFeedback on repository.commandQueue.
 */
package app.startheader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.settings.UserPreferences;
import client.AnalyticsClient;
import app.feed2.FeedState;
import app.logger.Logger2;
import app.feed.main.MainEvent;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.ObserverWrappingLiveData;
import kotlinx.coroutines.CoroutineScope;
import app.logger.Logger;

public class StartHeaderViewModel {
    public final UserPreferences analytics;
    public CoroutineScope scope;
    public final AnalyticsClient navigator;
    public final FeedState repository;
    /**
     * Mask 3 forces both flags to false.
     */
    public final MutableLiveData<StartHeaderModel> state = new MutableLiveData<>(new StartHeaderModel(false, false, 3));
    public final LiveData<StartHeaderModel> stateLive = this.state;
    public final LiveData<StartHeaderAction> events = new ObserverWrappingLiveData<>(null, 1);
    public final Observer<StartHeaderPresenter.StartHeaderEvent> sampleObserver;
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    /** The same, in the DI graph's argument order (feed state, analytics client, preferences). */
    public StartHeaderViewModel(FeedState netMediaRepository, AnalyticsClient navigator, UserPreferences analytics) {
        this(netMediaRepository, analytics, navigator);
    }

    public StartHeaderViewModel(FeedState netMediaRepository, UserPreferences analytics, AnalyticsClient navigator) {
        this.repository = netMediaRepository;
        this.analytics = analytics;
        this.navigator = navigator;
        // A method reference, so observing with it always reaches this instance's onHeaderEvent.
        this.sampleObserver = this::onHeaderEvent;
        // Mask 2 keeps the feedback flag and takes false for debug, so from the initial (false,
        // false) the result is still (false, false). Calling setValue requires the main thread.
        StartHeaderModel value = this.stateLive.getValue();
        if (value != null) {
            ((MutableLiveData) this.stateLive).setValue(StartHeaderModel.copy(value, false, false, 2));
        }
    }

    /**
     * Opens settings or feedback for the header's button clicks.
     */
    public final void onHeaderEvent(StartHeaderPresenter.StartHeaderEvent event) {
                StartHeaderViewModel self = this;
                                // Throws if the logger is null; the logger fields that follow are
                                // only read.
                                Objects.requireNonNull(StartHeaderViewModel.logger);
                Logger2.Companion loggerCompanion = Logger2.Companion;
                int minLevel = Logger2.minLevel;
                // The presenter's events are shared singletons without their own equals, so these
                // checks match by identity. Any other event, such as Refresh, falls through with
                // no command.
                if (Intrinsics.areEqual(event, StartHeaderPresenter.StartHeaderEvent.SettingsClick.INSTANCE)) {
                    self.repository.commandQueue.setValue(MainEvent.OpenSettings.INSTANCE);
                } else if (Intrinsics.areEqual(event, StartHeaderPresenter.StartHeaderEvent.FeedbackClick.INSTANCE)) {
                    self.repository.commandQueue.setValue(MainEvent.OpenFeedback.INSTANCE);
                }
                return;
    }
}
