package media;

/**
 * What the effects delegate prepares after it moved the playhead to the start of an effect.
 */
public interface MediaController {
    void prepare();
}
