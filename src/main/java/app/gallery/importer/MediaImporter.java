package app.gallery.importer;

import android.content.Context;

/**
 * importer.MediaImporter under the name the DI graph constructs (ViewModel id 11, the media import
 * delegate's seventh argument, built on the application context).
 */
public final class MediaImporter extends importer.MediaImporter {
    public MediaImporter(Context context) {
        super(context);
    }
}
