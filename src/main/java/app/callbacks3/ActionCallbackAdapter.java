/*
 * Bundles many small callbacks into one object: each instance holds a target and an int kind, and
 * whichever interface method the caller invokes casts target to the type that method needs and
 * forwards to it. Only invoke, execute, e and process read kind; the other methods ignore it, so
 * the interface an instance is handed out through decides which of them runs. Uses include player
 * listener notification, dropped-event recording and cleanup in the event store, scheduling of
 * stored transport contexts, activity results, deferred providers and task completion. A mismatch
 * between kind, target and the interface used shows up as a ClassCastException only when the
 * method runs.
 */
package app.callbacks3;

import abtesting.AnalyticsConnectorHolder;

import app.analytics.AnalyticsEvents;

import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;
import com.velbero.app.main.ui.MainActivity;

import concurrency.TaskUtils;

import config.RemoteConfigFetcher;

import connector.AnalyticsConnector;

import coroutines.Coroutines;

import app.debug.settings.WhatsNewPreferences;

import deferred.Provider;
import app.callbacks2.Source;

import drm.DrmSessionListener;

import encoding.Encoding;

import app.gallery.mediaimport.CapturedVideoCallback;
import app.gallery.mediaimport.GalleryResult;
import app.gallery.mediaimport.MediaGalleryFragment;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import lang.Objects2;

import lifecycle.CoroutineScopes;

import listeners.Consumer;
import listeners.ListenerSet;

import app.logger.Logger2;

import app.effects2.MediaScope;

import metadata.Metadata;

import metrics.DroppedEvent;

import app.feature.support.RequestPermissionContract;

import persistence.EventStorage;
import persistence.EventStore;

import player.MediaMetadata;
import player.PlaybackException;
import player.PlaybackInfo;
import player.Player;
import player.PlayerImpl;

import share.flow.ShareFlowController;

import source.MediaSourceEvents;

import app.feed.start.MediaGalleryPermissionsRequest;
import app.feed.start.StartFragment;
import app.feed.start.StartPermissionCallback;

import sync.SyncGuard;

import tasks.Continuation;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import transport.TransportContext;

// Shared callback object; kind selects which behaviour runs for target.
public final class ActionCallbackAdapter implements SyncGuard.CriticalSection, EventStore.Producer, EventStore.Function, ListenerSet.Event, Consumer, MediaSourceEvents.Listener, Continuation, Source.Sink, com.pushwoosh.inapp.f.a_2.d_2, Callback, Preference.d_2, Preference.e_2, OnCompleteListener, androidx.activity.result.b_2 {
    /**
     * The values tested are 0 in execute, 4 to 6 in invoke, 18 and 19 in e, and 13 in process; any
     * other value takes that switch's default branch.
     */
    public final int kind;
    public final Object target;
    public ActionCallbackAdapter(Object target, int kind) {this.kind = kind; this.target = target; }

    @Override
    public void accept(Object input) {
        // Roles are reversed from the other methods: target is the error and input is the
        // listener, so one instance can deliver the same error to several listeners.
        Exception error = (Exception)this.target;
        ((DrmSessionListener.ErrorListener)input).onError(error);
    }

    @Override
    public Object apply(Object input) {
        EventStore store = (EventStore)this.target;
        Cursor cursor = (Cursor)input;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        store.getClass();
        // Each row becomes one dropped-event record, with column 0 as the count and column 1 as
        // the event name, all tagged MAX_RETRIES_REACHED; an empty cursor records nothing, and
        // null is returned either way.
        while (cursor.moveToNext()) {
            int qty = cursor.getInt(0);
            String metricEvent = cursor.getString(1);
            store.recordDroppedEvent(qty, DroppedEvent.Reason.MAX_RETRIES_REACHED, metricEvent);
        }
        return null;
    }

    @Override
    public void invoke(Object obj) {
        // Kind 4 reports whether playback is active, derived from the stored PlaybackInfo; 5
        // forwards media metadata, 6 a player error, and any other kind a Metadata object.
        switch(this.kind){
            case 4: {
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                ((Player.Listener)obj).onIsPlayingChanged(PlayerImpl.isPlaying(playbackInfo));
                return;
            }
            case 5: {
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                Player.Listener listener = (Player.Listener) obj;
                int state = PlayerImpl.DEFAULT_STATE;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            }
            case 6: {
                PlaybackException error = (PlaybackException)this.target;
                ((Player.Listener) obj).onPlayerError(error);
                return;
            }
            default: {
                Metadata metadata = (Metadata)this.target;
                ((Player.Listener)obj).onMetadata(metadata);
                return;
            }
        }
    }

    @Override
    public Object execute() {
        switch(this.kind) {
            case 0: {
                return ((EventStorage)this.target).cleanUp();
            }
        }

        // Every kind other than 0 schedules each active context loaded from the store, passing 1
        // as the second argument; with no active contexts nothing is scheduled.
        WorkInitializer initializer = (WorkInitializer)this.target;
        Iterator contexts = initializer.store.loadActiveContexts().iterator();
        while (contexts.hasNext()) {
            TransportContext context = (TransportContext)contexts.next();
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public void e(Object result) {
        // Kinds 18 and 19 wrap target in a new callback object per result; any other kind needs a
        // GalleryResult and offers it to the activity's gallery channel.
        switch (this.kind){
            case 18: {
                new StartPermissionCallback(this.target).onActivityResult(result);
                return;
            }
            case 19: {
                new CapturedVideoCallback(this.target).onActivityResult(result);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.target;
                GalleryResult galleryResult = (GalleryResult) result;
                activity.galleryChannel.offer(galleryResult);
                return;
            }
        }
    }

    @Override
    public void handle(Provider provider) {
        AnalyticsConnectorHolder holder = (AnalyticsConnectorHolder) this.target;
        holder.connector.set((AnalyticsConnector) provider.get());
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        ExecutorService executor = TaskUtils.EXECUTOR;
        // Copies the task's outcome into the completion source; a failed task whose exception is
        // null makes requireNonNull throw NullPointerException and leaves the source incomplete.
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            Exception error = task.getException();
            Objects.requireNonNull(error);
            completionSource.setException(error);
        }
        return null;
    }

    @Override
    public boolean check() {
        return ((com.pushwoosh.internal.utils.b_2)this.target).b();
    }

    @Override
    public void process(Result result) {
        switch(this.kind) {
            // Kind 13 hands target and result to g_2.c and any other kind to o_2.c, so target must
            // be an instance of the class chosen.
            case 13:
                com.pushwoosh.repository.g_2.c((com.pushwoosh.repository.g_2) this.target, result);
                return;
            default:
                com.pushwoosh.repository.o_2.c((com.pushwoosh.repository.o_2) this.target, result);
                return;
        }
    }
}
