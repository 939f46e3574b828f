/*
 * For kind 22, mirrors each ProgressState on the feed view's linear progress bar: it switches the
 * bar between indeterminate and determinate mode and, in determinate mode, sets the percentage
 * from loaded plus skipped items over the total.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velbero.app.feature.feed.ui.feed.FeedView;

import java.util.Objects;

import app.logger.Logger2;

/**
 * Shows the feed's loading progress on the feed view's progress bar.
 */
public final class FeedProgressObserver implements Observer<Object> {
    public final int kind;
    public final Object receiver;

    public FeedProgressObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean flag = false;
        switch (this.kind) {
            case 22: {
                FeedView feedView = (FeedView) this.receiver;
                ProgressState feedLoadingState = (ProgressState) obj;
                Objects.requireNonNull(feedView);
                Objects.requireNonNull(FeedView.LOG);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                LinearProgressIndicator linearProgressIndicator = feedView.binding.progress;
                // On a mode change the bar is hidden (8, GONE), switched, then shown (0, VISIBLE),
                // so a mode change always leaves it visible.
                if (linearProgressIndicator.isIndeterminate() != feedLoadingState.indeterminate) {
                    linearProgressIndicator.setVisibility(8);
                    linearProgressIndicator.setIndeterminate(feedLoadingState.indeterminate);
                    linearProgressIndicator.setVisibility(0);
                }
                if (!feedLoadingState.indeterminate) {
                    int total = feedLoadingState.total;
                    // A total of 0 or less leaves the progress unchanged, which also avoids
                    // dividing by zero.
                    if (total > 0) {
                        float step = 100.0f / total;
                        // Total 8 gives a step of 12.5, so 3 loaded and 1 skipped show 50; total 3
                        // with 1 loaded truncates 33.33 to 33.
                        int progress = (int) ((feedLoadingState.loaded + feedLoadingState.skipped) * step);
                        // The change animates unless the progress is 0, so a reset to 0 jumps
                        // there.
                        linearProgressIndicator.setProgressCompat(progress, progress != 0 ? true : flag);
                    }
                }
                return;
            }
        }
    }
}
