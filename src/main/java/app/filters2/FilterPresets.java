/*
 * Builds a fixed, ordered list of video filter presets once, when the class is first initialised.
 * Each entry pairs a FilterName with a display label, one of three shared FilterSetting objects
 * and three further values. The settings are created first because the list constructor refers to
 * them. List order is the order in which the entries are written, so inserting a preset in the
 * middle shifts the index of every later one.
 */
package app.filters2;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.List;

import app.effects2.FilterName;
import app.effects2.FilterSetting;
import app.effects2.VideoFilterInfo;
import app.gl2.GlUtilsKt;

/**
 * Holds only static data with no instance state; the single field is assigned in the static
 * initializer, so presets is complete once the class has finished initialising. Adding a
 * FilterName constant does not add a preset: each entry here is written by hand with its label and
 * setting.
 */
public final class FilterPresets {
    /**
     * In every entry the fourth argument is false, and the fifth and sixth move together: true
     * pairs with 8 and false with 24, as seen in Vignette, Sahara and the eleven entries whose
     * FilterName starts with an underscore. A new entry that follows the existing pattern keeps
     * that pairing.
     */
    public static final List<VideoFilterInfo> presets;

    static {
        // Settings are shared between the presets that use them
        FilterSetting fullIntensity = new FilterSetting(1.0f, RangesKt.rangeTo(0.0f, 1.0f), 1.0f);
        // In all three settings the first and third arguments are equal and lie inside the 0 to 1
        // range given as the second; this one uses 0.9. The same object goes to Indie, Bloom,
        // Sunset, Night Out and every other entry that names it, so changing these arguments
        // changes all of them at once.
        FilterSetting highIntensity = new FilterSetting(0.9f, RangesKt.rangeTo(0.0f, 1.0f), 0.9f);
        // Used by more entries than the other two settings, including Totoro, Kiki and No Filter.
        // To give one preset a different level, pass it a new FilterSetting rather than editing
        // this one, since every entry naming mediumIntensity receives the same instance.
        FilterSetting mediumIntensity = new FilterSetting(0.7f, RangesKt.rangeTo(0.0f, 1.0f), 0.7f);
        // listOf takes the entries as varargs and keeps their order. The eleven underscore
        // entries, all at fullIntensity with true and 8, sit together at the end after No Filter,
        // so a regular preset added at the very end would follow them instead of joining the named
        // presets above.
        presets = CollectionsKt.listOf(
                new VideoFilterInfo(FilterName.INDIE, "Indie", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.TOTORO, "Totoro", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.HOWL, "Howl", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.CHIHIRO, "Chihiro", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.BLUE, "Blue", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.GREEN, "Green", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PURPLE, "Purple", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PINK, "Pink", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.BLOOM, "Bloom", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.RED, "Red", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.MOODY_DARK, "Moody Dark", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.VIGNETTE, "Vignette", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName.COLD_BLUE, "Cold Blue", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.AESTHETIC, "Aesthetic", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.SUZU, "Suzu", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.MARA, "Mara", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.SUMMER, "Summer", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.TEA, "Tea", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.METALLIC_BLUE, "Metallic Blue", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.YOUTH, "Youth", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.BLUE_GRASS, "Blue Grass", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PURPLE_GRASS, "Purple Grass", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.RED_GRASS, "Red Grass", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.GRAY_SKY, "Gray Sky", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PURPLE_SKY, "Purple Sky", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.WARM_LILAC, "Warm Lilac", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PALE_LILAC, "Pale Lilac", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.LIGHT_PINK, "Light Pink", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.BRIGHT_WHITE, "Bright White", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.WARM_GREEN, "Warm Green", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.COLD_WHITE, "Cold White", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.DEEP_GREEN, "Deep Green", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.WARM_WHITE, "Warm White", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.LIGHT_GREEN, "Light Green", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.COLD_GRAY, "Cold Gray", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PALE_ORANGE, "Pale Orange", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.COLD_GREEN, "Cold Green", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.CINEMATIC_V, "Cinematic V", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.CINEMATIC, "Cinematic", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.ROSE_GOLD, "Rose Gold", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.WENDERS, "Wenders", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.VARDA, "Varda", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.JARMUSCH, "Jarmusch", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.MURATOVA, "Muratova", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.MOON, "Moon", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.ORANGE_MOOD, "Orange Mood", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.CAM, "Cam", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.MILKTEA, "Milktea", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.GREEN_FILM, "Green Film", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.CLEAN, "Clean", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.FOG, "Fog", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.SAHARA, "Sahara", mediumIntensity, false, true, 8),
                new VideoFilterInfo(FilterName.LIME, "Lime", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.OLD, "Old", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.COZY_FALL, "Cozy Fall", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.SUNSET, "Sunset", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.MIDNIGHT, "Midnight", fullIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.NIGHT_OUT, "Night Out", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.DARK_VELVET, "Dark Velvet", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.DARK_BLUES, "Dark Blues", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.KIWI, "Kiwi", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.KIKI, "Kiki", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.SAPPHIRE, "Sapphire", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.CRIMSON, "Crimson", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.PANTHER, "Panther", highIntensity, false, false, 24),
                new VideoFilterInfo(FilterName.NO_FILTER, "No Filter", mediumIntensity, false, false, 24),
                new VideoFilterInfo(FilterName._APOCO, "_Apoco", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._BLUE_SKY_TO_TURQUOISE, "_BlueSkyToTurquoise", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_CYAN, "_FireToCyan", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_GREEN, "_FireToGreen", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_MAGENTA, "_FireToMagenta", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_MINT, "_FireToMint", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_PURPLE, "_FireToPurple", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_VELBERO_BLUE, "_FireToVELBERO_BLUE", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_VELBERO_PINK, "_FireToVELBERO_Pink", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._FIRE_TO_VELBERO_YELLOW, "_FireToVELBERO_Yellow", fullIntensity, false, true, 8),
                new VideoFilterInfo(FilterName._GREEN_TO_MINT, "_GreenToMint", fullIntensity, false, true, 8)
        );
    }
}
