/*
 * Owns the age prompt's views through the binding and turns their clicks into PickerEvent values
 * on one event stream. The constructor does all the wiring, so a presenter is ready as soon as it
 * is built and IxreRelFragment only has to observe liveEvents.
 */
package app.observers;

import android.icu.util.Calendar;
import android.view.View;
import android.widget.DatePicker;

import androidx.lifecycle.LiveData;

import app.logger.Logger2;
import app.text.ViewInsetsKt;
import app.ui.base.ObserverWrappingLiveData;
import ui.layout.PlayerLayoutBinding;

public final class IxreRelPresenter {

    public static final Logger2 dateConfig = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final PlayerLayoutBinding binding;

    public final LiveData<PickerEvent> liveEvents;

    /**
     * The writable side of the stream; liveEvents is the same object, exposed read-only.
     */
    public final ObserverWrappingLiveData<PickerEvent> mutableEvents;

    public IxreRelPresenter(PlayerLayoutBinding binding) {
        this.binding = binding;
        this.mutableEvents = new ObserverWrappingLiveData<>(null, 1);
        this.liveEvents = this.mutableEvents;
        binding.startButton.setOnClickListener(new ClickDispatcher2(this, 0));
        // The stand-in for the disabled Next button: a submit without a picked date, which
        // the view model ignores.
        binding.disabledStartButton.setOnClickListener(view -> this.mutableEvents.setValue(PickerEvent.Submit.INSTANCE));
        binding.debugSettingsButton.setOnClickListener(view -> this.mutableEvents.setValue(PickerEvent.Skip.INSTANCE));
        // The debug button is hidden as soon as it is wired, so Skip is reachable only if
        // something shows the button again.
        binding.debugSettingsButton.setVisibility(View.GONE);
        DatePicker datePicker = binding.birthdayPicker;
        // blocks focus on the picker's descendants
        datePicker.setDescendantFocusability(393216);
        // The latest pickable date is the moment of construction, and it does not advance while
        // the screen stays open.
        long maxDate = Calendar.getInstance().getTimeInMillis();
        datePicker.setMaxDate(maxDate);
        binding.startButton.isEnabled();
        ViewInsetsKt.applyBottomInset(binding.startButton, false);
        ViewInsetsKt.applyBottomInset(binding.disabledStartButton, false);
    }
}
