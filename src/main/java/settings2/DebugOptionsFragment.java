/*
 * Binds its root view through BindViewFunction into a ToolbarBinding. In onViewCreated it saves
 * the activity's navigation bar colour once, applies any colour the BaseSettingsState activity
 * holds, sets the toolbar title, back icon and click listener, and adds bottom padding when the
 * arguments ask for it. The configurators set must be filled before onCreatePreferences reads it;
 * the base class injects in onAttach, which comes earlier. Instances are meant to be built through
 * newInstance, which writes the padding flag into the arguments.
 */
package settings2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.debug.settings.AbTestsPreferences;
import app.debug.settings.DialogsPreferences;
import app.debug.settings.EffectsPreferences;
import app.debug.settings.FeedPreferences;
import app.debug.settings.GeneralPreferences;
import app.debug.settings.UserRatingsPreferences;
import app.debug.settings.WhatsNewPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import app.text.ViewInsetsKt;
import app.toolbar.ToolbarBinding;
import app.ui.base.BaseSettingsState;
import app.util.AppUtils;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;


/**
 * Debug options screen. Its preference screen is built from the injected configurators in
 * ORDER_BY_CLASS order. It puts the navigation bar colour back when onDestroy() runs.
 */
public final class DebugOptionsFragment extends BaseHiltPreferenceFragment {

	/**
	 * The backing object is a LinkedHashMap, and ClassOrderComparator casts to that type when it
	 * reads positions.
	 */
	public static final Map<KClass<? extends PreferenceConfigurator>, Integer> ORDER_BY_CLASS;
	public static final Companion Companion;
	/**
	 * Holds the property reference that getBinding3 passes to the view-binding delegate, always as
	 * the first element.
	 */
	public static final KProperty<Object>[] bindingProperties;

	/**
	 * Created in the constructor with BindViewFunction, so the binding it returns is a
	 * ToolbarBinding built from the fragment's root view.
	 */
	public final FragmentViewBindingDelegate bindingDelegate;
	public Set<PreferenceConfigurator> configurators;
	public int originalNavigationBarColor;
	/**
	 * Set on the first onViewCreated. If the view is recreated on the same instance, the saved
	 * colour is left as it is.
	 */
	private boolean originalNavigationBarColorSaved;

