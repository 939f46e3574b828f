/*
 * Immutable header state holding whether horizontal navigation is enabled. Equality, hashing and
 * toString all use only that one flag.
 */
package app.feed.main;

public final class MainModel {
	public MainModel() {
		this(false, 1);
	}

	// Bit 1 of the mask selects the default value of the flag.
	public MainModel(boolean horizontalNavigationEnabled, int mask) {
		// MainModel() passes (false, 1): the bit is set, so the flag becomes true despite the
		// false argument. With mask 0, the argument is kept.
		this.horizontalNavigationEnabled = (mask & 1) != 0 ? true : horizontalNavigationEnabled;
	}

	public final boolean horizontalNavigationEnabled;

	public MainModel(boolean horizontalNavigationEnabled) {
		this.horizontalNavigationEnabled = horizontalNavigationEnabled;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("MainModel(");
		sb.append("horizontalNavigationEnabled=");
		sb.append(horizontalNavigationEnabled);
		sb.append(')');

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// true hashes to 1 and false to 0, which matches equals on the single flag.
		return horizontalNavigationEnabled ? 1 : 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MainModel)) {
			return false;
		}

		MainModel o = (MainModel) other;
		if (horizontalNavigationEnabled != o.horizontalNavigationEnabled) return false;
		return true;
	}
}
