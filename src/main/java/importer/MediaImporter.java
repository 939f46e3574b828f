package importer;

import android.content.Context;

/**
 * The media import delegate's access to the application context: the photo import decodes the
 * picked image's thumbnail through it (MediaUtil.getThumbnailBitmap(uri, storage.context, ...)).
 */
public class MediaImporter {
    public final Context context;

    public MediaImporter(Context context) {
        this.context = context;
    }
}
