/*
 * Checks how one pushClip cuts the TimelineEditor's clip list and how undo returns it. A clip
 * inside the video splits the plain clip in two around it, and a clip over the end shortens the
 * earlier clip. Undo reports what it reverted and yields null once the history is empty.
 */
package th;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.effects2.MediaClip;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.LongRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Placing an effect clip on the timeline cuts the clip range it covers, and undo restores the
 * previous list of clips.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineEditorTest {

    private static TimelineClip effectClip(String path, long start, long end, String effectId) {
        // The new clip reads from path over start..end, inclusive at both ends.
        return new TimelineClip("clip", new MediaClip(path, new LongRange(start, end), 0L),
                new TimelineClip.AppliedEffectInfo.ConfiguredEffect(effectId, effectId, "", null, null, null, true));
    }

    private static List<String> ranges(TimelineEditor editor) {
        List<String> out = new ArrayList<>();
        for (TimelineClip clip : editor.clips) {
            out.add(clip.mediaSection.localTimeRange.getFirst() + ".." + clip.mediaSection.localTimeRange.getLast()
                    + ":" + clip.appliedEffectInfo.effectId);
        }
        return out;
    }

    @Test
    public void placingAClipInsideTrimsTheOriginalIntoTwoPiecesAndUndoRestoresIt() {
        TimelineEditor editor = new TimelineEditor("/clips/video.mp4", 10_000L);
        // A fresh editor holds one plain clip over the whole 10,000 length, ending at 9999 since
        // ranges are inclusive.
        assertEquals(List.of("0..9999:"), ranges(editor));

        editor.pushClip(effectClip("/clips/video.mp4", 2_000L, 4_999L, "glow"));

        // Glow at 2000..4999 leaves 0..1999 before it and 5000..9999 after it.
        assertEquals(List.of("0..1999:", "2000..4999:glow", "5000..9999:"), ranges(editor));
        assertTrue(editor.hasEffect("glow"));
        assertTrue(editor.hasPendingChanges());
        assertEquals(Integer.valueOf(1), editor.historySizeState.getValue());

        // undo returns the reverted step as an EffectOption.
        EffectOption undone = editor.undo();

        assertTrue(undone instanceof EffectOption.PlayListEntry);
        assertEquals(List.of("0..9999:"), ranges(editor));
        assertFalse(editor.hasEffect("glow"));
        assertEquals(Integer.valueOf(0), editor.historySizeState.getValue());
        // With the history at 0, a further undo returns null.
        assertNull(editor.undo());
    }

    @Test
    public void aClipOverlappingTheEndKeepsOnlyTheUncoveredStart() {
        TimelineEditor editor = new TimelineEditor("/clips/video.mp4", 10_000L);

        editor.pushClip(effectClip("/clips/video.mp4", 6_000L, 9_999L, "blur"));
        // Glow's 8000..9999 shares its end with blur's 6000..9999, so blur keeps only 6000..7999.
        editor.pushClip(effectClip("/clips/video.mp4", 8_000L, 9_999L, "glow"));

        assertEquals(List.of("0..5999:", "6000..7999:blur", "8000..9999:glow"), ranges(editor));
        editor.undo();
        // Undo restores blur's full range from before the glow push.
        assertEquals(List.of("0..5999:", "6000..9999:blur"), ranges(editor));
        assertTrue(editor.hasEffect("blur"));
        assertFalse(editor.hasEffect("glow"));
    }
}
