package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * E13 from the editor as the start screen opens it (see EditorHost): back asks before leaving;
 * "Keep editing" stays in the editor, "Discard" leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveEditorTest {
    @After
    public void tearDown() {
        EditorHost.reset();
    }

    private static DialogFragment pressBack(VideoEditorActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (DialogFragment) EditorHost.editor(activity).getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR");
    }

    @Test
    public void backAsksThenKeepEditingStaysAndDiscardLeaves() throws Exception {
        VideoEditorActivity activity = EditorHost.open();

        TextView keepEditing = pressBack(activity).getDialog().findViewById(R.id.dialogNegativeButton);
        assertEquals("Keep editing", keepEditing.getText().toString());
        keepEditing.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());

        pressBack(activity).getDialog().findViewById(R.id.dialogPositiveButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
