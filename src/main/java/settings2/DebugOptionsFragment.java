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
import app.main.CoroutineUtilsKt;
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

import mp.w_2;

/**
 * Debug options screen. Its preference screen is built from the injected configurators in
 * ORDER_BY_CLASS order. It puts the navigation bar colour back when V() runs.
 */
public final class DebugOptionsFragment extends BaseHiltPreferenceFragment {

	public static final Map<KClass<? extends PreferenceConfigurator>, Integer> ORDER_BY_CLASS;
	public static final Companion Companion;
	public static final KProperty<Object>[] bindingProperties;

	public final FragmentViewBindingDelegate bindingDelegate;
	public Set<PreferenceConfigurator> configurators;
	public int originalNavigationBarColor;

	static {
		PropertyReference1Impl prop = new PropertyReference1Impl(DebugOptionsFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/common/databinding/FragmentPreferencesBinding;", 0);
		Objects.requireNonNull(Reflection.a);
		bindingProperties = new KProperty[]{prop};
		Companion = new Companion(null);
		// The positions in this list decide the order in which sections appear on the screen.
		Set set = ab.g1_2.s(new KClass[]{Reflection.a(GeneralPreferences.class), Reflection.a(EffectsPreferences.class), Reflection.a(AbTestsPreferences.class), Reflection.a(FeedPreferences.class), Reflection.a(WhatsNewPreferences.class), Reflection.a(DialogsPreferences.class), Reflection.a(UserRatingsPreferences.class)});

		// maps each configurator class to its position in the list above
		mp.x_2 indexedValue = new mp.x_2(new mp.q(set));
		int capacity = CoroutineUtilsKt.expandCapacity(mp.l_2.T(indexedValue, 10));
		// The map capacity is never below 16, whatever the expanded count is.
		LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
		for (Object indexed : indexedValue) {
			// Keys are configurator classes and values are their indexes, for example
			// GeneralPreferences to 0 and FeedPreferences to 3.
			linkedHashMap.put(((w_2) indexed).b, ((w_2) indexed).a);
		}
		ORDER_BY_CLASS = linkedHashMap;
	}

	public DebugOptionsFragment() {
		super();
		BindViewFunction bindViewFunction = BindViewFunction.INSTANCE;
		bindingDelegate = new FragmentViewBindingDelegate<>(this, bindViewFunction);
	}

	@Override
	public void f0(View view, Bundle savedInstanceState) {
		super.f0(view, savedInstanceState);
		// The colour is saved before being overridden, so that V() can restore it.
		originalNavigationBarColor = k0().getWindow().getNavigationBarColor();

		// k0() must be a BaseSettingsState, or the cast throws. A null navigationBarColor leaves
		// the current bar colour in place.
		BaseSettingsState baseSettingsState = ((BaseSettingsState) k0());
		Number color = baseSettingsState.navigationBarColor;
		if (color != null) {
			int navigationBarColor = color.intValue();
			baseSettingsState.getWindow().setNavigationBarColor(navigationBarColor);
		}

		Toolbar toolbar = this.getBinding3().toolbar;
		toolbar.setTitle(R.string.debug_options);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		toolbar.setNavigationOnClickListener(new ClickHandler(this, 0));
		Bundle bundle = this.f_4;

		boolean b = false;
		if (bundle != null) {
			// When the arguments or the flag are missing, no extra padding is added. Only
			// newInstance sets the flag.
			b = bundle.getBoolean("need_additional_bottom_padding", false);
		}

		if (b) {
			View root = this.getBinding3().root;
			// The bottom padding is replaced by start_bottom_bar_height, not added to the existing
			// padding.
			int dimensionPixelOffset = D().getDimensionPixelOffset(R.dimen.start_bottom_bar_height);
			root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), dimensionPixelOffset);
		}

		ViewInsetsKt.applyBottomInset(this.getBinding3().root, false);
	}

	@Override
	public void v0(Bundle savedInstanceState, String rootKey) {
		PreferenceManager preferenceManager = u0;
		Context context = m0();
		Objects.requireNonNull(preferenceManager);
		PreferenceScreen preferenceScreen = new PreferenceScreen(context, null);
		preferenceScreen.x(preferenceManager);
		Set<PreferenceConfigurator> set = configurators;

		if (set == null) {
			set = null;
		}
		np.b_2 naturalOrder = np.b_2.a;
		// Configurators run in ORDER_BY_CLASS index order, not in the set's iteration order.
		for (Object e : mp.r_2.l0(set, new ClassOrderComparator<>(new np.a_2<>(naturalOrder)))) {
			((PreferenceConfigurator) e).configure(preferenceScreen);
		}

		PreferenceManager manager = u0;
		PreferenceGroup e4 = manager.e;

		boolean b = true;
		// Setting the same screen again changes nothing. A different screen gets the previous
		// one's A() called, replaces it and sets w0.
		if (preferenceScreen == e4) {
			b = false;
		} else {
			if (e4 != null) {
				e4.A();
			}
			manager.e = preferenceScreen;
		}
		if (b) {
			w0 = true;
			// The hasMessages check keeps at most one message 1 queued.
			if (x0 && !z0.hasMessages(1)) {
				z0.obtainMessage(1).sendToTarget();
			}
		}
	}

	@Override
	public void V() {
		super.V();
		// Restores the colour captured in f0.
		k0().getWindow().setNavigationBarColor(this.originalNavigationBarColor);
	}

	public final ToolbarBinding getBinding3() {
		return (ToolbarBinding) this.bindingDelegate.getBinding(this, bindingProperties[0]);
	}

	public static final class Companion {
		public Companion(CoroutineUtilsKt marker) {}

		/**
		 * Stores the padding flag in the fragment arguments, where f0 reads it.
		 */
		public final DebugOptionsFragment newInstance(boolean needAdditionalBottomPadding) {
			DebugOptionsFragment fragment2 = new DebugOptionsFragment();
			Pair[] params = new Pair[]{new Pair<>("need_additional_bottom_padding", needAdditionalBottomPadding)};
			fragment2.p0(AppUtils.buildBundle(params));
			return fragment2;
		}
	}
}
