/*
 * Immutable bottom bar value holding the selected tab index and the set of badge values, compared
 * by value.
 */
package navigation;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BottomBarModel {

	public final int selectedTab;
	public final Set<Integer> badges;

	public BottomBarModel() {
		// Mask 3 sets both bits, so the result is tab 0 with an empty badge set, and the null
		// argument is never kept.
		this(0, null, 3);
	}

	public BottomBarModel(int selectedTab, Set<Integer> badges) {
		this.selectedTab = selectedTab;
		this.badges = badges;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof BottomBarModel)) {
			return false;
		}

		BottomBarModel that = (BottomBarModel) other;

		if (this.selectedTab != that.selectedTab) {
			return false;
		}

		if (!Intrinsics.areEqual(this.badges, that.badges)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Combines as 31 * selectedTab + badges.hashCode(), so tab 2 with an empty set gives 62.
		// badges must be non-null here, or a NullPointerException is thrown.
		int result = Integer.hashCode(this.selectedTab);
		result *= 31;
		result += this.badges.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "BottomBarModel(selectedTab=" + this.selectedTab + ", badges=" + this.badges + ')';
	}

	// Default-argument constructor: bit 0 of the mask selects tab 0, bit 1 selects the empty badge set.
	public BottomBarModel(int selectedTab, Set badges, int mask) {
		Set defaultBadges = (mask & 2) != 0 ? SetsKt.emptySet() : badges;
		this.selectedTab = (mask & 1) != 0 ? 0 : selectedTab;
		this.badges = defaultBadges;
	}
}
