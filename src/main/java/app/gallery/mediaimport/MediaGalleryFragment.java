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
import androidx.lifecycle.g0_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsClient;
import app.banner.BannerBinder;
import app.banner.BannerModel;
import app.banner.BannerViewModel;
import app.callbacks3.ActionCallbackAdapter;
import config2.NodeGroupBuilder;
import app.feature.support.VideoEditorContract;
import databinding.FragmentMediaGalleryBinding;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogResult;
import app.effects2.MediaScope;
import app.gallery2.GalleryBinder;
import app.gallery2.MediaViewModelDelegate;
import app.gallery2.PreloadMediaDirectoriesCoroutine;
import logger.Logger;
import app.observers.DispatchingObserver;
import app.observers.EventObserver;
import app.observers.ViewStateObserver;
import processing.EventProcessor;
import app.progress2.ProgressViewController;
import analytics4.UserProperty;
import reporting.Analytics;
import results.ResultCallbackAdapter;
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

import wp.x_2;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Gallery screen that shows media items for selection.
 */
public final class MediaGalleryFragment extends GalleryBaseFragment implements ConfirmDialogFragment.DialogResultListener {
    /**
     * Index 0 is the binding property; getBinding passes this entry to the view-binding delegate.
     */
    public static final cq.h_2<Object>[] propertyDelegates = new cq.h_2[]{
            new wp.q(MediaGalleryFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/gallery/databinding/FragmentMediaGalleryBinding;", 0),
    };
    public static final Companion Companion = new Companion(null);
    /**
     * Bundle key shared by c0, which writes it, and f0, which reads it, so outputUri survives
     * recreation.
     */
    private static final String KEY_BUNDLE_OUTPUT_URI = "output_uri";

    static {
        Logger.Companion.createFromCaller(Logger.companion, null, 1);
    }

    /**
     * Kept across recreation through the KEY_BUNDLE_OUTPUT_URI entry and left as it is when no
     * saved state is given.
     */
    public Uri outputUri;
    /** Set by the DI graph's fragment injector. */
    public app.session.SessionManager sessionManager;
    /**
     * Set once in the constructor; getViewModel reads it, and the store, factory and extras all
     * resolve through the producers below.
     */
    public final lp.h_2 viewModelLazy;

    /** Property delegate for View Binding */
    public final FragmentViewBindingDelegate bindingDelegate = new FragmentViewBindingDelegate<>(
            this, BindViewFunction.INSTANCE
    );
    public final androidx.activity.result.c_2<Uri> takePhotoLauncher = j0(
            new e.d_2(),
            new ResultCallbackAdapter(MediaGalleryFragment.this, 24)
    );
    public final androidx.activity.result.c_2<lp.u_2> requestPermissionLauncher = j0(
            new VideoEditorContract(0),
            new ActionCallbackAdapter(this, 19)
    );

    /**
     * All producers share parentLazy, so the store, factory and extras come from the same owner,
     * which FragmentOwnerProvider makes this fragment.
     */
    public MediaGalleryFragment() {
        super(R.layout.fragment_media_gallery);

        FragmentOwnerProvider fragmentProvider = new FragmentOwnerProvider(this);
        lp.h_2 parentLazy = lp.i_2.a(lp.j_2.NONE,
                new ViewModelStoreProducer(fragmentProvider)
        );
        CreationExtrasProducer extrasProducer = new CreationExtrasProducer(null, parentLazy);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, parentLazy);
        viewModelLazy = new w0_2(
                x_2.a(MediaGalleryViewModel.class),
                new ViewModelStoreGetter(parentLazy),
                factoryProducer,
                extrasProducer
        );
    }

