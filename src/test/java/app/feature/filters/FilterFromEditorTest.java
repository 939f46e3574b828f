package app.feature.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.editor.EditorHost;
import app.effects2.FilterName;
import stubserver.LocalServer;

import java.util.HashSet;
import java.util.Set;

/**
 * From the editor as the gallery opens it: the filters tab, a tap on a filter and a drag of the
 * intensity slider, then the tick: the player's renderer gets the filter at once (at its default
 * intensity) and, once applied, the dragged intensity. The tapped filter's tile shows it selected
 * (its selected foreground framed), the filter beside it not.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFromEditorTest extends EditorHost {
    @Test
    public void theTappedFilterAndTheDraggedIntensityReachThePlayer() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        ((TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(1).select();
        EditorHost.settle();
        // On the editor's black the toolbar's title and the tab labels read; Cancel, Close and Undo,
        // Done and Redo each show their own shape.
        int black = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) activity.findViewById(R.id.bottomToolbarTitle)).getCurrentTextColor(), black) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(((TabLayout) activity.findViewById(R.id.bottomBar)).getTabTextColors().getDefaultColor(), black) >= 4.5);
        Set<Integer> shapes = new HashSet<>();
        for (int button : new int[] {R.id.bottomToolbarNegativeButton, R.id.closeEffectsToolbarButton, R.id.editOptionsNegativeButton,
                R.id.bottomToolbarPositiveButton, R.id.editOptionsPositiveButton}) {
            shapes.add(Shadows.shadowOf(((ImageView) activity.findViewById(button)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(5, shapes.size());

        RecyclerView filters = activity.findViewById(R.id.effectSettingsRecyclerView);
        View brightWhite = filters.getChildAt(2);
        assertEquals("Bright White", ((TextView) brightWhite.findViewById(R.id.titleView)).getText().toString());
        brightWhite.performClick();
        EditorHost.settle();
        Drawable picked = filters.getChildAt(2).findViewById(R.id.selectedForegroundView).getBackground();
        assertTrue(picked != null && picked.getCurrent() instanceof GradientDrawable);
        assertTrue(filters.getChildAt(1).findViewById(R.id.selectedForegroundView).getBackground().getCurrent() instanceof ColorDrawable);
        GLVideoView.FrameRenderer renderer = (GLVideoView.FrameRenderer) ((GLVideoView) activity.findViewById(R.id.videoView)).renderer;
        assertEquals(FilterName.BRIGHT_WHITE, renderer.currentFilter.getFirst());
        assertEquals(0.7f, renderer.currentFilter.getSecond(), 1e-4f);

        // The slider's track is 320 - 48 (thumb) px wide: 68 px more is a quarter more.
        View slider = activity.findViewById(R.id.slider);
        EditorHost.dragThumb(slider, slider.findViewById(R.id.baseSliderThumbView), 68);
        activity.findViewById(R.id.bottomToolbarPositiveButton).performClick();
        EditorHost.settle();

        assertEquals(FilterName.BRIGHT_WHITE, renderer.currentFilter.getFirst());
        assertEquals(0.95f, renderer.currentFilter.getSecond(), 1e-4f);
    }

    /**
     * With a filter picked, holding the video shows it without the filter (preview_without_filter
     * at the backend); the toolbar's back goes back to the filters (back_to_instruments, filter).
     */
    @Test
    public void holdingTheVideoAndTheBackAreReportedAsSuch() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        ((TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(1).select();
        EditorHost.settle();
        ((RecyclerView) activity.findViewById(R.id.effectSettingsRecyclerView)).getChildAt(2).performClick();
        EditorHost.settle();

        activity.findViewById(R.id.videoView).performLongClick();
        EditorHost.settle();
        assertTrue(EditorHost.analyticsReached("preview_without_filter"));

        activity.findViewById(R.id.bottomToolbarNegativeButton).performClick();
        EditorHost.settle();
        assertTrue(EditorHost.analyticsReached("back_to_instruments"));
        boolean fromFilters = false;
        for (LocalServer.Request request : backend.getRequests()) {
            fromFilters |= request.bodyText().contains("\"event_type\":\"back_to_instruments\",\"event_properties\":{\"appearance\":\"filter\"}");
        }
        assertTrue(fromFilters);
    }
}