	static {
		PropertyReference1Impl prop = new PropertyReference1Impl(DebugOptionsFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/common/databinding/FragmentPreferencesBinding;", 0);
		bindingProperties = new KProperty[]{prop};
		Companion = new Companion(null);
		// setOf keeps insertion order, so the order written here becomes the display order:
		// GeneralPreferences gets 0 and EffectsPreferences gets 1, through to
		// UserRatingsPreferences at 6.
		Set set = SetsKt.setOf(new KClass[]{Reflection.getOrCreateKotlinClass(GeneralPreferences.class), Reflection.getOrCreateKotlinClass(EffectsPreferences.class), Reflection.getOrCreateKotlinClass(AbTestsPreferences.class), Reflection.getOrCreateKotlinClass(FeedPreferences.class), Reflection.getOrCreateKotlinClass(WhatsNewPreferences.class), Reflection.getOrCreateKotlinClass(DialogsPreferences.class), Reflection.getOrCreateKotlinClass(UserRatingsPreferences.class)});

		// maps each configurator class to its position in the list above
		Iterable indexedValue = CollectionsKt.withIndex(set);
		int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedValue, 10));
		// The capacity never drops below 16, which holds the seven entries without the table
		// resizing.
		LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
		for (Object indexed : indexedValue) {
			linkedHashMap.put(((IndexedValue) indexed).getValue(), ((IndexedValue) indexed).getIndex());
		}
		ORDER_BY_CLASS = linkedHashMap;
	}

	public DebugOptionsFragment() {
		super();
		BindViewFunction bindViewFunction = BindViewFunction.INSTANCE;
		bindingDelegate = new FragmentViewBindingDelegate<>(this, bindViewFunction);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The colour is saved before being overridden, so that onDestroy() can restore it.
		if (!originalNavigationBarColorSaved) {
			originalNavigationBarColor = requireActivity().getWindow().getNavigationBarColor();
			originalNavigationBarColorSaved = true;
		}

		// requireActivity() must be a BaseSettingsState, or the cast throws. A null navigationBarColor leaves
		// the current bar colour in place.
		BaseSettingsState baseSettingsState = ((BaseSettingsState) requireActivity());
		Number color = baseSettingsState.pendingResultCode;
		if (color != null) {
			int navigationBarColor = color.intValue();
			baseSettingsState.getWindow().setNavigationBarColor(navigationBarColor);
		}

		Toolbar toolbar = this.getBinding3().toolbarTitle;
		toolbar.setTitle(R.string.debug_options);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		// Back navigation is handled by DebugOptionsBackClickListener, which is given this
		// fragment.
		toolbar.setNavigationOnClickListener(new DebugOptionsBackClickListener(this));
		Bundle bundle = this.getArguments();

		boolean addBottomPadding = false;
		if (bundle != null) {
			// Missing arguments and a missing key both leave the flag false, so no extra padding
			// is added.
			addBottomPadding = bundle.getBoolean("need_additional_bottom_padding", false);
		}

		if (addBottomPadding) {
			View root = this.getBinding3().root;
			// The bottom bar height replaces the bottom padding rather than adding to it; the
			// other three sides keep their current padding.
			int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.start_bottom_bar_height);
			root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), dimensionPixelOffset);
		}

		// The bottom inset is applied last, after any padding change above, with false as the
		// second argument.
		ViewInsetsKt.applyBottomInset(this.getBinding3().root, false);
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		PreferenceManager preferenceManager = getPreferenceManager();
		Context context = requireContext();
		Objects.requireNonNull(preferenceManager);
		// A new, empty screen is built on each call, so the configurators never add to a screen
		// left over from an earlier call.
		PreferenceScreen preferenceScreen = preferenceManager.createPreferenceScreen(context);
		Set<PreferenceConfigurator> set = configurators;

		if (set == null) {
			set = null;
		}
		Comparator naturalOrder = ComparisonsKt.naturalOrder();
		// configure is called once for each configurator, in sorted order, and all of them work on
		// the same screen.
		for (Object e : CollectionsKt.sortedWith(set, new ClassOrderComparator<>(ComparisonsKt.nullsFirst(naturalOrder)))) {
			((PreferenceConfigurator) e).configure(preferenceScreen);
		}

		// The screen is installed only after every configurator has run, so it is complete when it
		// is set.
		setPreferenceScreen(preferenceScreen);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Restores the colour captured in onViewCreated.
		requireActivity().getWindow().setNavigationBarColor(this.originalNavigationBarColor);
	}

	public final ToolbarBinding getBinding3() {
		// The binding is fetched from the delegate on every call rather than cached in this class.
		return (ToolbarBinding) this.bindingDelegate.getBinding(this, bindingProperties[0]);
	}

	public static DebugOptionsFragment newInstance(boolean needAdditionalBottomPadding) {
		return Companion.newInstance(needAdditionalBottomPadding);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {}

		/**
		 * Stores the padding flag in the fragment arguments, where onViewCreated reads it.
		 */
		public final DebugOptionsFragment newInstance(boolean needAdditionalBottomPadding) {
			DebugOptionsFragment fragment2 = new DebugOptionsFragment();
			Pair[] params = new Pair[]{new Pair<>("need_additional_bottom_padding", needAdditionalBottomPadding)};
			// The fragment manager keeps arguments across recreation, so the flag is still there
			// when onViewCreated runs again.
			fragment2.setArguments(AppUtils.buildBundle(params));
			return fragment2;
		}
	}
}