    /**
     * Only the DLG_TAKE_PHOTO code is handled. A neutral result resets the capture events to Idle,
     * a positive one opens the captured media, and any other result type is ignored.
     */
    @Override
    public void onDialogResult(ConfirmDialogFragment confirmDialogFragment, DialogResult dialogResult) {
        /** Accepts the take-photo dialog result and dispatches it to the ViewModel */

        if (Intrinsics.areEqual((String) confirmDialogFragment.dialogCode.getValue(), "DLG_TAKE_PHOTO")) {
            if (dialogResult instanceof DialogResult.NeutralResult) {
                getViewModel().capture.eventSource.events.l(MediaImportEvent.Idle.instance);
            } else if (dialogResult instanceof DialogResult.PositiveResult) {
                MediaGalleryViewModel viewModel = getViewModel();
                viewModel.openCapturedMedia();
            }
        }
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        /** Attaches views to the ViewModel and starts observing events */

        if (savedInstanceState != null) {
            // Restores the value c0 wrote; a missing key yields null.
            outputUri = (Uri) savedInstanceState.getParcelable(KEY_BUNDLE_OUTPUT_URI);
        }
        // binders for all views
        ToolbarTabBinder toolbar = new ToolbarTabBinder(getBinding());
        // Each binder is wired both ways: a stream it exposes is connected to a ViewModel member,
        // and a ViewModel state is connected back to an observer wrapping the binder.
        toolbar.liveState.f(H(), getViewModel().cancelSignal);
        getViewModel().status.f(H(), new DispatchingObserver(toolbar, 26));

        SampleMediaBannerBinder previewBinder = new SampleMediaBannerBinder(getBinding());
        previewBinder.eventStream.f(H(), getViewModel().previewState);
        getViewModel().presetState.f(H(), new ViewStateObserver(previewBinder, 28));

        BannerBinder bannerBinder = new BannerBinder(getBinding());
        bannerBinder.liveEvents.f(H(), getViewModel().toolbarState);
        getViewModel().cameraState.f(H(), new EventObserver(bannerBinder, 24));

        GalleryBinder galleryBinder = new GalleryBinder(getBinding());
        galleryBinder.eventsLiveData.f(H(), getViewModel().bannerState);
        getViewModel().items.f(H(), new androidx.lifecycle.k_2(galleryBinder, 25));
        getViewModel().filterState.f(H(), new DispatchingObserver(galleryBinder, 27));
        getViewModel().toolState.f(H(), new ViewStateObserver(galleryBinder, 29));

        ProgressViewController progressView = new ProgressViewController(getBinding());
        progressView.state.f(H(), getViewModel().panelState);
        getViewModel().mediaFilterState.f(H(), new EventObserver(progressView, 25));

        // selectedMedia is the only state observed by the fragment itself rather than by a binder.
        getViewModel().selectedMedia.f(H(), new androidx.lifecycle.k_2(this, 26));

        MediaGalleryViewModel viewModel = getViewModel();
        // The filter may be remapped below, but isGallery and forceRecording read the requested
        // value first.
        MediaScope mediaFilter = (MediaScope) l0().getSerializable("media_filter");
        boolean captureSupported = l0().getBoolean("video_is_supported_by_device", false);
        String presetUuid = l0().getString("preset_uuid");

        Objects.requireNonNull(MediaGalleryViewModel.Companion);

        // Computed before the fallback so the warning reflects what was asked for. Example: ALL on
        // a device without video support gives isGallery true and forceRecording true, and the
        // filter then becomes IMAGES.
        boolean isGallery = mediaFilter != MediaScope.IMAGES && mediaFilter != MediaScope.NONE;
        boolean forceRecording = isGallery && !captureSupported;
        // Without device video support, video filters fall back to images only or to nothing
        if (!captureSupported) {
            // Switching on a null enum throws NullPointerException, so media_filter must be
            // present whenever capture is unsupported.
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
        // From here on every consumer gets the remapped filter, never the requested one.
        viewModel.mediaSource.mediaScope = mediaFilter;
        BannerViewModel banner = viewModel.cameraSource;
        Objects.requireNonNull(banner);
        // Shown when video was requested but the device lacks support, including VIDEOS remapped
        // to NONE.
        if (forceRecording) {
            /** Shows warning banner */
            banner.state.l(new BannerModel(true, new UiText.Resource(R.string.message_video_editing_not_supported)));
        }
        MediaImportDelegate preferences = viewModel.settings;
        // Scopes are assigned before anything is started on them; the preload below reads
        // filterSettings.coroutineScope.
        preferences.scope = k7.a_2.i(viewModel);
        preferences.presetUuid = presetUuid;
        MediaViewModelDelegate filterSettings = viewModel.filters;
        filterSettings.coroutineScope = k7.a_2.i(viewModel);
        filterSettings.selectedDirectory = mediaFilter;
        // NONE only retitles the toolbar; no directories or media are loaded.
        if (mediaFilter == MediaScope.NONE) {
            g0_2 stateFlow = filterSettings.settings.toolbarState;
            ToolbarModel model = (ToolbarModel) stateFlow.d();
            if (model != null) {
                stateFlow.l(
                    ToolbarModel.copy(model, new UiText.Resource(R.string.directory_gallery), false, false, 0, false, 10)
                );
            }
        } else {
            // True only for ALL, which survives the fallback only when capture is supported.
            boolean showImagesVideos = mediaFilter == MediaScope.ALL;
            g0_2 stateFlow2 = filterSettings.settings.toolbarState;
            ToolbarModel model = (ToolbarModel) stateFlow2.d();
            if (model != null) {
                stateFlow2.l(
                        ToolbarModel.copy(model, new UiText.Resource(R.string.directory_gallery), false, false, 0, showImagesVideos, 14)
                );
            }
            Objects.requireNonNull(MediaViewModelDelegate.Companion);
            // Passes filterSettings.coroutineScope, so it must be assigned above; the directory
            // preload is set up before loadMedia.
            jf.b_2.c(
                    filterSettings.coroutineScope,
                    null,
                    null,
                    new PreloadMediaDirectoriesCoroutine(filterSettings, null),
                    3, null);
            filterSettings.loadMedia();
        }

        AlbumViewModel albumViewModel = viewModel.presets;
        albumViewModel.scope = k7.a_2.i(viewModel);
        // Uses the remapped filter, so it matches isGallery only when no fallback happened. VIDEOS
        // on an unsupported device ends as NONE and loads no samples.
        boolean shouldUsePreloadSamples = mediaFilter != MediaScope.IMAGES && mediaFilter != MediaScope.NONE;
        if (shouldUsePreloadSamples) {
            Objects.requireNonNull(AlbumViewModel.Companion);

            jf.b_2.c(
                    albumViewModel.scope,
                    null,
                    null,
                    new SampleLoadSuspend(albumViewModel, null),
                    3, null);
        }
        viewModel.capture.mediaScope = mediaFilter;
        ProcessorHub processorHub = ((AnalyticsClient) viewModel.session).processorHub;
        // The property value is the text "true" or "false" taken from captureSupported.
        NodeGroupBuilder builder = new NodeGroupBuilder(
                new UserProperty(
                        "video_editing_available",
                        new UserProperty.Operation.SetOperation(
                                String.valueOf(captureSupported)),
                        true
                )
        );
        Analytics.log(builder);
        Map results = builder.results;
        Objects.requireNonNull(ProcessorHub.Companion);

        // Hands the user property to every registered processor
        if (processorHub.isEnabled()) {
            // Nothing is forwarded while the hub is disabled, and result types with no registered
            // processor are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
                EventProcessor.Type key = (EventProcessor.Type) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                EventProcessor processor = processorHub.processors.get(key);
                if (processor != null) {
                    processor.setUserProperty(value);
                }
            }
        }
    }

