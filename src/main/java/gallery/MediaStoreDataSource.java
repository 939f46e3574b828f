/*
 * Holds the Android dependencies shared by the MediaStore page and folder queries, and builds the
 * SQL selection they both use. buildSelection sizes its IN lists with buildPlaceholders, so the
 * number of "?" always equals one plus the two list sizes.
 */
package gallery;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import app.domain.CoroutineDispatcherProvider;
import app.logger.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MediaStoreDataSource {
    public static final Logger2 log = Logger2.Companion.create(Logger2.companion, null, 1);

    public final Context context;

    public final MimeTypeMap mimeTypeMap;

    /**
     * Each page query gets one retriever from it and releases that retriever after its scan.
     */
    public final Provider<MediaMetadataRetriever> retrieverPool;

    public final CoroutineDispatcherProvider dispatcher;

    public MediaStoreDataSource(Context context, MimeTypeMap mimeTypeMap, Provider<MediaMetadataRetriever> provider, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.context = context;
        this.mimeTypeMap = mimeTypeMap;
        this.retrieverPool = provider;
        this.dispatcher = coroutineDispatcherProvider;
    }

    // A bucket id of 0 matches every bucket
    public static final String buildSelection(MediaStoreDataSource mediaStoreDataSource, long bucketId, List mediaTypes, List mimeTypes) {
        Objects.requireNonNull(mediaStoreDataSource);
        // With bucket 0, two types and two mimes this gives "(1 OR bucket_id = ?) AND media_type
        // IN (?,?) AND mime_type IN (?,?)"; any other id gives "(0 OR ...)", so only that bucket
        // matches.
        return StringsKt.trimIndent("\n                (" + (bucketId == 0 ? 1 : 0) + " OR bucket_id = ?) \n                AND media_type IN " + mediaStoreDataSource.buildPlaceholders(mediaTypes.size()) + " \n                AND mime_type IN " + mediaStoreDataSource.buildPlaceholders(mimeTypes.size()) + "\n                ");
    }

    public final String buildPlaceholders(int count) {
        ArrayList placeholders = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            placeholders.add("?");
        }
        // Joins with commas inside parentheses, so 3 gives "(?,?,?)" and 0 gives "()"; -1 turns
        // off truncation.
        return CollectionsKt.joinToString(placeholders, ",", "(", ")", -1, "...", null);
    }
}
