package effectslist;

import adjust.ViewAction;

/**
 * Whether the adjust list is shown, as the adjust list's command observer reads the adjust
 * presenter's commands: attaching the presenter sends {@link ViewAction.NavigateBack} (the list is
 * shown), detaching it sends {@link ViewAction.ShowEffects} (the list is hidden).
 */
public abstract class EffectsListState {
    EffectsListState() {
    }

    public static final class Shown extends EffectsListState {
        public static final Shown INSTANCE = new Shown();
    }

    public static final class Hidden extends EffectsListState {
        public static final Hidden INSTANCE = new Hidden();
    }

    /** Any other command: the observer rejects it. */
    public static final class Other extends EffectsListState {
        public final Object command;

        public Other(Object command) {
            this.command = command;
        }
    }

    /** The state a presenter command stands for. */
    public static EffectsListState of(Object command) {
        if (command instanceof EffectsListState) {
            return (EffectsListState) command;
        }
        if (command instanceof ViewAction.NavigateBack) {
            return Shown.INSTANCE;
        }
        if (command instanceof ViewAction.ShowEffects) {
            return Hidden.INSTANCE;
        }
        return new Other(command);
    }
}
