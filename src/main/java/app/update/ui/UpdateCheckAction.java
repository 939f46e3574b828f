/*
 * Zero-argument callback that sets Dismiss on the view model's mutableUpdateState when the
 * repository status is not -1 and is greater than the value stored as the user's cancelled update.
 */
package app.update.ui;

import com.velbero.app.main.ui.update.AppUpdateViewModel;

import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCheckAction extends Lambda implements Function0 {
    public final AppUpdateViewModel viewModel;

    public UpdateCheckAction(AppUpdateViewModel appUpdateViewModel) {
        super(0);
        this.viewModel = appUpdateViewModel;
    }

    @Override
    public Object invoke() {
        AppSettings settings = (AppSettings) this.viewModel.preferences;
        int intValue = settings.getUserCancelUpdate();
        int i = this.viewModel.updateRepository.status;
        // For example, a stored 5 with status 7 dismisses, while status 5 or -1 leaves the state
        // alone; -1 is excluded even when the stored value is lower.
        if (intValue < i && i != -1) {
            this.viewModel.mutableUpdateState.setValue(UpdateUiEvent.Dismiss.instance);
        }
        return Unit.INSTANCE;
    }
}
