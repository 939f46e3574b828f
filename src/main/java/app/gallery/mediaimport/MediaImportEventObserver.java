/*
 * Turns each MediaImportEvent sent to the MediaGalleryFragment held as receiver into a screen
 * action. The actions are opening the album picker and listening for its result, handing the
 * chosen media back to the calling activity, showing failure dialogs, choosing and launching the
 * photo or video camera, and going back on Dismissed. The video camera takes two steps here: a
 * VIDEOS camera request only sets Idle on the presets repository's events, and an Idle event
 * launches takeVideoLauncher.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.Observer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.dialog.AppDialog;
import app.dialog.NegativeButtonArgs;
import app.dialog.PositiveButtonArgs;
import app.effects2.MediaScope;
import app.effects2.SourceType;
import app.gallery.mediaimport.MediaGalleryFragment;
import app.gallery.mediaimport.MediaImportEvent;
import app.gallery.picker.DirectoryPickerFragment;
import app.logger.Logger2;
import app.util.AppUtils;
import bundles.Bundles;
import com.velbero.app.R;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;
import kotlin.Unit;
import core.ValuePair;
import app.editor.EditorFragmentResultListener;
import kotlin.NoWhenBranchMatchedException;
import java.util.Objects;

/**
 * The gallery screen's import events: album picker, editor result, import errors, camera.
 * Moved out of the androidx.lifecycle.k_2 hub (kind 26).
 */
public final class MediaImportEventObserver implements Observer {
    public final Object receiver;

