package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.host.ShadowEffect;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import com.velbero.app.videoplayer.GLVideoView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.editor.EditorHost;
import app.effects2.EffectSettings;
import app.effects2.Setting;
import editor.EditorScreen;
import effects.data.FreshSdkModules;
import ui.PanelItem;

/**
 * From the editor as the gallery opens it: the catalog's glow (its native effect describes one
 * float setting, intensity 0..1) picked in its collection, then a tap on it with its tune button
 * shown opens the effect settings (effect_settings at the backend): the settings list shows the
 * intensity row, its slider is shown, and a drag of the slider changes the effect's settings
 * (effect_settings_modified at the backend, the row marked changed, the new intensity in the
 * effect settings the editor passes on, and the effect's preview over the frame, running once the
 * tap has downloaded its resources, starts again with it). The toolbar's save (its positive
 * button) keeps the changed intensity for the effect (effect_settings_save_pressed); its back (the
 * negative button) drops it (effect_settings_back_pressed); either goes back to the effects, whose
 * panel lists its effects again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEffect.class)
public class EffectSettingsFromEditorTest extends EditorHost {
    /** The app this test starts downloads the glow's resources through its own effects repository. */
    @Before
    public void freshModules() throws Exception {
        FreshSdkModules.clear();
    }

    @After
    public void forgetModules() throws Exception {
        FreshSdkModules.clear();
    }

    @Test
    public void theToolbarsSaveKeepsTheChangedIntensityForTheEffect() throws Exception {
        MasterViewModel model = dragTheIntensityAQuarterUp();
        activity.findViewById(R.id.bottomToolbarPositiveButton).performClick();
        EditorHost.settle();

        assertEquals(EditorScreen.EFFECTS, model.editorRepository.editorScreen().getValue());
        assertTrue(EditorHost.analyticsReached("effect_settings_save_pressed"));
        PanelItem.EffectItem effect = (PanelItem.EffectItem) model.effectSettingsPanel.dependencies.getSelectedPanelItem().getValue();
        Setting saved = model.effectSettingsPanel.settingsStore.loadEntries(effect.effectId).get("intensity");
        assertEquals(0.75, ((Setting.FloatSetting) saved).value, 1e-3);
        EffectSettings passed = model.effectSettingsPanel.dependencies.getPendingItems().getValue();
        assertEquals(0.75, ((Setting.FloatSetting) passed.settings.get(0)).value, 1e-3);
        // The effects panel, kept while the settings were open, lists its effects again.
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        assertEquals(4, panel.getChildCount());
    }

    @Test
    public void theToolbarsBackDropsTheChangedIntensity() throws Exception {
        MasterViewModel model = dragTheIntensityAQuarterUp();
        activity.findViewById(R.id.bottomToolbarNegativeButton).performClick();
        EditorHost.settle();

        assertEquals(EditorScreen.EFFECTS, model.editorRepository.editorScreen().getValue());
        assertTrue(EditorHost.analyticsReached("effect_settings_back_pressed"));
        PanelItem.EffectItem effect = (PanelItem.EffectItem) model.effectSettingsPanel.dependencies.getSelectedPanelItem().getValue();
        assertTrue(model.effectSettingsPanel.changedValues.isEmpty());
        assertTrue(model.effectSettingsPanel.settingsStore.loadEntries(effect.effectId).isEmpty());
    }

    /** A tap on an effect while the video plays is left alone: the settings panel gets no rows for it. */
    @Test
    public void aTapOnAnEffectWhileTheVideoPlaysLoadsNoSettings() throws Exception {
        ShadowEffect.describeSettings(7, "[{\"type\":\"float\",\"name\":\"intensity\",\"value\":0.5,\"constraints\":{\"mode\":\"bounds\",\"min\":0.0,\"max\":1.0}}]");
        activity = EditorHost.open();
        GLVideoView video = activity.findViewById(R.id.videoView);
        video.renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        ((TimelineView) activity.findViewById(R.id.timelineView)).getPlayButton().performClick();
        EditorHost.settle();
        assertTrue(video.isPlaying());

        panel.getChildAt(2).performClick();
        EditorHost.settle();
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        assertTrue(model.effectSettingsPanel.settingsRows.getValue() == null || model.effectSettingsPanel.settingsRows.getValue().isEmpty());
    }

    private VideoEditorActivity activity;

    private MasterViewModel dragTheIntensityAQuarterUp() throws Exception {
        ShadowEffect.describeSettings(7, "[{\"type\":\"float\",\"name\":\"intensity\",\"value\":0.5,\"constraints\":{\"mode\":\"bounds\",\"min\":0.0,\"max\":1.0}}]");
        activity = EditorHost.open();
        // The backend has the glow's resources, which the tap on it downloads.
        backend.put("glow_mask.bin", new byte[]{4, 2});
        backend.put("glow_bg.mp4", new byte[]{7});
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(2).performClick();
        EditorHost.settle();
        // The picked effect shows its tune button; a tap on it opens the settings.
        assertEquals(View.VISIBLE, panel.getChildAt(2).findViewById(R.id.tuneEffectButton).getVisibility());
        panel.getChildAt(2).performClick();
        EditorHost.settle();

        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        assertEquals(EditorScreen.EFFECT_SETTINGS, model.editorRepository.editorScreen().getValue());
        assertTrue(EditorHost.analyticsReached("effect_settings"));
        RecyclerView settings = activity.findViewById(R.id.effectsRecyclerView);
        assertEquals(2, settings.getAdapter().getItemCount());
        assertEquals("Intensity", ((TextView) settings.getChildAt(1).findViewById(R.id.titleView)).getText().toString());

        View slider = activity.findViewById(R.id.settingNumericSlider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // A quarter of the slider's track (its width less the thumb's) to the right.
        View thumb = slider.findViewById(R.id.baseSliderThumbView);
        float quarter = (slider.getWidth() - thumb.getWidth()) / 4f;
        EditorHost.dragThumb(slider, thumb, quarter);
        EditorHost.settle();

        assertTrue(EditorHost.analyticsReached("effect_settings_modified"));
        SettingsRow.Item row = (SettingsRow.Item) model.effectSettingsPanel.settingsRows.getValue().get(1);
        assertTrue(row.changed);
        EffectSettings passed = model.effectSettingsPanel.dependencies.getPendingItems().getValue();
        assertEquals(0.75, ((Setting.FloatSetting) passed.settings.get(0)).value, 1e-3);
        // The running effect preview starts again with them: its native effect gets the new intensity.
        for (int i = 0; i < 20 && !previewRunsWithIntensity(0.75); i++) {
            EditorHost.settle();
        }
        assertTrue(previewRunsWithIntensity(0.75));
        return model;
    }

    private static boolean previewRunsWithIntensity(double intensity) throws Exception {
        for (String config : ShadowEffect.configs()) {
            // Effects an earlier test's pipeline threads still set may hold no JSON.
            if (config.startsWith("{") && Math.abs(new JSONObject(config).optDouble("intensity", -1) - intensity) < 1e-3) {
                return true;
            }
        }
        return false;
    }
}
