/*
 * Connects the editor's TimelineView to a stream of TimelineEvent values. The constructor installs
 * a play-button click handler and registers this object as the view's TimelineUpdateListener. Each
 * listener callback then posts one event to a single ObserverWrappingLiveData, exposed under three
 * fields so that posting and observing use the same object. onRangeChanged also refreshes the
 * elapsed and remaining time labels before posting. TimelineEvent is a closed set of event types:
 * value classes carrying a time or a flag, plus two singletons.
 */
package editor.timeline;

import android.net.Uri;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.LifecycleOwner;

import app.render.FilterFactory;

import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;


import app.ui.binding.EditorBinding;

import f.MediaFormats;

import app.logger.Logger2;

import app.frames.FrameFetcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.gl2.VideoSource;

import app.effects2.SourceType;

import app.ui.base.ObserverWrappingLiveData;
import app.observers.ClickDispatcher;

public final class TimelinePresenter implements TimelineView.TimelineUpdateListener {
    /** The Kotlin-style companion the editor screen touches before building this controller. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }


    public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);

    public final EditorBinding binding;

    public final FilterFactory timeFormatter;

    public FrameFetcher playbackController;

    /**
     * Same object as state and events, typed as plain LiveData.
     */
    public final LiveData<TimelineEvent> liveState;

    public final LifecycleOwner lifecycleOwner;

    public final VideoSource mediaSource;

    public boolean scrubbing;

    public final ObserverWrappingLiveData<TimelineEvent> state;
    /** state under the name the timeline observer posts to. */
    public final ObserverWrappingLiveData<TimelineEvent> events;

    public final SourceType timelineSource;

    public final Uri videoUri;

    public static abstract class TimelineEvent {

        /**
         * Carries the position that onRangeChanged derives from elapsed milliseconds times 1000,
         * so 2,750 ms gives 2,750,000.
         */
        public static final class ProgressChanged extends TimelineEvent {
            public final long timeUs;

