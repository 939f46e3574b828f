package app.feed.story;


import kotlin.jvm.internal.Intrinsics;
import app.ui.base.UiText;

/**
 * Two texts, title and then text. Equality compares both, in that order.
 */
public final class PlaceholderModel {
    public final UiText text;
    public final UiText title;
    /** The name the story placeholder observer reads the text by. */
    public final UiText subtitle;

    public PlaceholderModel() {
        UiText.Empty empty = UiText.Empty.instance;
        this.title = empty;
        // Both fields refer to the one shared Empty instance.
        this.text = this.title;
        this.subtitle = this.text;
    }

    public PlaceholderModel(UiText uiText, UiText uiText2) {
        this.title = uiText;
        this.text = uiText2;
        this.subtitle = uiText2;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceholderModel)) {
            return false;
        }
        PlaceholderModel placeholderModel = (PlaceholderModel) obj;
        if (!Intrinsics.areEqual(this.title, placeholderModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, placeholderModel.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is 31 * title + text. For example, a title hash of 2 and a text hash of 5 give 67.
        // Both fields must be non-null.
        return this.text.hashCode() + (this.title.hashCode() * 31);
    }

    // Default-argument constructor: flagged fields become Empty, the others keep the passed values.
    public PlaceholderModel(UiText uiText, UiText uiText2, int mask) {
        // Bit 1 is title and bit 2 is text. Mask 3 sets both to Empty, and mask 0 keeps both
        // as passed.
        uiText = (mask & 1) != 0 ? UiText.Empty.instance : uiText;
        uiText2 = (mask & 2) != 0 ? UiText.Empty.instance : uiText2;
        this.title = uiText;
        this.text = uiText2;
        this.subtitle = uiText2;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder builder = new StringBuilder("PlaceholderModel(title=");
        builder.append(this.title);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(')');
        return builder.toString();
    }
}
