/*
 * Immutable UI state for the age prompt: the picker's starting and current dates and whether the
 * Next button is shown and enabled. Equality and hash cover all four fields, so two models built
 * from equal inputs compare equal.
 */
package app.observers;

import app.birthdate.BirthDate;
import kotlin.jvm.internal.Intrinsics;

public final class IxreRelModel {

    public final boolean nextButtonEnabled;

    /**
     * Null when no date is picked yet; bit 2 of the mask constructor forces it to null.
     */
    public final BirthDate pickerCurrentDate;

    public final BirthDate pickerInitialDate;

    public final boolean nextButtonVisible;

    /**
     * Bit 2 drops the current date to null, bit 4 forces nextButtonVisible to true, and bit 8
     * forces nextButtonEnabled to false. Example: mask 14 gives visible true, enabled false,
     * current date null.
     */
    public IxreRelModel(BirthDate pickerInitialDate, BirthDate pickerCurrentDate, boolean nextButtonVisible, boolean nextButtonEnabled, int mask) {
        // Bits other than 2, 4 and 8 have no effect, and mask 0 passes every argument through
        // unchanged.
        this(pickerInitialDate, (mask & 2) != 0 ? null : pickerCurrentDate, (mask & 4) != 0 ? true : nextButtonVisible, (mask & 8) != 0 ? false : nextButtonEnabled);
    }

    public IxreRelModel(BirthDate pickerInitialDate, BirthDate pickerCurrentDate, boolean nextButtonVisible, boolean nextButtonEnabled) {
        this.pickerInitialDate = pickerInitialDate;
        this.pickerCurrentDate = pickerCurrentDate;
        this.nextButtonVisible = nextButtonVisible;
        this.nextButtonEnabled = nextButtonEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IxreRelModel)) {
            return false;
        } else {
            IxreRelModel model = (IxreRelModel) other;
            // Dates compare through Intrinsics.areEqual, so a null current date matches only
            // another null.
            if (!Intrinsics.areEqual(this.pickerInitialDate, model.pickerInitialDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pickerCurrentDate, model.pickerCurrentDate)) {
                return false;
            } else if (this.nextButtonVisible != model.nextButtonVisible) {
                return false;
            } else {
                return this.nextButtonEnabled == model.nextButtonEnabled;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: an initial date hashing to 7, no current date, visible true and enabled false
        // give ((7 * 31 + 0) * 31 + 1) * 31 + 0 = 208568.
        int initialHash = this.pickerInitialDate.hashCode() * 31;
        BirthDate currentDate = this.pickerCurrentDate;
        int currentHash = (initialHash + (currentDate == null ? 0 : currentDate.hashCode())) * 31;
        int visible = this.nextButtonVisible ? 1 : 0;
        // Both ternaries reduce to the flag as 0 or 1.
        int visibleHash = (currentHash + (visible != 0 ? 1 : visible)) * 31;
        int enabled = this.nextButtonEnabled ? 1 : 0;
        return visibleHash + (enabled == 0 ? enabled : 1);
    }

    @Override
    public String toString() {
        return new StringBuilder("IxreRelModel(pickerInitialDate=").append(this.pickerInitialDate)
                .append(", pickerCurrentDate=").append(this.pickerCurrentDate).append(", nextButtonVisible=")
                .append(this.nextButtonVisible).append(", nextButtonEnabled=").append(this.nextButtonEnabled).append(')').toString();
    }
}
