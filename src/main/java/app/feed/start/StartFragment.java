/*
 * Start screen fragment that hosts the feed and opens child screens over it. The constructor sets
 * up a lazy StartViewModel through a chain of providers that all resolve this fragment as owner,
 * along with a view binding delegate and a storage permission launcher. onAttach finds the
 * FeedMediaSource host. onViewCreated links the bottom bar and download progress widgets to view
 * model LiveData in both directions and adds the feed once. The listener callbacks push further
 * screens onto the same container, each with a back stack entry.
 */
package app.feed.start;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsEvents;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.download.DownloadProgressViewModel;
import app.effects2.MediaScope;
import app.feature.support.RequestPermissionContract;
import app.feed2.FeedMediaSource;
import app.feed3.FeedFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import navigation.BottomBarController;
import app.personaldata.PersonalDataFragment;
import app.personaldata.SettingsFragment;
import app.playback.PlaybackListener;
import settings2.DebugOptionsFragment;
import app.storage.EditorEvents;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.feed.databinding.FragmentStartBinding;
import com.velbero.app.feature.feed.ui.start.StartViewModel;

import fragments.FragmentHelper;

import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import share.flow.ShareFlowController;

public final class StartFragment extends HiltBaseFragment implements PlaybackListener {
    /**
     * Holds the KProperty for binding, which the binding delegate takes on each getBinding call.
     */
    public static final KProperty<Object>[] PROPERTIES;
    public static final Companion Companion;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(StartFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentStartBinding;", 0);
        Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        PROPERTIES = properties;
        Companion = new Companion(null);
    }

    /** The fragment's logger under the name the action observer reads it by. */
    public final app.logger.Logger2 logger = this.resolver;

    /**
     * Binds through StartBindingFunction, which throws if any of the four required views is
     * missing from fragment_start.
     */
    public final FragmentViewBindingDelegate binding;
    /**
     * Resolved on the first getViewModel2 call, not in the constructor.
     */
    public final Lazy viewModelLazy;

    public ShareFlowController settings;
    public FragmentHelper router;

    public final ActivityResultLauncher<String> permissionLauncher;
    public MediaScope mediaFilter;

    public String presetUuid;

    public EditorEvents.EntryPoint source;

    public AnalyticsEvents.ActionScreen screen;

    public AnalyticsEvents.ClickButtonEvent action;

    public FeedMediaSource host;

    public StartFragment() {
        super(R.layout.fragment_start);
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The owner is the fragment itself. NONE mode skips locking, so the lazy must not be first
        // read from two threads at once. The same lazy feeds the store, extras and factory
        // providers, so all three see one owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StartViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        StartBindingFunction bindingFunction = StartBindingFunction.INSTANCE;
        this.binding = new FragmentViewBindingDelegate<>(this, bindingFunction);
        // Defaults that stay in place until prepareAndRequestPermission overwrites them with a
        // caller's request.
        this.source = EditorEvents.EntryPoint.START_PRESSED;
        this.screen = AnalyticsEvents.ActionScreen.FEED;
        this.action = AnalyticsEvents.ClickButtonEvent.START_PROJECT;
        // Registered in the constructor because the activity result API requires registration
        // before the fragment is created; the callback is given this fragment.
        this.permissionLauncher = registerForActivityResult(new RequestPermissionContract(), new StartPermissionCallback(this));
    }

