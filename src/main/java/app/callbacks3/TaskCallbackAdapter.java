/*
 * Another target-plus-kind callback holder whose methods each cast target to the type they need
 * and forward to it. Its apply groups event_metadata rows by event id into a caller-supplied map,
 * which DispatchingCallback.apply then uses to attach metadata to loaded events. The remaining
 * methods react to task success and completion (topic sync, service binding, RPC token replies),
 * player and activity events, codec scoring, deferred native components, breadcrumb registration,
 * database access and push-library results. Only process tests kind.
 */
package app.callbacks3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pushwoosh.DeepLinkActivity;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.repository.RegistrationPrefs;
import com.velbero.app.main.ui.MainActivity;

import coroutines.Coroutines;

import app.debug.settings.CreateCategoryContinuation;
import app.debug.settings.FeedPreferences;

import deferred.Provider;
import app.callbacks2.Source;

import encoding.Encoding;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import listeners.ListenerSet;

import mediacodec.CodecInfo;
import mediacodec.CodecUtil;

import messaging.RpcClient;
import messaging.ServiceBinder;
import messaging.ServiceStarter;
import messaging.TopicsSubscriber;

import nativecomponent.NativeComponent;
import nativecomponent.NativeComponentProxy;

import persistence.EventDatabaseHelper;
import persistence.EventStore;
import persistence.MetricsStore;

import player.Format;
import player.Player;
import player.PlayerImpl;

import proxy.AnalyticsDeferredProxy;

import sync.SyncGuard;

import tasks.Continuation;
import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.Task;

import widgets.Widget;

// Shared callback object; kind selects which behaviour runs for target.
public final class TaskCallbackAdapter implements SyncGuard.CriticalSection, EventStore.Producer, EventStore.Function, ListenerSet.Event, CodecUtil.ScoreProvider, BreadcrumbSource, Source.Sink, OnSuccessListener, Continuation, OnCompleteListener, Callback, Preference.e_2, Preference.d_2, androidx.activity.result.b_2, Widget.Listener{
    public final int kind;
    public final Object target;
    public TaskCallbackAdapter(Object target, int kind) {this.kind = kind; this.target = target; }
    @Override
    public final Object apply(Object input) {
        Map metadataByEvent = (Map) this.target;
        Cursor cursor = (Cursor) input;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Rows carry event id, name and value in columns 0 to 2, and the first row for an id
        // creates its set; rows (5,a,x), (5,b,y), (9,c,z) map 5 to two entries and 9 to one.
        while (true) {
            if (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Object entries = (Set)metadataByEvent.get(eventId);
                if (entries == null) {
                    entries = new HashSet();
                    metadataByEvent.put(eventId, entries);
                }
                ((Set)entries).add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                continue;
            }
            break;
        }
        return null;
    }

    @Override
    public final void onSuccess(Object input) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicsSubscriber subscriber = (TopicsSubscriber) input;
        // Sync starts only when g.b() is true, the store has a pending operation and no sync is
        // scheduled or running; the flag is read under the subscriber's lock, and
        // syncWithDelay(0L) is called after that lock is released.
        if (firebaseMessaging.g.b()) {
            Object pendingOperation = subscriber.store.nextOperation();
            if (pendingOperation != null) {
                boolean syncScheduled;
                synchronized (subscriber) {
                    syncScheduled = subscriber.syncScheduledOrRunning;
                }
                if (!syncScheduled)
                    subscriber.syncWithDelay(0L);
            }
        }
    }

    @Override
    public final void invoke(Object input) {
        // Reads mediaMetadata from the player at call time, so each listener gets the player's
        // current value rather than one captured when this callback was created.
        PlayerImpl.ComponentListener listener = (PlayerImpl.ComponentListener)this.target;
        ((Player.Listener)input).onMediaMetadataChanged(listener.this$0.mediaMetadata);
    }

    @Override
    public final void e(Object input) {
        MainActivity activity = (MainActivity) this.target;
        Integer value = (Integer) input;
        activity.editorChannel.offer(value);
    }

    @Override
    public final int getScore(Object input) {
        // Scores 1 when the codec supports the format, 0 when it does not, and -1 when the support
        // query throws DecoderQueryException; other exceptions propagate.
        int score = -1;
        Format format = (Format) this.target;
        CodecInfo codecInfo = (CodecInfo) input;
        Pattern pattern = CodecUtil.PROFILE_PATTERN;
        try {
            score = codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (CodecUtil.DecoderQueryException unused) {
            return score;
        }
        return score;
    }

    @Override
    public final void handle(Provider provider) {
        NativeComponentProxy componentProxy = (NativeComponentProxy) this.target;
        Objects.requireNonNull(componentProxy);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        componentProxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override
    public final void onComplete(Task task) {
        ServiceBinder.BindRequest request = (ServiceBinder.BindRequest) this.target;
        int status = ServiceStarter.STATUS;
        // The task's outcome is not inspected, so the bind request is finished on success and
        // failure alike.
        request.finish();
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler crashlyticsNativeComponentDeferredProvider) {
        AnalyticsDeferredProxy deferredProxy = (AnalyticsDeferredProxy) this.target;
        synchronized (deferredProxy) {
            // While the current source is a DisabledBreadcrumbSource, the handler is also kept in
            // breadcrumbHandlers; registration with the current source happens in either case, all
            // under the proxy's lock.
            if ((deferredProxy.breadcrumbSource instanceof DisabledBreadcrumbSource))
                deferredProxy.breadcrumbHandlers.add(crashlyticsNativeComponentDeferredProvider);
            deferredProxy.breadcrumbSource.registerBreadcrumbHandler(crashlyticsNativeComponentDeferredProvider);
            return;
        }
    }

    @Override
    public final Object then(Task input) {
        try {
            RpcClient rpcClient = (RpcClient) this.target;
            Objects.requireNonNull(rpcClient);
            // getResultOrThrow may itself throw IOException; like every throwable raised in this
            // block, it reaches the caller unchanged through sneakyThrow.
            Bundle bundle = (Bundle) input.getResultOrThrow(IOException.class);
            if (bundle != null) {
                // Keys are tried in order, so a bundle holding both registration_id and
                // unregistered returns the registration id; an error of RST becomes
                // INSTANCE_ID_RESET, any other error becomes its own message, and a bundle with
                // none of these keys, like a null bundle, fails as SERVICE_NOT_AVAILABLE.
                String token = bundle.getString("registration_id");
                if (token != null) {
                    return token;
                }
                token = bundle.getString("unregistered");
                if (token != null) {
                    return token;
                }
                token = bundle.getString("error");
                if ("RST".equals(token)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } if (token != null) {
                    throw new IOException(token);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object execute() {
        return ((MetricsStore)this.target).loadMetrics();
    }

    public final Object openDatabase() {
        EventDatabaseHelper helper = (EventDatabaseHelper) this.target;
        SQLiteDatabase database = helper.getWritableDatabase();
        return database;
    }

    @Override
    public final void process(Result result) {

        // Kind 11 needs a Context target, 12 a g_2, and any other kind RegistrationPrefs.
        switch (this.kind) {
            case 11:
                DeepLinkActivity.b((Context)this.target, result);
                return;
            case 12:
                com.pushwoosh.repository.g_2.a((com.pushwoosh.repository.g_2) this.target, result);
                return;
            default:
                com.pushwoosh.repository.o_2.b((RegistrationPrefs) this.target, result);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is rethrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), because the
        // method never returns normally.
        throw (T) thrown;
    }
}
