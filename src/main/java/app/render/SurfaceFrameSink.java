package app.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import app.gl.ExternalTexture;

/**
 * The input side of a renderer: an external texture wrapped in a SurfaceTexture and a Surface
 * that a decoder renders into. Must be created and used on the thread whose EGL context is
 * current.
 */
public final class SurfaceFrameSink implements SurfaceTexture.OnFrameAvailableListener {
    public final ExternalTexture target;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    private final Object lock = new Object();
    private boolean frameAvailable;

    /**
     * Frame-available callbacks arrive on handler's thread, or on the main looper when null (not
     * the creating thread's looper, the platform's choice, where the thread waiting in awaitFrame
     * would hold them up).
     */
    public SurfaceFrameSink(Handler handler) {
        this.target = new ExternalTexture();
        this.surfaceTexture = new SurfaceTexture(target.textureId);
        this.surfaceTexture.setOnFrameAvailableListener(this, handler != null ? handler : new Handler(Looper.getMainLooper()));
        this.surface = new Surface(surfaceTexture);
    }

    public ExternalTexture getTarget() {
        return target;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (lock) {
            frameAvailable = true;
            lock.notifyAll();
        }
    }

    /**
     * Waits up to timeoutMs for the decoder's next frame and latches it into the texture. Returns
     * false when no frame came in time.
     */
    public boolean awaitFrame(long timeoutMs) {
        synchronized (lock) {
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (!frameAvailable) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            frameAvailable = false;
        }
        surfaceTexture.updateTexImage();
        return true;
    }

    /** Copies the texture transform of the latched frame into matrix. */
    public void setTransform(float[] matrix) {
        surfaceTexture.getTransformMatrix(matrix);
    }

    public void release() {
        surface.release();
        surfaceTexture.release();
        target.delete();
    }

    /** The surface a decoder draws into (getSurface). */
    public Surface surface() {
        return surface;
    }
}
