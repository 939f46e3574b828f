package effects.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.editor.EditorHost;
import app.effects.VideoEffects;
import app.feature.filters.FilterItem;
import ui.PanelItem;

/**
 * From the editor as the gallery opens it: the effects panel shows the catalog's bundled preview
 * of each collection, and the filters tab renders a preview of every filter from the clip's first
 * frame into the editor's filter-previews folder, which the filter rows then show.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectPreviewsFromEditorTest extends EditorHost {
    @Test
    public void catalogPreviewsAndRenderedFilterPreviewsReachThePanels() throws Exception {
        // the clip's first frame, as the host's media reader can't decode one
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(new VideoEffects(RuntimeEnvironment.getApplication()).getOriginalTargetFile().getAbsolutePath()), 0, frame);
        VideoEditorActivity activity = EditorHost.open();

        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        PanelItem.CollectionItem popular = (PanelItem.CollectionItem) ((ListAdapter<?, ?>) panel.getAdapter()).getCurrentList().get(1);
        assertEquals("file:///android_asset/collections_resources/popular.webp", popular.iconRes.toString());

        ((TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(1).select();
        File previews = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "filtersPreviews");
        File brightWhite = new File(previews, "Bright White.jpg");
        // the rows take the previews once every filter's is written
        for (int i = 0; i < 40 && !brightWhite.getPath().equals(thumbnail(activity)); i++) {
            EditorHost.settle();
        }

        assertTrue(brightWhite.exists());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(brightWhite.getPath(), bounds);
        // scaled so that the shorter side is 200 px
        assertEquals(266, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
        assertEquals("Bright White", row(activity).name);
        assertEquals(brightWhite.getPath(), row(activity).thumbnail);
    }

    private static FilterItem.Filter row(VideoEditorActivity activity) {
        return (FilterItem.Filter) ((ListAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.effectSettingsRecyclerView)).getAdapter()).getCurrentList().get(2);
    }

    private static String thumbnail(VideoEditorActivity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.effectSettingsRecyclerView)).getAdapter();
        if (!(adapter instanceof ListAdapter) || ((ListAdapter<?, ?>) adapter).getCurrentList().size() < 3) {
            return null;
        }
        Object item = ((ListAdapter<?, ?>) adapter).getCurrentList().get(2);
        return item instanceof FilterItem.Filter ? ((FilterItem.Filter) item).thumbnail : null;
    }
}
