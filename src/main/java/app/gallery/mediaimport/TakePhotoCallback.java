package app.gallery.mediaimport;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;

/**
 * The photo camera's result (the system TakePicture contract: true when the photo was written to
 * the fragment's outputUri): the photo is imported like a captured item; no photo counts as a
 * cancelled capture. Written for MediaGalleryFragment's takePhotoLauncher (the first commit names a
 * hub case, results.ResultCallbackAdapter kind 24, that exists nowhere).
 */
public final class TakePhotoCallback implements ActivityResultCallback<Boolean> {
    public final MediaGalleryFragment fragment;

    public TakePhotoCallback(MediaGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean taken) {
        MediaGalleryViewModel model = fragment.getViewModel();
        Uri photoUri = fragment.outputUri;
        if (Boolean.TRUE.equals(taken) && photoUri != null) {
            model.onMediaCaptured(photoUri, false);
        } else {
            model.onCameraCancelPressed();
        }
    }
}
