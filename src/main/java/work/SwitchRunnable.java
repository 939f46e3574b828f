/*
 * A Runnable that carries two untyped arguments and an int selector; run casts the arguments to
 * the types its branch expects and performs that branch once. The branches cover several jobs. One
 * resumes a coroutine continuation from a ListenableFuture, and one finishes binding a messenger
 * connection. Several handle measurement tasks: processing an app, updating a stored id, clearing
 * a conditional property, loading config into a waiting AtomicReference, sending the enabled
 * state, handling a disconnect and queueing a task. One passes a request to a dynamite service's
 * responder. Wrong argument types surface as ClassCastException only when run executes.
 */
package work;

import measurement.AppInfo;
import measurement.Component;
import measurement.ConditionalUserProperty;
import measurement.ConfigKeys;
import measurement.Event;
import measurement.Frontend;
import measurement.IdentityStore;
import measurement.MeasurementManager;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.ServiceClient;
import measurement.ServiceConnection;
import measurement.ServiceHandler;
import measurement.UserAttribute;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several unrelated tasks, chosen by {@code kind}; each kind expects its own
 * argument types in {@code first} and {@code second}.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Values 0, 1 and 3 through 10 have their own branches; any other value, including 2 and
     * negatives, runs the default branch.
     */
    public final int kind;

    @Override
    public final void run() {
        int kind = this.kind;
        switch(kind) {
            case 0:
                // get blocks the running thread until the future is done; its value resumes the
                // continuation directly.
                try {
                    ((coroutines.CancellableContinuation) this.first).resumeWith(((concurrent.ListenableFuture) this.second).get());
                } catch (Throwable e) {
                    // get wraps a failure in an exception whose cause is the real error, so the
                    // cause is reported when present. Example: a future failed with an IOException
                    // resumes the continuation with Failure(IOException). The cancellation test
                    // looks at the caught exception itself, not at its cause.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    if (e instanceof CancellationException) {
                        ((coroutines.CancellableContinuation) this.first).cancel(cause);
                    } else {
                        ((coroutines.CancellableContinuation) this.first).resumeWith(new core.Outcome.Failure(cause));
                    }
                }
                return;
            case 1: {
                messaging.Connection connection = (messaging.Connection) this.first;
                IBinder binder = (IBinder) this.second;
                // Messenger and state change together under the connection's lock, so a reader
                // holding the lock never sees one without the other.
                synchronized (connection) {
                    if (binder != null) {
                        try {
                            connection.messenger = new ipc.MessengerWrapper(binder);
                            // State 2 is set only after the MessengerWrapper is built; a
                            // RemoteException from its constructor skips this and fails the
                            // connection with code 0 instead.
                            connection.state = 2;
                            // The follow-up work is handed to the client's executor instead of
                            // running inside this synchronized block.
                            connection.client.executor.execute(new messaging.ConnectionRunnable(connection, 0));
                        } catch (RemoteException e) {
                            connection.fail(0, e.getMessage());
                        }
                    } else {
                        connection.fail(0, "Null service connection");
                    }
                }
                return;
            }
            case 3: {
                ((ServiceHandler) this.second).manager.ensureStarted();
                // ensureStarted runs before the thread and init checks; an empty package name
                // stops at checkNotEmpty before processApp is reached.
                MeasurementManager manager = ((ServiceHandler) this.second).manager;
                AppInfo appInfo = (AppInfo) this.first;
                manager.getScheduler().checkOnWorkerThread();
                manager.checkInitialized();
                common.Preconditions.checkNotEmpty(appInfo.packageName);
                manager.processApp(appInfo);
                return;
            }
            case 4: {
                Component component = (Frontend) this.first;
                String id = (String) this.second;
                IdentityStore store = ((MeasurementRuntime) component.runtime).getIdentityStore();
                String previous = store.currentId;
                // A reset happens only when an earlier id exists and differs. Example: previous
                // "a" and new "b" reset the store, while a first id (previous null) or the same id
                // does not. A null new id with a non-null previous one also counts as a change.
                boolean changed = previous != null && !previous.equals(id);
                store.currentId = id;
                if (changed) {
                    ((MeasurementRuntime) component.runtime).getIdentityStore().reset();
                }
                return;
            }
            case 5: {
                Frontend frontend = (Frontend) this.second;
                Bundle bundle = (Bundle) this.first;
                // Thread and state checks run before the bundle is read.
                frontend.assertWorkerThread();
                frontend.assertActive();
                Objects.requireNonNull(bundle, "null reference");
                String name = bundle.getString("name");
                common.Preconditions.checkNotEmpty(name);
                // With measurement disabled, only a debug line is logged and nothing is sent.
                if (!((MeasurementRuntime) frontend.runtime).isEnabled()) {
                    ((MeasurementRuntime) frontend.runtime).getLogger().debugLog.log("Conditional property not cleared since app measurement is disabled");
                } else {
                    // The attribute carries only the property name, with timestamp 0 and a null
                    // value.
                    UserAttribute attribute = new UserAttribute(name, 0L, null, "");
                    Event event;
                    try {
                        event = ((MeasurementRuntime) frontend.runtime).getUtils()
                                .createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true,
                                true);
                    } catch (IllegalArgumentException e) {
                        // If the expired event cannot be built, the branch ends silently without
                        // sending a property.
                        return;
                    }
                    ConditionalUserProperty property = new ConditionalUserProperty(bundle.getString("app_id"), "", attribute,
                            bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                            bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null,
                            bundle.getLong("time_to_live"), event);
                    ((MeasurementRuntime) frontend.runtime).getServiceClient().sendConditionalProperty(property);
                }
                return;
            }
            case 6:
                // The reference is both the lock and the notify target. Because notify sits in
                // finally, a thread waiting on it is woken even when reading the setting throws,
                // and the reference is then left unchanged.
                synchronized ((AtomicReference) this.first) {
                    try {
                        AtomicReference reference = (AtomicReference) this.first;
                        Frontend frontend = (Frontend) this.second;
                        reference.set(((MeasurementRuntime) frontend.runtime).config.getSetting(
                                ((MeasurementRuntime) frontend.runtime).getIdentityStore().getAppId(), ConfigKeys.APP_CONFIG));
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
            case 7: {
                ServiceClient client = (ServiceClient) this.second;
                MeasurementService service = client.service;
                // With no bound service, only an error is logged and nothing is sent.
                if (service == null) {
                    ((MeasurementRuntime) client.runtime).getLogger().errorLog.log("Failed to send measurementEnabled to service");
                } else {
                    try {
                        // onServiceCall runs only after a successful send; a RemoteException from
                        // the service is logged instead.
                        Objects.requireNonNull((AppInfo) this.first, "null reference");
                        service.sendMeasurementEnabled((AppInfo) this.first);
                        ((ServiceClient) this.second).onServiceCall();
                    } catch (RemoteException e) {
                        ((MeasurementRuntime) ((ServiceClient) this.second).runtime).getLogger().errorLog
                                .logWithValue("Failed to send measurementEnabled to the service", e);
                    }
                }
                return;
            }
            case 8:
                // The connection's client and the disconnected component are handed to a static
                // handler.
                ServiceClient.handleDisconnect(((ServiceConnection) this.second).client, (ComponentName) this.first);
                return;
            case 9: {
                ((MeasurementManager) this.first).ensureStarted();
                // The pending list is created on first use; the task is appended before
                // runPendingTasks so that this run includes it.
                MeasurementManager manager = (MeasurementManager) this.first;
                Runnable task = (Runnable) this.second;
                manager.getScheduler().checkOnWorkerThread();
                if (manager.pendingTasks == null) {
                    manager.pendingTasks = new ArrayList<>();
                }
                manager.pendingTasks.add(task);
                ((MeasurementManager) this.first).runPendingTasks();
                return;
            }
            // The first argument is passed to the responder obtained from the service's field a.
            case 10:
                ((AppMeasurementDynamiteService) this.second).a.getResponder().respond((androidx.appcompat.widget.m_2) this.first);
                return;
            // Runs for any kind without its own branch, passing an asset pack state to a listener.
            default:
                ((packs.StateListener) this.first).onStateUpdate((AssetPackState) this.second);
                return;
        }
    }

    public SwitchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Takes the two arguments in the opposite order.
    public SwitchRunnable(Object second, Object first, int kind, android.support.v4.media.a_2 marker) {
        // The marker argument is neither stored nor read; it only gives this overload a distinct
        // signature.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Its type depends on kind; it is cast in run.
     */
    public final Object first;

    public final Object second;
}
