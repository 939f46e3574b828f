package app.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.playback.VideoPlayer;

/**
 * E2 from the editor as the gallery opens it: the timeline's play button starts the preview's
 * player and its playback controller, a second press pauses the player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayFromEditorTest {
    @After
    public void tearDown() {
        EditorHost.reset();
    }

    @Test
    public void thePlayButtonPlaysThenPauses() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        EditorHost.surfaceReady(activity);
        View play = ((TimelineView) activity.findViewById(R.id.timelineView)).getPlayButton();
        VideoPlayer player = ((GLVideoView) activity.findViewById(R.id.videoView)).player;

        play.performClick();
        EditorHost.settle();
        assertTrue(player.started);
        assertTrue(player.controller.started.get());

        play.performClick();
        EditorHost.settle();
        assertFalse(player.started);
    }
}
