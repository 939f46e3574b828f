package app.pipeline;

import app.pipeline2.FramePipeline;

/**
 * A frame pipeline the editor's view-model graph selects by the editor's media type (video, or a
 * photo turned into a video) and hands to the effects delegate.
 */
public interface Pipeline extends FramePipeline {
}
