/*
 * Immutable toolbar settings: a title and whether the positive and negative buttons are enabled.
 * The four-argument constructor takes a bit mask in which each set bit swaps in a default.
 * copy$default, also reachable as copy, makes a new model in which each set bit keeps the source's
 * value instead of the argument. equals, hashCode and toString are built from the three fields.
 */
package app.ui.toolbar;

import java.util.Objects;

import app.ui.base.UiText;

public final class BottomToolbarModel {

    public final UiText title;

    public final boolean positiveButtonEnabled;

    public final boolean negativeButtonEnabled;

    public BottomToolbarModel() {
        // Mask 7 sets all three bits, so the no-argument model has the empty title and both
        // buttons enabled; the null and false passed here are discarded.
        this(null, false, false, 7);
    }

    public BottomToolbarModel(UiText title, boolean positiveButtonEnabled, boolean negativeButtonEnabled) {

        this.title = title;
        this.positiveButtonEnabled = positiveButtonEnabled;
        this.negativeButtonEnabled = negativeButtonEnabled;
    }

    // Each set bit of the mask selects the default for that argument
    public BottomToolbarModel(UiText uiText, boolean positiveButtonEnabled, boolean negativeButtonEnabled, int mask) {
        // Bit 1 gives the empty text. With bit 1 clear, the passed title is kept.
        uiText = (mask & 1) != 0 ? UiText.Empty.INSTANCE : uiText;
        // Bits 2 and 4 force the flags to true, and clear bits keep the passed flags.
        positiveButtonEnabled = (mask & 2) != 0 ? true : positiveButtonEnabled;
        negativeButtonEnabled = (mask & 4) != 0 ? true : negativeButtonEnabled;

        this.title = uiText;
        this.positiveButtonEnabled = positiveButtonEnabled;
        this.negativeButtonEnabled = negativeButtonEnabled;
    }

    /** copy$default under the name the settings panels call it by. */
    public static BottomToolbarModel copy(BottomToolbarModel obj, UiText uiText, boolean positiveButtonEnabled, boolean negativeButtonEnabled, int mask) {
        return copy$default(obj, uiText, positiveButtonEnabled, negativeButtonEnabled, mask);
    }

    // Each set bit of the mask keeps the value of the source model
    public static BottomToolbarModel copy$default(BottomToolbarModel obj, UiText uiText, boolean positiveButtonEnabled, boolean negativeButtonEnabled, int mask) {
        // Example: mask 2 keeps the source's positiveButtonEnabled and takes the passed title and
        // negativeButtonEnabled, while mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            uiText = obj.title;
        }
        if ((mask & 2) != 0) {
            positiveButtonEnabled = obj.positiveButtonEnabled;
        }
        if ((mask & 4) != 0) {
            negativeButtonEnabled = obj.negativeButtonEnabled;
        }

        Objects.requireNonNull(obj);
        // The three-argument constructor applies no defaults, so a null title passed with bit 1
        // clear stays null.
        return new BottomToolbarModel(uiText, positiveButtonEnabled, negativeButtonEnabled);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomToolbarModel)) {
            return false;
        }

        BottomToolbarModel other = (BottomToolbarModel) obj;

        // Titles are compared through Intrinsics.areEqual. The flags are compared only when the titles match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title)) {
            if (this.positiveButtonEnabled == other.positiveButtonEnabled) {
                return this.negativeButtonEnabled == other.negativeButtonEnabled;
            }
        }
        return false;
    }

    public int hashCode() {
        // Example: a title hash h with positive true and negative false gives (h*31 + 1)*31 + 0.
        return (((this.title.hashCode() * 31) + (this.positiveButtonEnabled ? 1 : 0)) * 31) + (this.negativeButtonEnabled ? 1 : 0);
    }

    public String toString() {
        // Example output: BottomToolbarModel(title=T, positiveButtonEnabled=true,
        // negativeButtonEnabled=false), where T is the title's own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("BottomToolbarModel(title=");
        sb.append(this.title);
        sb.append(", positiveButtonEnabled=");
        sb.append(this.positiveButtonEnabled);
        sb.append(", negativeButtonEnabled=");

        sb.append(this.negativeButtonEnabled);
        sb.append(')');

        return sb.toString();
    }

}
