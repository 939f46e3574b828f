/*
 * A LiveData observer for the edit options list. Its receiver must be an OptionsViewModel. Each
 * observed list goes straight to that view model's adapter through submitList, so the options list
 * on screen follows the latest value.
 */
package app.editor;

import app.logger.Logger2;
import app.editor2.OptionsViewModel;
import java.util.List;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Shows the edit options list.
 */
public final class EditOptionsListObserver implements Observer {

    /**
     * Held as Object and cast to OptionsViewModel on every change, so a receiver of the wrong type
     * fails in onChanged, not in the constructor.
     */
    public final Object receiver;

    public EditOptionsListObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                OptionsViewModel optionsViewModel = (OptionsViewModel) receiver;
                List list = (List) obj;
                optionsViewModel.getClass();
                OptionsViewModel.LOGGER.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                optionsViewModel.adapter.submitList(list);
                return;
    }
}
