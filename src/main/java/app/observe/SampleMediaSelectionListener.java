/*
 * Adapts the adapter's onItemSelected callback to the banner binder, turning each tap into a
 * SampleMediaItemSelectionChange on the binder's events.
 */
package app.observe;

import app.media.MediaListItem.SampleMediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SampleMediaSelectionListener extends Lambda<Unit> implements Function2<SampleMediaItem, Boolean, Unit> {
    public final SampleMediaBannerBinder holder;

    public SampleMediaSelectionListener(SampleMediaBannerBinder sampleMediaBannerHolder) {
        super(2);
        this.holder = sampleMediaBannerHolder;
    }

    @Override
    public Unit invoke(SampleMediaItem sampleMediaItem, Boolean bool) {
        // setValue must run on the main thread. A null Boolean would throw when unboxed for the
        // event's constructor.
        this.holder.events.setValue(new SampleMediaBannerBinder.SampleMediaBannerEvent.SampleMediaItemSelectionChange(sampleMediaItem, bool));
        return Unit.INSTANCE;
    }
}
