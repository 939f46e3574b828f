/*
 * Robolectric tests for the effect settings list. The first test wraps Setting values of several
 * kinds in rows and checks the text each row resolves to against an activity. The second test
 * binds five rows into a laid-out RecyclerView through SettingsAdapter. It checks each row's view
 * type, then clicks every row in position order and compares what the listener recorded.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.effects2.Setting;
import app.ui.base.UiText;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The effect settings list: each row shows its value as the slider shows it (float settings with
 * an adjusted range in hundredths, switches as on/off with inversion, options by position), rows
 * get the view type of their setting, and taps report the setting or the reset.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectSettingsListTest {

    /**
     * Wraps a setting in a row whose title is its key as plain text, so rows differ only by their
     * setting; both trailing flags are false in every row built here.
     */
    private static SettingsRow.Item row(Setting<?> setting) {
        return new SettingsRow.Item(new UiText.Plain(setting.getKey()), setting, false, false);
    }

    @Test
    public void rowsShowTheirValueAsTheSliderDoes() {
        // resolveText yields UiText that only becomes a string once resolved against a Context, so
        // each check resolves it against this activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the last flag true, 0.456 on a 0..1 range shows as 45: it is shown in hundredths
        // (45.6) and the fraction is dropped, not rounded to 46.
        assertEquals("45", row(new Setting.FloatSetting("blur", "Blur", 0.456, 0.0, true, false, RangesKt.rangeTo(0.0, 1.0), false, true)).resolveText().resolve(activity));
        // With the last flag false, the same kind of setting shows 3.0 as 1, the top of its 0..1
        // range, so an out-of-range value is clamped.
        assertEquals("1", row(new Setting.FloatSetting("blur", "Blur", 3.0, 0.0, true, false, RangesKt.rangeTo(0.0, 1.0), false, false)).resolveText().resolve(activity));
        // An int above its range is clamped too: 12 on 0..10 shows as 10.
        assertEquals("10", row(new Setting.IntSetting("size", "Size", 12, 0, true, false, new IntRange(0, 10), false)).resolveText().resolve(activity));
        assertEquals("On", row(new Setting.BooleanSetting("mirror", "Mirror", true, false, true, false, false)).resolveText().resolve(activity));
        // Only the last argument differs from the line above, and setting it flips the same true
        // value from On to Off.
        assertEquals("Off", row(new Setting.BooleanSetting("mirror", "Mirror", true, false, true, false, true)).resolveText().resolve(activity));
        // An option shows its index in the list: "glow" is third, so 2.
        assertEquals("2", row(new Setting.StringOptionsSetting("mode", "Mode", "glow", "soft", true, false, Arrays.asList("soft", "hard", "glow"))).resolveText().resolve(activity));
        // A value missing from the options shows as 0, the first position.
        assertEquals("0", row(new Setting.StringOptionsSetting("mode", "Mode", "none", "soft", true, false, Arrays.asList("soft", "hard"))).resolveText().resolve(activity));
    }

    @Test
    public void rowsGetTheirKindAndTapsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list gets a fixed 1080x1920 frame inside the content view, so the layout has room to
        // create a holder for all five rows.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(1080, 1920));
        activity.setContentView(root);

        List<String> calls = new ArrayList<>();
        // The listener is a public field, set here before the adapter is attached and rows are
        // clicked.
        SettingsAdapter adapter = new SettingsAdapter(null);
        adapter.listener = new SettingsAdapter.SettingsListener() {
            @Override
            public void onResetAll() {
                calls.add("reset");
            }

            @Override
            public void onSettingSelected(SettingsRow.Item item) {
                calls.add(item.getKey());
            }
        };
        list.setAdapter(adapter);
        // One row of each kind, in the order that the view-type check below expects.
        adapter.submitList(Arrays.asList(
                new SettingsRow.ResetAll(true),
                row(new Setting.IntSetting("size", "Size", 5, 0, true, false, new IntRange(0, 10), false)),
                row(new Setting.ColorSetting("tint", "Tint", 0xFF112233, 0xFF000000, true, false)),
                row(new Setting.StringSetting("caption", "Caption", "Hi", "", false, false)),
                row(new Setting.BooleanSetting("mirror", "Mirror", true, false, true, false, false))));
        // Measuring and laying out by hand makes RecyclerView create and bind holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Runs work posted to the main looper during layout before the holders are read.
        ShadowLooper.idleMainLooper();

        // Types follow positions: reset 0, int 1, color 2, string 3, boolean 4.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3), adapter.getItemViewType(4)));
        for (int i = 0; i < 5; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // The reset row reports "reset", and each setting row reports its key, in click order.
        assertEquals(Arrays.asList("reset", "size", "tint", "caption", "mirror"), calls);
    }
}
