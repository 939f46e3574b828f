package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.analytics3.StartedAppBackend;
import app.editor.EditorHost;
import app.editor.EditorTestSetup;
import app.neuralnet.ModelsFromStartTest;
import app.neuralnet.ResourceRepository;
import stubserver.FilesServer;
import velbero.effects.state.ResourceStateHolder.ResourceState;

/**
 * The confirm dialog from the program's start: home → create → gallery, the models downloaded
 * from the backend stand-in and loaded, the editor opened through its contract. Back opens the
 * exit dialog (DLG_EXIT_EDITOR) over the editor; its buttons' results reach the editor screen:
 * "Keep editing" keeps it open, "Discard" leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFromStartTest {
    private FilesServer server;

    @BeforeClass
    public static void trustTheStandIn() {
        StartedAppBackend.trustTheStandIn();
    }

    @AfterClass
    public static void clearTrust() {
        StartedAppBackend.clearTrust();
    }

    @Before
    public void startBackend() throws Exception {
        server = ModelsFromStartTest.startBackend();
        ModelsFromStartTest.serve(server, ResourceRepository.MODEL_FILES);
    }

    @After
    public void stopBackend() throws Exception {
        ModelsFromStartTest.stopBackend(server);
    }

    /** The user presses back in the editor: the exit dialog it shows. */
    private static DialogFragment pressBack(VideoEditorActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        EditorHost.settle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")
                .getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR");
    }

    @Test
    public void backAsksThenKeepEditingStaysAndDiscardLeaves() throws Exception {
        assertEquals(ResourceState.READY, ModelsFromStartTest.openGalleryUntilModelsLoad().getState());
        try (EditorTestSetup editor = new EditorTestSetup()) {
            VideoEditorActivity activity = editor.open();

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
}
