/*
 * Defines the two singleton signals the filters view model puts on the host's filter-action
 * stream: Confirm when the panel is attached and Cancel when it is detached.
 */
package app.feature.filters;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FilterAction {
    public FilterAction() {
    }

    /**
     * Ignores the marker and delegates, and the subclasses pass null to reach it.
     */
    public FilterAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Confirm extends FilterAction {
        public static final FilterAction.Confirm INSTANCE = new FilterAction.Confirm();

        public Confirm() {
            super(null);
        }
    }

    public static final class Cancel extends FilterAction {
        public static final FilterAction.Cancel INSTANCE = new FilterAction.Cancel();

        public Cancel() {
            super(null);
        }
    }
}
