/*
 * Checks the undo history of TimelineEditor on a video 10,000 long. Each pushClip cuts the clips
 * it overlaps and adds one history step. Each undo restores the clip list from before the latest
 * push.
 */
package th;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.effects2.MediaClip;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.LongRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Undo history of the timeline: a clip that covers an earlier one replaces it, an effect stays in
 * use while any of its placements is left, and undoing every placement leaves no pending change.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineEditorHistoryTest {

    private static TimelineClip effectClip(long start, long end, String effectId) {
        // LongRange is inclusive at both ends, so 2_000..4_999 covers 3,000 units.
        return new TimelineClip("clip", new MediaClip("/clips/video.mp4", new LongRange(start, end), 0L),
                new TimelineClip.AppliedEffectInfo.ConfiguredEffect(effectId, effectId, "", null, null, null, true));
    }

    private static List<String> ranges(TimelineEditor editor) {
        List<String> out = new ArrayList<>();
        for (TimelineClip clip : editor.clips) {
            // Plain stretches render with nothing after the colon, as in 0..9999:.
            out.add(clip.mediaSection.localTimeRange.getFirst() + ".." + clip.mediaSection.localTimeRange.getLast()
                    + ":" + clip.appliedEffectInfo.effectId);
        }
        return out;
    }

    @Test
    public void aCoveringClipReplacesTheOneUnderItAndUndoBringsItBack() {
        TimelineEditor editor = new TimelineEditor("/clips/video.mp4", 10_000L);
        editor.pushClip(effectClip(2_000L, 4_999L, "glow"));
        editor.pushClip(effectClip(1_000L, 5_999L, "blur"));

        // Blur's 1000..5999 covers glow's 2000..4999 whole, so glow leaves the list, and the plain
        // pieces shrink from 0..1999 and 5000..9999 to 0..999 and 6000..9999.
        assertEquals(List.of("0..999:", "1000..5999:blur", "6000..9999:"), ranges(editor));

        // One undo reverts only the blur push, so glow and the pieces around it return.
        editor.undo();
        assertEquals(List.of("0..1999:", "2000..4999:glow", "5000..9999:"), ranges(editor));
        assertTrue(editor.hasEffect("glow"));
        assertFalse(editor.hasEffect("blur"));
    }

    @Test
    public void anEffectStaysInUseUntilItsLastPlacementIsUndone() {
        TimelineEditor editor = new TimelineEditor("/clips/video.mp4", 10_000L);
        editor.pushClip(effectClip(1_000L, 1_999L, "glow"));
        editor.pushClip(effectClip(6_000L, 6_999L, "glow"));
        // Two pushes of the same effect give two history steps.
        assertEquals(Integer.valueOf(2), editor.historySizeState.getValue());

        editor.undo();
        assertTrue(editor.hasEffect("glow"));
        assertTrue(editor.hasPendingChanges());

        // The second undo empties the history: no placement of glow is left, and the video is one
        // plain clip again.
        editor.undo();
        assertFalse(editor.hasEffect("glow"));
        assertFalse(editor.hasPendingChanges());
        assertEquals(List.of("0..9999:"), ranges(editor));
    }
}
