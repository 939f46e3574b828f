/*
 * Hosts the main feed screen, a ViewPager2 whose adapter creates the start page, backed by a
 * MainViewModel built from the provider lambdas set up in the constructor. onAttach finds the host
 * callbacks among the parent fragments or the activity, and onCreate reads the skip_popups
 * argument. onViewCreated sets up the pager and the observers and copies skipPopups into the view
 * model's initialized flag. onResume reads that flag and then sends OpenPelnoVel or OpenWhatsNew,
 * or calls continueStartup. The view model is the state shared between these callbacks, and
 * because onViewCreated runs before onResume, the flag is written before it is read.
 */
package app.feed.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.base.ObserverWrappingLiveData;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import com.velbero.app.feature.feed.ui.main.MainViewModel;

import databinding.FragmentMainBinding;

import app.editor.EditorFragment;

import app.feed3.FeedAction;

import app.feed2.FeedMediaSource;

import java.util.Objects;
import java.util.Set;

import app.logger.Logger2;

import app.settings.AppSettings;
import app.settings.WhatsNewPreferences;

import app.feed.start.StartFragment;

import config3.WhatsNewConfig;

import app.whatsnew.WhatsNewLoader;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class MainFragment extends BaseHiltFragment {
	public static final Companion COMPANION;
	/**
	 * Holds the binding property reference at index 0, which getBinding passes to the binding
	 * delegate.
	 */
	public static final KProperty<Object>[] propertyDelegates;
	public final FragmentViewBindingDelegate bindingDelegate;
	/**
	 * Resolved on the first getMainViewModel call. Its store, extras and factory providers all
	 * read the same ownerLazy.
	 */
	public final Lazy viewModelLazy;
	/**
	 * Passed to FeedPagerAdapter, which only requires it to be non-null when it creates page 1.
	 */
	public ViewModelProvider.Factory viewModelFactory;
	/**
	 * Set in onAttach; until then getHostCallbacks returns null.
	 */
	public FeedMediaSource hostCallbacks;
	/**
	 * Read from the arguments in onCreate and copied into the view model in onViewCreated.
	 */
	public boolean skipPopups = false;
	public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

	static {
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl bindingProperty = new PropertyReference1Impl(MainFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentMainBinding;", 0);
		Objects.requireNonNull(Reflection.getOrCreateKotlinClass(MainFragment.class));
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
		// The owner comes from FragmentProvider, so it is this fragment. NONE skips
		// synchronization, and the value is created on the first read.
		Lazy ownerLazy = LazyKt.lazy(
				LazyThreadSafetyMode.NONE,
				new ViewModelOwnerProvider(fragmentProvider)
		);
		// Because the store, extras and factory providers share ownerLazy, they all use the same
		// owner, so the view model lives in this fragment's own store.
		viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
				this,
				Reflection.getOrCreateKotlinClass(MainViewModel.class),
				new ViewModelStoreProvider(ownerLazy),
				new CreationExtrasProvider(null, ownerLazy),
				new ViewModelFactoryProvider(this, ownerLazy)
		);
	}

	public final FragmentMainBinding getBinding() {
		return (FragmentMainBinding) bindingDelegate.getBinding(this, propertyDelegates[0]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireArguments throws IllegalStateException when the fragment was created without
		// arguments. A bundle without the key gives false.
		skipPopups = requireArguments().getBoolean("skip_popups", false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		FeedMediaSource feedMediaSource;
		// Look for the host callbacks in the parent fragments, then in the activity.
		Fragment parent = getParentFragment();
		// Walks up the parent chain and stops at the first ancestor that implements
		// FeedMediaSource. When there are no more parents, only the activity is checked.
		while (true) {
			feedMediaSource = null;
			if (parent == null) {
				FragmentActivity feedActivity = getActivity();
				if ((feedActivity instanceof FeedMediaSource)) {
					feedMediaSource = (FeedMediaSource) feedActivity;
				}
				break;
			}
			if ((parent instanceof FeedMediaSource)) {
				feedMediaSource = (FeedMediaSource) parent;
				break;
			}
			parent = parent.getParentFragment();
		}
		if (feedMediaSource != null) {
			hostCallbacks = feedMediaSource;
		} else {
			// Reached when no ancestor fragment and not the activity implement FeedMediaSource, so
			// attaching fails.
			throw new IllegalStateException(
					Reflection.getOrCreateKotlinClass(FeedMediaSource.class) + " is not implemented by fragment host"
			);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MainViewModel model = getMainViewModel();
		// popupsHandled makes this run once per view model, however often onResume is called.
		boolean skip = model.initialized;
		if (!model.popupsHandled) {
			model.popupsHandled = true;
			Objects.requireNonNull(MainViewModel.Companion);
			Logger2.Companion companion = Logger2.companion;
			int logLevel = Logger2.logLevel;
			if (!skip) {
				AppSettings settings = (AppSettings) model.settings;
				ReadWriteProperty savedSetDelegate = settings.userSurveySelectedCategories$delegate;
				KProperty<Object>[] properties = AppSettings.$$delegatedProperties;
				boolean showWhatsNew = false;
				ObserverWrappingLiveData<MainEvent> events;
				MainEvent event;
				// An empty saved set sends OpenPelnoVel and returns without checking what's new or
				// calling continueStartup.
				if (((Set) savedSetDelegate.getValue(settings, properties[0])).isEmpty()) {
					events = model.events;
					event = MainEvent.OpenPelnoVel.INSTANCE;
					events.setValue(event);
					return;
				}
				WhatsNewLoader whatsNewLoader = model.whatsNewLoader;
				WhatsNewConfig storage = whatsNewLoader.pageRepository;
				String id = whatsNewLoader.state.version;
				// The key is the prefix followed by the loader's version, so a stored true means
				// what's new was already recorded for that version. For a new version the check
				// runs again.
				if (!((WhatsNewPreferences) storage).preferences.getBoolean("com.velbero.app.whatsNewSettings." + id, false)) {
					boolean hasContent;
					// With no items there is nothing to show, and the assets are not listed.
					if (whatsNewLoader.state.items.isEmpty()) {
						hasContent = false;
					} else {
						Object listing;
						// A listing error is caught and turned into a Result.Failure, which the
						// next line treats as null. A null result and an empty array both give
						// hasContent false.
						try {
							listing = whatsNewLoader.assetManager.list("whats_new");
						} catch (Throwable e) {
							listing = ResultKt.createFailure(e);
						}
						String[] files = (String[]) (listing instanceof Result.Failure ? null : listing);
						hasContent = files != null && files.length != 0;
						if (!hasContent) {
							Objects.requireNonNull(WhatsNewLoader.LOGGER);
							Logger2.Companion whatsNewLogger = Logger2.companion;
							int whatsNewLogLevel = Logger2.logLevel;
						}
					}
					if (hasContent) {
						showWhatsNew = true;
					}
				}
				// Showing what's new sends the app event and OpenWhatsNew, and returns before
				// continueStartup.
				if (showWhatsNew) {
					// The feed is muted while what's new shows over it.
					model.eventHub.refreshEvents.tryEmit(new FeedAction.MuteFeed(true));
					events = model.events;
					event = MainEvent.OpenWhatsNew.INSTANCE;
					events.setValue(event);
					return;
				}
			}
			// Reached when skip is true, or when the saved set is non-empty and what's new has
			// nothing to show.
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
		// Keeps one page on each side of the current page created while it is off screen.
		viewPager2.setOffscreenPageLimit(1);
		// Swiping starts disabled; the header observer below turns it on or off from
		// horizontalNavigationEnabled.
		viewPager2.setUserInputEnabled(false);

		getMainViewModel().getHeader().observe(getViewLifecycleOwner(), model -> getBinding().pager.setUserInputEnabled(model.horizontalNavigationEnabled));
		// Items updates go to MainEventObserver, which is bound to this fragment.
		getMainViewModel().getItems().observe(getViewLifecycleOwner(), new MainEventObserver(this));

		androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		viewLifecycleOwner.getLifecycle();
		// The view lifecycle's events, turned into LiveData, feed the view model's UI state
		// observer for as long as the view exists.
		LifecycleKt.asEventLiveData(
				viewLifecycleOwner.getLifecycle()
		).observe(
				getViewLifecycleOwner(),
				getMainViewModel().getUiState()
		);

		// onResume reads this as skip, so skip_popups bypasses both popups.
		getMainViewModel().initialized = skipPopups;
	}

	/**
	 * The in-app update prompt: the host activity's apply-update dialog.
	 */
	public final UpdatePrompt updatePrompt() {
		// requireActivity throws when the fragment is detached, and the cast fails for any host
		// other than MainActivity.
		return new UpdatePrompt(((com.velbero.app.main.ui.MainActivity) requireActivity()).getAppUpdateViewModel());
	}

	public static final class UpdatePrompt {
		public final com.velbero.app.main.ui.update.AppUpdateViewModel viewModel;

		public UpdatePrompt(com.velbero.app.main.ui.update.AppUpdateViewModel viewModel) {
			this.viewModel = viewModel;
		}

		public void show() {
			// Each call builds a new ShowUpdateDialogAction around the same update view model and
			// runs it.
			new app.update.ui.ShowUpdateDialogAction(viewModel).invoke();
		}
	}

	public final MainViewModel getMainViewModel() {
		return (MainViewModel) viewModelLazy.getValue();
	}

	public final FeedMediaSource getHostCallbacks() {
		FeedMediaSource callbacks = hostCallbacks;
		if (callbacks != null) {
			return callbacks;
		}
		return null;
	}

	public static final class Companion {
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
		}
	}

	public static final class FeedPagerAdapter extends FragmentStateAdapter {
		public final ViewModelProvider.Factory modelFactory;

		@Override
		public Fragment createFragment(int position) {
			Fragment fragment;
			// Position 0 gives StartFragment and position 1 gives EditorFragment; any other
			// position throws IllegalArgumentException. With getItemCount returning 1, the pager
			// asks only for position 0.
			if (position != 0) {
				if (position == 1) {
					// Creating page 1 throws NullPointerException if no factory was passed to the
					// adapter.
					Objects.requireNonNull(modelFactory);
					EditorFragment.Companion companion = EditorFragment.Companion;
					fragment = new EditorFragment();
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				Objects.requireNonNull(StartFragment.Companion);
				fragment = new StartFragment();
				// An empty bundle gives StartFragment a non-null arguments object.
				fragment.setArguments(new Bundle(0));
			}

			return fragment;
		}

		public FeedPagerAdapter(Fragment fragment, ViewModelProvider.Factory modelFactory) {
			super(fragment);
			this.modelFactory = modelFactory;
		}

		@Override
		public int getItemCount() {
			return 1;
		}
	}
}
