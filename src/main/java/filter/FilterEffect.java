package filter;

/**
 * A filter drawn from a pixel source of its own (a frame's buffer) rather than from a decoder.
 */
public interface FilterEffect extends ImageFilter {
}