    @Override
    public void c0(Bundle bundle) {
        // Writes outputUri even when it is null, in which case f0 restores null.
        bundle.putParcelable(KEY_BUNDLE_OUTPUT_URI, outputUri);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Supplies this fragment as the owner from which the ViewModel store, factory and extras are
     * resolved.
     */
    public static final class FragmentOwnerProvider extends wp.j_2 implements vp.a_2 {
        public final androidx.fragment.app.q fragment;

        @Override
        public Object e() {
            return fragment;
        }

        public FragmentOwnerProvider(androidx.fragment.app.q fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ViewModelStoreProducer extends wp.j_2 implements vp.a_2 {
        public final vp.a_2 producer;

        @Override
        public Object e() {
            return (z0_2) producer.e();
        }

        public ViewModelStoreProducer(vp.a_2 producer) {
            super(0);
            this.producer = producer;
        }
    }

    public static final class ViewModelStoreGetter extends wp.j_2 implements vp.a_2 {
        public final lp.h_2 lazy;

        @Override
        public Object e() {
            return dc.e_2.f(lazy).B();
        }

        public ViewModelStoreGetter(lp.h_2 lazy) {
            super(0);
            this.lazy = lazy;
        }
    }

    public static final class CreationExtrasProducer extends wp.j_2 implements vp.a_2 {
        public final lp.h_2 lazy;

        @Override
        public Object e() {
            // Extras come from the owner when it is an androidx.lifecycle.q and returns a non-null
            // value; otherwise the fixed fallback is returned.
            z0_2 ownerProducer = dc.e_2.f(lazy);
            g1.a_2 result = null;
            androidx.lifecycle.q owner = ownerProducer instanceof androidx.lifecycle.q ? (androidx.lifecycle.q) ownerProducer : null;
            if (owner != null) {
                result = owner.q();
            }
            return result == null ? g1.a_2.a_3.b : result;
        }

        public CreationExtrasProducer(vp.a_2 producer, lp.h_2 lazy) {
            super(0);
            this.lazy = lazy;
        }
    }

    public static final class ViewModelFactoryProducer extends wp.j_2 implements vp.a_2 {
        public final androidx.fragment.app.q fragment;
        public final lp.h_2 lazy;

        @Override
        public Object e() {
            // The factory comes from the owner when it provides one; otherwise it comes from the
            // given fragment.
            z0_2 ownerProducer = dc.e_2.f(lazy);
            androidx.lifecycle.q owner = ownerProducer instanceof androidx.lifecycle.q ? (androidx.lifecycle.q) ownerProducer : null;
            x0_2.b_2 result = null;
            if (owner != null) {
                result = owner.o();
            }
            return result == null ? fragment.o() : result;
        }

        public ViewModelFactoryProducer(androidx.fragment.app.q fragment, lp.h_2 lazy) {
            super(0);
            this.fragment = fragment;
            this.lazy = lazy;
        }
    }

    /**
     * Builds the layout binding from the root view, which is cast to ConstraintLayout.
     */
    public static final class BindViewFunction extends wp.h_2 implements vp.l_2 {
        public static final BindViewFunction INSTANCE = new BindViewFunction();

        public BindViewFunction() {
            super(1, FragmentMediaGalleryBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/gallery/databinding/FragmentMediaGalleryBinding;", 0);
        }

        @Override
        public Object c(Object view) {
            View p0 = (View) view;
            // Lookups run in a fixed order and id always holds the one being tried, so the
            // exception names the first missing view.
            int id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) na.a_2.e(p0, id);
            if (appBarLayout != null) {
                id = R.id.bannerContainerViewStub;
                ViewStub bannerContainerViewStub = (ViewStub) na.a_2.e(p0, id);
                if (bannerContainerViewStub != null) {
                    id = R.id.bottomPanelView;
                    ConstraintLayout bottomPanelView = (ConstraintLayout) na.a_2.e(p0, id);
                    if (bottomPanelView != null) {
                        id = R.id.buttonSelectMedia;
                        AppCompatButton buttonSelectMedia = (AppCompatButton) na.a_2.e(p0, id);
                        if (buttonSelectMedia != null) {
                            id = R.id.buttonSelectMediaContainer;
                            FrameLayout buttonSelectMediaContainer = (FrameLayout) na.a_2.e(p0, id);
                            if (buttonSelectMediaContainer != null) {
                                id = R.id.containerView;
                                LinearLayout containerView = (LinearLayout) na.a_2.e(p0, id);
                                if (containerView != null) {
                                    id = R.id.fastScroller;
                                    RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) na.a_2.e(p0, id);
                                    if (fastScroller != null) {
                                        id = R.id.progressOverlay;
                                        ProgressView progressOverlay = (ProgressView) na.a_2.e(p0, id);
                                        if (progressOverlay != null) {
                                            id = R.id.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView) na.a_2.e(p0, id);
                                            if (recyclerView != null) {
                                                id = R.id.sampleMediaContainerViewStub;
                                                ViewStub sampleMediaContainerViewStub = (ViewStub) na.a_2.e(p0, id);
                                                if (sampleMediaContainerViewStub != null) {
                                                    id = R.id.scrollToTopContainer;
                                                    FrameLayout scrollToTopContainer = (FrameLayout) na.a_2.e(p0, id);
                                                    if (scrollToTopContainer != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) na.a_2.e(p0, id);
                                                        if (toolbar != null) {
                                                            id = R.id.toolbarTabs;
                                                            TabLayout toolbarTabs = (TabLayout) na.a_2.e(p0, id);
                                                            if (toolbarTabs != null) {
                                                                id = R.id.toolbarTitleView;
                                                                TextView toolbarTitleView = (TextView) na.a_2.e(p0, id);
                                                                if (toolbarTitleView != null) {
                                                                    FragmentMediaGalleryBinding binding = new FragmentMediaGalleryBinding(
                                                                            (ConstraintLayout) p0,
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
            String resourceName = p0.getResources().getResourceName(id);
            // Any missing required view throws NullPointerException with its resource name; no
            // partial binding is ever returned.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Resolves through the delegate using the property at index 0 of propertyDelegates.
     */
    public final FragmentMediaGalleryBinding getBinding() {
        return (FragmentMediaGalleryBinding) bindingDelegate.getBinding(this, propertyDelegates[0]);
    }

    public final MediaGalleryViewModel getViewModel() {
        return (MediaGalleryViewModel) viewModelLazy.getValue();
    }
}
