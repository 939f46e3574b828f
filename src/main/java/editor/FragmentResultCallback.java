package editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.editor.ShareVideoResultListener;
import app.editor.VideoEditorFragment;
import app.editor.EditorFragmentResultListener;
import app.gallery.mediaimport.MediaGalleryFragment;

/**
 * The editor screen's fragment result listener under the name its save flow registers it by
 * (kind 0: the share screen was closed), handled by {@link ShareVideoResultListener}.
 */
public final class FragmentResultCallback implements FragmentResultListener {
    public final FragmentResultListener listener;

    public FragmentResultCallback(VideoEditorFragment fragment, int kind) {
        this.listener = new ShareVideoResultListener(fragment);
    }

    /** The gallery's album picker result (kind 1), handled by {@link EditorFragmentResultListener}. */
    public FragmentResultCallback(MediaGalleryFragment fragment, int kind) {
        this.listener = new EditorFragmentResultListener(fragment, kind);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        listener.onFragmentResult(requestKey, result);
    }
}
