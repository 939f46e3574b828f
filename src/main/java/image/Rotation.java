package image;

/**
 * Orientation of a frame's pixels, passed to the native effects as its index (0..3, quarter turns
 * clockwise).
 */
public enum Rotation {
    ROTATION_0(0), ROTATION_90(1), ROTATION_180(2), ROTATION_270(3);

    private final int index;

    Rotation(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
