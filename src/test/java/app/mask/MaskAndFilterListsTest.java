/*
 * Checks two list adapters by putting each in a real vertical list inside a Robolectric activity,
 * submitting rows, laying the list out, tapping rows and recording the listener calls in order.
 * Each test sets the listener, attaches the adapter, submits the rows and only then lays out, so
 * every row is bound when it is tapped.
 */
package app.mask;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.effects2.FilterName;
import app.effects2.FilterSetting;
import app.feature.filters.FilterAdapter;
import app.feature.filters.FilterItem;
import app.ui.base.UiText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The filter list and the mask settings list: a tap on a filter picks it, the no-filter row
 * clears, a tap on a mask setting picks it and the clear row closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskAndFilterListsTest {

    /**
     * Sizes the list to a 1080 by 1920 frame and makes that frame the activity's content before
     * the adapter is set, so the list sits in the activity's window.
     */
    private static RecyclerView listIn(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(1080, 1920));
        activity.setContentView(root);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Without a measure and layout pass the list binds no rows, and
     * findViewHolderForAdapterPosition would return null. Idling the main looper then runs any
     * work posted during layout.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void filterTapsPickOrClear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        FilterAdapter adapter = new FilterAdapter();
        adapter.listener = new FilterAdapter.Listener() {
            @Override
            public void onFilterClick(FilterItem.Filter filterModel) {
                calls.add("pick " + filterModel.id);
            }

            @Override
            public void onClear() {
                calls.add("clear");
            }
        };
        RecyclerView list = listIn(activity, adapter);
        adapter.submitList(Arrays.asList(new FilterItem.NoFilters("none", true),
                new FilterItem.Filter("sepia", "Sepia", new FilterSetting(), false, false, false, "file:///android_asset/sepia.png", FilterName.values()[0])));
        layout(list);

        // Taps the sepia row at position 1 before the no-filter row at position 0. Because the
        // taps run against list order, the asserted order "pick sepia", "clear" shows that each
        // row reaches its own callback.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("pick sepia", "clear"), calls);
    }

    @Test
    public void maskSettingTapsPickOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        MaskSettingsAdapter adapter = new MaskSettingsAdapter();
        adapter.listener = new MaskSettingsAdapter.MaskSettingListener() {
            @Override
            public void onSettingClick(MaskItem.MaskSetting setting) {
                calls.add("pick " + setting.id);
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        };
        RecyclerView list = listIn(activity, adapter);
        adapter.submitList(Arrays.asList(new MaskItem.Clear("clear", new UiText.Plain("Clear"), true),
                new MaskItem.MaskSetting("brush", new UiText.Plain("Brush"), 0, false, false, true),
                new MaskItem.MaskSetting("invert", new UiText.Plain("Invert"), 0, true, false, true)));
        layout(list);

        // Taps from the last row to the first. Invert is built with a different fourth argument
        // from brush, yet both still report a pick, and the Clear row at position 0 reports close.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("pick invert", "pick brush", "close"), calls);
    }
}
