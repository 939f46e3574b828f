/*
 * Hosts one story page. It gets StoriesViewModel through a view-model Lazy and, in onViewCreated,
 * builds a StoryView and a StoryPresenter over the bound layout. Each is wired to view-model
 * LiveData through observers tied to the view lifecycle. After wiring, it reads the required
 * post_id argument and starts autoplay, either directly or through a coroutine depending on the
 * repository flag. It then launches a coroutine that loads the story for that id. The provider
 * classes used here are the app.personaldata ones named in the imports.
 */
package app.feed.story;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import app.logger.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.personaldata.ViewModelStoreProvider;
import app.personaldata.CreationExtrasProvider;
import app.personaldata.FactoryProvider;
import app.personaldata.FragmentOwnerProvider;
import app.personaldata.StoreOwnerProvider;
import app.ui.binding7.PlayerBinding;
import app.util.AppUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StoriesFragment extends BaseStoryFragment {

    /**
     * Holds the one KProperty for binding. The delegate is always read with index 0 of this array.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Passed to StoryView as it stands, possibly null.
     */
    public DownloadHelper downloadHelper;
    public StoriesPlaybackHelper playbackHelper;
    public final FragmentViewBindingDelegate binding;
    public final Lazy viewModel$delegate;
    /**
     * presenter and storyView both point at the StoryView built by the latest onViewCreated, which
     * replaces any earlier one.
     */
    public StoryView presenter;
    /** The same story view under the name the feed's page listener reads it by. */
    public StoryView storyView;
    /** The name the fragment's action observer logs under. */
    public final app.logger.Logger2 logger = this.resolver;

    static {
        KProperty[] properties = new KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl bindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(StoriesFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentStoriesBinding;", 0);
        Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public StoriesFragment() {
        super(R.layout.fragment_stories);
        // LazyThreadSafetyMode.NONE takes no lock, so this Lazy must be read on one thread. It is
        // shared by the store, extras and factory providers so that all three resolve the same
        // owner.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new FragmentOwnerProvider(this)));
        // Nothing is built here. createViewModelLazy defers creation to the first
        // getStoriesViewModel call.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoriesViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new FactoryProvider(this, lazy));
        // The delegate binds the view on demand through StoriesBindingFactory.
        this.binding = new FragmentViewBindingDelegate(this, StoriesBindingFactory.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object storyViewLogger = StoryView.defaultContext;
        PlayerBinding storiesBinding = (PlayerBinding) this.binding.getBinding(this, $$delegatedProperties[0]);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        StoriesPlaybackHelper storiesPlaybackHelper = this.playbackHelper;
        if (storiesPlaybackHelper == null) {
            storiesPlaybackHelper = null;
        }
        // A new StoryView is built for each view, so a recreated view gets a fresh one wired to
        // the same view model.
        StoryView storyView = new StoryView(storiesBinding, viewLifecycleOwner.getLifecycle(), this.downloadHelper, storiesPlaybackHelper);
        // Every observer here is tied to getViewLifecycleOwner, so each stops when the view is
        // destroyed, not when the fragment is.
        storyView.getState().observe(getViewLifecycleOwner(), getStoriesViewModel().getStoryStateObserver());
        getStoriesViewModel().getEvents().observe(getViewLifecycleOwner(), new StoryEventsObserver(storyView));
        getStoriesViewModel().getStories().observe(getViewLifecycleOwner(), new StoriesListObserver(storyView));
        getStoriesViewModel().selectedStory.observe(getViewLifecycleOwner(), new SelectedStoryObserver(storyView));
        getStoriesViewModel().downloadState.observe(getViewLifecycleOwner(), new StoryPlaceholderObserver(storyView));
        this.presenter = storyView;
        this.storyView = storyView;

        Object storyPresenterLogger = StoryPresenter.defaultContext;
        // The presenter is built over the item part of the same binding and gets its own observers
        // below.
        StoryPresenter storyPresenter = new StoryPresenter(((PlayerBinding) this.binding.getBinding(this, $$delegatedProperties[0])).item);
        // The presenter's state feeds the view model's download observer, so whatever the
        // presenter sets reaches the view model.
        storyPresenter.state.observe(getViewLifecycleOwner(), getStoriesViewModel().getDownloadObserver());
        getStoriesViewModel().getFullStory().observe(getViewLifecycleOwner(), new StoryPostObserver(storyPresenter));
        final StoriesViewModel viewModel = getStoriesViewModel();
        viewModel.getActions().observe(getViewLifecycleOwner(), new StoriesFragmentActionObserver(this));
        Bundle arguments = requireArguments();
        String string = arguments.getString("post_id");
        // post_id is required. Without it an IllegalArgumentException is thrown before any
        // autoplay or load starts.
        if (string == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        arguments.getInt("page_number");
        Objects.requireNonNull(StoriesViewModel.Companion);
        Logger2.Companion loggerCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        // When the repository's autoplay flag is already true, SetAutoPlay(true) is set on
        // eventsData at once. Otherwise AutoPlayJob runs as a coroutine.
        if (viewModel.repository.autoplayFlag.getValue().booleanValue()) {
            viewModel.eventsData.setValue(new StoriesEvent.SetAutoPlay(true));
        } else {
            // Runs in the view model's scope, so the job outlives this view but not the view
            // model.
            BuildersKt.launch(AppUtils.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AutoPlayJob(viewModel).invoke(continuation));
        }
        int loadCallerDepth = Logger2.callerStackDepth;
        // Launched on every onViewCreated call, so a recreated view starts a fresh load for the same post_id.
        BuildersKt.launch(AppUtils.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadStoryJob(viewModel, string).invoke(continuation));
    }

    /**
     * The first call creates the view model through the Lazy. Later calls return the same
     * instance.
     */
    public final StoriesViewModel getStoriesViewModel() {
        return (StoriesViewModel) this.viewModel$delegate.getValue();
    }
}
