package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineColorView;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import formatting.MediaFormats;
import app.gl2.GlUtilsKt;
import logging.Logger;
import editor.timeline.ThumbnailLoader;
import editor.timeline.TimelinePresenter;
import editor.timeline.TimelineUpdate;
import mj.FrameBitmapSetter;
import mj.TimelineMetrics;
import mj.TimelineScroller;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.Observer;

/**
 * Applies timeline updates (overlay strokes, the first track build) to the timeline view.
 */
public final class TimelineUpdateObserver implements Observer {

    public final Object binding;

    public TimelineUpdateObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                TimelinePresenter self = (TimelinePresenter) binding;
                TimelineUpdate update = (TimelineUpdate) t;
                Objects.requireNonNull(self);
                Objects.requireNonNull(TimelinePresenter.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                // Starts a new stroke. A TimelineOverlayData built from the current ranges is
                // pushed onto history so that Dismissed can roll back to it, and the active range
                // is released so the next overlay update creates a fresh one.
                if (update instanceof TimelineUpdate.Empty) {
                    TimelineColorView colorOverlay = self.binding.timelineView.colorOverlay;
                    colorOverlay.history.add(new TimelineColorView.TimelineOverlayData(CollectionsKt.toList(colorOverlay.colorRanges)));
                    colorOverlay.activeRange = null;
                } else if (update instanceof TimelineUpdate.Dismissed) {
                    TimelineColorView colorOverlay = self.binding.timelineView.colorOverlay;
                    if (colorOverlay.activeRange != null) {
                        colorOverlay.activeRange = null;
                    }
                    // Drops the newest history entry, then shows the ranges of the entry now on
                    // top. When no entry remains, the NoSuchElementException from the lookup
                    // leaves the overlay with no ranges.
                    if (!colorOverlay.history.isEmpty()) {
                        List<TimelineColorView.TimelineOverlayData> history = colorOverlay.history;
                        history.remove(history.size() - 1);
                        ArrayList restoredRanges;
                        try {
                            List lastRanges = CollectionsKt.last(colorOverlay.history).ranges;
                            restoredRanges = new ArrayList<>(lastRanges);
                        } catch (NoSuchElementException e) {
                            restoredRanges = new ArrayList<>();
                        }
                        colorOverlay.setRanges(restoredRanges);
                        colorOverlay.redraw();
                    }
                } else if (update instanceof TimelineUpdate.Init) {
                    boolean showVolume = ((TimelineUpdate.Init) update).showVolume;
                    // Only the first Init builds the track. The scrubbing flag set at the end
                    // makes a repeated Init a no-op, so frame views, the scale and the anchors are
                    // not added a second time.
                    if (!self.scrubbing) {
                        TimelineView timelineView = self.binding.timelineView;
                        long duration = self.mediaSource.getDuration();
                        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(self);
                        Objects.requireNonNull(timelineView);
                        TimeUnit unit = TimeUnit.SECONDS;
                        long oneSecond = unit.toMicros(1L);
                        int framesPerSecond = 3;
                        int framesPerLabel;
                        // Shorter media gets denser thumbnails and finer scale cells. Under 1 s: 8
                        // frames and 5 cells per second. Under 2 s: 6 frames and 4 cells.
                        // Otherwise: 3 frames and 3 cells.
                        if (duration < oneSecond) {
                            framesPerSecond = 8;
                            framesPerLabel = 5;
                        } else if (duration < unit.toMicros(2L)) {
                            framesPerSecond = 6;
                            framesPerLabel = 4;
                        } else {
                            framesPerLabel = 3;
                        }
                        // Spacing between thumbnails in microseconds. For a 0.5 s clip at 8 frames
                        // per second, the interval is 1,000,000 / 8 = 125,000 µs, giving 500,000 /
                        // 125,000 = 4 frames. Any trailing partial interval is dropped by the int
                        // cast.
                        float frameInterval = (float) unit.toMicros(1L) / framesPerSecond;
                        int frameCount = (int) (duration / frameInterval);
                        TimelineMetrics metrics = timelineView.metrics;
                        // The track is exactly one frameSize per thumbnail. Four frames at 40 px
                        // give a 160 px wide video track.
                        int trackWidth = metrics.frameSize * frameCount;
                        FrameLayout videoTrackContainer = (FrameLayout) timelineView.findViewById(R.id.videoTrackContainer);
                        ViewGroup.LayoutParams trackParams = videoTrackContainer.getLayoutParams();
                        trackParams.width = trackWidth;
                        videoTrackContainer.setLayoutParams(trackParams);
                        videoTrackContainer.setVisibility(0);
                        Context context = timelineView.getContext();
                        LinearLayout framesContainer = timelineView.framesContainer;
                        // Each frame slot is a square ImageView of frameSize and stays empty until
                        // the thumbnail setter fills it.
                        for (int i = 0; i < frameCount; i++) {
                            ImageView frameView = new ImageView(context);
                            frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            int frameSize;
                            framesContainer.addView(frameView, new ConstraintLayout.LayoutParams(frameSize = metrics.frameSize, frameSize));
                        }
                        // The color overlay converts time to pixels with this duration. Until it
                        // is set above 0, overlay updates draw nothing.
                        timelineView.colorOverlay.duration = duration;
                        Context borderContext = timelineView.getContext();
                        ViewGroup trackContainer = timelineView.trackContainer;
                        View border = new View(borderContext);
                        border.setBackgroundResource(R.drawable.bg_top_start_end_stroke_black);
                        trackContainer.addView(border, new ConstraintLayout.LayoutParams(-1, -1));
                        Context scaleContext = timelineView.getContext();
                        View playHead = timelineView.playHead;
                        int labelHeight = GlUtilsKt.dpToPx(20, scaleContext);
                        int playHeadWidth = playHead.getLayoutParams().width;
                        int frameSize = metrics.frameSize;
                        // One second spans framesPerSecond × frameSize pixels, split into
                        // framesPerLabel cells. At 8 fps, 40 px and 5 cells, each cell is 8 × 40 /
                        // 5 = 64 px.
                        int cellWidth = framesPerSecond * frameSize / framesPerLabel;
                        // Enough cells to cover the track plus two extra. With a 160 px track and
                        // 64 px cells, that is (int) 2.5 + 2 = 4 cells.
                        int cellCount = (int) ((float) (frameSize * frameCount) / cellWidth) + 2;
                        Space zeroSecAnchor = new Space(scaleContext);
                        // A half-cell wide, 1 px high spacer constrained to playHeadView and
                        // offset by half the play head's width. The seconds block and the time
                        // marker below both hang off this anchor.
                        ConstraintLayout.LayoutParams anchorParams = new ConstraintLayout.LayoutParams(cellWidth / 2, 1);
                        anchorParams.topToTop = R.id.playHeadView;
                        anchorParams.endToEnd = R.id.playHeadView;
                        anchorParams.setMarginEnd(playHeadWidth / 2);
                        timelineView.addView(zeroSecAnchor, anchorParams);
                        // The id is assigned after addView, and the seconds block and marker below
                        // reference it by this id.
                        zeroSecAnchor.setId(R.id.zeroSecAnchorView);
                        LinearLayout secondsBlock = new LinearLayout(scaleContext);
                        secondsBlock.setGravity(48);
                        // The scale strip is exactly as wide as its cells, so cellCount ×
                        // cellWidth, which is 4 × 64 = 256 px in the example.
                        ConstraintLayout.LayoutParams secondsParams = new ConstraintLayout.LayoutParams(cellCount * cellWidth, -2);
                        secondsParams.topToTop = 0;
                        secondsParams.startToStart = R.id.zeroSecAnchorView;
                        timelineView.addView(secondsBlock, secondsParams);
                        secondsBlock.setId(R.id.timeScaleView);
                        LayoutInflater inflater = LayoutInflater.from(scaleContext);
                        for (int i = 0; i < cellCount; i++) {
                            String text;
                            // Every framesPerLabel-th cell starts a new second and gets a label.
                            // With 5 cells per second, cells 0 and 5 read "0s" and "1s", and the
                            // cells between them have no text.
                            if (i % framesPerLabel == 0) {
                                text = i / framesPerLabel + "s";
                            } else {
                                text = null;
                            }
                            FrameLayout viewRoot = new FrameLayout(scaleContext);
                            // Labeled cells use the big tick background and unlabeled ones the
                            // small tick, so the scale shows second marks and sub-second marks.
                            viewRoot.setBackgroundResource(text == null ? R.drawable.bg_timeline_seconds_view_small
                                    : R.drawable.bg_timeline_seconds_view_big);
                            TextView label = (TextView) ((FrameLayout) inflater.inflate(R.layout.view_timeline_time_label,
                                    viewRoot, true)).getChildAt(0);
                            label.setText(text);
                            // Padding is cleared after inflation so the label sits tight inside
                            // its labelHeight (20 dp) cell.
                            label.setPadding(0, 0, 0, 0);
                            secondsBlock.addView(viewRoot, new LinearLayout.LayoutParams(cellWidth, labelHeight));
                        }
                        // A one-cell wide, 14 dp high marker is placed under the zero-second
                        // anchor with a grid_0_5 top margin.
                        View timeMarker = new View(scaleContext);
                        timeMarker.setBackgroundResource(R.drawable.bg_timeline_time);
                        int markerHeight = GlUtilsKt.dpToPx(14, scaleContext);
                        ConstraintLayout.LayoutParams markerParams = new ConstraintLayout.LayoutParams(cellWidth, markerHeight);
                        markerParams.topToTop = 0;
                        markerParams.startToStart = R.id.zeroSecAnchorView;
                        markerParams.topMargin = scaleContext.getResources().getDimensionPixelSize(R.dimen.grid_0_5);
                        timelineView.addView(timeMarker, markerParams);
                        timelineView.timeScale = secondsBlock;
                        // The views added above are drawn after the existing children. Raising the
                        // time texts, the play head and the track overlay keeps them on top of the
                        // new scale, marker and border.
                        timelineView.elapsedTimeText.bringToFront();
                        timelineView.remainingTimeText.bringToFront();
                        timelineView.playHead.bringToFront();
                        timelineView.trackOverlay.bringToFront();
                        View timeScale;
                        // The scroller moves the track, the scale, the overlay and the volume view
                        // together across the full media duration.
                        TimelineScroller timelineScroller = new TimelineScroller(timelineView, timelineView.trackContainer,
                                (timeScale = timelineView.timeScale) == null ? null : timeScale, timelineView.trackOverlay,
                                timelineView.volumeView, timelineView.getScrollParent(), duration);
                        timelineScroller.listener = timelineView.getTimelineUpdateListener();
                        timelineView.trimmer = timelineScroller;
                        // Requests one more thumbnail than there are frame slots, spaced
                        // frameInterval apart and sized to the timeline_frame_size dimension.
                        thumbnailLoader.load(frameCount + 1, (long) frameInterval,
                                timelineView.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_frame_size),
                                new FrameBitmapSetter(timelineView));
                        // The volume view starts at 100, and its visibility follows the Init's
                        // showVolume flag.
                        timelineView.volumeView.setVolume(100);
                        timelineView.setVolumeViewVisibility(showVolume);
                        // The flag is set only after the whole track is built, and the Reset event
                        // is emitted last so that listeners see a finished timeline.
                        self.scrubbing = true;
                        self.events.setValue(TimelinePresenter.TimelineEvent.Reset.INSTANCE);
                    }
                } else if (update instanceof TimelineUpdate.UpdateProgress) {
                    TimelineView timelineView = self.binding.timelineView;
                    TextView elapsedTimeView = timelineView.getElapsedTimeView();
                    TimelineUpdate.UpdateProgress progressUpdate = (TimelineUpdate.UpdateProgress) update;
                    elapsedTimeView.setText(MediaFormats.formatTime(progressUpdate.position));
                    TextView remainingTimeView = timelineView.getRemainingTimeView();
                    long duration = progressUpdate.duration;
                    long position = progressUpdate.position;
                    long microsPerSecond = 1000000;
                    // Remaining time uses the elapsed position truncated to whole seconds. With
                    // duration 5,300,000 µs and position 2,700,000 µs, the position becomes
                    // 2,000,000 and the text shows 3,300,000 µs.
                    remainingTimeView.setText(MediaFormats.formatTime(duration - position / microsPerSecond * microsPerSecond));
                    // Positions are in microseconds, as the 1,000,000-per-second math above shows,
                    // so this passes milliseconds to the timeline.
                    timelineView.setProgress((int) (progressUpdate.position / 1000));
                    // Every progress update is forwarded as a VideoPlayStep with the raw
                    // microsecond position.
                    self.events.setValue(new TimelinePresenter.TimelineEvent.VideoPlayStep(progressUpdate.position));
                } else {
                    if (!(update instanceof TimelineUpdate.UpdateColorOverlay)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    TimelineUpdate.UpdateColorOverlay overlayUpdate = (TimelineUpdate.UpdateColorOverlay) update;
                    TimelineView timelineView = self.binding.timelineView;
                    long start = overlayUpdate.start;
                    long end = overlayUpdate.end;
                    int brushColor = overlayUpdate.color;
                    boolean erase = overlayUpdate.erase;
                    Objects.requireNonNull(timelineView);
                    Objects.requireNonNull(TimelineView.logger);
                    int viewLevel = Logger.minLevel;
                    TimelineColorView colorOverlay = timelineView.colorOverlay;
                    long overlayDuration = colorOverlay.duration;
                    // The stroke is applied only when the overlay has a positive duration, the
                    // range is non-empty and it starts before the end of the media. Otherwise
                    // nothing is drawn, but the scroller flag at the end of this branch is still
                    // updated.
                    if (overlayDuration > 0L && start < end && start < overlayDuration) {
                        // Both bounds are clamped into [0, duration]. A negative start is pulled
                        // to 0, and an end past the duration is pulled back to the duration.
                        if (start < 0L) {
                            start = 0L;
                        }
                        if (end >= overlayDuration) {
                            end = overlayDuration;
                        }
                        // Converts media time to overlay pixels. With a duration of 10,000,000 µs
                        // and a width of 1000 px, one pixel covers 10,000 µs, so the range 2 s to
                        // 5 s maps to x = 200 to 500.
                        float microsPerPixel = (float) overlayDuration / colorOverlay.getWidth();
                        // Erasing keeps the brush's RGB but uses alpha 0, so the range still trims
                        // what it overlaps and paints nothing. Drawing uses alpha 255.
                        int argb = Color.argb(erase ? 0 : 255, Color.red(brushColor), Color.green(brushColor), Color.blue(brushColor));
                        // The first update of a stroke creates the active range and appends it.
                        // Later updates of the same stroke only move its rect, because activeRange
                        // stays set until an Empty or Dismissed update clears it.
                        if (colorOverlay.activeRange == null) {
                            TimelineColorView.ColorRange newRange = colorOverlay.activeRange = new TimelineColorView.ColorRange(null, argb, 1);
                            colorOverlay.colorRanges.add(newRange);
                        }
                        // In RTL the axis is mirrored from the right edge. For a width of 1000 and
                        // the 200 to 500 example above, the rect becomes left 500, right 800.
                        float rangeLeft = colorOverlay.isRtl ? colorOverlay.getWidth() - end / microsPerPixel : start / microsPerPixel;
                        float rangeRight = colorOverlay.isRtl ? colorOverlay.getWidth() - start / microsPerPixel : end / microsPerPixel;
                        TimelineColorView.ColorRange activeRange = colorOverlay.activeRange;
                        if (activeRange != null) {
                            Rect activeRect = activeRange.rect;
                            activeRect.left = (int) rangeLeft;
                            activeRect.right = (int) rangeRight;
                            // The active rect spans the full overlay height, so the overlap tests
                            // below depend only on the horizontal extent.
                            activeRect.bottom = colorOverlay.getHeight();
                        }
                        TimelineColorView.ColorRange firstRange = colorOverlay.activeRange;
                        if (firstRange != null) {
                            Rect firstRect = firstRange.rect;
                            // With fewer than two ranges only the active one exists, so there is
                            // nothing to trim.
                            if (colorOverlay.colorRanges.size() < 2) {
                                Objects.requireNonNull(TimelineColorView.logger);
                                int skipLevel = Logger.minLevel;
                            } else {
                                ArrayList<TimelineColorView.ColorRange> newRanges = new ArrayList<>();
                                Objects.requireNonNull(TimelineColorView.logger);
                                int mergeLevel = Logger.minLevel;
                                // Skips the last entry, which is the active range itself. That
                                // holds because the active range is always re-added last when the
                                // ranges are rebuilt.
                                int previousCount = colorOverlay.colorRanges.size() - 1;
                                for (int index = 0; index < previousCount; index++) {
                                    TimelineColorView.ColorRange range = colorOverlay.colorRanges.get(index);
                                    Rect rect = range.rect;
                                    Objects.requireNonNull(TimelineColorView.logger);
                                    Logger.Companion rangeCompanion = Logger.Companion;
                                    int rangeLevel = Logger.minLevel;
                                    // Ranges that do not touch the active stroke are kept
                                    // unchanged, in their original order.
                                    if (!Rect.intersects(firstRect, rect)) {
                                        newRanges.add(range);
                                        int keptLevel = Logger.minLevel;
                                    } else {
                                        Rect intersectRect = new Rect(firstRect);
                                        intersectRect.intersect(rect);
                                        int splitLevel = Logger.minLevel;
                                        int left = rect.left;
                                        int intersectLeft = intersectRect.left;
                                        TimelineColorView.ColorRange touchItem;
                                        Rect touchRect;
                                        int right;
                                        // Reaching the split branch below requires the old range
                                        // to stick out past the overlap on both sides. Every other
                                        // overlap covers one edge of the old range and leaves a
                                        // single remainder.
                                        if (left >= intersectLeft || rect.right <= intersectRect.right) {
                                            int intersectRight = intersectRect.right;
                                            // A zero-width overlap adds nothing, and the old range
                                            // is not copied into newRanges either.
                                            if (intersectRight == intersectLeft) {
                                                continue;
                                            }
                                            boolean rtl = colorOverlay.isRtl;
                                            // Keeps the part of the old range on the side away
                                            // from the overlap. In LTR, old 100–300 and active
                                            // 200–400 overlap at 200–300, so the piece 100–200
                                            // survives. RTL mirrors which edge is tested and kept.
                                            if (!rtl && intersectLeft > left || rtl && intersectRight < rect.right) {
                                                touchItem = new TimelineColorView.ColorRange(range.tag, range.color);
                                                touchRect = touchItem.rect;
                                                boolean isRtl = colorOverlay.isRtl;
                                                touchRect.left = isRtl ? intersectRect.right : rect.left;
                                                touchRect.top = rect.top;
                                                if (isRtl) {
                                                    right = rect.right;
                                                } else {
                                                    right = intersectRect.left;
                                                }
                                            } else {
                                                touchItem = new TimelineColorView.ColorRange(range.tag, range.color);
                                                touchRect = touchItem.rect;
                                                boolean isRtl = colorOverlay.isRtl;
                                                touchRect.left = isRtl ? rect.left : intersectRect.right;
                                                touchRect.top = rect.top;
                                                if (!isRtl) {
                                                    right = rect.right;
                                                } else {
                                                    right = intersectRect.left;
                                                }
                                            }
                                        } else {
                                            // The old range strictly contains the stroke, so it is
                                            // cut in two. Old 100–600 and active 200–400 give a
                                            // left piece 100–200 and a right piece 400–600. Both
                                            // pieces take the old color, with a null tag.
                                            TimelineColorView.ColorRange leftTouchItem = new TimelineColorView.ColorRange(null, range.color, 1);
                                            Rect leftRect = leftTouchItem.rect;
                                            leftRect.left = rect.left;
                                            leftRect.top = rect.top;
                                            leftRect.right = intersectRect.left;
                                            leftRect.bottom = rect.bottom;
                                            newRanges.add(leftTouchItem);
                                            touchItem = new TimelineColorView.ColorRange(null, range.color, 1);
                                            touchRect = touchItem.rect;
                                            touchRect.left = intersectRect.right;
                                            touchRect.top = rect.top;
                                            right = rect.right;
                                        }
                                        touchRect.right = right;
                                        touchRect.bottom = rect.bottom;
                                        newRanges.add(touchItem);
                                    }
                                }
                                // The active range goes back in last so that it draws over the
                                // trimmed pieces and stays the entry that the next update skips.
                                newRanges.add(firstRange);
                                colorOverlay.setRanges(newRanges);
                            }
                        }
                        colorOverlay.redraw();
                    }
                    // After every overlay update, including ignored ones, the scroller's scrolling
                    // flag mirrors whether this stroke erases.
                    TimelineScroller timelineScroller = timelineView.trimmer;
                    if (timelineScroller != null) {
                        timelineScroller.scrolling = erase;
                    }
                }
                return;
    }
}