            public ProgressChanged(long timeUs) {
                super(null);
                this.timeUs = timeUs;
            }

            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ProgressChanged)) {
                    return false;
                }
                return this.timeUs == ((ProgressChanged) obj).timeUs;
            }

            public int hashCode() {
                return Long.hashCode(this.timeUs);
            }

            public java.lang.String toString() {
                StringBuilder sb = new StringBuilder("ProgressChanged(timeUs=");
                sb.append(this.timeUs);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * A ProgressChanged and a VideoPlayStep with the same timeUs are not equal, because each
         * equals checks its own class.
         */
        public static final class VideoPlayStep extends TimelineEvent {
            public final long timeUs;

            public VideoPlayStep(long timeUs) {
                super(null);
                this.timeUs = timeUs;
            }

            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VideoPlayStep)) {
                    return false;
                }
                return this.timeUs == ((VideoPlayStep) obj).timeUs;
            }

            public int hashCode() {
                return Long.hashCode(this.timeUs);
            }

            public java.lang.String toString() {
                StringBuilder sb = new StringBuilder("VideoPlayStep(timeUs=");
                sb.append(this.timeUs);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Has no fields and does not override equals, so instances compare by identity. Reuse
         * INSTANCE so that equality checks against it hold.
         */
        public static final class Reset extends TimelineEvent {
            public static final Reset INSTANCE = new Reset();

            public Reset() {
                super(null);
            }
        }

        /**
         * isPlaying is the player's started flag, read at click time. It is false when the video
         * view has no player.
         */
        public static final class PlayButtonToggled extends TimelineEvent {
            public final boolean isPlaying;

            public PlayButtonToggled(boolean isPlaying) {
                super(null);
                this.isPlaying = isPlaying;
            }

            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PlayButtonToggled)) {
                    return false;
                }
                return this.isPlaying == ((PlayButtonToggled) obj).isPlaying;
            }

            /**
             * Returns 1 for true and 0 for false; the ternary adds nothing beyond that.
             */
            public int hashCode() {
                int playingHash = this.isPlaying ? 1 : 0;
                return playingHash != 0 ? 1 : playingHash;
            }

            public java.lang.String toString() {
                StringBuilder sb = new StringBuilder("PlayButtonToggled(isPlaying=");
                sb.append(this.isPlaying);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Posted by onStrokeVisibilityChanged with the listener's flag unchanged.
         */
        public static final class TimelineClicked extends TimelineEvent {
            public final boolean eraserInProgress;

            public TimelineClicked(boolean eraserInProgress) {
                super(null);
                this.eraserInProgress = eraserInProgress;
            }

            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TimelineClicked)) {
                    return false;
                }
                return this.eraserInProgress == ((TimelineClicked) obj).eraserInProgress;
            }

            public int hashCode() {
                int eraserHash = this.eraserInProgress ? 1 : 0;
                return eraserHash != 0 ? 1 : eraserHash;
            }

            public java.lang.String toString() {
                StringBuilder sb = new StringBuilder("TimelineClicked(eraserInProgress=");
                sb.append(this.eraserInProgress);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Singleton posted by onTrimStart. Like Reset, it compares by identity.
         */
        public static final class StartTrackingTouch extends TimelineEvent {
            public static final StartTrackingTouch INSTANCE = new StartTrackingTouch();

            public StartTrackingTouch() {
                super(null);
            }
        }

        /**
         * Posted by onTimelineTap with the view's progress times 1000. The product is computed in
         * long, so a large progress value cannot overflow int.
         */
        public static final class StopTrackingTouch extends TimelineEvent {
            public final long timeUs;

            public StopTrackingTouch(long timeUs) {
                super(null);
                this.timeUs = timeUs;
            }

            public boolean equals(java.lang.Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof StopTrackingTouch)) {
                    return false;
                }
                return this.timeUs == ((StopTrackingTouch) obj).timeUs;
            }

            public int hashCode() {
                return Long.hashCode(this.timeUs);
            }

            public java.lang.String toString() {
                StringBuilder sb = new StringBuilder("StopTrackingTouch(timeUs=");
                sb.append(this.timeUs);
                sb.append(')');
                return sb.toString();
            }
        }

        public TimelineEvent() {
        }

        /**
         * The marker argument is ignored; subclasses pass null to it.
         */
        public TimelineEvent(DefaultConstructorMarker marker) {
        }
    }

    public TimelinePresenter(EditorBinding editorBinding, LifecycleOwner lifecycleOwner, SourceType sourceType, Uri uri, VideoSource videoSource, FilterFactory filterFactory) {
        this.binding = editorBinding;
        this.lifecycleOwner = lifecycleOwner;
        this.timelineSource = sourceType;
        this.videoUri = uri;
        this.mediaSource = videoSource;
        this.timeFormatter = filterFactory;
        // One instance backs state, liveState and events, so a value set through state reaches
        // every observer attached through the other two fields.
        ObserverWrappingLiveData<TimelineEvent> observerWrappingLiveData = new ObserverWrappingLiveData<>(null, 1);
        this.state = observerWrappingLiveData;
        this.liveState = observerWrappingLiveData;
        this.events = observerWrappingLiveData;
        TimelineView timelineView = editorBinding.timelineView;
        // The playing flag is sampled on each click, not at construction, so it reflects the
        // player at the moment of the tap. A missing player counts as not playing.
        timelineView.getPlayButton().setOnClickListener(view -> this.state.setValue(new TimelineEvent.PlayButtonToggled(editorBinding.videoView.player != null && editorBinding.videoView.player.started)));
        // This registration runs after every final field above is assigned, so callbacks cannot
        // see them unset.
        timelineView.setTimelineUpdateListener(this);
    }

    @Override
    public void onRangeChanged(TimelineView timelineView, int elapsedMs, int durationMs) {
        TimelineView bindingTimelineView = this.binding.timelineView;
        TextView elapsedTimeView = bindingTimelineView.getElapsedTimeView();
        long elapsed = elapsedMs;
        elapsedTimeView.setText(MediaFormats.formatTime(elapsed));
        // Remaining time is measured from the elapsed time rounded down to whole seconds.
        bindingTimelineView.getRemainingTimeView().setText(MediaFormats.formatTime(durationMs - elapsedMs / 1000 * 1000));
        // Worked case: durationMs 10,000 and elapsedMs 2,750 pass 2,750 and 10,000 minus 2,000 =
        // 8,000 to formatTime, then post ProgressChanged(2,750,000). The multiply is done in long.
        this.state.setValue(new TimelineEvent.ProgressChanged(elapsed * 1000L));
    }

    @Override
    public void onStrokeVisibilityChanged(boolean eraserInProgress) {
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        // Forwards the flag as given and changes no field of this presenter.
        this.state.setValue(new TimelineEvent.TimelineClicked(eraserInProgress));
    }

    @Override
    public void onTimelineTap(TimelineView timelineView) {
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        // Progress is scaled by 1000 in long arithmetic, the same factor onRangeChanged applies to
        // elapsed time.
        this.state.setValue(new TimelineEvent.StopTrackingTouch(timelineView.getProgress() * 1000L));
    }

    @Override
    public void onTrimStart(TimelineView timelineView) {
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        // Posts the shared singleton, so two trim starts in a row deliver the same object twice.
        this.state.setValue(TimelineEvent.StartTrackingTouch.INSTANCE);
    }
}
