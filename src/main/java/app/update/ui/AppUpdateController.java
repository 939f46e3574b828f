/*
 * Keeps in-app update state beside a Play Core AppUpdateManager and wires up install
 * notifications. Construction registers an UpdateInstallListener with the manager. That listener
 * holds this controller and, on one install status, runs onInstalled and then unregisters itself
 * through installListener and updateManager. Both status and availableVersionCode start at -1.
 */
package app.update.ui;

import java.util.Objects;

import app.logger.Logger2;
import app.trace.StackTraceFilter;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppUpdateController implements uistate.MainUiState {
    public final UpdateInstallListener installListener;
    /**
     * May stay null, in which case the listener skips it; it must be assigned before that install
     * status arrives, or it does not run.
     */
    public Function0<Unit> onInstalled;
    public final StackTraceFilter preferences;
    public int status;
    /** The version code the last check found available (-1: none found yet). */
    public int availableVersionCode = -1;
    public AppUpdateInfo updateTask;
    public final AppUpdateManager updateManager;
    public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);

    /**
     * Idle and Ready each expose one shared instance and do not override equals, so states compare
     * by identity.
     */
    public static abstract class UpdateState {

        public static final class Idle extends UpdateState {
            public static final Idle instance = new Idle();

            public Idle() {
                super(null);
            }
        }

        public static final class Ready extends UpdateState {
            public static final Ready instance = new Ready();

            public Ready() {
                super(null);
            }
        }

        public UpdateState() {
        }

        public UpdateState(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AppUpdateController(AppUpdateManager updateManager, StackTraceFilter stackTraceFilter) {
        this.updateManager = updateManager;
        this.preferences = stackTraceFilter;
        this.status = -1;
        // installListener is assigned before updateManager.registerListener receives it, so the final field is
        // already set. The listener keeps a reference to this controller.
        UpdateInstallListener updateInstallListener = new UpdateInstallListener(this);
        this.installListener = updateInstallListener;
        updateManager.registerListener(updateInstallListener);
        // logger state reads; their values are unused
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
    }
}
