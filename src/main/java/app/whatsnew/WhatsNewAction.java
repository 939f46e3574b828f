/*
 * Defines the actions the what's-new screen can raise; the only one here, OpenNextPage, carries a
 * what's-new item and compares by that item alone.
 */
package app.whatsnew;



import kotlin.jvm.internal.Intrinsics;

public abstract class WhatsNewAction {

    public WhatsNewAction() {
    }

    /**
     * Marker overload used by subclasses; it only delegates to the no-argument constructor and
     * ignores the marker.
     */
    public WhatsNewAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class OpenNextPage extends WhatsNewAction {
        public final WhatsNewItemModel item;

        public OpenNextPage(final WhatsNewItemModel item) {
            super(null);
            this.item = item;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof WhatsNewAction.OpenNextPage)) {
                return false;
            } else {
                WhatsNewAction.OpenNextPage that = (WhatsNewAction.OpenNextPage) obj;
                // Intrinsics.areEqual is null-aware, so two actions whose items are both null
                // count as equal.
                return Intrinsics.areEqual(this.item, that.item);
            }
        }

        @Override
        public int hashCode() {
            return this.item.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("OpenNextPage(item=").append(this.item).append(')').toString();
        }
    }
}
