/*
 * Checks FilterRepository against FilterCatalog and its static adjustments list, with Robolectric
 * supplying the resources. The expected filter list is built from the catalog itself, so the test
 * keeps passing as filters are added, provided the order holds and debug-only filters stay
 * excluded.
 */
package app.filters2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.domain.CoroutineDispatcherProvider;
import app.effects2.AdjustFilter;
import app.effects2.SourceType;
import app.effects2.VideoFilterInfo;

/** The filters panel lists the catalog without debug-only filters; the adjust panel lists its seven adjustments. */
@RunWith(RobolectricTestRunner.class)
public class FilterRepositoryTest {

    @Test
    public void listedFiltersAreTheCatalogInOrderWithoutDebugOnlyOnes() {
        // The null first argument is never reached when loadFilters runs for VIDEO in this test.
        FilterRepository repository = new FilterRepository(null, new CoroutineDispatcherProvider());

        List<VideoFilterInfo> expected = new ArrayList<>();
        for (VideoFilterInfo info : FilterCatalog.INSTANCE.getFilters()) {
            if (!info.debugOnly) {
                expected.add(info);
            }
        }
        List<VideoFilterInfo> listed = repository.loadFilters(SourceType.VIDEO);

        // Without this check, a catalog of only debug-only filters would pass, since both lists
        // would be empty.
        assertFalse(listed.isEmpty());
        assertEquals(expected, listed);
    }

    @Test
    public void eachAdjustmentMapsToItsFilterAndLabelAndStartsNeutral() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (AdjustFilter adjustment : FilterRepository.adjustments) {
            ids.add(adjustment.filterId);
            labels.add(context.getString(adjustment.nameResId));
            // The drawable is loaded only so that a missing icon resource fails the test; the
            // result is unused.
            context.getDrawable(adjustment.iconResId);
            assertEquals(0.0f, adjustment.setting.value, 0.0f);
            assertEquals(-1.0f, adjustment.setting.range.getStart(), 0.0f);
            assertEquals(1.0f, adjustment.setting.range.getEndInclusive(), 0.0f);
        }

        // The lists are compared element by element, so reordering the adjustments fails the test.
        assertEquals(Arrays.asList("exposure", "contrast", "saturation", "highlights", "shadows", "temperature", "tint"), ids);
        assertEquals(Arrays.asList("Exposure", "Contrast", "Saturation", "Highlights", "Shadows", "Temperature", "Tint"), labels);
    }
}
