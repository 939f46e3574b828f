/*
 * Renders each TimelineModel emitted onto the presenter's TimelineView. It sets the play-button
 * icon and plays a slide-out or slide-back animation of that button. It also sets the volume view
 * and level, the stroke visibility, the elapsed and remaining time labels, and the enabled state.
 * The view's interactive flag records which animation ran last, so an animation starts only when
 * playButtonHidden changes, not on every emission.
 */
package app.editor;

import locale.RtlSupport;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import formatting.Format;
import java.util.Objects;
import app.logger.Logger2;
import editor.timeline.TimelinePresenter;
import editor.timeline.TimelineModel;
import androidx.lifecycle.Observer;

/**
 * Applies the timeline model (play icon, enabled, volume) to the timeline view.
 */
public final class TimelineModelObserver implements Observer {

    /**
     * Cast to TimelinePresenter on each change; only its binding's timelineView is used.
     */
    public final Object receiver;

    public TimelineModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                TimelinePresenter timelineController = (TimelinePresenter) this.receiver;
                TimelineModel timelineModel = (TimelineModel) obj;
                Objects.requireNonNull(timelineController);
                Objects.requireNonNull(TimelinePresenter.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                TimelineView timelineView = timelineController.binding.timelineView;
                timelineView.getPlayButton().setImageResource(timelineModel.playButtonIconResId);
                if (timelineModel.playButtonHidden) {
                    // Hiding clears interactive and slides the button out by its own width, to the
                    // left in LTR and to the right in RTL; a 48 px wide button moves to -48 or +48
                    // px.
                    if (timelineView.interactive) {
                        timelineView.interactive = false;
                        Objects.requireNonNull(TimelineView.logger);
                        int level2 = Logger2.level;
                        ImageView playControl = timelineView.playButton;
                        ViewPropertyAnimator animator = playControl.animate();
                        boolean rtl = RtlSupport.isRtl();
                        float width = playControl.getWidth();
                        animator.translationX(!rtl ? -width : width).setInterpolator(new AccelerateInterpolator());
                    }
                } else if (!timelineView.interactive) {
                    timelineView.interactive = true;
                    Objects.requireNonNull(TimelineView.logger);
                    int level2 = Logger2.level;
                    // Showing sets interactive again and slides the button back to its resting
                    // translation of 0 with a decelerating ease.
                    timelineView.playButton.animate().translationX(0.0f).setInterpolator(new DecelerateInterpolator());
                }
                timelineView.setVolumeViewVisibility(timelineModel.volumeViewVisible);
                timelineView.setStrokeVisibility(timelineModel.strokeVisible);
                timelineView.setVolumeLevel(timelineModel.volumeLevel);
                TimelineView timelineView2 = timelineController.binding.timelineView;
                // Elapsed time shows the exact position, while the remaining time below rounds the
                // position down first.
                timelineView2.getElapsedTimeView().setText(Format.formatTime(timelineModel.currentTimeUs));
                TextView remainingTimeView = timelineView2.getRemainingTimeView();
                long durationUs = timelineModel.durationUs;
                long currentTimeUs = timelineModel.currentTimeUs;
                long usPerSecond = 1000000;
                // The position is truncated to whole seconds before being subtracted: a duration
                // of 10,500,000 µs at 3,700,000 µs subtracts 3,000,000 and shows 7,500,000 µs.
                remainingTimeView.setText(Format.formatTime(durationUs - currentTimeUs / usPerSecond * usPerSecond));
                timelineView2.setEnabled(timelineModel.timelineEnabled);
                return;
    }
}