    public MediaImportEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object t) {
                handleDirectoryEvent(t);
                return;
    }

    /**
     * Kind 26: handles every media import event; unlisted ones throw NoWhenBranchMatchedException.
     */
    private final void handleDirectoryEvent(Object t) {
        MediaGalleryFragment fragment = (MediaGalleryFragment) receiver;
        MediaImportEvent event = (MediaImportEvent) t;
        MediaGalleryFragment.Companion companion = MediaGalleryFragment.Companion;
        // A null fragment logger throws NullPointerException before any event is handled.
        Objects.requireNonNull(fragment.logger);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        if (event instanceof MediaImportEvent.ShowDirectoryPicker) {
            MediaImportEvent.ShowDirectoryPicker pickerEvent = (MediaImportEvent.ShowDirectoryPicker) event;
            long directoryId = pickerEvent.id;
            MediaScope mediaFilter = pickerEvent.mediaItemFilter;
            Objects.requireNonNull(DirectoryPickerFragment.companion);
            DirectoryPickerFragment directoryPickerFragment = new DirectoryPickerFragment();
            ValuePair[] pairs = new ValuePair[2];
            Long selectedId = directoryId;
            // The current album id, boxed as a Long, and the media scope become the picker's
            // arguments under the keys selected_dir_id and media_filter.
            pairs[0] = new ValuePair<>("selected_dir_id", selectedId);
            pairs[1] = new ValuePair<>("media_filter", mediaFilter);
            directoryPickerFragment.setArguments(Bundles.of(pairs));
            // The picker is shown in the parent fragment manager, the same one whose listener
            // receives its result.
            directoryPickerFragment.show(fragment.getParentFragmentManager(), "DirectoryPickerFragment");
            // The result listener uses the dialog's tag as its request key and is tied to the view
            // lifecycle, so it is removed when the gallery's view is destroyed; each new picker
            // event's registration replaces the previous listener for that key.
            fragment.getParentFragmentManager().setFragmentResultListener("DirectoryPickerFragment", fragment.getViewLifecycleOwner(), new EditorFragmentResultListener(fragment, 1));
        } else if (event instanceof MediaImportEvent.OpenVideoEditor) {
            MediaImportEvent.OpenVideoEditor editorEvent = (MediaImportEvent.OpenVideoEditor) event;
            SourceType mode = editorEvent.mode;
            String fileUri = editorEvent.uri;
            Activity activity = fragment.getActivity();
            // Without an attached activity the event is dropped; otherwise the editor mode and the
            // parsed uri return to the caller with result code -1 (RESULT_OK) and the gallery
            // activity finishes.
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_editor_mode", mode);
                intent.putExtra("extra_editor_uri", Uri.parse(fileUri));
                activity.setResult(-1, intent);
                activity.finish();
            }
        } else if (event instanceof MediaImportEvent.ShowImportFailed) {
            MediaGalleryViewModel.ErrorKind errorKind = ((MediaImportEvent.ShowImportFailed) event).reason;
            // GENERAL and NO_CONNECTION show the same one-button bottom sheet under the tag
            // DLG_FAIL_N_RETRY, differing only in the body text; any other reason shows nothing.
            switch (errorKind) {
                case GENERAL:
                    {
                        Context context = fragment.requireContext();
                        PositiveButtonArgs dialogArgs = new PositiveButtonArgs("DLG_FAIL_N_RETRY");
                        dialogArgs.layoutRes = R.layout.dialog_bottom_sheet_one_button;
                        dialogArgs.title = context.getString(R.string.oops);
                        dialogArgs.titleViewId = R.id.dialogTitleView;
                        dialogArgs.body = context.getString(R.string.something_went_wrong_try_again);
                        dialogArgs.bodyViewId = R.id.dialogBodyView;
                        dialogArgs.positiveText = context.getString(R.string.ok);
                        dialogArgs.positiveButtonId = R.id.dialogPositiveButton;
                        dialogArgs.cancelable = true;
                        dialogArgs.dismissOnPositive = true;
                        AppDialog.show(dialogArgs, fragment, false, 2, null);
                        break;
                    }
                case NO_CONNECTION:
                    {
                        Context context = fragment.requireContext();
                        PositiveButtonArgs dialogArgs = new PositiveButtonArgs("DLG_FAIL_N_RETRY");
                        dialogArgs.layoutRes = R.layout.dialog_bottom_sheet_one_button;
                        dialogArgs.title = context.getString(R.string.oops);
                        dialogArgs.titleViewId = R.id.dialogTitleView;
                        dialogArgs.body = context.getString(R.string.no_connection);
                        dialogArgs.bodyViewId = R.id.dialogBodyView;
                        dialogArgs.positiveText = context.getString(R.string.ok);
                        dialogArgs.positiveButtonId = R.id.dialogPositiveButton;
                        dialogArgs.cancelable = true;
                        dialogArgs.dismissOnPositive = true;
                        AppDialog.show(dialogArgs, fragment, false, 2, null);
                        break;
                    }
                default:
                    break;
            }
        } else if (event instanceof MediaImportEvent.ShowCameraPicker) {
            MediaScope scope = ((MediaImportEvent.ShowCameraPicker) event).filter;
            // IMAGES starts photo capture through the view model, VIDEOS defers to the Idle branch
            // below, and ALL first asks the user to choose with a two-button sheet.
            switch (scope) {
                case IMAGES:
                    fragment.getViewModel().openCapturedMedia();
                    break;
                case VIDEOS:
                    // Setting Idle is this branch's whole effect; the video camera itself is
                    // launched only where an Idle event is handled.
                    fragment.getViewModel().presetsViewModel.repository.events.setValue(MediaImportEvent.Idle.INSTANCE);
                    break;
                case ALL:
                    {
                        Context context = fragment.requireContext();
                        // Photo is the positive button and video the negative one, so code reading
                        // the DLG_TAKE_PHOTO result must map them that way.
                        NegativeButtonArgs dialogArgs = new NegativeButtonArgs("DLG_TAKE_PHOTO");
                        dialogArgs.layoutRes = R.layout.dialog_bottom_sheet_two_button_no_text;
                        dialogArgs.positiveText = context.getString(R.string.take_photo);
                        dialogArgs.positiveButtonId = R.id.dialogPositiveButton;
                        dialogArgs.negativeText = context.getString(R.string.take_video);
                        dialogArgs.negativeButtonId = R.id.dialogNegativeButton;
                        dialogArgs.dismissOnNegative = true;
                        dialogArgs.cancelable = true;
                        dialogArgs.dismissOnPositive = true;
                        // In the gallery's own fragment manager, so its choice reaches the gallery (onDialogResult).
                        dialogArgs.childFragment = true;
                        AppDialog.show(dialogArgs, fragment, false, 2, null);
                        break;
                    }
                default:
                    break;
            }
        } else if (event instanceof MediaImportEvent.Idle) {
            // Idle carries no data, so the video camera is launched with Unit as its input.
            fragment.takeVideoLauncher.launch(Unit.INSTANCE, null);
        } else if (event instanceof MediaImportEvent.TakePhoto) {
            // The event's output uri is kept on the fragment before the launch, so the file the
            // camera writes to is still known after the result arrives.
            Uri fileUri = fragment.outputUri = ((MediaImportEvent.TakePhoto) event).outputUri;
            fragment.takePhotoLauncher.launch(fileUri, null);
        } else {
            // Dismissed is the only remaining event allowed; anything else throws NoWhenBranchMatchedException.
            if (!AppUtils.areEqual(event, MediaImportEvent.Dismissed.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // Dismissed closes the gallery through the activity's back handling.
            fragment.requireActivity().onBackPressed();
        }
    }
}
