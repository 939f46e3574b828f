package app.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelKt;

import app.ui.base.BaseSettingsFragment;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The share screen's result for the editor screen (kind 0 of EditorFragmentResultListener, moved
 * here): the editor is reported open again, then the dismissal is reported.
 */
public final class ShareVideoResultListener implements FragmentResultListener {

    public final Object owner;

    public ShareVideoResultListener(BaseSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        VideoEditorFragment videoEditorFragment = (VideoEditorFragment) owner;
        VideoEditorFragment.Companion companion = VideoEditorFragment.Companion;
        MasterViewModel masterViewModel = videoEditorFragment.getMasterViewModel();
        // The editor is reported open again (screen_opened) before the dismissal coroutine is launched.
        masterViewModel.playbackController.onEditorShown();
        BuildersKt.launch(ViewModelKt.getViewModelScope(masterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new OnShareVideoDismissedCoroutine(masterViewModel, null));
        return;
    }
}
