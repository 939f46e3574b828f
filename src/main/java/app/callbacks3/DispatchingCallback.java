/*
 * Works like its sibling adapters, a target plus an int kind, but also stores extra, the second
 * value the forwarded call needs. Its largest path, apply, loads one batch of stored events for a
 * transport context from SQLite, reads their metadata rows through a TaskCallbackAdapter and
 * rebuilds each event that has metadata. The other methods forward analytics events to a listener,
 * apply view insets, load an upload batch, build text-track info lists, finish token or fetch
 * tasks and route push-library results. Only invoke, then and process test kind; elsewhere the
 * interface used picks the behaviour.
 */
package app.callbacks3;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import audio.AudioAttributes;

import com.google.common.collect.f0_2;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.repository.RegistrationPrefs;

import common.Preconditions;

import compat.InsetsCompat;
import compat.InsetsListener;

import app.debug.settings.FeedPreferences;
import app.debug.settings.GeneralPreferences;

import decoder.DecoderCounters;

import encoding.Encoding;

import files.FileUtils;

import handlers.ResultHandler;

import insets.InsetsHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import listeners.ListenerSet;

import messaging.TokenRequestDeduplicator;

import persistence.EventRowReader;
import persistence.EventStore;
import persistence.StoredEvent;
import persistence.StoredEventImpl;

import playback.AnalyticsListener;

import player.MediaMetadata;
import player.PlaybackParameters;

import app.remoteconfig.fetch.ThrottledException;

import source.TrackGroup;

import sync.SyncGuard;

import tasks.Continuation;
import tasks.Task;

import trackselection.TrackSelector;

import transport.InternalEvent;
import transport.TransportContext;

import video.VideoSize;

