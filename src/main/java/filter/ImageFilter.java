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
}
