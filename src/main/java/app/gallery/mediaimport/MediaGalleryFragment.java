/*
 * Shows the media gallery screen and wires its views to a MediaGalleryViewModel held in this
 * fragment's own ViewModelStore. In onViewCreated, each view binder is paired with the ViewModel
 * in both directions. The binder's event LiveData feeds a ViewModel observer, and a ViewModel
 * model LiveData drives an observer that updates the binder, all bound to the view lifecycle. The
 * fragment arguments choose a media filter, which is narrowed when the device lacks video support.
 * That filter is then pushed into the ViewModel's delegates before media, directories and samples
 * start loading on the ViewModel scope. Photo and video launchers, the take-photo dialog result, a
 * saved output Uri and one analytics user property complete the screen.
 */
package app.gallery.mediaimport;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import client.AnalyticsClient;
import app.banner.BannerBinder;
import app.banner.BannerModel;
import app.banner.BannerViewModel;
import androidx.lifecycle.ViewModelKt;
import config2.NodeGroupBuilder;
import app.feature.support.VideoEditorContract;
import app.ui.binding5.MainScreenBinding;
import databinding.FragmentMediaGalleryBinding;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogResult;
import app.effects2.MediaScope;
import app.gallery2.GalleryBinder;
import app.gallery2.MediaViewModelDelegate;
import app.gallery2.PreloadMediaDirectoriesCoroutine;
import logging.Logger;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.controls.Adjustable;
import app.progress2.ProgressViewController;
import analytics4.UserProperty;
import tracking.Analytics;
import androidx.activity.result.ActivityResultLauncher;
import app.observe.AlbumViewModel;
import app.observe.SampleLoadSuspend;
import app.observe.SampleMediaBannerBinder;
import app.ui.base.UiText;
import app.toolbar2.ToolbarModel;
import app.toolbar2.ToolbarTabBinder;
import app.analytics3.ProcessorHub;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.ui.widget.ProgressView;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;

import kotlin.jvm.internal.Reflection;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Gallery screen that shows media items for selection.
 */
public final class MediaGalleryFragment extends GalleryBaseFragment implements ConfirmDialogFragment.DialogResultListener {
    /**
     * Reflective reference to the binding property; getBinding passes element 0 to
     * bindingDelegate, so that entry has to stay at index 0.
     */
    public static final kotlin.reflect.KProperty<Object>[] propertyDelegates = new kotlin.reflect.KProperty[]{
            new kotlin.jvm.internal.PropertyReference1Impl(MediaGalleryFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/gallery/databinding/FragmentMediaGalleryBinding;", 0),
    };
    public static final Companion Companion = new Companion(null);
    /**
     * Bundle key shared by onSaveInstanceState, which writes it, and onViewCreated, which reads it, so outputUri survives
     * recreation.
     */
    private static final String KEY_BUNDLE_OUTPUT_URI = "output_uri";

    static {
        Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);
    }

    /**
     * Carried across recreation through onSaveInstanceState and the restore in onViewCreated; it
     * is null until assigned, and stays null after restoring a bundle that stored null.
     */
    public Uri outputUri;
    /**
     * Built in the constructor; the first getViewModel call creates or fetches the ViewModel, and
     * later calls return that same instance.
     */
    public final kotlin.Lazy viewModelLazy;

