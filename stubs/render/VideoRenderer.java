/*
 * On configure it builds a SurfaceFrameSink whose texture calls the given listener, so frames the
 * decoder writes to Input's surface reach the view, and each onFrameAvailable renders at once
 * whatever its arguments.
 */
package render;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.view.Surface;

import app.graphics.filters.EmptyFilter;
import app.render.BaseRenderer;
import app.render.FilterFactory;
import app.render.SurfaceFrameSink;

import filter.ImageFilter;

/**
 * STAND-IN for the display renderer of com.velbero.app.videoplayer.GLVideoView (render.VideoRenderer,
 * not in the recovered sources): a plain BaseRenderer on a SurfaceTexture input that draws into the
 * GLSurfaceView's current context. Only the members GLVideoView calls.
 */
public class VideoRenderer extends BaseRenderer {
    public final FilterFactory filterFactory;
    public ImageFilter mainFilter;
    public ImageFilter adjustFilter;
    private final SurfaceTexture.OnFrameAvailableListener listener;
    private Input input;

    /** The decoder's input: the sink's surface, and the texture the view latches frames into. */
    public static final class Input {
        public final SurfaceFrameSink sink;

        Input(SurfaceFrameSink sink) {
            this.sink = sink;
        }

        public Surface getSurface() {
            return sink.getSurface();
        }

        public void updateTexImage() {
            sink.getSurfaceTexture().updateTexImage();
        }
    }

    public VideoRenderer(FilterFactory filterFactory, SurfaceTexture.OnFrameAvailableListener listener) {
        this.filterFactory = filterFactory;
        this.listener = listener;
    }

    @Override
    public void configure(MediaFormat format, Surface surface) {
        SurfaceFrameSink sink = new SurfaceFrameSink(null);
        sink.getSurfaceTexture().setOnFrameAvailableListener(listener);
        this.input = new Input(sink);
        super.configure(format, surface);
        ImageFilter main = filterFactory != null ? filterFactory.createFilter("default") : EmptyFilter.EMPTY_FILTER;
        main.setRotation(0, true);
        this.mainFilter = main;
    }

    public Input getSurfaceTexture() {
        return input;
    }

    @Override
    public SurfaceFrameSink getFrameSink() {
        return input != null ? input.sink : null;
    }

    @Override
    public ImageFilter getMainFilter() {
        return mainFilter;
    }

    @Override
    public ImageFilter getAdjustFilter() {
        return adjustFilter;
    }

    @Override
    public void onFrameAvailable(long timestamp, boolean canRender) {
        render();
    }

    @Override
    public void release() {
        super.release();
        if (mainFilter != null) {
            mainFilter.release();
        }
        if (adjustFilter != null) {
            adjustFilter.release();
        }
        if (input != null) {
            input.sink.release();
        }
    }
}
