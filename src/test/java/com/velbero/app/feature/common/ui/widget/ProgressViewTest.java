/*
 * Builds a ProgressView directly inside an activity and walks it through showLoader, setProgress,
 * cancel clicks with and without a listener, and hideLoader, reading its child views through the
 * binding field.
 */
package com.velbero.app.feature.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {

    @Test
    public void showsProgressAsPercentAndReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressView view = new ProgressView(activity, null);
        // Starting from GONE makes the VISIBLE check show that showLoader set it.
        view.setVisibility(View.GONE);
        view.showLoader();
        assertEquals(View.VISIBLE, view.getVisibility());

        view.setProgress(42.7f);
        // 42.7 shows as "42%", so the fraction is cut off, not rounded.
        assertEquals("42%", view.binding.progressTextView.getText().toString());

        List<ProgressView> cancelled = new ArrayList<>();
        // This click comes before any listener is set; it must not throw and is not recorded, so
        // only the later click makes the count 1.
        view.binding.cancelButton.performClick();
        view.setListener(cancelled::add);
        view.binding.cancelButton.performClick();
        assertEquals(1, cancelled.size());
        assertSame(view, cancelled.get(0));

        view.hideLoader();
        assertEquals(View.GONE, view.getVisibility());
    }
}
