/*
 * Keeps an in-memory SQLite "files" table that onCreate creates and add fills with one row per
 * media item. Both query overloads read that table whatever the URI. The bundle overload first
 * turns the query arguments into a WHERE clause, ORDER BY and LIMIT. Content bytes come only from
 * streams registered by setContent with Robolectric's content resolver; no file descriptor is
 * offered. Inserts, deletes and updates through the resolver are refused.
 */
package gallery;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;

import org.robolectric.Shadows;

/**
 * Test fixture: the device's MediaStore "files" table, registered under the "media" authority of
 * Robolectric's content resolver. It answers queries the way MediaStore does, including the
 * query-argument bundle (selection, sort, limit, offset) used from API 29.
 */
public final class FakeMediaStoreProvider extends ContentProvider {
    /**
     * Created in onCreate; add and query may be used only after it has run.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so rows exist only for this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, mime_type TEXT, _size INTEGER, duration INTEGER,"
                + " date_added INTEGER, bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER)");
        return true;
    }

    /** Adds one row; mediaType 1 = image, 3 = video. */
    public long add(String mimeType, int mediaType, long bucketId, String bucketName, long dateAddedSeconds, long durationMs) {
        // Every row gets _size 1000. _id is an INTEGER PRIMARY KEY, so SQLite assigns it, and
        // insert returns that id, or -1 if the insert fails.
        ContentValues values = new ContentValues();
        values.put("mime_type", mimeType);
        values.put("_size", 1000);
        values.put("duration", durationMs);
        values.put("date_added", dateAddedSeconds);
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucketName);
        values.put("media_type", mediaType);
        return db.insert("files", null, values);
    }

    /**
     * The bytes row id's content uri reads. Served as a stream (Robolectric can't close a file
     * descriptor on this JDK), so no descriptor and no length.
     */
    public void setContent(long id, byte[] bytes) {
        // The supplier is called on each open, so every read gets a new stream over the same
        // array.
        Shadows.shadowOf(getContext().getContentResolver())
                .registerInputStreamSupplier(MediaStore.Files.getContentUri("external", id), () -> new ByteArrayInputStream(bytes));
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        // No descriptor is offered, so reads of a row's content rely on the stream registered by
        // setContent.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // Without a bundle the query falls back to the plain overload with no selection, arguments
        // or sort.
        if (queryArgs == null) {
            return query(uri, projection, null, null, null);
        }
        String selection = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        String[] selectionArgs = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        String sort = null;
        String[] sortColumns = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sortColumns != null) {
            // A missing direction reads as 0, which is ascending. The direction is appended once,
            // after the last column: columns {date_added} descending give "date_added DESC"; with
            // {a, b} it is "a,b DESC", where a sorts ascending by SQL's default.
            boolean descending = queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 0) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            sort = String.join(",", sortColumns) + (descending ? " DESC" : " ASC");
        }
        String limit = null;
        if (queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            // SQLite's "offset,count" LIMIT form: offset 20 and limit 10 give "20,10", which skips
            // 20 rows and returns 10. The offset is read only when a limit is present.
            limit = queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        // The URI is ignored, so every collection URI reads the same table; there is no grouping
        // or having clause.
        return db.query("files", projection, selection, selectionArgs, null, null, sort, limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // sortOrder is passed through unchanged as the ORDER BY clause.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The table is filled only through add, so writes through the resolver throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
