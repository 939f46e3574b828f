package effects.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.EditorHost;
import ui.PanelItem;

/**
 * From the program's start: home → create → gallery, the models loaded, the editor opened on
 * the effects tab. The effects named in the remote config the app listens to (the Realtime
 * Database's "api" node, key disabled_effects_android, ids separated by ';') are left out of the
 * effects tab the next time the editor opens, and a collection left empty goes with them.
 */
@RunWith(RobolectricTestRunner.class)
public class DisabledEffectsFromStartTest extends EditorHost {
    @Before
    public void freshModules() throws Exception {
        FreshSdkModules.clear();
    }

    @After
    public void clearRemoteValue() throws Exception {
        FirebaseDatabase.getInstance().getReference("api").setValue(null);
        FreshSdkModules.clear();
    }

    /** What the effects tab lists: collection ids, and the effect ids of an opened collection. */
    private static List<String> shown(VideoEditorActivity activity) {
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        List<String> ids = new ArrayList<>();
        for (Object item : ((ListAdapter<?, ?>) panel.getAdapter()).getCurrentList()) {
            if (item instanceof PanelItem.CollectionItem) {
                ids.add(((PanelItem.CollectionItem) item).collectionId);
            } else if (item instanceof PanelItem.EffectItem) {
                ids.add(((PanelItem.EffectItem) item).effectId);
            }
        }
        return ids;
    }

    /** The user taps the row at this position of the effects tab. */
    private static void tap(VideoEditorActivity activity, int position) {
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.findViewHolderForAdapterPosition(position).itemView.performClick();
        EditorHost.settle();
    }

    @Test
    public void aRemotelyDisabledEffectIsLeftOutOfTheEffectsTab() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        tap(activity, 1);
        assertEquals(List.of("popular", "glow", "blur"), shown(activity));

        FirebaseDatabase.getInstance().getReference("api").setValue(Map.of("disabled_effects_android", "blur;glow;ghost"));
        // the user leaves the editor and opens it again
        activity = EditorHost.reopen();

        assertEquals(List.of(), shown(activity));
    }

    /**
     * The remote switch turned Amplitude off on an earlier launch; the "api" node is empty now:
     * the database hands the listener an empty snapshot, and Amplitude is on again.
     */
    @Test
    public void anEmptyRemoteConfigTurnsAmplitudeBackOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("com.velbero.app.analyticsSettings.EnableAmplitude", false).commit();

        EditorHost.open();

        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getBoolean("com.velbero.app.analyticsSettings.EnableAmplitude", false));
    }
}
