/*
 * Defines the one-shot commands sent to a panel's view, one subclass per command. Commands without
 * data are singletons reached through INSTANCE; since they do not override equals, they compare by
 * identity. ShowToolbar and ScrollTo carry values and compare by them. Static aliases at the end
 * give some singletons second names, and two of those aliases hold the same object.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.effects2.EffectId;

/**
 * Not sealed, unlike PanelItem: with a public constructor, any class can extend it.
 */
public abstract class ViewEvent {

    public static final class ClosePanel extends ViewEvent {
        /**
         * The constructor is public, but with identity equality a new ClosePanel() is not equal to
         * INSTANCE, so INSTANCE is the value to send and to test against.
         */
        public static final ClosePanel INSTANCE = new ClosePanel();

        public ClosePanel() {
            // The null argument selects ViewEvent(DefaultConstructorMarker), which delegates to
            // the no-argument constructor.
            super(null);
        }
    }

    public static final class HideToolbar extends ViewEvent {
        public static final HideToolbar INSTANCE = new HideToolbar();

        public HideToolbar() {
            super(null);
        }
    }

    public static final class OpenSettings extends ViewEvent {
        public static final OpenSettings INSTANCE = new OpenSettings();

        public OpenSettings() {
            super(null);
        }
    }

    public static final class ShowToolbar extends ViewEvent {
        /**
         * Must be non-null, since hashCode calls its hashCode with no check.
         */
        public final String effectId;

        public ShowToolbar(String effectId, DefaultConstructorMarker marker) {
            super(null);
            this.effectId = effectId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowToolbar)) {
                return false;
            }
            return Intrinsics.areEqual(this.effectId, ((ShowToolbar) obj).effectId);
        }

        @Override
        public int hashCode() {
            return this.effectId.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ShowToolbar(effectId=");
            // The id is printed through EffectId.describe rather than raw.
            builder.append((Object) EffectId.describe(this.effectId));
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ResetScroll extends ViewEvent {
        public static final ResetScroll INSTANCE = new ResetScroll();

        public ResetScroll() {
            super(null);
        }
    }

    public static final class ScrollTo extends ViewEvent {
        public final int position;
        public final boolean smoothScroll;
        /**
         * A long, hashed with Long.hashCode, which folds its high and low 32 bits together.
         */
        public final long delayMillis;

        public ScrollTo(int position, boolean smoothScroll, long delayMillis) {
            super(null);
            this.position = position;
            this.smoothScroll = smoothScroll;
            this.delayMillis = delayMillis;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScrollTo)) {
                return false;
            }
            ScrollTo other = (ScrollTo) obj;
            // All three fields must match, so the same position with a different delay is a
            // different event.
            return this.position == other.position && this.smoothScroll == other.smoothScroll && this.delayMillis == other.delayMillis;
        }

        @Override
        public int hashCode() {
            // For example ScrollTo(3, true, 0): 3 times 31 is 93, plus 1 for smoothScroll is 94,
            // times 31 is 2914, plus Long.hashCode(0), which is 0, gives 2914.
            int result = Integer.hashCode(this.position) * 31;
            result = (result + (this.smoothScroll ? 1 : 0)) * 31;
            return Long.hashCode(this.delayMillis) + result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ScrollTo(position=");
            builder.append(this.position);
            builder.append(", smoothScroll=");
            builder.append(this.smoothScroll);
            builder.append(", delayMillis=");
            return builder.append(this.delayMillis).append(')').toString();
        }
    }

    public static final class RefreshItems extends ViewEvent {
        /**
         * The same object is also reachable as CloseEditor.
         */
        public static final RefreshItems INSTANCE = new RefreshItems();

        public RefreshItems() {
            super(null);
        }
    }

    public static final class UpdateToolbar extends ViewEvent {
        public static final UpdateToolbar INSTANCE = new UpdateToolbar();

        public UpdateToolbar() {
            super(null);
        }
    }

    /*
     * The events the effects panel delegate sends under its own names (read from Kotlin as
     * ViewEvent.ResetView etc.): the selection is cleared (ResetView), the toolbar comes back when
     * the panel is left (RestoreToolbar), a run (the eraser's or an applied effect's) starts
     * recording (Undo) and stops (ShowEditor, or Redo when it fails), the list's rows being
     * refreshed with each (CloseEditor).
     */
    public static final class SelectionReset extends ViewEvent {
        public static final SelectionReset INSTANCE = new SelectionReset();

        public SelectionReset() {
            super(null);
        }
    }

    public static final class ToolbarRestored extends ViewEvent {
        public static final ToolbarRestored INSTANCE = new ToolbarRestored();

        public ToolbarRestored() {
            super(null);
        }
    }

    public static final class RecordingStarted extends ViewEvent {
        public static final RecordingStarted INSTANCE = new RecordingStarted();

        public RecordingStarted() {
            super(null);
        }
    }

    public static final class RecordingFinished extends ViewEvent {
        public static final RecordingFinished INSTANCE = new RecordingFinished();

        public RecordingFinished() {
            super(null);
        }
    }

    /**
     * Each alias is the very INSTANCE object of its class, so event == ViewEvent.ResetView and
     * event == SelectionReset.INSTANCE always give the same answer.
     */
    public static final ViewEvent ResetView = SelectionReset.INSTANCE;
    public static final ViewEvent RestoreToolbar = ToolbarRestored.INSTANCE;
    public static final ViewEvent CloseEditor = RefreshItems.INSTANCE;
    /**
     * ShowEditor and Redo hold the one RecordingFinished instance, so a receiver cannot tell which
     * name a sender used.
     */
    public static final ViewEvent ShowEditor = RecordingFinished.INSTANCE;
    /**
     * Undo is the RecordingStarted singleton, the event that opens the recording the two names
     * above close.
     */
    public static final ViewEvent Undo = RecordingStarted.INSTANCE;
    /** A failed effect run ends the recording as its end does. */
    public static final ViewEvent Redo = RecordingFinished.INSTANCE;

    public ViewEvent() {
    }

    /**
     * Reached from each subclass's super(null); the marker carries nothing and only delegates.
     */
    public ViewEvent(DefaultConstructorMarker marker) {
        this();
    }
}
