package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.editor.EditorHost;

/**
 * The confirm dialog from the program's start: home → create → gallery, a video imported and the
 * models downloaded from the backend stand-in and loaded, the editor started (EditorHost). Back opens the
 * exit dialog (DLG_EXIT_EDITOR) over the editor; its buttons' results reach the editor screen:
 * "Keep editing" keeps it open, "Discard" leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFromStartTest extends EditorHost {
    /** The user presses back in the editor: the exit dialog it shows. */
    private static DialogFragment pressBack(VideoEditorActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        EditorHost.settle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")
                .getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR");
    }

    @Test
    public void backAsksThenKeepEditingStaysAndDiscardLeaves() throws Exception {
        VideoEditorActivity activity = EditorHost.open();

        TextView keepEditing = pressBack(activity).getDialog().findViewById(R.id.dialogNegativeButton);
        assertEquals("Keep editing", keepEditing.getText().toString());
        keepEditing.performClick();
        EditorHost.settle();
        assertFalse(activity.isFinishing());

        TextView discard = pressBack(activity).getDialog().findViewById(R.id.dialogPositiveButton);
        assertEquals("Discard", discard.getText().toString());
        discard.performClick();
        EditorHost.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
