package filter;

/**
 * A GL filter the renderers draw with: they set its transform, rotation, intensity and named
 * parameters, call apply() before drawing the quad, and release() when the filter is replaced.
 */
public interface ImageFilter {

    void setTransform(float[] transform);

    void setRotation(int degrees, boolean flip);

    void setIntensity(float intensity);

    void setParam(String name, float value);

    void apply();

    void release();

    /** Sets a named parameter; the display renderer's name for setParam. */
    default void setUniform(String name, float value) {
        setParam(name, value);
    }

    /**
     * Readies the filter for the texture unit it samples; filters build their GL program on their
     * first apply(), so there is nothing to do ahead of it by default.
     */
    default void initialize(int textureUnit, boolean externalInput) {
    }

    /** Callers' form of initialize with its default arguments (mask bit 2: externalInput false). */
    final class DefaultImpls {
        public static void initialize(ImageFilter filter, int textureUnit, boolean externalInput, int mask, Object marker) {
            filter.initialize(textureUnit, (mask & 2) != 0 ? false : externalInput);
        }
    }
}
