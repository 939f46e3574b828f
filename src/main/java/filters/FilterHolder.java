package filters;

import app.graphics.filters.AdjustFilter;
import app.graphics.filters.PassthroughFilter;
import app.render.FilterFactory;

import filter.ImageFilter;

import image.Frame;

import kotlin.jvm.functions.Function0;

/**
 * The filter factory the effects SDK renders with. An app registers its own factory through
 * factoryProvider; while none is registered, or it gives null, defaultFilterFactory is used: it
 * draws every filter as a passthrough, and "adjust" as the colour adjustments.
 */
public final class FilterHolder {
    public static volatile Function0<? extends FilterFactory> factoryProvider;

    public static final FilterFactory defaultFilterFactory = new FilterFactory() {
        @Override
        public ImageFilter createFilter(String id) {
            return createFilterForImage(null, id);
        }

        @Override
        public ImageFilter createFilterForImage(Frame image, String id) {
            return "adjust".equals(id) ? new AdjustFilter(false) : new PassthroughFilter(image);
        }
    };

    private FilterHolder() {
    }
}