// Shared callback object; kind selects which behaviour runs for target and extra.
public final class DispatchingCallback implements SyncGuard.CriticalSection, EventStore.Function, ListenerSet.Event, TrackSelector.TrackInfo.Factory, ResultHandler, Continuation, Callback, Preference.e_2, Preference.d_2, InsetsListener{
    public final int kind;
    public final Object target;
    /**
     * Cast alongside target to the argument the forwarded call needs, such as the TransportContext
     * in apply and execute or the padding Rect in onApplyInsets.
     */
    public final Object extra;
    public DispatchingCallback(Object target, Object extra, int kind) {this.kind = kind; this.target = target; this.extra = extra; }
    @Override
    public final Object apply(Object input) {
        EventStore store = (EventStore) this.target;
        TransportContext context = (TransportContext) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        store.getClass();
        ArrayList events = new ArrayList();
        Long contextId;
        // When the context has no stored id, no event query runs and events stays empty, yet the
        // metadata query below still runs with event_id IN (). Otherwise at most the configured
        // load batch size of rows is read, passed as the query's limit, and the row reader gets
        // the events list that the rest of the method uses.
        if ((contextId = store.getTransportContextId(database, context)) != null)
            EventStore.tryWithCursor(database.query("events", new String[]{
                    "_id",
                    "transport_name",
                    "timestamp_ms",
                    "uptime_ms",
                    "payload_encoding",
                    "payload",
                    "code",
                    "inline"
            }, "context_id = ?", new String[]{
                    contextId.toString()
            }, null, null, null, String.valueOf(store.config.getLoadBatchSize())), new EventRowReader(store, events, context));
        HashMap metadataByEvent = new HashMap();
        StringBuilder selection = new StringBuilder("event_id IN (");
        // The comma is skipped after the last id, so ids 3 and 7 give event_id IN (3,7) and a
        // single id 5 gives event_id IN (5).
        for (int i = 0; i < events.size(); i++) {
            selection.append(((StoredEvent) events.get(i)).getId());
            if (i < -1 + events.size())
                selection.append(',');
        }
        selection.append(')');
        // TaskCallbackAdapter.apply fills the map, grouping rows into one set per event id; it
        // does not read the kind 2 passed here.
        EventStore.tryWithCursor(database.query("event_metadata", new String[]{
                "event_id",
                "name",
                "value"
        }, selection.toString(), null, null, null, null), new TaskCallbackAdapter(metadataByEvent, 2));
        ListIterator eventIterator = events.listIterator();
        while (eventIterator.hasNext()) {
            StoredEvent event = (StoredEvent) eventIterator.next();
            // Map keys are Longs boxed from cursor.getLong, and getId() is boxed the same way
            // here, so lookups match by value; events without metadata stay in the list unchanged.
            if (!metadataByEvent.containsKey(event.getId()))
                continue;
            InternalEvent.Builder builder = event.getEvent().toBuilder();
            Iterator metadataIterator = ((Set) metadataByEvent.get(event.getId())).iterator();
            while (metadataIterator.hasNext()) {
                EventStore.Metadata entry = (EventStore.Metadata) metadataIterator.next();
                builder.addMetadata(entry.key, entry.value);
            }
            long id = event.getId();
            TransportContext eventContext = event.getTransportContext();
            InternalEvent built = builder.build();
            StoredEventImpl stored = new StoredEventImpl(id, eventContext, built);
            // Replacing through the iterator keeps the returned list in query order and size; the
            // new event keeps the old id and context and adds every metadata pair.
            eventIterator.set(stored);
        }
        return events;
    }

    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        InsetsHandler handler = (InsetsHandler) this.target;
        Rect padding = (Rect) this.extra;
        handler.applyInsets(view, insets, padding);
        // The handler adjusts the view with the saved padding, and the same insets object is
        // returned to the caller.
        return insets;
    }

    @Override
    public final void invoke(Object obj) {
        // Each kind casts extra to the value carried by one analytics event and calls the matching
        // listener method with the stored event time; kinds outside 2 to 7 are treated as a video
        // size change.
        switch (this.kind){
            case 2: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                MediaMetadata mediaMetadata = (MediaMetadata) this.extra;
                ((AnalyticsListener) obj).onMediaMetadataChanged(eventTime, mediaMetadata);
                return;
            }
            case 3: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                PlaybackParameters parameters = (PlaybackParameters) this.extra;
                ((AnalyticsListener) obj).onPlaybackParametersChanged(eventTime, parameters);
                return;
            }
            case 4: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                AudioAttributes attributes = (AudioAttributes) this.extra;
                ((AnalyticsListener) obj).onAudioAttributesChanged(eventTime, attributes);
                return;
            }
            case 5: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                String decoderName = (String) this.extra;
                ((AnalyticsListener) obj).onDecoderReleased(eventTime, decoderName);
                return;
            }
            case 6: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                DecoderCounters counters = (DecoderCounters) this.extra;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoEnabled(eventTime, counters);
                // Kind 6 notifies twice: onVideoEnabled first, then onDecoderEnabled with 2 and
                // the same counters.
                listener.onDecoderEnabled(eventTime, 2, counters);
                return;
            }
            case 7: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                Exception error = (Exception) this.extra;
                ((AnalyticsListener) obj).onCodecError(eventTime, error);
                return;
            }
            default: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                VideoSize videoSize = (VideoSize) this.extra;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoSizeChanged(eventTime, videoSize);
                // The same size is reported again, split into width, height, rotation and pixel
                // ratio.
                listener.onVideoDimensionsChanged(eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.target;
        TransportContext context = (TransportContext) this.extra;
        return uploader.eventStore.loadBatch(context);
    }

    @Override
    public final List create(int version, TrackGroup start, int[] sizes) {
        // Builds one text-track info per track index of start, each with version, parameters,
        // language and that index's entry of sizes, so sizes needs at least start.length entries
        // or ArrayIndexOutOfBoundsException is thrown.
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.target;
        String language = (String) this.extra;
        f0_2<Integer> ordering = TrackSelector.FORMAT_VALUE_ORDERING;
        com.google.common.collect.a_2 emptyIterator = com.google.common.collect.r_2.b;
        Preconditions.checkNonNegative(4, "initialCapacity");
        // The array starts with 4 slots and is copied when full: with 5 tracks the copy happens
        // when the fifth item is added, with the new length taken from p_2.b_2.a.
        Object[] items = new Object[4];
        int index = 0;
        int size = 0;
        while (true) {
            // An empty group exits at once, so r_2.w receives the unused array and size 0;
            // otherwise size equals start.length.
            if (index >= start.length) {
                return com.google.common.collect.r_2.w(items, size);
            }
            TrackSelector.TextTrackInfo info = new TrackSelector.TextTrackInfo(version, start, index, parameters, sizes[index], language);
            int newSize = size + 1;
            if (items.length < newSize)
                items = Arrays.copyOf(items, com.google.common.collect.p_2.b_2.a(items.length, newSize));
            items[size] = info;
            size++;
            index++;
        }
    }

    @Override
    public final Object then(Task input) {
        Object obj = this.target;
        // Kind 12 clears a finished token request and any other kind records a fetch outcome; both
        // return the input task, so its result passes through unchanged.
        switch (this.kind) {
            case 12: {
                TokenRequestDeduplicator deduplicator = (TokenRequestDeduplicator) obj;
                String key = (String) this.extra;
                // Removal runs under the deduplicator's own monitor, which serializes it with
                // other code that synchronizes on that object.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                    return input;
                }
            }
            default: {
                com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) obj;
                Date fetchTime = (Date) this.extra;
                int[] durations = com.google.firebase.remoteconfig.internal.a_2.j;
                fetchHandler.getClass();
                Exception error;
                // Success stores status -1 with the fetch time in milliseconds, a
                // ThrottledException stores 2, any other exception stores 1, and a failed task
                // with no exception stores nothing; each edit is made while holding metadata.b.
                if (input.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else if ((error = input.getException()) != null)
                    if ((error instanceof ThrottledException)) {
                        com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                        synchronized (metadata.b) {
                            metadata.a.edit().putInt("last_fetch_status", 2).apply();
                        }
                    } else {
                        com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
                        synchronized (metadata.b) {
                            metadata.a.edit().putInt("last_fetch_status", 1).apply();
                        }
                    }
                return input;
            }
        }
    }

    @Override
    public final void process(Result result) {
        switch (this.kind){
            // Kinds 14 and 15 pass target, extra and result to static helpers; any other kind
            // needs an r_2 target and a List extra.
            case 14:
                com.pushwoosh.inapp.j.c_2.d((com.pushwoosh.inapp.j.c_2) this.target, (Callback) this.extra, result);
                return;
            case 15:
                com.pushwoosh.repository.d_2.b((RegistrationPrefs) this.target, (String) this.extra, result);
                return;
            default:
                com.pushwoosh.repository.r_2.a((com.pushwoosh.repository.r_2) this.target, (List) this.extra, result);
                return;
        }
    }

}
