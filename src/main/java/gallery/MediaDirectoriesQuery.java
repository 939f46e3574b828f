/*
 * Lists the device's media folders (MediaStore buckets) for one media scope, each with a cover
 * item, an item count and the date of its newest item, plus an all-items entry placed first.
 * invoke or create makes a fresh instance holding the coroutine scope, and invokeSuspend then runs
 * one blocking query that never suspends. The filter comes from
 * MediaStoreDataSource.buildSelection with bucket id 0, so every bucket matches. Rows arrive
 * newest first: the first named row of a bucket becomes its cover, and every named row adds one to
 * that bucket's count. The counts are then merged into new MediaDirectory objects. Cancellation is
 * checked before each row.
 */
package gallery;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.collection.ArrayMap;

import app.effects2.MediaScope;
import app.gallery.MediaDirectory;
import app.logger.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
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
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A coroutine body that takes two arguments (the scope and the continuation); create copies the
 * scope and the data source into each new run.
 */
@DebugMetadata(c = "com.velbero.app.feature.gallery.data.mediastore.MediaStoreDataSource$queryMediaDirectories$2", f = "MediaStoreDataSource.kt", l = {}, m = "invokeSuspend")
public final class MediaDirectoriesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke or create before invokeSuspend runs, and read there for per-row cancellation
    // checks.
    public Object scope;

    // Its ordinal picks the filter: 0 gives images and videos, 1 images only, 2 videos only.
    public final MediaScope mediaScope;

    public final MediaStoreDataSource dataSource;

    // Builds a new instance instead of reusing this one, so each call gets its own scope, then
    // runs the body at once with Unit.
    @Override
    public Object invoke(Object receiver, Object continuation) {
        MediaDirectoriesQuery mediaDirectoriesQuery = new MediaDirectoriesQuery(this.mediaScope, this.dataSource, (Continuation) continuation);
        mediaDirectoriesQuery.scope = (CoroutineScope) receiver;
        return mediaDirectoriesQuery.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the body was resumed with a failure; the body never suspends, so nothing
        // else is resumed.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Objects.requireNonNull(MediaStoreDataSource.log);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        // Each of these columns is looked up with getColumnIndexOrThrow below, so a column the
        // provider lacks makes the query throw.
        final String[] projection = {"_id", "bucket_id", "bucket_display_name", "date_added"};
        final Logger2 logger2 = MediaStoreDataSource.log;
        // Binds the bucket_id placeholder that buildSelection always emits. With id 0 the clause
        // reads "(1 OR bucket_id = ?)", so the "0" matches nothing itself but keeps the argument
        // count aligned.
        final List bucketArgs = Collections.singletonList(String.valueOf(0L));
        final ArrayList mediaTypes = new ArrayList();
        final ArrayList mimeTypes = new ArrayList();
        String mimeTypeFromExtension;
        // Media type "1" and "3" are MediaStore's image and video type values. Each mime lookup
        // throws IllegalArgumentException when the map does not know the extension.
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
        // The placeholder counts follow the list sizes, so the selection always lines up with the
        // arguments flattened on the next line.
        final String selection = MediaStoreDataSource.buildSelection(this.dataSource, 0L, mediaTypes, mimeTypes);
        // The arguments go in placeholder order: bucket, then media types, then mime types. For
        // scope 0 that is "0", "1", "3", the jpeg type and the mp4 type, five values for five
        // placeholders.
        final String[] selectionArgs = (String[]) CollectionsKt.flatten((Iterable) CollectionsKt.listOf(new List[]{bucketArgs, mediaTypes, mimeTypes})).toArray(new String[0]);
        // Keyed by bucket id: directories holds the first (newest) row seen per bucket, and counts
        // holds how many rows each bucket had.
        final ArrayMap directories = new ArrayMap();
        final ArrayMap counts = new ArrayMap();
        // Uri.EMPTY means no cover has been found yet; uri and newestDate become the all-items
        // entry's cover and date, and total becomes its count.
        Uri uri = Uri.EMPTY;
        Date newestDate = null;
        int total = 0;
        // The descending date_added order is what makes the first row per bucket its newest item.
        // A null cursor skips the scan and gives an empty list.
        Cursor query = this.dataSource.context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, "date_added DESC");
        if (query != null) {
            try {
                Cursor cursor = query;
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
                int bucketNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                int dateAddedColumn = cursor.getColumnIndexOrThrow("date_added");
                while (cursor.moveToNext()) {
                    // Throws CancellationException once the scope is cancelled; the catch below
                    // still closes the cursor.
                    CoroutineScopeKt.ensureActive(coroutineScope);
                    long id = cursor.getLong(idColumn);
                    long bucketId = cursor.getLong(bucketIdColumn);
                    String bucketName = cursor.getString(bucketNameColumn);
                    // date_added holds seconds and Date needs milliseconds; the long factor widens
                    // the product, so 1700000000 becomes 1700000000000 without int overflow.
                    int dateAdded = cursor.getInt(dateAddedColumn);
                    Uri contentUri = MediaStore.Files.getContentUri("external", id);
                    // Rows with no bucket name are neither counted nor used as a cover, for a
                    // folder or for the all-items entry.
                    if (bucketName != null) {
                        // Only the first named row overall reaches this branch, and being newest
                        // it becomes the all-items cover.
                        if (Intrinsics.areEqual(uri, Uri.EMPTY)) {
                            uri = contentUri;
                            newestDate = new Date(dateAdded * 1000L);
                        }
                        Long directoryKey = new Long(bucketId);
                        // Count 0 is a placeholder here; the real count is filled in when the list
                        // is rebuilt after the scan.
                        MediaDirectory mediaDirectory = new MediaDirectory(bucketId, bucketName, contentUri.toString(), 0, new Date(dateAdded * 1000L), null);
                        // The newest item of a bucket comes first and stays its cover
                        if (directories.getOrDefault(directoryKey, null) == null) {
                            directories.put(directoryKey, mediaDirectory);
                        }
                        Long countKey = new Long(bucketId);
                        Long lookupKey = new Long(bucketId);
                        // A bucket's first row reads the default 0 and stores 1, the second stores
                        // 2, and so on.
                        int intValue = ((Number) counts.getOrDefault(lookupKey, new Integer(0))).intValue();
                        counts.put(countKey, new Integer(intValue + 1));
                    }
                }
            } catch (Throwable th) {
                // Rethrows after closeFinally closes the cursor and attaches any close failure to
                // the original throwable; the success path closes it just below.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        // MediaDirectory is rebuilt because each stored one still has count 0. Summing into total
        // makes the all-items count equal the number of named rows.
        Iterable values = directories.values();
        Collection directoryList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            MediaDirectory directory = (MediaDirectory) it.next();
            Long countKey = new Long(directory.directoryId);
            int count = ((Number) counts.getOrDefault(countKey, new Integer(0))).intValue();
            total += count;
            long directoryId = directory.directoryId;
            String name = directory.name;
            String directoryUri = directory.uri;
            Date date = directory.dateModified;
            directoryList.add(new MediaDirectory(directoryId, name, directoryUri, count, date, null));
        }
        // The first album is all of them (id 0, which the picker names and which lists every
        // bucket): the newest item is its cover.
        if (!Intrinsics.areEqual(uri, Uri.EMPTY)) {
            ((List) directoryList).add(0, new MediaDirectory(0L, "", uri.toString(), total, newestDate, null));
        }
        // Empty when the cursor was null or no row had a bucket name; otherwise the all-items
        // entry comes first.
        return directoryList;
    }

    public MediaDirectoriesQuery(MediaScope mediaScope, MediaStoreDataSource dataSource, Continuation<? super MediaDirectoriesQuery> continuation) {
        // Arity 2 matches Function2, taking the receiver scope and the continuation.
        super(2, (Continuation) continuation);
        this.mediaScope = mediaScope;
        this.dataSource = dataSource;
    }

    // Called by the coroutine machinery to start a run; stores value as the scope that
    // invokeSuspend reads.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MediaDirectoriesQuery mediaDirectoriesQuery = new MediaDirectoriesQuery(this.mediaScope, this.dataSource, (Continuation) completion);
        mediaDirectoriesQuery.scope = value;
        return (Continuation<Unit>) (Continuation) mediaDirectoriesQuery;
    }
}
