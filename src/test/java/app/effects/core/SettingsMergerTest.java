/*
 * Tests the merger handed out by the provider's holder. mergeSettings takes an optional JSON
 * config and a list of settings. It writes each setting's value under its key and keeps the other
 * keys. When the config is null or unparsable, the result holds the settings alone.
 */
package app.effects.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import effects2.Setting;

import kotlin.ranges.IntRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsMergerTest {

    private final SettingsMerger merger = (SettingsMerger) SettingsMergerProvider.SettingsMergerHolder.INSTANCE.get();

    @Test
    public void settingsReplaceTheirLibKeysAndOtherKeysStay() {
        String merged = merger.mergeSettings("{\"strength\":1,\"mode\":\"soft\",\"keep\":true}", Arrays.asList(
                new Setting.IntSetting("strength", "Strength", 7, 1, true, false, new IntRange(0, 10), false),
                new Setting.BooleanSetting("mirror", "Mirror", true, false, false, false, false),
                new Setting.StringSetting("mode", "Mode", "hard", "soft", false, false)));

        // strength goes from 1 to 7 and mode from soft to hard in place, keep is untouched, and
        // mirror, absent from the config, is appended at the end.
        assertEquals("{\"strength\":7,\"mode\":\"hard\",\"keep\":true,\"mirror\":true}", merged);
    }

    @Test
    public void colorIsWrittenAsSixHexDigitsWithRedAndBlueSwapped() {
        String merged = merger.mergeSettings(null, Arrays.asList(
                new Setting.ColorSetting("tint", "Tint", 0xFF112233, 0xFF000000, true, false)));

        // For 0xFF112233 the alpha FF is dropped and the bytes 11 22 33 are written in reverse
        // order as 332211.
        assertEquals("{\"tint\":\"332211\"}", merged);
    }

    @Test
    public void malformedConfigKeepsOnlyTheSettings() {
        String merged = merger.mergeSettings("{not json", Arrays.asList(
                new Setting.StringSetting("mode", "Mode", "hard", "soft", false, false)));

        assertEquals("{\"mode\":\"hard\"}", merged);
    }
}
