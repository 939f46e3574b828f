/*
 * Serves the filter catalog and a fixed set of image adjustments. Both lists are static and built
 * once at class initialisation. loadFilters copies the catalog's visible entries into a fresh list
 * by running VisibleFiltersSuspendLambda directly on the calling thread. The constructor keeps
 * only the dispatcher provider.
 */
package app.filters2;

import kotlin.ranges.RangesKt;

import com.velbero.app.R;

import java.util.List;

import app.domain.CoroutineDispatcherProvider;
import app.effects2.AdjustFilter;
import app.effects2.AdjustSetting;
import app.effects2.FilterSetting;
import app.effects2.SourceType;
import kotlin.Unit;
import app.effects2.VideoFilterInfo;
import kotlin.collections.CollectionsKt;
import app.logger.Logger2;
import config3.AppEnvironment;
import repository.FilterDataSource;

public class FilterRepository implements FilterDataSource {
    public static final Logger2 store = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /**
     * Read once from FilterCatalog when this class initialises; VisibleFiltersSuspendLambda
     * iterates this field, not FilterPresets.presets.
     */
    public static final List<VideoFilterInfo> filters = FilterCatalog.INSTANCE.getFilters();
    /**
     * Seven adjustments, each with its own string and icon resource and its own FilterSetting
     * starting at 0.0 within -1 to 1, so the neutral value sits mid-range. Unlike the presets, no
     * setting object is shared between entries.
     */
    public static final List<AdjustFilter> adjustments =
            CollectionsKt.listOf(
                    new AdjustFilter(
                            AdjustSetting.EXPOSURE.getValue(),
                            R.string.velbero_sdk_setting_exposure,
                            R.drawable.ic_adjust_exposure,
                            new FilterSetting(0.0f, RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    ),
                    new AdjustFilter(
                            AdjustSetting.CONTRAST.getValue(),
                            R.string.velbero_sdk_setting_contrast,
                            R.drawable.ic_adjust_contrast,
                            new FilterSetting(0.0f,RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    ),
                    new AdjustFilter(
                            AdjustSetting.SATURATION.getValue(),
                            R.string.velbero_sdk_setting_saturation,
                            R.drawable.ic_adjust_saturation,
                            new FilterSetting(0.0f,RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    ),
                    new AdjustFilter(
                            AdjustSetting.HIGHLIGHTS.getValue(),
                            R.string.velbero_sdk_setting_highlights,
                            R.drawable.ic_adjust_highlights,
                            new FilterSetting(0.0f,RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    ),
                    new AdjustFilter(
                            AdjustSetting.SHADOWS.getValue(),
                            R.string.velbero_sdk_setting_shadows,
                            R.drawable.ic_adjust_shadows,
                            new FilterSetting(0.0f,RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    ),
                    new AdjustFilter(
                            AdjustSetting.TEMPERATURE.getValue(),
                            R.string.velbero_sdk_setting_temp,
                            R.drawable.ic_adjust_temperature,
                            new FilterSetting(0.0f,RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    ),
                    new AdjustFilter(
                            AdjustSetting.TINT.getValue(),
                            R.string.velbero_sdk_setting_tint,
                            R.drawable.ic_adjust_tint,
                            new FilterSetting(0.0f,RangesKt.rangeTo(-1.0f, 1.0f),0.0f)
                    )
            );
    public final CoroutineDispatcherProvider source;

    public FilterRepository(AppEnvironment environment, CoroutineDispatcherProvider dispatchers) {
        source = dispatchers;
    }

    /**
     * The catalog's filters without the debug-only ones (VisibleFiltersSuspendLambda); callers run
     * it on source.io.
     */
    @Override
    public List<VideoFilterInfo> loadFilters(SourceType sourceType) {
        // invokeSuspend is called straight away with Unit and no continuation, so filtering
        // happens synchronously on the caller's thread. Its Object result is cast because it is
        // the new ArrayList built there, so callers may change it without touching filters.
        return (List<VideoFilterInfo>) new VisibleFiltersSuspendLambda(sourceType, this, null).invokeSuspend(Unit.INSTANCE);
    }
}
