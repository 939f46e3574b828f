package app.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor screen's layout and its scenes, from the editor as the gallery opens it: it opens on
 * the effects (the player above the effects panel, the panel above the tabs, the timeline shown,
 * the edit options' list hidden); a tap on the Edit tab puts the edit options' list in the panel's
 * place. In each, no two of the screen's tap targets lie over each other.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorScenesFromEditorTest extends EditorHost {
    private static final int[] TAP_TARGETS = {R.id.exitButton, R.id.feedbackButton, R.id.saveButton, R.id.videoView,
            R.id.timelineView, R.id.timelineButtonsContainer, R.id.effectToolbar, R.id.editOptionsToolbar,
            R.id.effectSettingsRecyclerView, R.id.effectsRecyclerView, R.id.settingControlContainer, R.id.bottomToolbar,
            R.id.bottomBar};

    private static Rect at(VideoEditorActivity activity, int id) {
        Rect rect = new Rect();
        assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).getGlobalVisibleRect(rect));
        return rect;
    }

    private static boolean shown(VideoEditorActivity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** The scene's transition runs to its end. */
    private static void settleScene() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditorHost.settle();
    }

    /** Top to bottom, each view lies wholly above the next. */
    private static void stacked(VideoEditorActivity activity, int... ids) {
        for (int i = 1; i < ids.length; i++) {
            assertTrue(at(activity, ids[i - 1]).bottom <= at(activity, ids[i]).top);
        }
        assertTrue(at(activity, ids[0]).height() > 0);
    }

    private static void noTapTargetOverAnother(VideoEditorActivity activity) {
        for (int i = 0; i < TAP_TARGETS.length; i++) {
            for (int j = i + 1; j < TAP_TARGETS.length; j++) {
                Rect a = new Rect();
                Rect b = new Rect();
                if (shown(activity, TAP_TARGETS[i]) && activity.findViewById(TAP_TARGETS[i]).getGlobalVisibleRect(a)
                        && shown(activity, TAP_TARGETS[j]) && activity.findViewById(TAP_TARGETS[j]).getGlobalVisibleRect(b)) {
                    assertFalse(activity.getResources().getResourceEntryName(TAP_TARGETS[i]) + " over "
                            + activity.getResources().getResourceEntryName(TAP_TARGETS[j]), Rect.intersects(a, b));
                }
            }
        }
    }

    @Test
    public void theEditorOpensOnTheEffectsAndTheEditTabShowsItsOptions() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        settleScene();
        stacked(activity, R.id.videoView, R.id.timelineView, R.id.effectSettingsRecyclerView, R.id.bottomBar);
        assertFalse(shown(activity, R.id.effectsRecyclerView));
        assertFalse(shown(activity, R.id.bottomToolbar));
        noTapTargetOverAnother(activity);

        ((TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(2).view.performClick();
        settleScene();
        stacked(activity, R.id.videoView, R.id.timelineView, R.id.editOptionsToolbar, R.id.effectsRecyclerView, R.id.bottomBar);
        assertFalse(shown(activity, R.id.effectSettingsRecyclerView));
        assertFalse(shown(activity, R.id.effectToolbar));
        noTapTargetOverAnother(activity);
    }
}
