/*
 * Reads the timeline frame size dimension once, as whole pixels, from the context's resources.
 */
package mj;

import android.content.Context;

import com.velbero.app.R;

public final class TimelineMetrics {
    public final int frameSize;

    public TimelineMetrics(Context context) {
        this.frameSize = context.getResources().getDimensionPixelSize(R.dimen.timeline_frame_size);
    }
}
