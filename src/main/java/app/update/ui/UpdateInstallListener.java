package app.update.ui;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.Objects;

import app.logger.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateInstallListener implements InstallStateUpdatedListener {
    public final AppUpdateController controller;

    public UpdateInstallListener(AppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        AppUpdateController appUpdateController = this.controller;
        int installStatus = state.installStatus();
        // Values 0, 1, 2, 5 and 6 only reach the logger reads, and 11 takes the completion path.
        // Any other value does nothing.
        if (installStatus != 0 && installStatus != 1 && installStatus != 2 && installStatus != 5 && installStatus != 6) {
            if (installStatus == 11) {
                // logger state reads; their values are unused
                Objects.requireNonNull(AppUpdateController.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                // onInstalled may be null and is then skipped. It runs before installListener is
                // passed to updateManager.unregisterListener, so a throwing callback skips that call.
                Function0<Unit> function0 = appUpdateController.onInstalled;
                if (function0 != null) {
                    function0.invoke();
                }
                appUpdateController.updateManager.unregisterListener(appUpdateController.installListener);
            }
        } else {
            // logger state reads; their values are unused
            Objects.requireNonNull(AppUpdateController.logger);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
        }
    }
}
