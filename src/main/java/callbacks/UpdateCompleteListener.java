package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.update.ui.AppUpdateController;

import kotlin.jvm.functions.Function0;

/**
 * The end of the in-app update check: keeps the info and the available version in the
 * controller, then runs the check action when an update is available.
 */
public final class UpdateCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    public final AppUpdateController controller;
    public final Function0<?> action;
    public final int kind;

    public UpdateCompleteListener(AppUpdateController controller, Function0<?> action, int kind) {
        this.controller = controller;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<AppUpdateInfo> task) {
        // A failed check (no store, no network) offers nothing.
        if (!task.isSuccessful()) {
            return;
        }
        AppUpdateInfo info = task.getResult();
        controller.updateTask = info;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            controller.status = info.availableVersionCode();
            controller.availableVersionCode = info.availableVersionCode();
            action.invoke();
        }
    }
}
