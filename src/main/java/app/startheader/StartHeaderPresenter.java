/*
 * Connects the start header's two buttons to events. A tap on the debug settings button posts
 * SettingsClick, and a tap on the feedback button posts FeedbackClick, to events, which observers
 * read through clicks. The constructor does all the wiring, so the binding's button views must
 * exist when it is built.
 */
package app.startheader;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.logger.Logger2;
import app.text.TopInsetApplier;
import app.text.ViewInsetsKt;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding7.StartHeaderBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.logger.Logger;
import app.observers.ClickDispatcher;

public final class StartHeaderPresenter {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final ObserverWrappingLiveData<StartHeaderEvent> events = new ObserverWrappingLiveData<>(null, 1);
    public final StartHeaderBinding binding;
    /**
     * The same object as events, typed as LiveData.
     */
    public final LiveData<StartHeaderEvent> clicks = this.events;

    /**
     * Every subclass is a single shared instance without its own equals, so events compare by
     * identity.
     */
    public static abstract class StartHeaderEvent {

        public static final class FeedbackClick extends StartHeaderEvent {
            public static final FeedbackClick INSTANCE = new FeedbackClick();

            public FeedbackClick() {
                super(null);
            }
        }

        public static final class SettingsClick extends StartHeaderEvent {
            public static final SettingsClick INSTANCE = new SettingsClick();

            public SettingsClick() {
                super(null);
            }
        }

        /** Asks the feed to reload its posts (handled by the feed view model). */
        public static final class Refresh extends StartHeaderEvent {
            public static final Refresh INSTANCE = new Refresh();

            public Refresh() {
                super(null);
            }
        }

        public StartHeaderEvent() {
        }

        public StartHeaderEvent(DefaultConstructorMarker marker) {
        }
    }

    public StartHeaderPresenter(StartHeaderBinding startHeaderBinding) {
        this.binding = startHeaderBinding;
        // The click listeners run on the main thread, which LiveData's setValue requires.
        startHeaderBinding.debugSettingButton.setOnClickListener(view -> this.events.setValue(StartHeaderPresenter.StartHeaderEvent.SettingsClick.INSTANCE));
        startHeaderBinding.feedbackButton.setOnClickListener(view -> this.events.setValue(StartHeaderEvent.FeedbackClick.INSTANCE));
        View[] viewArr = {startHeaderBinding.debugSettingButton, startHeaderBinding.feedbackButton};
        // Runs applyInsetPadding with a fresh TopInsetApplier on each button. The bound 2 is
        // viewArr's length, so adding a button means changing both.
        for (int i = 0; i < 2; i++) {
            ViewInsetsKt.applyInsetPadding(viewArr[i], false, new TopInsetApplier(false));
        }
    }
}
