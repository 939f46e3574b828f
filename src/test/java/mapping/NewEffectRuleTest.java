package mapping;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Collections;

import effects2.EffectInfo;

/**
 * The effects list's "new" label and the collection's new dot rest on the app effect's isNew: an
 * effect is new for two weeks from its release date (the first commit's mapper, DataMapper.toEffect).
 */
@RunWith(RobolectricTestRunner.class)
public class NewEffectRuleTest {

    private static boolean isNew(LocalDate released) {
        EffectInfo effect = new EffectInfo(7, "glow", "glow", Uri.EMPTY, released, null, EffectInfo.Target.VIDEO,
                false, false, "glow", "{}", new EffectInfo.SettingsInfo(null, null, null, null, 15),
                Collections.emptyList(), new EffectInfo.InteractiveSettings(Collections.emptyList()), null);
        return new EffectsMapper().toModel(effect).isNew;
    }

    @Test
    public void anEffectIsNewForTwoWeeksFromItsRelease() {
        assertEquals(true, isNew(LocalDate.now().minusDays(1)));
        assertEquals(true, isNew(LocalDate.now().minusDays(13)));
        assertEquals(false, isNew(LocalDate.now().minusWeeks(2)));
        assertEquals(false, isNew(null));
    }
}
