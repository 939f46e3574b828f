package app.gl2;

/**
 * A MediaSource that also reports its pixel width and height.
 */
public interface Dimensioned extends MediaSource {
    int getWidth();
    int getHeight();
}
