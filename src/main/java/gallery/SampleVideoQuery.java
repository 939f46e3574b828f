/*
 * Returns the sample items in their fixed order, pointing each one whose uri is unset at a
 * downloaded local file when one exists. invoke or create makes a fresh instance, and
 * invokeSuspend then reads the lazy samples list; the first read runs SampleItemsFactory. Each
 * unset uri is replaced when a file named after the item id exists in the folder from the file
 * store. Items with no such file keep their null uri. The body never suspends.
 */
package gallery;

import app.gallery.SampleItem;
import app.logger.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body of two arguments; only the data source is carried between instances, and the
 * scope is not kept.
 */
@DebugMetadata(c = "com.velbero.app.feature.gallery.data.mediastore.SampleVideoStoreDataSource$querySampleMediaItems$2", f = "SampleVideoStoreDataSource.kt", l = {}, m = "invokeSuspend")
public final class SampleVideoQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SampleVideoStoreDataSource dataSource;

    @Override
    public Object invoke(Object receiver, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        return new SampleVideoQuery(this.dataSource, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result; the body never suspends, so nothing else resumes it.
        ResultKt.throwOnFailure(result);
        Objects.requireNonNull(SampleVideoStoreDataSource.log);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        SampleVideoStoreDataSource.Companion sampleCompanion = SampleVideoStoreDataSource.companion;
        // The first read here runs SampleItemsFactory; later reads reuse the same list.
        List sampleList = (List) SampleVideoStoreDataSource.samples.getValue();
        SampleVideoStoreDataSource sampleVideoStoreDataSource = this.dataSource;
        // The result has the same size and order as the sample list.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sampleList, 10));
        Iterator it = sampleList.iterator();
        while (it.hasNext()) {
            SampleItem sampleItem = (SampleItem) it.next();
            // Point samples at their downloaded file when one exists
            if (sampleItem.uri == null) {
                // For item d93ea711 this checks d93ea711.mp4 inside the sample videos folder.
                File file = new File(sampleVideoStoreDataSource.fileStore.getSampleVideosDir(), sampleItem.itemId + ".mp4");
                if (file.exists()) {
                    String absolutePath = file.getAbsolutePath();
                    String itemId = sampleItem.itemId;
                    String thumbUri = sampleItem.thumbUri;
                    // A new item keeps the id, thumbnail and title and carries only the absolute
                    // path as uri.
                    sampleItem = new SampleItem(itemId, absolutePath, thumbUri, sampleItem.title);
                }
            }
            // A sample with no downloaded file is added unchanged, with a null uri.
            items.add(sampleItem);
        }
        return items;
    }

    public SampleVideoQuery(SampleVideoStoreDataSource sampleVideoStoreDataSource, Continuation<? super SampleVideoQuery> continuation) {
        super(2, (Continuation) continuation);
        this.dataSource = sampleVideoStoreDataSource;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is dropped, which matches invoke not keeping the scope.
        return (Continuation<Unit>) (Continuation) new SampleVideoQuery(this.dataSource, (Continuation) completion);
    }
}
