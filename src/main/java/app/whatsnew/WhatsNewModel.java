package app.whatsnew;


import java.util.Objects;

import app.ui.base.UiText;

/**
 * Screen model.
 */
public final class WhatsNewModel {
    /** Button title. */
    public final UiText buttonTitle;
    /** Whether the page indicator is visible. */
    public final boolean pageIndicatorVisible;
    /**
     * Set by the caller. A copy with mask bit 4 keeps this value from the source.
     */
    public final boolean isLastPage;

    /** The same three values under the names the what's-new state observer reads. */
    public final UiText buttonText;

    public final boolean indicatorVisible;

    public final boolean highlighted;

    /** Constructor filling the fields selected by the mask with their defaults. */
    public WhatsNewModel(UiText buttonTitle, boolean pageIndicatorVisible, boolean isLastPage, int mask) {
        // Mask bits: 1 = buttonTitle, 2 = pageIndicatorVisible, 4 = isLastPage. A set bit 1
        // replaces the title with UiText.Empty, a set bit 2 or 4 replaces the argument with false. Example: mask 6 with (t, true, true) gives false and
        // false.
        UiText title = (mask & 1) != 0 ? UiText.Empty.INSTANCE : buttonTitle;
        boolean indicatorVisible = (mask & 2) != 0 ? false : pageIndicatorVisible;
        boolean lastPage = (mask & 4) != 0 ? false : isLastPage;
        this.buttonTitle = title;
        this.pageIndicatorVisible = indicatorVisible;
        this.isLastPage = lastPage;
        this.buttonText = title;
        this.indicatorVisible = indicatorVisible;
        this.highlighted = lastPage;
    }

    /** Copies the model, keeping the fields selected by the mask from the source. */
    public static WhatsNewModel copy(WhatsNewModel source, UiText buttonTitle, boolean pageIndicatorVisible,
                                     boolean isLastPage, int mask) {
        // In copy, a set bit keeps the source value. Mask 4 takes the title and indicator from the
        // arguments and isLastPage from the source.
        UiText title = (mask & 1) != 0 ? source.buttonTitle : buttonTitle;
        boolean indicatorVisible = (mask & 2) != 0 ? source.pageIndicatorVisible : pageIndicatorVisible;
        boolean lastPage = (mask & 4) != 0 ? source.isLastPage : isLastPage;
        Objects.requireNonNull(source);
        return new WhatsNewModel(title, indicatorVisible, lastPage);
    }

    /**
     * Mask 7 selects the default for all three fields.
     */
    public WhatsNewModel() {
        this(null, false, false, 7);
    }

    public WhatsNewModel(UiText buttonTitle, boolean pageIndicatorVisible, boolean isLastPage) {
        this.buttonTitle = buttonTitle;
        this.pageIndicatorVisible = pageIndicatorVisible;
        this.isLastPage = isLastPage;
        this.buttonText = buttonTitle;
        this.indicatorVisible = pageIndicatorVisible;
        this.highlighted = isLastPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WhatsNewModel)) {
            return false;
        }
        WhatsNewModel other = (WhatsNewModel) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(buttonTitle, other.buttonTitle)) {
            return false;
        }
        if (pageIndicatorVisible != other.pageIndicatorVisible) {
            return false;
        }
        return isLastPage == other.isLastPage;
    }

    @Override
    public int hashCode() {
        // Example: a title hashing to 10, with true and false, gives (310 + 1) * 31 + 0 = 9641.
        int result = buttonTitle.hashCode() * 31;
        int indicatorVisible = pageIndicatorVisible ? 1 : 0;
        // Each boolean contributes 1 or 0.
        int withIndicator = (result + (indicatorVisible != 0 ? 1 : indicatorVisible)) * 31;
        int lastPage = this.isLastPage ? 1 : 0;
        return withIndicator + (lastPage == 0 ? lastPage : 1);
    }

    @Override
    public String toString() {
        return new StringBuilder("WhatsNewModel(buttonTitle=").append(buttonTitle)
                .append(", pageIndicatorVisible=").append(pageIndicatorVisible).append(", isLastPage=").append(isLastPage).append(')').toString();
    }
}
