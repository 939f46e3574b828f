/*
 * Fragment result listener whose behavior is chosen by resultKind: 0 forwards the result to a new
 * ShareVideoResultListener for a settings fragment owner, and any other value handles a directory
 * pick for a gallery owner. For a DirectoryPickerFragment result with a selected_directory, it
 * points the gallery's media delegate at that directory, clears the selected media, retitles the
 * toolbar with the directory name and reloads the media.
 */
package app.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import app.gallery.mediaimport.MediaGalleryFragment;
import app.gallery2.MediaViewModelDelegate;
import app.media.SelectedDirectory;
import app.toolbar2.ToolbarModel;
import app.ui.base.BaseSettingsFragment;
import app.ui.base.UiText;
import com.velbero.app.feature.editor.ui.MasterViewModel;

public final class EditorFragmentResultListener implements FragmentResultListener {

    public final int resultKind;
    /**
     * Typed Object so one class serves both owners; the kind must match the constructor used, or
     * the cast in onFragmentResult throws ClassCastException.
     */
    public final Object owner;

    public EditorFragmentResultListener(BaseSettingsFragment owner, int kind) {
        this.resultKind = kind;
        this.owner = owner;
    }

    /** The gallery screen as owner (its base is a Hilt fragment, not a settings fragment). */
    public EditorFragmentResultListener(MediaGalleryFragment owner, int kind) {
        this.resultKind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (resultKind) {
            case 0:
                // The share screen's result for the editor screen.
                new ShareVideoResultListener((BaseSettingsFragment) owner).onFragmentResult(requestKey, bundle);
                return;
            default: {
                MediaGalleryFragment mediaGalleryFragment = (MediaGalleryFragment) owner;
                MediaGalleryFragment.Companion companion = MediaGalleryFragment.Companion;
                // Only the DirectoryPickerFragment key is handled; the hash test just
                // short-circuits before equals, and any other key is ignored.
                if (requestKey.hashCode() == 143876267 && requestKey.equals("DirectoryPickerFragment")) {
                    SelectedDirectory selectedDirectory = (SelectedDirectory) bundle.getParcelable("selected_directory");
                    // A result without a selected directory changes nothing.
                    if (selectedDirectory != null) {
                        MediaViewModelDelegate delegate = mediaGalleryFragment.getViewModel().mediaViewModelDelegate;
                        delegate.directoryId = selectedDirectory.id;
                        delegate.sharedState.selectedMedia.setValue(null);
                        MutableLiveData<ToolbarModel> toolbarState = delegate.sharedState.toolbar;
                        Object object = toolbarState.getValue();
                        // With no toolbar model yet, the title is left unset but the directory
                        // switch and reload still happen.
                        if (object != null) {
                            ToolbarModel model = (ToolbarModel) object;
                            toolbarState.setValue(ToolbarModel.copy(model, new UiText.Plain(selectedDirectory.name), false, false, 0, false, 28));
                        }
                        delegate.loadMedia();
                    }
                }
                return;
            }
        }
    }
}
