/*
 * Puts an EffectsAdapter in a laid-out RecyclerView on a real activity and records each listener
 * callback as a string. One list of strings then shows which callback a tap on each row kind
 * raises and when effects are reported shown or hidden. Visibility is counted per effect id
 * through attach and detach, so only the first attach and the last detach of an effect report.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The effects panel list: a tap on the eraser reports the eraser, a tap on an unselected effect
 * applies it, a tap on the selected effect with settings opens its settings, a collection row
 * opens the collection; an effect is reported visible when its first row appears and hidden only
 * when its last row leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsPanelAdapterTest {

    private static PanelItem.EffectItem effect(String id, boolean selected, boolean hasSettings) {
        // selected fills two of the constructor's flags and hasSettings one more; the rest stay
        // fixed for every test row.
        return new PanelItem.EffectItem(id, id, "Popular", null, id, Uri.parse("file:///android_asset/" + id + ".png"), 0xFF336699,
                false, selected, selected, hasSettings, false, false, null, Collections.emptyList(), true, null);
    }

    @Test
    public void tapsReachTheListenerByRowKindAndVisibilityIsCountedPerEffect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        // A fixed 1080 by 1920 frame gives room for all four rows to be laid out and attached.
        root.addView(list, new FrameLayout.LayoutParams(1080, 1920));
        activity.setContentView(root);

        List<String> calls = new ArrayList<>();
        EffectsAdapter adapter = new EffectsAdapter(new MutableLiveData<>(false));
        // With the eraser enabled, a tap on its row is expected to raise onEraserClick.
        adapter.eraserEnabled = true;
        adapter.listener = new EffectsAdapter.Listener() {
            @Override
            public void onEffectClick(PanelItem.EffectItem item, View itemView) {
                calls.add("apply " + item.effectId);
            }

            @Override
            public void onEffectSelectionChanged(PanelItem.EffectItem item, boolean isSelected) {
                calls.add((isSelected ? "shown " : "hidden ") + item.effectId);
            }

            @Override
            public void onCollectionClick(PanelItem.CollectionItem item) {
                calls.add("collection " + item.collectionId);
            }

            @Override
            public void onEraserClick(PanelItem.EraserItem item, View itemView) {
                calls.add("eraser");
            }

            @Override
            public void onEffectSettingsClick(PanelItem.EffectItem item) {
                calls.add("settings " + item.effectId);
            }
        };
        list.setAdapter(adapter);
        adapter.submitList(Arrays.asList(
                new PanelItem.EraserItem("Eraser", 0, 0, false, null),
                effect("glow", true, true),
                effect("blur", false, true),
                new PanelItem.CollectionItem("Retro", "Retro", null, Collections.emptyList(), false, false, false, null)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Idling the main looper runs work posted during layout before the calls are read.
        ShadowLooper.idleMainLooper();

        // Only effect rows report visibility: the eraser and collection rows attach without a
        // callback.
        assertEquals(Arrays.asList("shown glow", "shown blur"), calls);
        calls.clear();
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // Glow is selected and has settings, so its tap opens settings; blur is unselected, so its
        // tap applies it.
        assertEquals(Arrays.asList("eraser", "settings glow", "apply blur", "collection Retro"), calls);

        // Two rows of the same effect: hidden is reported only when the second one leaves.
        calls.clear();
        EffectsAdapter.EffectViewHolder first = (EffectsAdapter.EffectViewHolder) list.findViewHolderForAdapterPosition(2);
        // A second attach of blur's holder raises its count to two without a new shown call.
        adapter.onViewAttachedToWindow(first);
        adapter.onViewDetachedFromWindow(first);
        assertEquals(Arrays.asList("shown blur"), calls);
        // The count drops to zero only here, so hidden is reported once.
        adapter.onViewDetachedFromWindow(first);
        assertEquals(Arrays.asList("shown blur", "hidden blur"), calls);
    }
}
