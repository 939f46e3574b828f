/*
 * Turns DatePicker date changes into PickerDateChanged events on the owning presenter's event
 * stream, shifting the month by one on the way.
 */
package app.observers;

import android.widget.DatePicker;

import app.logger.Logger2;

import java.util.Objects;

public final class DateChangedListener implements DatePicker.OnDateChangedListener {
   public final IxreRelPresenter owner;

   public DateChangedListener(IxreRelPresenter owner) {
      this.owner = owner;
   }

   /**
    * Example: the picker reporting 2000, 2, 15 (March) yields PickerDateChanged(2000, 3, 15),
    * while year and day pass through unchanged.
    */
   @Override
   public final void onDateChanged(DatePicker picker, int year, int month, int day) {
      IxreRelPresenter presenter = this.owner;
      Objects.requireNonNull(IxreRelPresenter.dateConfig);
      Logger2.Companion companion = Logger2.companion;
      int level = Logger2.level;
      // the picker reports zero-based months
      presenter.mutableEvents.setValue(new PickerEvent.PickerDateChanged(year, month + 1, day));
   }
}
