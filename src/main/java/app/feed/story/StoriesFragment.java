package app.feed.story;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.r0_2;

import app.coroutines.Coroutines;
import app.logger.Logger2;
import app.main.CoroutineUtilsKt;
import app.observers.DispatchingObserver;
import app.observers.EventObserver;
import app.observers.ViewStateObserver;
import app.ui.binding7.PlayerBinding;
import app.util.AppUtils;
import app.viewmodel.ResultKt;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Stories screen. It binds views, connects the view model's streams to the view and presenter,
 * then starts loading.
 */
public final class StoriesFragment extends BaseStoryFragment {

    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /** Set by the graph's fragment injector. */
    public app.analytics.AnalyticsEvents sessionManager;
    public DownloadHelper downloadHelper;
    public StoriesPlaybackHelper playbackHelper;
    public final FragmentViewBindingDelegate binding;
    public final Lazy viewModel$delegate;
    public StoryView presenter;

    static {
        KProperty[] properties = new KProperty[1];
        // Index 0 is the only delegated property. Every getBinding call passes it.
        wp.q bindingProperty = new wp.q(StoriesFragment.class, "binding", "getBinding()Lcom/velbero/app/feature/feed/databinding/FragmentStoriesBinding;", 0);
        Objects.requireNonNull(Reflection.a);
        properties[0] = bindingProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Companion(CoroutineUtilsKt marker) {
        }
    }

    public StoriesFragment() {
        super(R.layout.fragment_stories);
        // NONE means no locking, so the first read of the owner must not race across threads.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new OwnerProvider(this)));
        // OwnerProvider yields this fragment, so the store, the extras and the factory all come
        // from the fragment itself.
        this.viewModel$delegate = ResultKt.createViewModelLazy(this, Reflection.a(StoriesViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new FactoryProvider(this, lazy));
        this.binding = new FragmentViewBindingDelegate(this, StoriesBindingFactory.INSTANCE);
    }

    @Override
    public void f0(View view, Bundle bundle) {
        Object storyViewLogger = StoryView.defaultContext;
        PlayerBinding storiesBinding = (PlayerBinding) this.binding.getBinding(this, $$delegatedProperties[0]);
        r0_2 viewLifecycleOwner = (r0_2) H();
        viewLifecycleOwner.b();
        StoriesPlaybackHelper storiesPlaybackHelper = this.playbackHelper;
        if (storiesPlaybackHelper == null) {
            storiesPlaybackHelper = null;
        }
        StoryView storyView = new StoryView(storiesBinding, viewLifecycleOwner.d, this.downloadHelper == null ? null : this.downloadHelper, storiesPlaybackHelper);
        storyView.state.observe(H(), getViewModel().storyStateObserver);
        getViewModel().events.observe(H(), new DispatchingObserver(storyView, 22));
        getViewModel().stories.observe(H(), new ViewStateObserver(storyView, 25));
        getViewModel().selectedStory.observe(H(), new EventObserver(storyView, 22));
        getViewModel().downloadState.observe(H(), new androidx.lifecycle.k_2(storyView, 24));
        // Keeps the view that was just wired, for use outside this method.
        this.presenter = storyView;

        Object storyPresenterLogger = StoryPresenter.defaultContext;
        // The presenter works on the `item` sub-binding of the same fragment binding.
        StoryPresenter storyPresenter = new StoryPresenter(((PlayerBinding) this.binding.getBinding(this, $$delegatedProperties[0])).item);
        storyPresenter.state.observe(H(), getViewModel().downloadObserver);
        getViewModel().fullStory.observe(H(), new DispatchingObserver(storyPresenter, 23));
        final StoriesViewModel viewModel = getViewModel();
        viewModel.actions.observe(H(), new ViewStateObserver(this, 26));
        Bundle arguments = l0();
        // post_id is required. When it is missing, this throws before any job is launched.
        String string = arguments.getString("post_id");
        if (string == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // The value is read and then discarded.
        arguments.getInt("page_number");
        Objects.requireNonNull(StoriesViewModel.Companion);
        Logger2.Companion loggerCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        // A stored true emits SetAutoPlay(true) at once. Otherwise a job decides, and a null flag
        // value throws on unboxing.
        if (viewModel.repository.autoplayFlag.getValue().booleanValue()) {
            viewModel.eventsData.setValue(new StoriesEvent.SetAutoPlay(true));
        } else {
            Coroutines.launch(AppUtils.getViewModelScope(viewModel), null, null, new AutoPlayJob(viewModel, null), 3, null);
        }
        int loadCallerDepth = Logger2.callerStackDepth;
        // Launched on every f0 call, so a recreated view starts a fresh load for the same post_id.
        Coroutines.launch(AppUtils.getViewModelScope(viewModel), null, null, new LoadStoryJob(viewModel, string, null), 3, null);
    }

    public final StoriesViewModel getViewModel() {
        return (StoriesViewModel) this.viewModel$delegate.getValue();
    }
}
