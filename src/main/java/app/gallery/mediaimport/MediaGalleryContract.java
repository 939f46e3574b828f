/*
 * Activity-result contract that launches MediaGalleryActivity with a GalleryRequest and turns its
 * reply into a GalleryResult. createIntent copies the request's flag, filter and preset UUID into
 * extras. parseResult yields a result only on success.
 */
package app.gallery.mediaimport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import app.effects2.SourceType;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;

public final class MediaGalleryContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        GalleryRequest request = (GalleryRequest) input;
        String presetUuid = request.presetUuid;
        return new Intent(context, MediaGalleryActivity.class).putExtra("video_supported", request.videoEditingSupported).putExtra("media_filter", request.filter).putExtra("extra_preset_uuid", presetUuid == null ? null : presetUuid);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Uri uri;
        SourceType sourceType = null;
        // -1 is RESULT_OK; a cancel or a missing intent leaves both values null.
        if (resultCode == -1 && intent != null) {
            sourceType = (SourceType) intent.getSerializableExtra("extra_editor_mode");
            uri = (Uri) intent.getParcelableExtra("extra_editor_uri");
        } else {
            uri = null;
        }
        // A success that lacks either the mode or the uri is also reported as null.
        if (uri == null || sourceType == null) {
            return null;
        }
        return new GalleryResult(sourceType, uri);
    }
}
