/*
 * Two data-free view actions, each used through its shared instance. EffectsPresenter posts
 * NavigateBack when attached and sets ShowEffects when detached.
 */
package adjust;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewAction {

    public ViewAction(DefaultConstructorMarker marker) {}

    public ViewAction() {}

    public static final class NavigateBack extends ViewAction {
        public static final NavigateBack instance = new NavigateBack();

        public NavigateBack() {
            super(null);
        }
    }

    public static final class ShowEffects extends ViewAction {
        public static final ShowEffects instance = new ShowEffects();

        public ShowEffects() {
            super(null);
        }
    }
}
