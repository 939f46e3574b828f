/*
 * Keeps a file-backed cache of feed posts, keyed by feed position in a SparseArrayCompat and
 * stored as feed.json in the app cache directory. ensureLoaded fills the cache lazily on the first
 * getFeed, putFeed or clearFeed, and each of these runs on the IO dispatcher through withContext.
 * Writers change the in-memory cache first and then rewrite the whole file from a snapshot of it,
 * so the file follows the cache in key order. Read and write failures are caught and not rethrown,
 * which leaves an empty cache or an unwritten file.
 */
package app.feed.download;

import kotlinx.serialization.modules.SerializersModule;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.SerializersKt;
import androidx.collection.SparseArrayCompat;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;
import app.feed.entity.PostEntity;
import app.logger.Logger2;

import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.serialization.json.Json;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.TypeReference;

public final class FeedLocalDataSource {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /**
     * Null until ensureLoaded runs; after that it holds posts keyed by feed position, and keys can
     * have gaps where pages were stored out of order.
     */
    public SparseArrayCompat<PostEntity> cachedFeed;
    public final CoroutineDispatcherProvider dispatchers;
    public final Json.Default json;
    public final File file;

    /**
     * Parses the file outside the lock, so concurrent callers may both read it, then installs the
     * cache under the lock; a missing, unreadable or malformed file gives an empty cache.
     */
    public static final void ensureLoaded(FeedLocalDataSource source) {
        if (source.cachedFeed == null) {
            File file = source.file;
            List list = null;
            if (file.exists()) {
                try {
                    String text = FilesKt.readText(file, Charsets.UTF_8);
                    Json json = source.json;
                    SerializersModule module = json.getSerializersModule();
                    // Builds the List<PostEntity> type by reflection so the Json serializer
                    // decodes a list of posts rather than a raw list.
                    KTypeProjection projection = KTypeProjection.Companion.invariant(Reflection.typeOf(PostEntity.class));
                    ReflectionFactory reflectionFactory = new ReflectionFactory();
                    KClass listClass = Reflection.getOrCreateKotlinClass(List.class);
                    List arguments = Collections.singletonList(projection);
                    Objects.requireNonNull(reflectionFactory);
                    list = (List) json.decodeFromString(SerializersKt.serializer(module, new TypeReference(listClass, arguments, true)), text);
                } catch (Exception e) {
                    Objects.requireNonNull(logger);
                    Logger2.Companion companion = Logger2.companion;
                    int depth = Logger2.callerStackDepth;
                }
            }
            // Second check under the lock: if another thread installed the cache first, its
            // contents win and this thread's parsed list is dropped.
            synchronized (source) {
                if (source.cachedFeed != null) {
                    return;
                }
                source.cachedFeed = new SparseArrayCompat<>();
                if (list != null) {
                    int index = 0;
                    // Loaded posts get consecutive keys from 0, e.g. a file of three posts becomes
                    // keys 0, 1 and 2.
                    for (Object item : list) {
                        int nextIndex = index + 1;
                        // Stops with an error if the int index wraps negative after more than
                        // Integer.MAX_VALUE items.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        PostEntity postEntity = (PostEntity) item;
                        SparseArrayCompat<PostEntity> feed = source.cachedFeed;
                        if (feed == null) {
                            feed = null;
                        }
                        feed.put(index, postEntity);
                        index = nextIndex;
                    }
                }
            }
        }
    }

    /**
     * Copies the values in ascending key order and drops the keys, so gaps close up: keys 0, 1 and
     * 5 give a three-item list.
     */
    public static final List snapshot(FeedLocalDataSource source, SparseArrayCompat $this$snapshot) {
        Objects.requireNonNull(source);
        int size = $this$snapshot.size();
        ArrayList arrayList = new ArrayList(size);
        for (int index = 0; index < size; index++) {
            arrayList.add($this$snapshot.valueAt(index));
        }
        return arrayList;
    }

    /**
     * Serializes the list to JSON and overwrites target with it; the File object is the lock, so
     * writes through the same File instance do not interleave, and any exception ends the call
     * without being rethrown.
     */
    public static final void saveToFile(FeedLocalDataSource source, List list, File target) {
        Objects.requireNonNull(source);
        try {
            Json json = source.json;
            String encoded = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(PostEntity.class)))), list);
            synchronized (target) {
                byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                try {
                    fileOutputStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(fileOutputStream, th);
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            }
        } catch (Exception e) {
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.companion;
            int depth = Logger2.callerStackDepth;
        }
    }

    /**
     * Empties both the cache and the file on the IO dispatcher; the cache is loaded first, so a
     * source that was never loaded still ends with an empty, non-null cache.
     */
    public final Object clearFeed(Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "com.velbero.app.feature.feed.data.FeedLocalDataSource$clearFeed$2", f = "FeedLocalDataSource.kt", l = {}, m = "invokeSuspend")
        final class ClearFeedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Objects.requireNonNull(FeedLocalDataSource.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                FeedLocalDataSource.ensureLoaded(FeedLocalDataSource.this);
                SparseArrayCompat<PostEntity> feed = FeedLocalDataSource.this.cachedFeed;
                // Clearing the loaded cache instead of setting it to null stops a later
                // ensureLoaded from reading the old posts back from the file.
                feed.clear();
                FeedLocalDataSource source = FeedLocalDataSource.this;
                // Persisting EmptyList.INSTANCE keeps the file in step with the cleared cache.
                FeedLocalDataSource.saveToFile(source, CollectionsKt.emptyList(), source.file);
                return Unit.INSTANCE;
            }
        }
        Object result = BuildersKt.withContext(this.dispatchers.io, new ClearFeedLambda(null), continuation);
        // Passes COROUTINE_SUSPENDED up so the caller suspends; any other result means the work
        // has finished, and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns a new list of the cached posts, loading them from the file on first use; the list
     * does not change when the cache is updated later.
     */
    public final Object getFeed(Continuation<? super List<PostEntity>> continuation) {
        @DebugMetadata(c = "com.velbero.app.feature.feed.data.FeedLocalDataSource$getFeed$2", f = "FeedLocalDataSource.kt", l = {}, m = "invokeSuspend")
        final class GetFeedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public GetFeedLambda(Continuation<? super GetFeedLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) ((Continuation) new GetFeedLambda((Continuation) completion));
            }

            @Override
            public Object invoke(Object coroutineScope, Object completion) {
                return new GetFeedLambda((Continuation) completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Objects.requireNonNull(FeedLocalDataSource.logger);
                Logger2.Companion companion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                FeedLocalDataSource.ensureLoaded(FeedLocalDataSource.this);
                FeedLocalDataSource source = FeedLocalDataSource.this;
                SparseArrayCompat<PostEntity> feed = source.cachedFeed;
                if (feed == null) {
                    feed = null;
                }
                return FeedLocalDataSource.snapshot(source, feed);
            }
        }
        return BuildersKt.withContext(this.dispatchers.io, new GetFeedLambda(null), continuation);
    }

    /**
     * Stores posts at keys starting at offset and then persists the cache; the work runs in
     * PutFeedContinuation on the IO dispatcher.
     */
    public final Object putFeed(int offset, List<PostEntity> posts, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(this.dispatchers.io, new PutFeedContinuation(offset, this, posts, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public FeedLocalDataSource(Context context, CoroutineDispatcherProvider dispatchers) {
        this.dispatchers = dispatchers;
        this.json = Json.Default;
        // The file lives in the app cache directory, so the system may delete it, and ensureLoaded
        // then treats the feed as empty.
        this.file = new File(context.getCacheDir(), "feed.json");
    }
}
