/*
 * Builds a real settings list on a Robolectric activity and drives it as a user would. The
 * watermark flag is stored as true before the rows are made, and the two rows come from their
 * dialog factories. The adapter's listener records each callback as a tagged string. The list is
 * measured and laid out by hand at 1080x1920 so that its child views exist. The test then inspects
 * the first row's switch and the second row's arrow, clicks both, and compares the recorded
 * callbacks in order.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.velbero.app.R;

import app.settings.VideoEditorPreferences;
import app.settings.dialog.BasicDialogFactory;
import app.settings.dialog.SettingsWatermarkDialogFactory;

/**
 * The settings list: the watermark row is a switch showing the stored watermark flag and reports
 * its toggles; a plain row shows an arrow and reports clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAdapterTest {

    @Test
    public void watermarkSwitchShowsTheStoredFlagAndPlainRowsReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file name is the package name plus _preferences, which is the name the platform's
        // default preferences use; mode 0 is private.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        VideoEditorPreferences editorPreferences = new VideoEditorPreferences(prefs);
        // The flag is set before the rows are created. The watermark factory reads it through the
        // method reference passed below.
        editorPreferences.setWatermarkOn(true);

        SettingsAdapter adapter = new SettingsAdapter();
        List<String> events = new ArrayList<>();
        // Each callback appends a tagged string, so the final assertion checks both the kind and
        // the order of events.
        adapter.listener = new SettingsAdapter.SettingsListener() {
            @Override
            public void onItemClicked(int i) {
                events.add("click:" + i);
            }

            @Override
            public void onSwitchChanged(int i, boolean z) {
                events.add("switch:" + i + ":" + z);
            }
        };
        adapter.submitItems(Arrays.asList(
                new SettingsWatermarkDialogFactory(activity, 0, 0, editorPreferences::isWatermarkOn).create(),
                new BasicDialogFactory(activity, R.id.settings_request_data, R.string.settings_request_data).create()));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View watermarkRow = list.getChildAt(0);
        SwitchCompat watermarkSwitch = watermarkRow.findViewById(R.id.switchView);
        assertEquals("Watermark", ((TextView) watermarkRow.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.VISIBLE, watermarkSwitch.getVisibility());
        assertTrue(watermarkSwitch.isChecked());
        // The switch row has no arrow view in its hierarchy at all, rather than a hidden one.
        assertNull(watermarkRow.findViewById(R.id.rightArrowView));

        // The switch starts checked, so this click turns it off and the listener should see false.
        watermarkSwitch.performClick();

        View plainRow = list.getChildAt(1);
        assertEquals(View.VISIBLE, plainRow.findViewById(R.id.rightArrowView).getVisibility());
        plainRow.performClick();

        // The switch event comes first because it was clicked first. Both events carry the row's
        // id, not its position in the list.
        assertEquals(Arrays.asList("switch:" + R.id.settings_watermark + ":false", "click:" + R.id.settings_request_data), events);
    }
}
