/*
 * Loads one page of gallery items for a bucket and media scope from MediaStore, newest first, as
 * GalleryItem objects. The filter is built as in the folder query, but with the real bucket id.
 * Paging is passed as query-argument bundle keys on API 29 and up, and as LIMIT/OFFSET in the sort
 * order below that. A video whose stored duration is 0 is measured with a MediaMetadataRetriever
 * from the data source's provider. That one retriever serves the whole page and is released after
 * the scan, and a video it cannot read is logged and left out. The cursor is closed on both
 * success and failure, and cancellation is checked per row.
 */
package gallery;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.effects2.MediaScope;
import app.gallery.GalleryItem;
import app.logger.Logger2;
import app.util.AppUtils;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Holds the page parameters that create copies into every new instance.
 */
@DebugMetadata(c = "com.velbero.app.feature.gallery.data.mediastore.MediaStoreDataSource$queryMediaItems$2", f = "MediaStoreDataSource.kt", l = {}, m = "invokeSuspend")
public final class MediaItemsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    // 0 matches every bucket through buildSelection; any other value limits rows to that
    // bucket_id.
    public final long bucketId;

    public final MediaScope mediaScope;

    public final MediaStoreDataSource dataSource;

    // Page size; with offset it selects a window of the newest-first list, so limit 50 with offset
    // 100 returns rows 101 to 150.
    public final int limit;

    public final int offset;

    @Override
    public Object invoke(Object receiver, Object continuation) {
        // Goes through create so the new instance carries the receiver as its scope, then runs the
        // body with Unit.
        return ((MediaItemsQuery) (Object) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any throwable, checked ones included, leaves through sneakyThrow unchanged and
        // unwrapped.
        try {
            String mimeTypeFromExtension;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            Objects.requireNonNull(MediaStoreDataSource.log);
            Logger2.Companion companion = Logger2.companion;
            int depth = Logger2.callerStackDepth;
            final String[] projection = {"_id", MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, "duration", "date_added"};
            // Binds the bucket_id placeholder with this query's bucket id, for example "42" for
            // bucket 42.
            final List bucketArgs = Collections.singletonList(String.valueOf(this.bucketId));
            final ArrayList mediaTypes = new ArrayList();
            final ArrayList mimeTypes = new ArrayList();
            // Same mapping as the folder query: 0 gives image and video types, 1 images, 2 videos;
            // a missing mime mapping throws IllegalArgumentException.
            switch (this.mediaScope.ordinal()) {
                case 1:
                    mediaTypes.add("1");
                    mimeTypeFromExtension = this.dataSource.mimeTypeMap.getMimeTypeFromExtension("jpeg");
                    if (mimeTypeFromExtension == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    break;
                case 2:
                    mediaTypes.add("3");
                    mimeTypeFromExtension = this.dataSource.mimeTypeMap.getMimeTypeFromExtension("mp4");
                    if (mimeTypeFromExtension == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    break;
                case 0:
                    mediaTypes.add("1");
                    mediaTypes.add("3");
                    String jpegMimeType = this.dataSource.mimeTypeMap.getMimeTypeFromExtension("jpeg");
                    if (jpegMimeType == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    mimeTypes.add(jpegMimeType);
                    mimeTypeFromExtension = this.dataSource.mimeTypeMap.getMimeTypeFromExtension("mp4");
                    if (mimeTypeFromExtension == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    break;
                default:
                    mimeTypeFromExtension = null;
                    break;
            }
            // Any other scope adds no mime type to the filter
            if (mimeTypeFromExtension != null) {
                mimeTypes.add(mimeTypeFromExtension);
            }
            // The base collection URI; each item's own URI is built from it with the row id.
            final Uri contentUri = MediaStore.Files.getContentUri("external");
            final String selection = MediaStoreDataSource.buildSelection(this.dataSource, this.bucketId, mediaTypes, mimeTypes);
            // Arguments follow placeholder order: bucket id, media types, mime types.
            final String[] selectionArgs = (String[]) CollectionsKt.flatten((Iterable) CollectionsKt.listOf(new List[]{bucketArgs, mediaTypes, mimeTypes})).toArray(new String[0]);
            Collection items = new ArrayList();
            Cursor cursor;
            // On API 29 and up, limit, offset, sort and selection all travel in the bundle;
            // direction 1 is ContentResolver's descending value, so the newest items come first.
            if (Build.VERSION.SDK_INT >= 29) {
                Pair[] pairs = new Pair[6];
                pairs[0] = new Pair("android:query-arg-limit", new Integer(this.limit));
                pairs[1] = new Pair("android:query-arg-offset", new Integer(this.offset));
                pairs[2] = new Pair("android:query-arg-sort-columns", new String[]{"date_added"});
                pairs[3] = new Pair("android:query-arg-sort-direction", new Integer(1));
                pairs[4] = new Pair("android:query-arg-sql-selection", selection);
                pairs[5] = new Pair("android:query-arg-sql-selection-args", selectionArgs);
                cursor = this.dataSource.context.getContentResolver().query(contentUri, projection, AppUtils.buildBundle(pairs), null);
            } else {
                // Older platforms take paging as part of the sort order
                StringBuilder sortOrder = new StringBuilder("date_added DESC LIMIT ");
                sortOrder.append(this.limit);
                sortOrder.append(" OFFSET ");
                sortOrder.append(this.offset);
                cursor = this.dataSource.context.getContentResolver().query(contentUri, projection, selection, selectionArgs, sortOrder.toString());
            }
            // A null cursor gives an empty page.
            if (cursor != null) {
                final MediaStoreDataSource mediaStoreDataSource = this.dataSource;
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                    int durationColumn = cursor.getColumnIndexOrThrow("duration");
                    int dateAddedColumn = cursor.getColumnIndexOrThrow("date_added");
                    // Fetched once per page and reused for every video row; the finally below
                    // releases it even when the scan throws or is cancelled.
                    MediaMetadataRetriever retriever = mediaStoreDataSource.retrieverPool.get();
                    try {
                    while (cursor.moveToNext()) {
                        // Throws CancellationException when the scope is cancelled; the outer
                        // catch then closes the cursor.
                        CoroutineScopeKt.ensureActive(coroutineScope);
                        long id = cursor.getLong(idColumn);
                        String mimeType = cursor.getString(mimeTypeColumn);
                        // A row with no mime type is dropped, because the video check and
                        // GalleryItem both need it.
                        if (mimeType == null) {
                            continue;
                        }
                        long size = cursor.getLong(sizeColumn);
                        long duration = cursor.getLong(durationColumn);
                        // date_added is in seconds, which is why it goes through
                        // Instant.ofEpochSecond below.
                        long dateAdded = cursor.getLong(dateAddedColumn);
                        Uri itemUri = MediaStore.Files.getContentUri("external", id);
                        // Videos without a stored duration are measured from the file; unreadable ones are skipped
                        if (StringsKt.startsWith(mimeType, "video/", false)) {
                            if (duration == 0) {
                                try {
                                    retriever.setDataSource(mediaStoreDataSource.context, itemUri);
                                    // Key 9 is MediaMetadataRetriever's duration key, in
                                    // milliseconds. A null or non-numeric value leaves the
                                    // duration at 0 but keeps the item.
                                    String extractMetadata = retriever.extractMetadata(9);
                                    if (extractMetadata != null) {
                                        Long parsed = StringsKt.toLongOrNull(extractMetadata);
                                        if (parsed != null) {
                                            duration = parsed.longValue();
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    Logger2 logger2 = MediaStoreDataSource.log;
                                    Objects.requireNonNull(logger2);
                                    Logger2.Companion loggerCompanion = Logger2.companion;
                                    int loggerDepth = Logger2.callerStackDepth;
                                    AppUtils.setCustomKey(logger2, "media_size", new Long(size));
                                    AppUtils.logException(logger2, e);
                                    continue;
                                }
                            }
                        }
                        // The id becomes a string, and the millisecond duration becomes a Kotlin
                        // Duration.
                        items.add(new GalleryItem(String.valueOf(id), itemUri.toString(), mimeType, DurationKt.toDuration(duration, DurationUnit.MILLISECONDS), Instant.ofEpochSecond(dateAdded), null));
                    }
                    } finally {
                        retriever.release();
                    }
                } catch (Throwable th) {
                    // Rethrows after closeFinally closes the cursor and attaches any close
                    // failure; the success path closes it right after.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(cursor, th);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
            }
            // At most limit items, fewer when rows were dropped or the store had fewer rows.
            return items;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public MediaItemsQuery(long bucketId, MediaScope mediaScope, MediaStoreDataSource dataSource, int limit, int offset, Continuation<? super MediaItemsQuery> continuation) {
        // Arity 2 matches Function2 (scope and continuation).
        super(2, (Continuation) continuation);
        this.bucketId = bucketId;
        this.mediaScope = mediaScope;
        this.dataSource = dataSource;
        this.limit = limit;
        this.offset = offset;
    }

    // Starts a run with the same page parameters; value becomes the scope checked for
    // cancellation.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MediaItemsQuery mediaItemsQuery = new MediaItemsQuery(this.bucketId, this.mediaScope, this.dataSource, this.limit, this.offset, (Continuation) completion);
        mediaItemsQuery.scope = value;
        return (Continuation<Unit>) (Continuation) mediaItemsQuery;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the declared
        // return is never reached.
        throw (T) thrown;
    }
}
