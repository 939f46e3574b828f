/*
 * Maps a TimelineModel to a copy whose volume flag comes from the constructor. The copy's loading
 * flag is read from the delegate host's getLoading2 flow when invoke runs, not when the updater is
 * built.
 */
package editor.timeline;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class VolumeStateUpdater extends Lambda implements Function1 {

        public final boolean volumeEnabled;
        public final TimelineViewModelDelegate host;

        public VolumeStateUpdater(boolean volumeEnabled, TimelineViewModelDelegate timelineViewModelDelegate) {
            super(1);
            this.volumeEnabled = volumeEnabled;
            host = timelineViewModelDelegate;
        }

        @Override
        public Object invoke(Object o) {
            TimelineModel it = (TimelineModel) o;
            // Copy that replaces only the volume flag and the loading flag
                return TimelineModel.copy$default(it, 0, this.volumeEnabled, false, false, 0, 0L, 0L, (Boolean) host.host.getLoading2().getValue(), 125);
        }
    }
