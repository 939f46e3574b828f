/*
 * Selection state with two singleton cases: nothing selected, and a selection that was cleared.
 */
package navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SelectionState {

	/**
	 * The marker argument is ignored; both singleton cases call this constructor with null.
	 */
	public SelectionState(DefaultConstructorMarker marker) {
	}

	public SelectionState() {
	}

	public static final class NoSelection extends SelectionState {
		public static final NoSelection INSTANCE = new NoSelection();

		public NoSelection() {
			super(null);
		}
	}

	public static final class ClearedSelection extends SelectionState {
		public static final ClearedSelection INSTANCE = new ClearedSelection();

		public ClearedSelection() {
			super(null);
		}
	}
}
