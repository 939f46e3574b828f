package app.imageprocessing;

import app.render.FilterFactory;

/**
 * The filter factory over the app's assets, as the renderers receive it (adsConfig).
 */
public interface FilterFactoryImpl extends FilterFactory {
}
