/*
 * Each test builds an EraserPipeline with a format whose duration key is set and sets its duration
 * field to 1000. It collects what the pipeline's callback receives. StopErasingContinuation is
 * then run directly through invokeSuspend with a stop position. The test checks the time range of
 * each delivered MediaClip.
 */
package app.eraser;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.effects.VideoEffects;
import app.effects2.MediaClip;
import kotlin.Unit;

/** Stopping the eraser hands the erased span, clamped to the clip's duration, to the codec side. */
@RunWith(RobolectricTestRunner.class)
public class StopErasingContinuationTest {

    private EraserPipeline pipelineWithDuration(long durationUs, List<MediaClip> delivered) {
        EraserPipeline pipeline = new EraserPipeline(new VideoEffects(RuntimeEnvironment.getApplication()));
        MediaFormat format = new MediaFormat();
        format.setLong(MediaFormat.KEY_DURATION, durationUs);
        pipeline.format = format;
        pipeline.duration = 1000L;
        // Every clip the pipeline delivers is appended here in order.
        pipeline.callback = delivered::add;
        return pipeline;
    }

    @Test
    public void stopInsideTheClipEndsAtThePosition_stopPastTheEndIsClamped() {
        List<MediaClip> delivered = new ArrayList<>();
        EraserPipeline pipeline = pipelineWithDuration(5000L, delivered);

        new StopErasingContinuation(3000L, pipeline, null).invokeSuspend(Unit.INSTANCE);
        new StopErasingContinuation(7000L, pipeline, null).invokeSuspend(Unit.INSTANCE);

        // Stop at 3000 inside a 5000 clip gives 1000..2999, ending one before the stop. Stop at
        // 7000 gives 1000..5000, with the end clamped to the format's duration and kept inclusive.
        assertEquals(2, delivered.size());
        assertEquals(1000L, delivered.get(0).localTimeRange.getFirst());
        assertEquals(2999L, delivered.get(0).localTimeRange.getLast());
        assertEquals(1000L, delivered.get(1).localTimeRange.getFirst());
        assertEquals(5000L, delivered.get(1).localTimeRange.getLast());
    }

    @Test
    public void withoutAFormatTheDurationIsZero_soEveryStopIsClampedToIt() {
        List<MediaClip> delivered = new ArrayList<>();
        EraserPipeline pipeline = pipelineWithDuration(5000L, delivered);
        // With no format and the field at 0, a stop at 3000 is delivered as 0..0.
        pipeline.format = null;
        pipeline.duration = 0L;

        new StopErasingContinuation(3000L, pipeline, null).invokeSuspend(Unit.INSTANCE);

        assertEquals(0L, delivered.get(0).localTimeRange.getFirst());
        assertEquals(0L, delivered.get(0).localTimeRange.getLast());
    }
}
