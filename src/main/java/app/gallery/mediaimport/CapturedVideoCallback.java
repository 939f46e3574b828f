/*
 * Handles the video camera's result for the MediaGalleryFragment held as target, passing a
 * returned uri to the gallery view model as a captured video.
 */
package app.gallery.mediaimport;

import androidx.activity.result.ActivityResultCallback;
import android.net.Uri;
import app.gallery.mediaimport.MediaGalleryFragment;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;

/**
 * The video camera's result: the captured video is imported, none counts as a cancel.
 * Moved out of the app.callbacks3.ActionCallbackAdapter hub (kind 19).
 */
public final class CapturedVideoCallback implements ActivityResultCallback<Object> {
    public final Object target;

    public CapturedVideoCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
                // Both casts are unchecked: a target that is not a MediaGalleryFragment, or a
                // result that is not a Uri, throws ClassCastException.
                MediaGalleryFragment fragment = (MediaGalleryFragment) this.target;
                Uri uri = (Uri) result;
                MediaGalleryFragment.Companion companion = MediaGalleryFragment.Companion;
                MediaGalleryViewModel model = fragment.getViewModel();
                // A null uri is the only cancel signal, and either path makes exactly one view
                // model call before returning.
                if (uri != null) {
                    model.onMediaCaptured(uri, true);
                    return;
                } else
                    model.onCameraCancelPressed();
                return;
    }
}
