/*
 * Closed set of navigation actions for the survey: finishing, moving to a page by index, and going
 * back. OpenNextPage compares by index, OpenPreviousAction is a shared singleton, and FinishAction
 * has no fields of its own.
 */
package app.pelnovel;

import kotlin.jvm.internal.Intrinsics;

public abstract class SurveyAction {

    /**
     * Marker constructor that subclasses call as super(null). It does the same as the no-argument
     * one.
     */
    public SurveyAction(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
    }

    public SurveyAction() {
    }

    public static final class FinishAction extends SurveyAction {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinishAction)) {
                return false;
            }
            // Both compared values are null, so any two FinishAction instances are equal.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            throw null;
        }

        @Override
        public String toString() {
            return "Finish(categories=null)";
        }
    }

    public static final class OpenNextPage extends SurveyAction {
        public final int index;

        public OpenNextPage(int index) {
            super(null);
            this.index = index;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenNextPage)) {
                return false;
            }
            OpenNextPage other = (OpenNextPage) obj;
            // Equality and hashing depend only on index. For example, two OpenNextPage(3) values
            // are equal and both hash to 3.
            if (this.index != other.index) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.index);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OpenNextPage(index=");
            return sb.append(this.index).append(')').toString();
        }
    }

    public static final class OpenPreviousAction extends SurveyAction {
        /**
         * There is no equals override, so comparisons fall back to identity and code should use
         * this shared instance.
         */
        public static final OpenPreviousAction INSTANCE = new OpenPreviousAction();

        public OpenPreviousAction() {
            super(null);
        }
    }
}
