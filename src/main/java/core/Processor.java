package core;

/**
 * A media processor handed out by the processor factory (effect pipelines for photos, videos and
 * previews).
 */
public interface Processor {
}
