package app.render;

import filter.ImageFilter;

import image.Frame;

/**
 * Creates filters by ID; renderers ask for "adjust" to get the color adjustment filter.
 */
public interface FilterFactory {

    /**
     * Create a new filter instance for the specified filter ID
     */
    ImageFilter createFilter(String id);

    /**
     * Create a filter instance for the specified image and filter ID
     */
    ImageFilter createFilterForImage(Frame image, String id);

}
