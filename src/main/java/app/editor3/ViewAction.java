/*
 * Four stateless view actions, each exposed as a shared INSTANCE; EffectViewModel posts OpenAction
 * when attached and SubmitAction when detached.
 */
package app.editor3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewAction {
    /**
     * The marker is ignored and every subclass passes null; no subclass overrides equals, so the
     * INSTANCE fields are the values to post and compare.
     */
    public ViewAction(DefaultConstructorMarker marker) {}

    public static final class OpenAction extends ViewAction {
        public static final ViewAction.OpenAction INSTANCE = new ViewAction.OpenAction();

        public OpenAction() {
            super(null);
        }
    }

    public static final class SubmitAction extends ViewAction {
        public static final ViewAction.SubmitAction INSTANCE = new ViewAction.SubmitAction();

        public SubmitAction() {
            super(null);
        }
    }

    public static final class DismissAction extends ViewAction {
        public static final ViewAction.DismissAction INSTANCE = new ViewAction.DismissAction();

        public DismissAction() {
            super(null);
        }
    }

    public static final class CloseAction extends ViewAction {
        public static final ViewAction.CloseAction INSTANCE = new ViewAction.CloseAction();

        public CloseAction() {
            super(null);
        }
    }
}