    /** Property delegate for View Binding */
    public final FragmentViewBindingDelegate bindingDelegate = new FragmentViewBindingDelegate<>(
            this, BindViewFunction.INSTANCE
    );
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment is created; TakePicture is launched with the Uri to write the photo to,
     * and TakePhotoCallback receives its boolean outcome.
     */
    public final ActivityResultLauncher<Uri> takePhotoLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.TakePicture(),
            new TakePhotoCallback(MediaGalleryFragment.this)
    );
    /**
     * Same registration-timing rule as takePhotoLauncher; this one is launched with Unit, and its
     * result goes to CapturedVideoCallback.
     */
    public final ActivityResultLauncher<kotlin.Unit> takeVideoLauncher = registerForActivityResult(
            new VideoEditorContract(0),
            new CapturedVideoCallback(this)
    );
    /** The screen's logger as the event observer reads it. */
    public final Logger logger = Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);

    /**
     * Passes the layout to the base class, then assembles the lazy ViewModel lookup; nothing here
     * reads the ViewModelStore, which is only touched when viewModelLazy is first resolved.
     */
    public MediaGalleryFragment() {
        super(R.layout.fragment_media_gallery);

        FragmentOwnerProvider fragmentProvider = new FragmentOwnerProvider(this);
        // Resolves the store owner once; NONE mode takes no lock, so it relies on being read from
        // a single thread, the main thread on which fragment callbacks run.
        kotlin.Lazy parentLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE,
                new ViewModelStoreProducer(fragmentProvider)
        );
        // Supplies creation extras from that same owner, with empty extras as the fallback.
        CreationExtrasProducer extrasProducer = new CreationExtrasProducer(null, parentLazy);
        // Supplies the factory, preferring the owner's default factory and otherwise using this
        // fragment's.
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, parentLazy);
        // Because the owner is this fragment, the ViewModel belongs to the fragment's store rather
        // than the activity's, and is shared by nothing outside this fragment.
        viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(MediaGalleryViewModel.class),
                new ViewModelStoreGetter(parentLazy),
                factoryProducer,
                extrasProducer
        );
    }

    /**
     * Only results of the dialog coded DLG_TAKE_PHOTO are handled; other dialogs, and results that
     * are neither neutral nor positive, fall through without effect.
     */
    @Override
    public void onDialogResult(ConfirmDialogFragment confirmDialogFragment, DialogResult dialogResult) {
        /** Accepts the take-photo dialog result and dispatches it to the ViewModel */

        if (Intrinsics.areEqual((String) confirmDialogFragment.dialogCode.getValue(), "DLG_TAKE_PHOTO")) {
            if (dialogResult instanceof DialogResult.NeutralResult) {
                // A neutral answer sets the presets repository's event LiveData back to Idle.
                getViewModel().presetsViewModel.repository.events.setValue(MediaImportEvent.Idle.INSTANCE);
            } else if (dialogResult instanceof DialogResult.PositiveResult) {
                MediaGalleryViewModel viewModel = getViewModel();
                // A positive answer leaves opening the captured media to the ViewModel.
                viewModel.openCapturedMedia();
            }
        }
    }

    /**
     * Runs for every new view, so binders and observers are rebuilt each time and tied to
     * getViewLifecycleOwner, which removes them when that view is destroyed; observing with the
     * fragment itself would pile up duplicate observers across view recreations.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /** Attaches views to the ViewModel and starts observing events */

        if (savedInstanceState != null) {
            // Restores the value onSaveInstanceState wrote; a missing key yields null.
            outputUri = (Uri) savedInstanceState.getParcelable(KEY_BUNDLE_OUTPUT_URI);
        }
        // binders for all views
        ToolbarTabBinder toolbar = new ToolbarTabBinder(getBinding());
        // Two-way pairing: tab interactions flow from the binder's liveState into the ViewModel's
        // toolbar observer, and the next line pushes toolbarModel back into the binder.
        toolbar.liveState.observe(getViewLifecycleOwner(), getViewModel().toolbarEventObserver);
        getViewModel().toolbarModel.observe(getViewLifecycleOwner(), new GalleryToolbarTabObserver(toolbar));

        SampleMediaBannerBinder previewBinder = new SampleMediaBannerBinder(getBinding());
        // Same pairing for the sample-media banner, whose model is applied by
        // SampleBannerExpandObserver.
        previewBinder.eventStream.observe(getViewLifecycleOwner(), getViewModel().sampleMediaBannerEventObserver);
        getViewModel().sampleMediaBannerModel.observe(getViewLifecycleOwner(), new SampleBannerExpandObserver(previewBinder));

        BannerBinder bannerBinder = new BannerBinder(getBinding());
        // Same pairing for the banner binder.
        bannerBinder.liveEvents.observe(getViewLifecycleOwner(), getViewModel().bannerEventObserver);
        getViewModel().bannerModel.observe(getViewLifecycleOwner(), new GalleryBannerObserver(bannerBinder));

        // The gallery binder takes three inputs from the ViewModel: mediaItems, the galleryModel
        // state, and galleryEvents handled by GalleryScrollToTopObserver.
        GalleryBinder galleryBinder = new GalleryBinder(getBinding());
        galleryBinder.events.observe(getViewLifecycleOwner(), getViewModel().galleryEventObserver);
        getViewModel().mediaItems.observe(getViewLifecycleOwner(), new GalleryDirectoriesObserver(galleryBinder));
        getViewModel().galleryModel.observe(getViewLifecycleOwner(), new GalleryOverlayObserver(galleryBinder));
        getViewModel().galleryEvents.observe(getViewLifecycleOwner(), new GalleryScrollToTopObserver(galleryBinder));

        // Progress pairing: the controller's state goes to the ViewModel, and progressModel comes
        // back through GalleryProgressObserver.
        ProgressViewController progressView = new ProgressViewController(getBinding());
        progressView.state.observe(getViewLifecycleOwner(), getViewModel().progressEventObserver);
        getViewModel().progressModel.observe(getViewLifecycleOwner(), new GalleryProgressObserver(progressView));

        // mediaImportEvents is the only state observed by the fragment itself rather than by a binder.
        getViewModel().mediaImportEvents.observe(getViewLifecycleOwner(), new MediaImportEventObserver(this));

        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments Bundle.
        MediaGalleryViewModel viewModel = getViewModel();
        // getSerializable gives null when media_filter is absent; the value is cast straight to
        // MediaScope.
        MediaScope mediaFilter = (MediaScope) requireArguments().getSerializable("media_filter");
        // A missing flag counts as false, so the device is then treated as lacking video support.
        boolean captureSupported = requireArguments().getBoolean("video_is_supported_by_device", false);
        // Null when preset_uuid was not passed; it is stored on the import delegate unchanged.
        String presetUuid = requireArguments().getString("preset_uuid");

        Objects.requireNonNull(MediaGalleryViewModel.Companion);

        // Evaluated on the filter as requested, before the downgrade below, so any scope other
        // than IMAGES and NONE, such as ALL or VIDEOS, counts as including video.
        boolean isGallery = mediaFilter != MediaScope.IMAGES && mediaFilter != MediaScope.NONE;
        // Must be computed before the switch, because afterwards ALL already reads as IMAGES and
        // the warning could not trigger. For example, ALL with no support gives isGallery true and
        // forceRecording true.
        boolean forceRecording = isGallery && !captureSupported;
        // Without device video support, video filters fall back to images only or to nothing
        if (!captureSupported) {
            // ALL becomes IMAGES and VIDEOS becomes NONE; with video support, or for IMAGES and
            // NONE, the filter passes through unchanged.
            switch (mediaFilter) {
                case ALL:
                    mediaFilter = MediaScope.IMAGES;
                    break;
                case VIDEOS:
                    mediaFilter = MediaScope.NONE;
                    break;
                default:
                    break;
            }
        }
        // From this point on, every consumer receives the narrowed filter.
        viewModel.mediaImportState.mediaFilter = mediaFilter;
        BannerViewModel banner = viewModel.bannerViewModel;
        Objects.requireNonNull(banner);
        // True only when the requested scope involved video and the device lacks support; the
        // banner state is then set to a BannerModel carrying the unsupported-editing message.
        if (forceRecording) {
            /** Shows warning banner */
            banner.state.setValue(new BannerModel(true, new UiText.Resource(R.string.message_video_editing_not_supported)));
        }
        // The import delegate runs its work on viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        MediaImportDelegate preferences = viewModel.mediaImportDelegate;
        preferences.scope = ViewModelKt.getViewModelScope(viewModel);
        preferences.presetUuid = presetUuid;
        // The media delegate gets the same scope and uses the narrowed filter as its selected
        // directory.
        MediaViewModelDelegate filterSettings = viewModel.mediaViewModelDelegate;
        filterSettings.coroutineScope = ViewModelKt.getViewModelScope(viewModel);
        filterSettings.selectedDirectory = mediaFilter;
        // With NONE, only the toolbar title is set; no directories are preloaded and loadMedia is
        // not called.
        if (mediaFilter == MediaScope.NONE) {
            MutableLiveData stateFlow = filterSettings.sharedState.toolbar;
            ToolbarModel model = (ToolbarModel) stateFlow.getValue();
            // The toolbar changes only if the LiveData already holds a model to copy; a null value
            // leaves it untouched.
            if (model != null) {
                stateFlow.setValue(
                    ToolbarModel.copy(model, new UiText.Resource(R.string.directory_gallery), false, false, 0, false, 10)
                );
            }
        } else {
            // True only for ALL, where both images and videos are shown; IMAGES and VIDEOS both
            // give false.
            boolean showImagesVideos = mediaFilter == MediaScope.ALL;
            MutableLiveData stateFlow2 = filterSettings.sharedState.toolbar;
            ToolbarModel model = (ToolbarModel) stateFlow2.getValue();
            if (model != null) {
                stateFlow2.setValue(
                        ToolbarModel.copy(model, new UiText.Resource(R.string.directory_gallery), false, false, 0, showImagesVideos, 14)
                );
            }
            Objects.requireNonNull(MediaViewModelDelegate.Companion);
            // Starts directory preloading on the delegate's scope without waiting for it;
            // loadMedia is called right after, before the preload has finished.
            BuildersKt.launch(
                    filterSettings.coroutineScope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new PreloadMediaDirectoriesCoroutine(filterSettings, null));
            filterSettings.loadMedia();
        }

        AlbumViewModel albumViewModel = viewModel.albumViewModel;
        // Album samples also run on the ViewModel's scope, so they are cancelled together with the
        // rest.
        albumViewModel.scope = ViewModelKt.getViewModelScope(viewModel);
        // Same test as isGallery, but on the narrowed filter: ALL on an unsupported device became
        // IMAGES, so no samples load, while VIDEOS on a supported device still loads them.
        boolean shouldUsePreloadSamples = mediaFilter != MediaScope.IMAGES && mediaFilter != MediaScope.NONE;
        if (shouldUsePreloadSamples) {
            Objects.requireNonNull(AlbumViewModel.Companion);

            BuildersKt.launch(
                    albumViewModel.scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new SampleLoadSuspend(albumViewModel, null));
        }
        // The presets ViewModel receives the narrowed filter as well.
        viewModel.presetsViewModel.mediaScope = mediaFilter;
        // Assumes the analytics holder is an AnalyticsClient; any other type throws
        // ClassCastException here.
        ProcessorHub processorHub = ((AnalyticsClient) viewModel.analyticsHolder).processorHub;
        // Builds one user property, video_editing_available, whose value is the string "true" or
        // "false" taken from captureSupported.
        NodeGroupBuilder builder = new NodeGroupBuilder(
                new UserProperty(
                        "video_editing_available",
                        new UserProperty.Operation.SetOperation(
                                String.valueOf(captureSupported)),
                        true
                )
        );
        Analytics.log(builder);
        // The results map is read only after Analytics.log has been given the builder.
        Map results = builder.results;
        Objects.requireNonNull(ProcessorHub.Companion);

        // Hands the user property to every registered processor
        if (processorHub.isEnabled()) {
            // Each entry pairs a processor key with a UserProperty; keys with no processor in
            // featureMap are skipped, and nothing is sent while the hub is disabled.
            for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable processor = processorHub.featureMap.get(key);
                if (processor != null) {
                    processor.setUserProperty(value);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Writes outputUri even when it is null, in which case onViewCreated restores null.
        bundle.putParcelable(KEY_BUNDLE_OUTPUT_URI, outputUri);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Returns the fragment itself, making it the ViewModelStoreOwner for the lookup.
     */
    public static final class FragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final androidx.fragment.app.Fragment fragment;

        @Override
        public Object invoke() {
            return fragment;
        }

        public FragmentOwnerProvider(androidx.fragment.app.Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Invokes the wrapped producer and casts the result to ViewModelStoreOwner; a result of any
     * other type throws ClassCastException.
     */
    public static final class ViewModelStoreProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.jvm.functions.Function0 producer;

        @Override
        public Object invoke() {
            return (ViewModelStoreOwner) producer.invoke();
        }

        public ViewModelStoreProducer(kotlin.jvm.functions.Function0 producer) {
            super(0);
            this.producer = producer;
        }
    }

    /**
     * Reads the store from the lazily resolved owner on each invocation.
     */
    public static final class ViewModelStoreGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy lazy;

        @Override
        public Object invoke() {
            return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
        }

        public ViewModelStoreGetter(kotlin.Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }
    }

    /**
     * Uses the owner's default creation extras when it implements
     * HasDefaultViewModelProviderFactory, and CreationExtras.Empty when it does not or when those
     * extras are null.
     */
    public static final class CreationExtrasProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy lazy;

        @Override
        public Object invoke() {
            ViewModelStoreOwner ownerProducer = (ViewModelStoreOwner) lazy.getValue();
            androidx.lifecycle.viewmodel.CreationExtras result = null;
            androidx.lifecycle.HasDefaultViewModelProviderFactory owner = ownerProducer instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) ownerProducer : null;
            if (owner != null) {
                result = owner.getDefaultViewModelCreationExtras();
            }
            return result == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : result;
        }

        public CreationExtrasProducer(kotlin.jvm.functions.Function0 producer, kotlin.Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }
    }

    /**
     * With this fragment as the owner, both the preferred factory and the fallback come from the
     * same object.
     */
    public static final class ViewModelFactoryProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final androidx.fragment.app.Fragment fragment;
        public final kotlin.Lazy lazy;

        @Override
        public Object invoke() {
            ViewModelStoreOwner ownerProducer = (ViewModelStoreOwner) lazy.getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory owner = ownerProducer instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) ownerProducer : null;
            ViewModelProvider.Factory result = null;
            if (owner != null) {
                result = owner.getDefaultViewModelProviderFactory();
            }
            return result == null ? fragment.getDefaultViewModelProviderFactory() : result;
        }

        public ViewModelFactoryProducer(androidx.fragment.app.Fragment fragment, kotlin.Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.lazy = lazy;
        }
    }

    /**
     * A single shared instance serves as the view-binding function that bindingDelegate calls with
     * the root view.
     */
    public static final class BindViewFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        public static final BindViewFunction INSTANCE = new BindViewFunction();

        public BindViewFunction() {
            super(1, FragmentMediaGalleryBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/gallery/databinding/FragmentMediaGalleryBinding;", 0);
        }

        @Override
        public Object invoke(Object view) {
            // Looks up 14 children in a fixed order, each only after all earlier ones were found;
            // id always holds the ID being looked up, so on failure it names the first missing
            // view.
            View rootView = (View) view;
            int id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.bannerContainerViewStub;
                ViewStub bannerContainerViewStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (bannerContainerViewStub != null) {
                    id = R.id.bottomPanelView;
                    ConstraintLayout bottomPanelView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (bottomPanelView != null) {
                        id = R.id.buttonSelectMedia;
                        AppCompatButton buttonSelectMedia = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (buttonSelectMedia != null) {
                            id = R.id.buttonSelectMediaContainer;
                            FrameLayout buttonSelectMediaContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (buttonSelectMediaContainer != null) {
                                id = R.id.containerView;
                                LinearLayout containerView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (containerView != null) {
                                    id = R.id.fastScroller;
                                    RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (fastScroller != null) {
                                        id = R.id.progressOverlay;
                                        ProgressView progressOverlay = (ProgressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (progressOverlay != null) {
                                            id = R.id.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = R.id.sampleMediaContainerViewStub;
                                                ViewStub sampleMediaContainerViewStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (sampleMediaContainerViewStub != null) {
                                                    id = R.id.scrollToTopContainer;
                                                    FrameLayout scrollToTopContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollToTopContainer != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (toolbar != null) {
                                                            id = R.id.toolbarTabs;
                                                            TabLayout toolbarTabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbarTabs != null) {
                                                                id = R.id.toolbarTitleView;
                                                                TextView toolbarTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbarTitleView != null) {
                                                                    // The root is cast to ConstraintLayout, so a layout
                                                                    // with a different root type throws
                                                                    // ClassCastException.
                                                                    FragmentMediaGalleryBinding binding = new FragmentMediaGalleryBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            appBarLayout,
                                                                            bannerContainerViewStub,
                                                                            bottomPanelView,
                                                                            buttonSelectMedia,
                                                                            buttonSelectMediaContainer,
                                                                            containerView,
                                                                            fastScroller,
                                                                            progressOverlay,
                                                                            recyclerView,
                                                                            sampleMediaContainerViewStub,
                                                                            scrollToTopContainer,
                                                                            toolbar,
                                                                            toolbarTabs,
                                                                            toolbarTitleView
                                                                    );
                                                                    return binding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returns null; for example, if bottomPanelView is missing,
            // id equals R.id.bottomPanelView and the message names that resource.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final FragmentMediaGalleryBinding getBinding() {
        // Passes the property reference from propertyDelegates so the delegate can serve the
        // binding for this fragment.
        return (FragmentMediaGalleryBinding) bindingDelegate.getBinding(this, propertyDelegates[0]);
    }

    public final MediaGalleryViewModel getViewModel() {
        // The first call creates or fetches the ViewModel from this fragment's store; every later
        // call returns the cached instance.
        return (MediaGalleryViewModel) viewModelLazy.getValue();
    }
}
