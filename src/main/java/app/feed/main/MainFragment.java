package app.feed.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.k_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import base.LiveEvent;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import com.velbero.app.feature.feed.ui.main.MainViewModel;

import databinding.FragmentMainBinding;

import app.editor.EditorFragment;

import events.AppEvent;

import app.feed2.FeedMediaSource;

import java.util.Objects;
import java.util.Set;

import app.logger.Logger2;

import app.observers.DispatchingObserver;

import app.settings.AppSettings;
import settings.SharedPreferencesStorage;

import app.feed.start.StartFragment;

import storage.PreferencesStorage;

import app.whatsnew.WhatsNewLoader;

import wp.q;
import wp.x_2;

public final class MainFragment extends BaseHiltFragment {
	public static final Companion COMPANION;
	public static final cq.h_2<Object>[] propertyDelegates;
	public final FragmentViewBindingDelegate bindingDelegate;
	public final lp.h_2 viewModelLazy;
	public dc.e_2 viewModelFactory;
	public FeedMediaSource hostCallbacks;
	public boolean skipPopups = false;

	static {
		cq.h_2[] properties = new cq.h_2[1];
		q bindingProperty = new q(MainFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentMainBinding;", 0);
		Objects.requireNonNull(x_2.a);
		properties[0] = bindingProperty;
		propertyDelegates = properties;
		COMPANION = new Companion(null);
		Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
	}

	public MainFragment() {
		super(R.layout.fragment_main);
		bindingDelegate = new FragmentViewBindingDelegate(
				this,
				FragmentMainBinder.INSTANCE
		);

		FragmentProvider fragmentProvider = new FragmentProvider(this);
		lp.h_2 ownerLazy = lp.i_2.a(
				lp.j_2.NONE,
				new ViewModelOwnerProvider(fragmentProvider)
		);
		viewModelLazy = dc.e_2.m(
				this,
				x_2.a(MainViewModel.class),
				new ViewModelStoreProvider(ownerLazy),
				new CreationExtrasProvider(null, ownerLazy),
				new ViewModelFactoryProvider(this, ownerLazy)
		);
	}

	public final FragmentMainBinding getBinding() {
		return (FragmentMainBinding) bindingDelegate.getBinding(this, propertyDelegates[0]);
	}

	@Override
	public void R(Bundle savedInstanceState) {
		super.R(savedInstanceState);
		// Defaults to false when the argument is absent.
		skipPopups = l0().getBoolean("skip_popups", false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		FeedMediaSource feedMediaSource;
		// Look for the host callbacks in the parent fragments, then in the activity.
		Fragment parent = this.P;
		while (true) {
			feedMediaSource = null;
			if (parent == null) {
				v_2 feedActivity = p();
				if ((feedActivity instanceof FeedMediaSource)) {
					feedMediaSource = (FeedMediaSource) feedActivity;
				}
				break;
			}
			if ((parent instanceof FeedMediaSource)) {
				feedMediaSource = (FeedMediaSource) parent;
				break;
			}
			parent = parent.P;
		}
		if (feedMediaSource != null) {
			hostCallbacks = feedMediaSource;
		} else {
			// A host without FeedMediaSource fails at attach time, before any page can need the
			// callbacks.
			throw new IllegalStateException(
					x_2.a(FeedMediaSource.class) + " is not implemented by fragment host"
			);
		}
	}

	@Override
	public void b0() {
		super.b0();
		MainViewModel model = getViewModel();
		// popupsHandled makes this run once per view model, however often b0 is called.
		boolean skip = model.initialized;
		if (!model.popupsHandled) {
			model.popupsHandled = true;
			Objects.requireNonNull(MainViewModel.Companion);
			Logger2.Companion companion = Logger2.companion;
			int logLevel = Logger2.logLevel;
			if (!skip) {
				AppSettings settings = (AppSettings) model.settings;
				yp.c_2 savedSetDelegate = settings.savedSetDelegate;
				cq.h_2<Object>[] properties = AppSettings.delegatedProperties;
				boolean showWhatsNew = false;
				LiveEvent<MainEvent> events;
				MainEvent event;
				// An empty saved set sends EventE and returns without checking what's new or
				// calling continueStartup.
				if (((Set) savedSetDelegate.a(settings, properties[0])).isEmpty()) {
					events = model.events;
					event = MainEvent.EventE.INSTANCE;
					events.l(event);
					return;
				}
				WhatsNewLoader whatsNewLoader = model.whatsNewLoader;
				PreferencesStorage storage = whatsNewLoader.preferences;
				String id = whatsNewLoader.config.id;
				// What's new shows only if this config id is not yet marked, the config has items,
				// and the whats_new asset folder lists at least one file.
				if (!((SharedPreferencesStorage) storage).preferences.getBoolean("com.velbero.app.whatsNewSettings." + id, false)) {
					boolean hasContent;
					if (whatsNewLoader.config.items.isEmpty()) {
						hasContent = false;
					} else {
						Object listing;
						try {
							listing = whatsNewLoader.assets.list("whats_new");
						} catch (Throwable e) {
							// A failed listing is kept as a failure value and then treated like an
							// empty folder.
							listing = new lp.m_2.a_2(e);
						}
						String[] files = (String[]) (listing instanceof lp.m_2.a_2 ? null : listing);
						hasContent = files != null && files.length != 0;
						if (!hasContent) {
							Objects.requireNonNull(WhatsNewLoader.Companion);
							Logger2.Companion whatsNewLogger = Logger2.companion;
							int whatsNewLogLevel = Logger2.logLevel;
						}
					}
					if (hasContent) {
						showWhatsNew = true;
					}
				}
				// Showing what's new sends the app event and EventF, and returns before
				// continueStartup.
				if (showWhatsNew) {
					model.eventHub.appEvents.d(new AppEvent.WhatsNew(true));
					events = model.events;
					event = MainEvent.EventF.INSTANCE;
					events.l(event);
					return;
				}
			}
			// Reached when skip is set or neither popup applies.
			model.continueStartup();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewPager2 viewPager2 = getBinding().pager;
		viewPager2.setAdapter(
				new FeedPagerAdapter(
						this,
						viewModelFactory
				)
		);
		viewPager2.setOffscreenPageLimit(1);
		// Swiping is off, so pages change only from code.
		viewPager2.setUserInputEnabled(false);

		getViewModel().state.f(H(), new k_2(this, 21));
		getViewModel().commands.f(H(), new DispatchingObserver(this, 19));

		r0_2 viewLifecycleOwner = (r0_2) H();
		viewLifecycleOwner.b();
		LifecycleKt.asEventLiveData(
				viewLifecycleOwner.d
		).f(
				H(),
				getViewModel().uiState
		);

		// b0 reads this as skip, so skip_popups bypasses both popups.
		getViewModel().initialized = skipPopups;
	}

	public final MainViewModel getViewModel() {
		return (MainViewModel) viewModelLazy.getValue();
	}

	public final FeedMediaSource getHostCallbacks() {
		FeedMediaSource callbacks = hostCallbacks;
		if (callbacks != null) {
			return callbacks;
		}
		// Null until onAttach has found a host.
		return null;
	}

	public static final class Companion {
		public Companion(nm.i_2 marker) {
		}
	}

	public static final class FeedPagerAdapter extends FragmentStateAdapter {
		public final dc.e_2 modelFactory;

		@Override
		public Fragment x(int position) {
			Fragment fragment;
			// Position 0 gives a StartFragment with empty arguments, 1 an EditorFragment, and any
			// other position throws.
			if (position != 0) {
				if (position == 1) {
					Objects.requireNonNull(modelFactory);
					EditorFragment.Companion companion = EditorFragment.Companion;
					fragment = new EditorFragment();
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				Objects.requireNonNull(StartFragment.Companion);
				fragment = new StartFragment();
				fragment.p0(new Bundle(0));
			}

			return fragment;
		}

		public FeedPagerAdapter(Fragment fragment, dc.e_2 modelFactory) {
			super(fragment);
			this.modelFactory = modelFactory;
		}

		@Override
		public int g() {
			return 1;
		}
	}
}
