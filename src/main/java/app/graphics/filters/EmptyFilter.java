package app.graphics.filters;

import filter.ImageFilter;

/**
 * The filter a renderer holds before its first real one: every call does nothing.
 */
public final class EmptyFilter implements ImageFilter {
    public static final EmptyFilter EMPTY_FILTER = new EmptyFilter();

    @Override
    public void setTransform(float[] transform) {
    }

    @Override
    public void setRotation(int degrees, boolean flip) {
    }

    @Override
    public void setIntensity(float intensity) {
    }

    @Override
    public void setParam(String name, float value) {
    }

    @Override
    public void apply() {
    }

    @Override
    public void release() {
    }
}