    // Looks for the host in the parent fragments first, then in the activity.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        Object candidate = parent;
        while (true) {
            if (candidate == null) {
                FragmentActivity activity = getActivity();
                candidate = (FeedMediaSource) (!(activity instanceof FeedMediaSource) ? null : activity);
                break;
            }
            // The nearest ancestor wins. With StartFragment inside A inside B, where only B
            // implements FeedMediaSource, B is chosen even if the activity implements it too.
            if (candidate instanceof FeedMediaSource) {
                break;
            }
            parent = parent.getParentFragment();
            candidate = parent;
        }
        FeedMediaSource feedHost = (FeedMediaSource) candidate;
        // With no host found anywhere, attaching fails instead of leaving host null.
        if (feedHost == null) {
            throw new IllegalStateException((Reflection.getOrCreateKotlinClass(FeedMediaSource.class) + " is not implemented by fragment host").toString());
        }
        this.host = feedHost;
    }

    @Override
    public void setMuted(boolean z) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only an enter animation is set; the exit and pop animations are 0, so nothing animates
        // on the way back.
        transaction.setCustomAnimations(R.anim.slide_in_end, 0, 0, 0);
        FragmentHelper router1 = this.router;
        Objects.requireNonNull(router1 == null ? null : router1);
        // add rather than replace keeps the feed underneath, and the back stack entry lets back
        // remove the new screen.
        transaction.add(R.id.mainFragmentContainer, DebugOptionsFragment.Companion.newInstance(z));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void stop() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_end, 0, 0, 0);
        // Same add-with-back-stack pattern as setMuted, opening PersonalDataFragment.
        transaction.add(R.id.mainFragmentContainer, new PersonalDataFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void pause() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_end, 0, 0, 0);
        // Same pattern again, with the SettingsFragment imported from the personal data package.
        transaction.add(R.id.mainFragmentContainer, new SettingsFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        KProperty[] properties;
        // properties is assigned inline here and reused for the second getBinding call below.
        BottomBarController bottomBarController = new BottomBarController((FragmentStartBinding) this.binding.getBinding(this, (properties = PROPERTIES)[0]));
        // The controller's own state feeds the view model's bottomTabState observer, while the
        // next two lines push view model state back into the controller.
        bottomBarController.state.observe(getViewLifecycleOwner(), getViewModel2().bottomTabState);
        getViewModel2().distinctBottomBar.observe(getViewLifecycleOwner(), new BottomBarModelObserver(bottomBarController));
        getViewModel2().selectionStateLiveData.observe(getViewLifecycleOwner(), new BottomBarSelectionObserver(bottomBarController));
        DownloadProgressViewModel downloadProgressBar = new DownloadProgressViewModel((FragmentStartBinding) this.binding.getBinding(this, properties[0]));
        // Same two-way link for the download progress widget.
        downloadProgressBar.state.observe(getViewLifecycleOwner(), getViewModel2().downloadViewState);
        getViewModel2().downloadProgress.observe(getViewLifecycleOwner(), new DownloadProgressObserver(downloadProgressBar));
        getViewModel2().startScreenActionLiveData.observe(getViewLifecycleOwner(), new StartScreenActionObserver(this));
        // The tag check keeps a restored child feed from being added twice when the view is
        // recreated.
        if (getChildFragmentManager().findFragmentByTag("FeedFragment") == null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Objects.requireNonNull(FeedFragment.Companion);
            Fragment feedFragment = new FeedFragment();
            // Given an empty Bundle so the feed starts with arguments set rather than null.
            feedFragment.setArguments(new Bundle(0));
            transaction.add(R.id.mainFragmentContainer, feedFragment, "FeedFragment");
            transaction.commit();
        }
    }

    /**
     * Casts the lazy's value; the first call creates or fetches the StartViewModel from this
     * fragment's own store.
     */
    public final StartViewModel getViewModel2() {
        return (StartViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Stores the request's media scope, preset id and analytics fields on the fragment, then asks
     * for a storage permission: READ_EXTERNAL_STORAGE on API 29 and later, WRITE_EXTERNAL_STORAGE
     * below that. For example, on API 28 the write permission is requested.
     */
    public final void prepareAndRequestPermission(MediaScope mediaFilter, String presetUuid, EditorEvents.EntryPoint source, AnalyticsEvents.ActionScreen screen, AnalyticsEvents.ClickButtonEvent clickButtonEvent) {
        this.mediaFilter = mediaFilter;
        this.presetUuid = presetUuid;
        this.source = source;
        this.screen = screen;
        this.action = clickButtonEvent;
        if (Build.VERSION.SDK_INT >= 29) {
            this.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
        } else {
            this.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null);
        }
    }

    /** prepareAndRequestPermission in the order the action observer passes the gallery request. */
    public final void openGallery(MediaScope mode, EditorEvents.EntryPoint origin, AnalyticsEvents.ActionScreen actionScreen, AnalyticsEvents.ClickButtonEvent clickButton, String templateId) {
        prepareAndRequestPermission(mode, templateId, origin, actionScreen, clickButton);
    }

    public static final class Companion {
        /**
         * Takes the Kotlin default-constructor marker and holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
