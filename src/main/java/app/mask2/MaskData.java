/*
 * Pairs a mask with its bounding box as a value object whose equality, hash code and text form all
 * come from both fields.
 */
package app.mask2;

import android.graphics.Rect;

import image.Mask;

import kotlin.jvm.internal.Intrinsics;

public final class MaskData {

    public final Mask mask;

    // Bounding box of the mask.
    public final Rect maskBox;
    public MaskData(Mask mask, Rect bbox) {
        this.mask = mask;
        this.maskBox = bbox;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MaskData)) return false;
        MaskData other = (MaskData) obj;
        if (!Intrinsics.areEqual(this.mask, other.mask)) return false;
        return Intrinsics.areEqual(this.maskBox, other.maskBox);
    }

    @Override
    public int hashCode() {
        // Unlike equals, which accepts null fields, this calls hashCode on both fields, so it
        // needs both of them to be non-null.
        int result = this.mask.hashCode();
        result = 31 * result + this.maskBox.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("MaskData(mask=").append(this.mask).append(", maskBox=").append(this.maskBox)
                .append(')').toString();
    }
}
