package app.editor;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the editor as the gallery opens it: the edit tab's Volume, its bar dragged to
 * the left end and the tick mute the preview (-21 dB) and show 0 on the timeline; the undo button then puts
 * the player's volume and the timeline's label back. The cross instead of the tick drops the dragged
 * volume: the player plays at the kept one again.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeFromEditorTest extends EditorHost {
    private static String volumeLabel(VideoEditorActivity activity) {
        return ((TextView) activity.findViewById(R.id.volumeValueView).findViewById(R.id.valueTitle)).getText().toString();
    }

    /** Edit tab, Volume, the bar dragged to its left end. */
    private static void dragVolumeToZero(VideoEditorActivity activity) {
        ((TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(2).select();
        EditorHost.settle();
        View volume = ((RecyclerView) activity.findViewById(R.id.effectsRecyclerView)).getChildAt(0);
        assertEquals("Volume", ((TextView) volume.findViewById(R.id.titleView)).getText().toString());
        volume.performClick();
        EditorHost.settle();

        SeekBar bar = activity.findViewById(R.id.editOptionsSeekbar);
        assertEquals(100, bar.getProgress());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, y, 0));
        EditorHost.settle();
    }

    /** The volume dragged to zero, then the tick. */
    static VideoEditorActivity mute() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        dragVolumeToZero(activity);
        activity.findViewById(R.id.editOptionsPositiveButton).performClick();
        EditorHost.settle();
        return activity;
    }

    @Test
    public void theVolumeDraggedToZeroMutesThePlayer() throws Exception {
        VideoEditorActivity activity = mute();
        GLVideoView video = activity.findViewById(R.id.videoView);
        assertEquals(-21, video.volume);
        assertEquals("0", volumeLabel(activity));
    }

    @Test
    public void undoPutsTheVolumeBack() throws Exception {
        VideoEditorActivity activity = mute();
        View undo = activity.findViewById(R.id.undoButton);
        undo.performClick();
        EditorHost.settle();

        GLVideoView video = activity.findViewById(R.id.videoView);
        assertEquals(0, video.volume);
        assertEquals("100", volumeLabel(activity));
        assertEquals(View.GONE, undo.getVisibility());
    }

    @Test
    public void theCrossDropsTheDraggedVolume() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        RecyclerView list = activity.findViewById(R.id.effectsRecyclerView);
        int decorations = list.getItemDecorationCount();
        dragVolumeToZero(activity);
        activity.findViewById(R.id.editOptionsNegativeButton).performClick();
        EditorHost.settle();

        // The player plays at the kept volume again; the list the editor goes back to keeps its own spacing.
        GLVideoView video = activity.findViewById(R.id.videoView);
        assertEquals(0, video.volume);
        assertEquals("100", volumeLabel(activity));
        assertEquals(decorations, list.getItemDecorationCount());
    }
}
