package editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.editor.EditorFragmentResultListener;
import app.editor.VideoEditorFragment;

/**
 * The editor screen's fragment result listener under the name its save flow registers it by: the
 * same handling as {@link EditorFragmentResultListener} (kind 0: the share screen was closed).
 */
public final class FragmentResultCallback implements FragmentResultListener {
    public final EditorFragmentResultListener listener;

    public FragmentResultCallback(VideoEditorFragment fragment, int kind) {
        this.listener = new EditorFragmentResultListener(fragment, kind);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        listener.onFragmentResult(requestKey, result);
    }
}
