/*
 * Set of events the survey screens post: singleton NextClicked and BackClicked taps,
 * CategorySelected for an option turned on or off, and PageChanged with the pager position. The
 * two data events compare by value in equals and hashCode.
 */
package app.pelnovel;


public abstract class SurveyEvent {

    /**
     * The marker argument is ignored, so both constructors behave alike; every subclass here calls
     * this one with null.
     */
    public SurveyEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {

    }

    public SurveyEvent() {

    }

    public static final class NextClicked extends SurveyEvent {

        /**
         * One shared instance, so events can be matched by identity or instanceof.
         */
        public static final NextClicked INSTANCE = new NextClicked();
        /** INSTANCE under the name the click hub reads. */
        public static final NextClicked instance = INSTANCE;

        public NextClicked() {
            super(null);
        }
    }

    public static final class BackClicked extends SurveyEvent {

        /**
         * Singleton like NextClicked, posted when the back image is tapped.
         */
        public static final BackClicked INSTANCE = new BackClicked();

        public BackClicked() {
            super(null);
        }
    }

    public static final class CategorySelected extends SurveyEvent {

        /**
         * The option's category, as read from the tapped view's tag.
         */
        public final ContentModel.Category category;

        public final boolean selected;

        public CategorySelected(ContentModel.Category category, boolean selected) {
            super(null);
            this.category = category;
            this.selected = selected;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (other instanceof CategorySelected) {
                ContentModel.Category otherCategory = ((CategorySelected) other).category;
                // areEqual treats two null categories as equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.category, otherCategory) && this.selected == ((CategorySelected) other).selected) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Example: a category hash of 10 with selected true gives 10 * 31 + 1 = 311, and 310
            // when false.
            int result = this.category.hashCode() * 31;
            int selectedHash = this.selected ? 1 : 0;
            return result + (selectedHash != 0 ? 1 : selectedHash);
        }

        @Override
        public String toString() {
            return new StringBuilder("CategorySelected(category=")
                            .append(this.category)
                            .append(", selected=").append(this.selected).append(')').toString();
        }
    }

    public static final class PageChanged extends SurveyEvent {

        public final int position;

        public PageChanged(int position) {
            super(null);
            this.position = position;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof PageChanged) {
                return (this.position == ((PageChanged) other).position);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so position 3 hashes to 3.
            return Integer.hashCode(this.position);
        }

        @Override
        public String toString() {
            return new StringBuilder("PageChanged(position=").append(this.position).append(')').toString();
        }
    }
}
