/*
 * Does putFeed's work on the IO dispatcher: it checks the offset, loads the cache if needed,
 * writes each post at its feed position and then saves the whole cache to the file. Positions
 * already present are overwritten, so storing the same page again replaces it.
 */
package app.feed.download;

import app.feed.entity.PostEntity;
import app.logger.Logger2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbero.app.feature.feed.data.FeedLocalDataSource$putFeed$2", f = "FeedLocalDataSource.kt", l = {}, m = "invokeSuspend")
public final class PutFeedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Feed position of the first post in posts; it must be zero or more.
    public final int offset;
    public final FeedLocalDataSource source;
    public final List<PostEntity> posts;

    public PutFeedContinuation(int offset, FeedLocalDataSource source, List<PostEntity> posts, Continuation<? super PutFeedContinuation> completion) {
        super(2, (Continuation) completion);
        this.offset = offset;
        this.source = source;
        this.posts = posts;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PutFeedContinuation(this.offset, this.source, this.posts, (Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        PutFeedContinuation lambda = new PutFeedContinuation(this.offset, this.source, this.posts, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Objects.requireNonNull(FeedLocalDataSource.logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        int startIndex = this.offset;
        // A negative offset throws IllegalArgumentException before the cache is touched.
        if (!(startIndex >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        FeedLocalDataSource.ensureLoaded(this.source);
        List<PostEntity> newPosts = this.posts;
        FeedLocalDataSource dataSource = this.source;
        Iterator<PostEntity> it = newPosts.iterator();
        int index = 0;
        while (it.hasNext()) {
            PostEntity next = it.next();
            int nextIndex = index + 1;
            // Stops with an overflow error if the running index wraps past Integer.MAX_VALUE.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PostEntity post = next;
            androidx.collection.SparseArrayCompat<PostEntity> feed = dataSource.cachedFeed;
            if (feed == null) {
                feed = null;
            }
            // Post i goes to key offset + i, e.g. offset 20 with three posts fills keys 20, 21 and
            // 22.
            feed.put(index + startIndex, post);
            index = nextIndex;
        }
        FeedLocalDataSource target = this.source;
        androidx.collection.SparseArrayCompat<PostEntity> cached = target.cachedFeed;
        if (cached == null) {
            cached = null;
        }
        // The snapshot drops keys, so gaps close on save: a cache holding keys 0 to 9 plus 20 to
        // 22 is written as 13 posts and reloads as keys 0 to 12.
        FeedLocalDataSource.saveToFile(target, FeedLocalDataSource.snapshot(target, cached), this.source.file);
        return Unit.INSTANCE;
    }
}
