package app.feed.download;

import work.k_2;

import ab.g1_2;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;
import app.feed.entity.PostEntity;
import app.logger.Logger2;

import cq.KClass;
import cq.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lp.Unit;

import mp.t_2;

import op.Continuation;

import pp.CoroutineSingletons;

import qp.DebugMetadata;
import qp.SuspendLambda;

import sq.Json;

import vp.Function2;

import wp.Reflection;
import wp.ReflectionFactory;
import wp.b0_2;

/**
 * Caches feed posts in memory and mirrors them to feed.json in the app cache directory. The system
 * may delete that file, which then reads as an empty feed.
 */
public final class FeedLocalDataSource {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public s.h_2<PostEntity> cachedFeed;
    public final CoroutineDispatcherProvider dispatchers;
    public final Json.a_3 json;
    public final File file;

    /**
     * Loads the cache lazily on first use. A null cachedFeed means nothing has been loaded yet.
     */
    public static final void ensureLoaded(FeedLocalDataSource source) {
        if (source.cachedFeed == null) {
            File file = source.file;
            List list = null;
            if (file.exists()) {
                try {
                    String text = z.c_2.t(file, null, 1);
                    Json json = source.json;
                    k_2 module = json.b();
                    j_2 projection = j_2.c.a(Reflection.b(PostEntity.class));
                    ReflectionFactory reflectionFactory = Reflection.a;
                    KClass listClass = Reflection.a(List.class);
                    List arguments = Collections.singletonList(projection);
                    Objects.requireNonNull(reflectionFactory);
                    list = (List) json.c(l4.b_2.e(module, new b0_2(listClass, arguments, true)), text);
                } catch (Exception e) {
                    Objects.requireNonNull(logger);
                    Logger2.Companion companion = Logger2.companion;
                    int depth = Logger2.callerStackDepth;
                }
            }
            synchronized (source) {
                // The cache is created even when nothing was read. Later calls then never retry
                // the file.
                source.cachedFeed = new s.h_2<>();
                if (list != null) {
                    // Each post is stored under its position in the file list, 0 to n-1.
                    int index = 0;
                    for (Object item : list) {
                        int nextIndex = index + 1;
                        // The index turns negative only on int overflow past Integer.MAX_VALUE
                        // items.
                        if (index < 0) {
                            qm.b_2.M();
                            throw null;
                        }
                        PostEntity postEntity = (PostEntity) item;
                        s.h_2<PostEntity> feed = source.cachedFeed;
                        if (feed == null) {
                            feed = null;
                        }
                        feed.b(index, postEntity);
                        index = nextIndex;
                    }
                }
            }
        }
    }

    /**
     * Copies the entries in index order into a new ArrayList. Callers get a list separate from the
     * cache object.
     */
    public static final List snapshot(FeedLocalDataSource source, s.h_2 $this$snapshot) {
        Objects.requireNonNull(source);
        int size = $this$snapshot.k();
        ArrayList arrayList = new ArrayList(size);
        for (int index = 0; index < size; index++) {
            arrayList.add($this$snapshot.m(index));
        }
        return arrayList;
    }

    /**
     * Rewrites the whole file with the full list each time. FileOutputStream truncates the old
     * content.
     */
    public static final void saveToFile(FeedLocalDataSource source, List list, File target) {
        Objects.requireNonNull(source);
        try {
            Json json = source.json;
            String encoded = json.a(l4.b_2.e(json.b, Reflection.c(List.class, j_2.c.a(Reflection.b(PostEntity.class)))), list);
            // Locks on the File instance, so writers are serialized only when they share that
            // object. All callers here pass source.file.
            synchronized (target) {
                byte[] bytes = encoded.getBytes(eq.a_2.b);
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                try {
                    fileOutputStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // Closes the stream on failure before rethrowing the write error.
                        g1_2.i(fileOutputStream, th);
                    }
                }
                g1_2.i(fileOutputStream, null);
            }
        } catch (Exception e) {
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.companion;
            int depth = Logger2.callerStackDepth;
        }
    }

    public final Object clearFeed(Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "com.velbero.app.feature.feed.data.FeedLocalDataSource$clearFeed$2", f = "FeedLocalDataSource.kt", l = {}, m = "invokeSuspend")
        final class ClearFeedLambda extends SuspendLambda implements Function2 {
            public ClearFeedLambda(Continuation<? super ClearFeedLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) ((Continuation) new ClearFeedLambda((Continuation) completion));
            }

            @Override
            public Object invoke(Object coroutineScope, Object completion) {
                ClearFeedLambda lambda = new ClearFeedLambda((Continuation) completion);
                Unit unit = Unit.a;
                lambda.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                dc.e_2.x(result);
                Objects.requireNonNull(FeedLocalDataSource.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // cachedFeed must be non-null before it is cleared.
                FeedLocalDataSource.ensureLoaded(FeedLocalDataSource.this);
                s.h_2<PostEntity> feed = FeedLocalDataSource.this.cachedFeed;
                (feed == null ? null : feed).c();
                FeedLocalDataSource source = FeedLocalDataSource.this;
                // Persisting t_2.a keeps the file in step with the cleared cache.
                FeedLocalDataSource.saveToFile(source, t_2.a, source.file);
                return Unit.a;
            }
        }
        // The suspended marker has to be returned unchanged so the caller suspends instead of
        // continuing.
        Object result = jf.b_2.f(this.dispatchers.io, new ClearFeedLambda(null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    public final Object getFeed(Continuation<? super List<PostEntity>> continuation) {
        @DebugMetadata(c = "com.velbero.app.feature.feed.data.FeedLocalDataSource$getFeed$2", f = "FeedLocalDataSource.kt", l = {}, m = "invokeSuspend")
        final class GetFeedLambda extends SuspendLambda implements Function2 {
            public GetFeedLambda(Continuation<? super GetFeedLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) ((Continuation) new GetFeedLambda((Continuation) completion));
            }

            @Override
            public Object invoke(Object coroutineScope, Object completion) {
                return new GetFeedLambda((Continuation) completion).invokeSuspend(Unit.a);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                dc.e_2.x(result);
                Objects.requireNonNull(FeedLocalDataSource.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                FeedLocalDataSource.ensureLoaded(FeedLocalDataSource.this);
                FeedLocalDataSource source = FeedLocalDataSource.this;
                s.h_2<PostEntity> feed = source.cachedFeed;
                if (feed == null) {
                    feed = null;
                }
                // Returns a copy, so callers cannot change the cache through the result.
                return FeedLocalDataSource.snapshot(source, feed);
            }
        }
        return jf.b_2.f(this.dispatchers.io, new GetFeedLambda(null), continuation);
    }

    /**
     * offset must be non-negative. The check happens inside the coroutine, so the error surfaces
     * when this call runs.
     */
    public final Object putFeed(int offset, List<PostEntity> posts, Continuation<? super Unit> continuation) {
        Object result = jf.b_2.f(this.dispatchers.io, new PutFeedContinuation(offset, this, posts, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    public FeedLocalDataSource(Context context, CoroutineDispatcherProvider dispatchers) {
        this.dispatchers = dispatchers;
        this.json = Json.d;
        this.file = new File(context.getCacheDir(), "feed.json");
    }
}
