package d9;

import java.util.Comparator;

import th.TimelineClip;

/**
 * The shared order of timeline clips: by where each clip starts on the global timeline.
 */
public final class ComparatorHolder {

    public static final Comparator<TimelineClip> COMPARATOR = new Comparator<TimelineClip>() {
        @Override
        public int compare(TimelineClip first, TimelineClip second) {
            return Long.compare(first.mediaSection.getGlobalStartUs(), second.mediaSection.getGlobalStartUs());
        }
    };

    private ComparatorHolder() {
    }
}
