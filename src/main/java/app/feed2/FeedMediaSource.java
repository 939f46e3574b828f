/*
 * Declares the feed's media operations as Kotlin suspend functions seen from Java. Each takes a
 * Continuation as its last argument and returns Object, which is either the result or the
 * coroutine suspension marker. importMedia resumes with an Integer, resolveMediaUri with a Uri and
 * SourceType pair, and release is a plain synchronous call.
 */
package app.feed2;

import android.net.Uri;

import app.analytics.AnalyticsEvents;
import app.effects2.MediaScope;
import app.effects2.SourceType;
import app.storage.EditorEvents;
import app.tracking.SessionEvent;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FeedMediaSource {
    Object importMedia(
            SourceType sourceType,
            Uri uri,
            String name,
            EditorEvents.EntryPoint entryPoint,
            String source,
            AnalyticsEvents.ActionScreen actionScreen,
            AnalyticsEvents.ClickButtonEvent clickButtonEvent,
            Continuation<? super Integer> continuation
    );

    Object resolveMediaUri(
            MediaScope scope,
            boolean refresh,
            String key,
            Continuation<? super Pair<? extends Uri, ? extends SourceType>> continuation
    );

    Object isAvailable(Continuation<? super Boolean> continuation);

    Object refreshFeed(Continuation<? super Unit> continuation);

    Object applyFilter(SessionEvent event, Continuation<? super Unit> continuation);

    void release();
}
