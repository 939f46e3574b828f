/*
 * Immutable tab bar state made of two integer sets, badges and hasNewLabel, and an enabled flag.
 * The bitmask constructor and copy() each read a mask whose bits choose between a default or kept
 * value and the given argument.
 */
package app.tabs;


import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class BottomTabBarModel {
    public final Set<Integer> badges;
    public final Set<Integer> hasNewLabel;
    public final boolean isEnabled;

    public BottomTabBarModel() {
        // Mask 7 gives two empty sets and isEnabled true; the null and false arguments passed here
        // are not used.
        this(null, null, false, 7);
    }

    /**
     * Bit 1 of i sets badges and bit 2 sets hasNewLabel to SetsKt.emptySet(), otherwise they are null. Bit 4
     * forces isEnabled to true. The no-argument constructor passes 7.
     */
    public BottomTabBarModel(Set badges, Set hasNewLabel, boolean isEnabled, int i) {
        this.badges = (i & 1) != 0 ? SetsKt.emptySet() : null;
        this.hasNewLabel = (i & 2) != 0 ? SetsKt.emptySet() : null;
        this.isEnabled = (i & 4) != 0 ? true : isEnabled;
    }

    public BottomTabBarModel(Set<Integer> set, Set<Integer> set2, boolean isEnabled) {
        this.badges = set;
        this.hasNewLabel = set2;
        this.isEnabled = isEnabled;
    }

    /**
     * Bit 1 keeps model.badges, bit 2 keeps model.hasNewLabel and bit 4 keeps model.isEnabled,
     * while a clear bit takes the argument instead. For example, i = 6 returns the given badges
     * with the model's other two fields, and i = 0 uses all three arguments.
     */
    public static BottomTabBarModel copy(BottomTabBarModel model, Set badges, Set hasNewLabel, boolean isEnabled, int i) {
        if ((i & 1) != 0) {
            badges = model.badges;
        }
        if ((i & 2) != 0) {
            hasNewLabel = model.hasNewLabel;
        }
        boolean enabled = (i & 4) != 0 ? model.isEnabled : isEnabled;
        Objects.requireNonNull(model);
        return new BottomTabBarModel(badges, hasNewLabel, enabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomTabBarModel)) {
            return false;
        }
        BottomTabBarModel bottomTabBarModel = (BottomTabBarModel) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.badges, bottomTabBarModel.badges) && kotlin.jvm.internal.Intrinsics.areEqual(this.hasNewLabel, bottomTabBarModel.hasNewLabel) && this.isEnabled == bottomTabBarModel.isEnabled;
    }

    @Override
    public int hashCode() {
        // Both sets are dereferenced, so this needs them non-null; after the sets are folded with
        // factor 31, isEnabled adds 1 when true and 0 when false.
        int hashCode = this.badges.hashCode() * 31;
        int combined = (this.hasNewLabel.hashCode() + hashCode) * 31;
        int enabled = this.isEnabled ? 1 : 0;
        return combined + (enabled != 0 ? 1 : enabled);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BottomTabBarModel(badges=");
        builder.append(this.badges);
        builder.append(", hasNewLabel=");
        builder.append(this.hasNewLabel);
        builder.append(", isEnabled=");
        return builder.append(this.isEnabled).append(')').toString();
    }
}
