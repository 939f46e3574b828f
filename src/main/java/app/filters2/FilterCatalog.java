/*
 * Builds, once at class load, a lookup of video filter presets keyed by their id and a fixed
 * display order of filter names, and getFilters joins the two. The static block copies
 * FilterPresets.presets into filterMap and fixes orderedFilters. getFilters then walks
 * orderedFilters and returns, in that order, a fresh list of the presets found for each name.
 */
package app.filters2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.effects2.FilterName;
import app.effects2.VideoFilterInfo;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class FilterCatalog {
    public static final FilterCatalog INSTANCE = new FilterCatalog();

    /**
     * Keyed by each preset's id. Because it is a LinkedHashMap, iteration follows the order in
     * which each key was first inserted.
     */
    public static final Map<FilterName, VideoFilterInfo> filterMap;

    public static final List<FilterName> orderedFilters;

    public final List<VideoFilterInfo> getFilters() {
        List<FilterName> filterName = orderedFilters;
        ArrayList<VideoFilterInfo> filters = new ArrayList<>();
        // Names with no preset in filterMap are skipped, so the result can be shorter than
        // orderedFilters. Presets whose id is not in orderedFilters never appear. Each call builds
        // a new list.
        for (FilterName it : filterName) {
            VideoFilterInfo info = filterMap.get(it);
            if (info != null) {
                filters.add(info);
            }
        }

        return filters;
    }

    static {
        Iterable presetList = (Iterable) FilterPresets.presets;

        // Sizes the map from the preset count, falling back to 10 when the presets are not a
        // Collection. The initial capacity never goes below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(presetList, 10));
        Map filtersById = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        for (Object element : presetList) {
            VideoFilterInfo info = (VideoFilterInfo) element;
            // A later preset with an id already present replaces the earlier value but keeps that
            // key's first position.
            filtersById.put(info.id, element);
        }

        filterMap = (Map) filtersById;
        // This order, not the order of the presets, decides what getFilters returns.
        FilterName[] names = new FilterName[]{FilterName.VIGNETTE, FilterName.SAHARA, FilterName.NO_FILTER, FilterName.BRIGHT_WHITE, FilterName.CLEAN, FilterName.WARM_WHITE, FilterName.WARM_GREEN, FilterName.PALE_LILAC, FilterName.COZY_FALL, FilterName.YOUTH, FilterName.BLOOM, FilterName.CINEMATIC, FilterName.MOODY_DARK, FilterName.DARK_VELVET, FilterName.NIGHT_OUT, FilterName.MARA, FilterName.INDIE, FilterName.SUNSET, FilterName.BLUE_GRASS, FilterName.PURPLE_GRASS, FilterName.RED_GRASS, FilterName.GRAY_SKY, FilterName.PURPLE_SKY, FilterName.SAPPHIRE, FilterName.CRIMSON, FilterName.PANTHER, FilterName.KIWI, FilterName.DARK_BLUES, FilterName.KIKI, FilterName.TOTORO, FilterName.HOWL, FilterName.CHIHIRO, FilterName.CINEMATIC_V, FilterName.COLD_BLUE, FilterName.SUMMER, FilterName.OLD, FilterName.LIME, FilterName.CAM, FilterName.COLD_GRAY, FilterName.ROSE_GOLD, FilterName.AESTHETIC, FilterName.TEA, FilterName.METALLIC_BLUE, FilterName.MILKTEA, FilterName.SUZU, FilterName.FOG, FilterName.MOON, FilterName.WARM_LILAC, FilterName.LIGHT_PINK, FilterName.COLD_WHITE, FilterName.DEEP_GREEN, FilterName.LIGHT_GREEN, FilterName.COLD_GREEN, FilterName.GREEN_FILM, FilterName.PALE_ORANGE, FilterName.ORANGE_MOOD, FilterName.RED, FilterName.BLUE, FilterName.GREEN, FilterName.PURPLE, FilterName.PINK, FilterName.MIDNIGHT, FilterName.VARDA, FilterName.WENDERS, FilterName.MURATOVA, FilterName.JARMUSCH};

        orderedFilters = CollectionsKt.listOf(names);
    }
}
