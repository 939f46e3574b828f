package adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.EditorHost;

/**
 * From the editor as the gallery opens it: the adjust tab, exposure tapped and its slider
 * dragged, the tick; then "Reset all" and the reset in its confirmation dialog. The player's
 * renderer gets the exposure, then no adjustments. "Reset all" reads greyed out while there is
 * nothing to reset, and the tapped adjustment's tile is framed as selected. The tiles' titles lie
 * below their icons. Back from another app with the panel open, the video plays again.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustFromEditorTest extends EditorHost {
    @Test
    public void anAdjustmentReachesThePlayerAndTheConfirmedResetClearsIt() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        ((TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(3).select();
        EditorHost.settle();
        RecyclerView adjustments = activity.findViewById(R.id.effectSettingsRecyclerView);
        View exposure = adjustments.getChildAt(1);
        assertEquals("Exposure", ((TextView) exposure.findViewById(R.id.titleView)).getText().toString());
        for (int i = 0; i < 2; i++) {
            View tile = adjustments.getChildAt(i);
            assertTrue(tile.findViewById(R.id.titleView).getTop() >= tile.findViewById(R.id.iconBackground).getBottom());
        }
        assertTrue(((TextView) adjustments.getChildAt(0).findViewById(R.id.titleView)).getCurrentTextColor()
                != ((TextView) exposure.findViewById(R.id.titleView)).getCurrentTextColor());
        exposure.performClick();
        EditorHost.settle();
        assertTrue(adjustments.getChildAt(1).getBackground().getCurrent() instanceof GradientDrawable);

        // Exposure runs -1..1 over the 272 px track: a quarter of it is 0.5.
        View slider = activity.findViewById(R.id.slider);
        EditorHost.dragThumb(slider, slider.findViewById(R.id.baseSliderThumbView), 68);
        activity.findViewById(R.id.bottomToolbarPositiveButton).performClick();
        EditorHost.settle();
        GLVideoView.FrameRenderer renderer = (GLVideoView.FrameRenderer) ((GLVideoView) activity.findViewById(R.id.videoView)).renderer;
        assertEquals(1, renderer.filters.size());
        assertEquals(0.5f, renderer.filters.get("exposure").value, 1e-4f);

        adjustments.getChildAt(0).performClick();
        EditorHost.settle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment").getChildFragmentManager().findFragmentByTag("DLG_RESET_ALL_ADJUST");
        confirm.getDialog().findViewById(R.id.dialogPositiveButton).performClick();
        EditorHost.settle();
        assertTrue(renderer.filters.isEmpty());

        // The user switches to another app and comes back with the panel open: the video plays again.
        GLVideoView video = activity.findViewById(R.id.videoView);
        video.renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        editor.pause();
        EditorHost.settle();
        assertFalse(video.isPlaying());
        editor.resume();
        EditorHost.settle();
        assertTrue(video.isPlaying());
    }
}
