package app.observers;

import androidx.lifecycle.Observer;

import app.birthdate.BirthDate;
import app.logger.Logger2;
import ui.layout.PlayerLayoutBinding;

import java.util.Objects;

// Shows each model of the age prompt on the presenter's views.
public final class IxreRelModelObserver implements Observer<IxreRelModel> {
    public final Object receiver;

    public IxreRelModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(IxreRelModel obj) {
        // 8 is View.GONE, and the 0 used below is View.VISIBLE.
        int gone = 8;
        IxreRelPresenter ixreRelPresenter = (IxreRelPresenter) this.receiver;
        IxreRelModel ixreRelModel = (IxreRelModel) obj;
        Objects.requireNonNull(ixreRelPresenter);
        Objects.requireNonNull(IxreRelPresenter.dateConfig);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        PlayerLayoutBinding playerLayoutBinding = ixreRelPresenter.binding;
        playerLayoutBinding.startButton.setEnabled(ixreRelModel.nextButtonEnabled);
        // The disabled stand-in is shown exactly when the next button is disabled.
        playerLayoutBinding.disabledStartButton.setVisibility(!ixreRelModel.nextButtonEnabled ? 0 : gone);
        // Once the model carries a current date, the picker is left untouched, so later models do
        // not reset what the user has picked.
        if (ixreRelModel.pickerCurrentDate == null) {
            BirthDate birthDate = ixreRelModel.pickerInitialDate;
            // The month is passed minus one, so a model month of 3 becomes 2, matching the
            // zero-based month the picker's init takes.
            playerLayoutBinding.birthdayPicker.init(birthDate.year, birthDate.month - 1, birthDate.day, new DateChangedListener(ixreRelPresenter));
        }
        return;
    }
}
