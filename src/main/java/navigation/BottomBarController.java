package navigation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;


import app.observers.ClickDispatcher2;

import app.logger.Logger2;

import app.util.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.ObserverWrappingLiveData;

import app.ui.binding7.IconBinding;
import app.ui.binding7.TabsBinding;

import app.text.ViewInsetsKt;

/**
 * Sets up a two-tab bottom bar and publishes the chosen tab as a BottomTabState through a
 * LiveData. The constructor wires the selection listener and fills tab 0 with the home icon and
 * feed label and tab 1 with the settings icon and label. It then adds padding and applies a bottom
 * inset. Selecting a tab posts its state with reselected false, and tapping the current tab again
 * posts it with reselected true. Tabs 0 and 1 must already exist with custom views, or
 * construction throws.
 */
public final class BottomBarController {

	public final TabsBinding rootBinding;
	public final ObserverWrappingLiveData<BottomTabState> selectedState;
	/**
	 * The same object as selectedState, exposed to observers only as read-only LiveData.
	 */
	public final LiveData<BottomTabState> state;
	public final TabLayout.OnTabSelectedListener tabListener;

	/**
	 * Wraps the custom view of the tab at position in an IconBinding; a missing tab or a tab
	 * without a custom view throws IllegalArgumentException instead of returning null.
	 */
	public final IconBinding tabItemAt(int position) {
		TabLayout.Tab tab = rootBinding.tabs.getTabAt(position);
		View customView;
		IconBinding item;
		if (tab != null && (customView = tab.getCustomView()) != null) {
			item = IconBinding.bind(customView);
		} else {
			item = null;
		}
		if (item == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		return item;
	}

	public BottomBarController(TabsBinding rootBinding) {
		this.rootBinding = rootBinding;
		this.selectedState = new ObserverWrappingLiveData(null, 1);
		this.state = this.selectedState;
		this.tabListener = new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				switch (tab.getPosition()) {
					case 0:
						// Position 0 maps to home and 1 to settings; any other position posts
						// nothing.
						selectedState.setValue(new BottomTabState.HomeSelected(true));
						break;
					case 1:
						selectedState.setValue(new BottomTabState.SettingsSelected(true));
						break;
					default:
						break;
				}
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				switch (tab.getPosition()) {
					case 0:
						selectedState.setValue(new BottomTabState.HomeSelected(false));
						break;
					case 1:
						selectedState.setValue(new BottomTabState.SettingsSelected(false));
						break;
					default:
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
		};
		rootBinding.avatar.setOnClickListener(new ClickDispatcher2(this, 6));
		TabLayout tabs = rootBinding.tabs;
		{
			tabs.addOnTabSelectedListener(tabListener);
		}
		IconBinding item = tabItemAt(0);
		item.icon.setImageResource(R.drawable.ic_tab_home);
		item.text.setText(R.string.tab_feed);
		ConstraintLayout root = item.root;
		// Adds the grid_2_5 dimension on top of tab 0's current right padding, so running this
		// again would add it twice.
		root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight() + ViewHelper.getContext(item).getResources().getDimensionPixelOffset(R.dimen.grid_2_5), root.getPaddingBottom());
		item = tabItemAt(1);
		item.icon.setImageResource(R.drawable.ic_tab_settings);
		item.text.setText(R.string.tab_settings);
		root = item.root;
		// Tab 1 gets the same extra amount on its left side instead.
		root.setPadding(root.getPaddingLeft() + ViewHelper.getContext(item).getResources().getDimensionPixelOffset(R.dimen.grid_2_5), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());
		ViewInsetsKt.applyBottomInset(rootBinding.tabs, false);
	}

	/**
	 * Closed set of bar states: Idle, HomeSelected and SettingsSelected, the last two recording
	 * whether the tap was a reselect.
	 */
	public abstract static class BottomTabState {

		public static final class Idle extends BottomTabState {
			public static final Idle INSTANCE = new Idle();

			public Idle() {
				super(null);
			}
		}

		public final static class HomeSelected extends BottomTabState {
			public final boolean reselected;

			public HomeSelected(boolean reselected) {
				super(null);
				this.reselected = reselected;
			}

			/**
			 * Two HomeSelected values are equal when their reselected flags match; a
			 * SettingsSelected never equals a HomeSelected.
			 */
			@Override
			public boolean equals(Object other) {
				if (this == other) {
					return true;
				} else if (!(other instanceof HomeSelected)) {
					return false;
				} else {
					HomeSelected that = (HomeSelected) other;
					return this.reselected == that.reselected;
				}
			}

			@Override
			public int hashCode() {
				// Yields 1 for reselected and 0 otherwise, so HomeSelected(true) and
				// SettingsSelected(true) share a hash code but stay unequal.
				int hash = this.reselected ? 1 : 0;
				return hash != 0 ? 1 : hash;
			}

			@Override
			public String toString() {
				StringBuilder builder = (new StringBuilder()).append("HomeSelected(reselected=");
				boolean reselected = this.reselected;
				return builder.append(reselected).append(')').toString();
			}
		}


		public final static class SettingsSelected extends BottomTabState {
			public final boolean reselected;

			public SettingsSelected(boolean reselected) {
				super(null);
				this.reselected = reselected;
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) {
					return true;
				} else if (!(other instanceof SettingsSelected)) {
					return false;
				} else {
					SettingsSelected that = (SettingsSelected) other;
					return this.reselected == that.reselected;
				}
			}

			@Override
			public int hashCode() {
				int hash = this.reselected ? 1 : 0;
				return hash != 0 ? 1 : hash;
			}

			@Override
			public String toString() {
				StringBuilder builder = (new StringBuilder()).append("SettingsSelected(reselected=");
				boolean reselected = this.reselected;
				return builder.append(reselected).append(')').toString();
			}
		}

		public BottomTabState() {
		}


		/**
		 * The marker argument is ignored; it only selects this constructor for the nested states.
		 */
		public BottomTabState(DefaultConstructorMarker provider) {
			this();
		}
	}

	public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
}
