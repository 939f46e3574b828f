package tasks;

import android.view.Surface;

import com.velbero.app.videoplayer.GLVideoView;

import media.playback.VideoPlayer;

/**
 * Posted to the main thread by the view's renderer each time its surface changes: the first time
 * it creates the player on the renderer's input surface, resumes at the position the view kept
 * and tells the view's callback the surface is ready.
 */
public final class SurfaceAttachTask implements Runnable {
    public final GLVideoView.FrameRenderer renderer;
    public final Surface surface;
    /** The task's kind in the merged build; the renderer posts only kind 11. */
    public final int id;

    public SurfaceAttachTask(GLVideoView.FrameRenderer renderer, Surface surface, int id) {
        this.renderer = renderer;
        this.surface = surface;
        this.id = id;
    }

    @Override
    public void run() {
        GLVideoView view = renderer.viewRef.get();
        if (view == null) {
            return;
        }
        if (view.player == null) {
            VideoPlayer player = new VideoPlayer(view.frameRateState, view.effects);
            player.listener = view;
            player.startDecoding(surface);
            view.player = player;
            player.setVolume(view.volume);
            view.seekTo(view.currentTimeUs, false);
        }
        GLVideoView.VideoViewCallback callback = view.viewCallback;
        if (callback != null) {
            callback.onSurfaceReady();
        }
    }
}
