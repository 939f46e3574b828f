package ui;

/**
 * The effects delegate's view events ({@link ViewEvent}) as the effects panel's observer tests
 * them: the panel attaches when the toolbar hides, detaches when it is restored, selects the
 * picked effect, drops the selection, refreshes the items, scrolls, and switches the pipeline
 * scene while the eraser records.
 */
public abstract class EffectsPanelEvent {
    EffectsPanelEvent() {
    }

    public static final class Attach extends EffectsPanelEvent {
        public static final Attach INSTANCE = new Attach();
    }

    public static final class Detach extends EffectsPanelEvent {
        public static final Detach INSTANCE = new Detach();
    }

    public static final class Select extends EffectsPanelEvent {
        /** The selected effect's id. */
        public final String item;

        public Select(String item) {
            this.item = item;
        }
    }

    public static final class Deselect extends EffectsPanelEvent {
        public static final Deselect INSTANCE = new Deselect();
    }

    public static final class Refresh extends EffectsPanelEvent {
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class ScrollTo extends EffectsPanelEvent {
        public final int position;
        public final boolean smooth;
        public final long delayMs;

        public ScrollTo(int position, boolean smooth, long delayMs) {
            this.position = position;
            this.smooth = smooth;
            this.delayMs = delayMs;
        }
    }

    public static final class PipelineOn extends EffectsPanelEvent {
        public static final PipelineOn INSTANCE = new PipelineOn();
    }

    public static final class PipelineOff extends EffectsPanelEvent {
        public static final PipelineOff INSTANCE = new PipelineOff();
    }

    /** Any other view event: the observer rejects it. */
    public static final class Other extends EffectsPanelEvent {
        public final Object event;

        public Other(Object event) {
            this.event = event;
        }
    }

    /** The panel event a view event stands for. */
    public static EffectsPanelEvent of(Object event) {
        if (event instanceof EffectsPanelEvent) {
            return (EffectsPanelEvent) event;
        }
        if (event instanceof ViewEvent.HideToolbar) {
            return Attach.INSTANCE;
        }
        if (event instanceof ViewEvent.ToolbarRestored) {
            return Detach.INSTANCE;
        }
        // The effect settings have a list of their own: the effects panel stays attached while they are open
        // (the editor does not show it again when they close), so its rows are only rebound.
        if (event instanceof ViewEvent.OpenSettings) {
            return Refresh.INSTANCE;
        }
        if (event instanceof ViewEvent.ShowToolbar) {
            return new Select(((ViewEvent.ShowToolbar) event).effectId);
        }
        if (event instanceof ViewEvent.SelectionReset) {
            return Deselect.INSTANCE;
        }
        if (event instanceof ViewEvent.RefreshItems) {
            return Refresh.INSTANCE;
        }
        if (event instanceof ViewEvent.ScrollTo) {
            ViewEvent.ScrollTo scrollTo = (ViewEvent.ScrollTo) event;
            return new ScrollTo(scrollTo.position, scrollTo.smoothScroll, scrollTo.delayMillis);
        }
        if (event instanceof ViewEvent.RecordingStarted) {
            return PipelineOn.INSTANCE;
        }
        if (event instanceof ViewEvent.RecordingFinished) {
            return PipelineOff.INSTANCE;
        }
        return new Other(event);
    }
}
