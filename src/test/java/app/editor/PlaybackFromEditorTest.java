package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;


import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import com.velbero.app.videoplayer.GLVideoView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.render.SurfaceFrameSink;

/**
 * From the editor as the gallery opens it: the timeline's play button starts the player's
 * decoding, a second tap pauses it, and a finger dragged along the timeline moves the player to
 * the timeline's position; the toolbar's exit button stops playback while it asks whether to leave
 * an edited video. What the host can't give is staged: the GL surface the player is
 * created on (GLSurfaceView's thread needs EGL).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFromEditorTest extends EditorHost {
    private static GLVideoView player(VideoEditorActivity activity) {
        GLVideoView video = activity.findViewById(R.id.videoView);
        video.renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        return video;
    }

    private static void tapPlay(TimelineView timeline) {
        timeline.getPlayButton().performClick();
        EditorHost.settle();
    }

    /** A slow drag to the left along the timeline, dx pixels (no fling). */
    private static void scrub(TimelineView timeline, int dx) {
        float x = timeline.getWidth() * 0.6f;
        float y = timeline.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= dx / 4; i++) {
            timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 4 * i, y, 0));
        }
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * (dx / 4 + 1), MotionEvent.ACTION_UP, x - dx, y, 0));
    }

    /** Whether some thread still waits in the player's seek for a frame. */
    private static boolean aSeekWaitsForItsFrame() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("app.player.PlayerView2")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void playPauseAndScrubTheTimeline() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        GLVideoView video = player(activity);
        TimelineView timeline = activity.findViewById(R.id.timelineView);

        tapPlay(timeline);
        assertTrue(video.isPlaying());

        timeline.getPlayButton().performClick();
        EditorHost.settle();
        assertFalse(video.isPlaying());

        scrub(timeline, 20);
        EditorHost.settle();
        assertTrue(timeline.getProgress() > 0);
        assertEquals(timeline.getProgress() * 1000L, video.getCurrentTimeUs());

        // The user leaves: back, discard.
        EditorHost.leave(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAppGoingToTheBackgroundPausesPlayback() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        GLVideoView video = player(activity);
        tapPlay(activity.findViewById(R.id.timelineView));
        assertTrue(video.isPlaying());

        // The user switches to another app: the editor is paused.
        editor.pause();
        EditorHost.settle();
        assertFalse(video.isPlaying());
        editor.resume();
        EditorHost.settle();
    }

    /** The toolbar's exit button while an edited video plays: playback stops while the exit dialog asks. */
    @Test
    public void theExitButtonStopsPlaybackWhileTheExitDialogAsks() throws Exception {
        VideoEditorActivity activity = VolumeFromEditorTest.mute();
        GLVideoView video = player(activity);
        tapPlay(activity.findViewById(R.id.timelineView));
        assertTrue(video.isPlaying());

        activity.findViewById(R.id.exitButton).performClick();
        EditorHost.settle();
        assertTrue(EditorHost.editor(activity).getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR") != null);
        assertFalse(video.isPlaying());
    }

    @Test
    public void leavingWhileASeekWaitsForItsFrameWakesTheWait() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        player(activity);
        // The scrub's seek waits for its frame, which the main thread has not yet handed over when
        // the editor ends.
        scrub(activity.findViewById(R.id.timelineView), 20);
        EditorHost.close();

        for (int i = 0; i < 100 && aSeekWaitsForItsFrame(); i++) {
            Thread.sleep(20L);
        }
        assertFalse(aSeekWaitsForItsFrame());
    }

    /**
     * The timeline's thumbnail decoder sets its renderer up on its own looper thread and waits
     * there for each frame the codec renders into the renderer's input (ThumbnailLoader,
     * FrameFetcherState.setUpRenderer, FrameCodecCallback): the platform's report of the frame has
     * to reach that wait, not queue behind it on the waiting thread.
     */
    @Test
    public void aFrameRenderedForATimelineThumbnailReachesTheWaitOnTheDecoderThread() throws Exception {
        Method frameArrived = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
        frameArrived.setAccessible(true);
        HandlerThread decoderThread = new HandlerThread("FrameFetcherThread");
        decoderThread.start();
        AtomicReference<Boolean> seen = new AtomicReference<>();
        new Handler(decoderThread.getLooper()).post(() -> {
            // As GlVideoRenderer.configure makes it on that thread.
            SurfaceFrameSink input = new SurfaceFrameSink(null);
            try {
                // The decoder's frame arrives: the native side reports it, then the callback waits.
                frameArrived.invoke(null, new WeakReference<>(input.getSurfaceTexture()));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            seen.set(input.awaitFrame(500L));
        });
        for (int i = 0; i < 200 && seen.get() == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5L);
        }
        decoderThread.quitSafely();
        assertEquals(Boolean.TRUE, seen.get());
    }
}
