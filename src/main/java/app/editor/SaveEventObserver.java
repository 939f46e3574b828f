/*
 * Turns each save-related EditorEvent into UI on the editor fragment. ShowVideoResult adds a share
 * screen over the editor, puts it on the back stack and registers a listener for its result.
 * SaveVideoCancelled finishes the activity. SaveVideoIdle, SaveVideoInProgress and SaveVideoFailed
 * each fill in two-button bottom-sheet dialog arguments with their own tag and texts, and then all
 * three share one show call. Any other event throws NoWhenBranchMatchedException.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import bundles.Bundles;
import app.util.AppUtils;
import com.velbero.app.R;
import common.FragmentTransactions;
import core.ValuePair;
import app.dialog.AppDialog;
import app.dialog.NegativeButtonArgs;
import app.storage.EditorEvents;
import kotlin.NoWhenBranchMatchedException;
import java.util.Objects;
import app.videoresult.flow.ShareVideoFragment;
import sharing.ShareManager;
import androidx.lifecycle.Observer;

/**
 * Shows the result of a save: the share screen, the leave-editor dialog, or leaves.
 */
public final class SaveEventObserver implements Observer {

    /**
     * Must be a VideoEditorFragment, because onChanged casts it on every event.
     */
    public final Object receiver;

    public SaveEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
                    VideoEditorFragment fragment = (VideoEditorFragment) receiver;
                    EditorEvent event = (EditorEvent) t;
                    VideoEditorFragment.Companion companion = VideoEditorFragment.Companion;
                    Objects.requireNonNull(fragment);
                    if (event instanceof EditorEvent.ShowVideoResult) {
                        EditorEvent.ShowVideoResult resultEvent = (EditorEvent.ShowVideoResult) event;
                        // The uri and the saved path reach the share screen only through its
                        // arguments, under "resultFileUri" and "filePathToSave".
                        Uri fileUri = resultEvent.uri;
                        String filePath = resultEvent.savedFilePath;
                        // The fragment's lifecycleUtils must be a non-null ShareManager, or the
                        // cast or the null check below throws before the share screen is built.
                        ShareManager shareManager = (ShareManager) fragment.lifecycleUtils;
                        ShareManager checkedShareManager = shareManager == null ? null : shareManager;
                        // openSource is passed as "projectSource" without a null check, so a null
                        // origin reaches the share screen as null.
                        EditorEvents.EntryPoint projectOrigin = fragment.openSource;
                        EditorEvents.EntryPoint checkedOrigin = projectOrigin == null ? null : projectOrigin;
                        Objects.requireNonNull(checkedShareManager);
                        Objects.requireNonNull(ShareVideoFragment.COMPANION);
                        androidx.fragment.app.Fragment shareFragment = new ShareVideoFragment();
                        // The requestKey passed here must equal the key of the result listener
                        // registered below, "ShareVideoFragment".
                        shareFragment.setArguments(Bundles.of(new ValuePair<>("resultFileUri", fileUri), new ValuePair<>("filePathToSave", filePath),
                                new ValuePair<>("requestKey", "ShareVideoFragment"), new ValuePair<>("projectSource", checkedOrigin)));
                        FragmentManager manager = fragment.getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        // Enter uses slide_in_end and pop-exit uses slide_out_end, so the share
                        // screen slides in when added and slides out on back. The editor beneath
                        // has no animation either way.
                        transaction.setCustomAnimations(R.anim.slide_in_end, 0, 0, R.anim.slide_out_end);
                        // Added rather than replaced, so the editor fragment stays in the
                        // container underneath the share screen.
                        transaction.add(R.id.editorRootContainer, shareFragment);
                        // setMaxLifecycle is called with STARTED for this transaction.
                        FragmentTransactions.setMaxLifecycle(transaction, fragment.getParentFragmentManager(), Lifecycle.State.STARTED);
                        // Putting it on the back stack lets Back pop only the share screen and
                        // play its pop-exit animation.
                        transaction.addToBackStack(null);
                        transaction.commit();
                        // The listener is tied to the editor's view lifecycle, so it is dropped
                        // when that view is destroyed. ShareVideoResultListener gets the editor
                        // fragment to act on.
                        fragment.getParentFragmentManager().setFragmentResultListener("ShareVideoFragment", fragment.getViewLifecycleOwner(), new ShareVideoResultListener(fragment));
                    } else {
                        // Each of the three dialog branches assigns this, and the shared show call
                        // after them relies on that.
                        NegativeButtonArgs dialogArgs;
                        // SaveVideoIdle shows "DLG_EXIT_EDITOR". It is the only dialog here that
                        // cannot be cancelled.
                        if (event instanceof EditorEvent.SaveVideoIdle) {
                            Context context = fragment.requireContext();
                            dialogArgs = new NegativeButtonArgs("DLG_EXIT_EDITOR");
                            // All three dialogs use the same two-button layout and the same title,
                            // body and button view ids. Only the tag, the texts and cancelable
                            // differ.
                            dialogArgs.layoutRes = R.layout.dialog_bottom_sheet_two_button;
                            dialogArgs.title = context.getString(R.string.dialog_exit_title);
                            dialogArgs.titleViewId = R.id.dialogTitleView;
                            dialogArgs.body = context.getString(R.string.dialog_exit_body);
                            dialogArgs.bodyViewId = R.id.dialogBodyView;
                            dialogArgs.positiveText = context.getString(R.string.button_discard);
                            dialogArgs.positiveButtonId = R.id.dialogPositiveButton;
                            dialogArgs.negativeText = context.getString(R.string.button_cancel_exit);
                            dialogArgs.negativeButtonId = R.id.dialogNegativeButton;
                            dialogArgs.dismissOnNegative = true;
                            dialogArgs.cancelable = false;
                            dialogArgs.dismissOnPositive = true;
                        } else {
                            // Cancelled finishes with RESULT_OK (-1) and shows no dialog. It
                            // returns early so AppDialog.show below is skipped.
                            if (event instanceof EditorEvent.SaveVideoCancelled) {
                                // When the fragment is detached, getActivity is null and nothing
                                // happens, but the early return still skips the dialog.
                                Activity activity = fragment.getActivity();
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                                return;
                            }
                            // SaveVideoInProgress shows the reset-effect-settings dialog
                            // "DLG_RESET_ALL_SETTINGS".
                            if (AppUtils.areEqual(event, EditorEvent.SaveVideoInProgress.INSTANCE)) {
                                Context context = fragment.requireContext();
                                dialogArgs = new NegativeButtonArgs("DLG_RESET_ALL_SETTINGS");
                                dialogArgs.layoutRes = R.layout.dialog_bottom_sheet_two_button;
                                dialogArgs.title = context.getString(R.string.reset_effect_settings_dlg_title);
                                dialogArgs.titleViewId = R.id.dialogTitleView;
                                dialogArgs.body = context.getString(R.string.reset_effect_settings_dlg_subtitle);
                                dialogArgs.bodyViewId = R.id.dialogBodyView;
                                dialogArgs.positiveText = context.getString(R.string.reset_settings);
                                dialogArgs.positiveButtonId = R.id.dialogPositiveButton;
                                dialogArgs.negativeText = context.getString(R.string.cancel);
                                dialogArgs.negativeButtonId = R.id.dialogNegativeButton;
                                dialogArgs.dismissOnNegative = true;
                                // Unlike the exit dialog, this one can be dismissed without
                                // pressing a button.
                                dialogArgs.cancelable = true;
                                dialogArgs.dismissOnPositive = true;
                            } else {
                                // SaveVideoFailed shows "DLG_RESET_ALL_ADJUST". Any other event
                                // throws NoWhenBranchMatchedException.
                                if (!AppUtils.areEqual(event, EditorEvent.SaveVideoFailed.INSTANCE)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                Context context = fragment.requireContext();
                                dialogArgs = new NegativeButtonArgs("DLG_RESET_ALL_ADJUST");
                                dialogArgs.layoutRes = R.layout.dialog_bottom_sheet_two_button;
                                dialogArgs.title = context.getString(R.string.reset_adjust_settings_dlg_title);
                                dialogArgs.titleViewId = R.id.dialogTitleView;
                                dialogArgs.body = context.getString(R.string.reset_adjust_settings_dlg_subtitle);
                                dialogArgs.bodyViewId = R.id.dialogBodyView;
                                dialogArgs.positiveText = context.getString(R.string.reset_settings);
                                dialogArgs.positiveButtonId = R.id.dialogPositiveButton;
                                // For a failed save, the negative button is labelled to continue
                                // editing instead of cancel.
                                dialogArgs.negativeText = context.getString(R.string.continue_editing);
                                dialogArgs.negativeButtonId = R.id.dialogNegativeButton;
                                dialogArgs.dismissOnNegative = true;
                                dialogArgs.cancelable = true;
                                dialogArgs.dismissOnPositive = true;
                            }
                        }
                        // In the editor's own fragment manager, as the exit dialog: its answer goes to
                        // the editor's onDialogResult (in the activity's it was dropped).
                        dialogArgs.childFragment = true;
                        // The editor fragment is passed as the host that shows the dialog.
                        AppDialog.show(dialogArgs, fragment, false, 2, null);
                    }
                    return;
    }
}
