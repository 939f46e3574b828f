/*
 * Maps a media scope to a media filter type: IMAGES gives PHOTO, VIDEOS gives VIDEO and any other
 * scope gives ALL. A null scope throws NullPointerException at the switch.
 */
package app.format;

import android.content.Context;

import app.effects2.MediaScope;

import media.MediaFilter;

public final class ContentTypeMapper {

    public final Context context;

    public ContentTypeMapper(Context context) {
        super();
        this.context = context;
    }

    public final MediaFilter.Type mapMediaType(MediaScope mediaScope) {
        switch (mediaScope) {
            case IMAGES: {
                return MediaFilter.Type.PHOTO;
            }
            case VIDEOS: {
                return MediaFilter.Type.VIDEO;
            }
            default: {
                return MediaFilter.Type.ALL;
            }
        }
    }
}
