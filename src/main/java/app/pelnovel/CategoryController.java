/*
 * Holds a list screen's binding and inflater and one event stream; events is the same object as
 * mutableEvents, typed as read-only LiveData for observers. The constructor hooks the scroll view
 * so the footer follows scrolling.
 */
package app.pelnovel;

import android.view.LayoutInflater;

import androidx.lifecycle.LiveData;

import app.ui.binding4.ListScreenBinding;

import app.ui.base.ObserverWrappingLiveData;

import app.logger.Logger2;

public final class CategoryController {

    public static final Logger2 logger;

    public final ListScreenBinding binding;

    public final LayoutInflater inflater;

    public final ObserverWrappingLiveData<SurveyEvent> mutableEvents;

    public final LiveData<SurveyEvent> events;

    static {
        logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    }

    public CategoryController(ListScreenBinding binding, LayoutInflater inflater) {
        super();
        this.binding = binding;
        this.inflater = inflater;
        this.mutableEvents = new ObserverWrappingLiveData<>(null, 1);
        this.events = this.mutableEvents;

        // From here on, each scroll change shows the footer while more content lies below and
        // hides it at the bottom.
        binding.scrollView.setOnScrollChangeListener(new ScrollVisibilityListener(this));
    }
}
