package app.whatsnew;

import android.support.v4.media.b_2;

import app.main.CoroutineUtilsKt;

import intrinsics.Objects2;

/**
 * The marker constructor only forwards to the no-argument one; subclasses pass null.
 */
public abstract class WhatsNewAction {

    public WhatsNewAction() {
    }

    public WhatsNewAction(CoroutineUtilsKt marker) {
        this();
    }

    /**
     * Carries the item to open next; equality and hash use only the item, so actions for equal
     * items compare equal.
     */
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
                return Objects2.areEqual(this.item, that.item);
            }
        }

        @Override
        public int hashCode() {
            return this.item.hashCode();
        }

        @Override
        public String toString() {
            return b_2.a("OpenNextPage(item=").append(this.item).append(')').toString();
        }
    }
}
