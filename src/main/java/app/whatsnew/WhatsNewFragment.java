/*
 * Shows the what's-new pages and wires them to a view model. The constructor sets up lazy view
 * binding, a view model whose store, extras and factory all come from the fragment through one
 * shared lazy owner, and a back-press callback. onViewCreated builds the view and connects it to
 * the view model's live data in both directions, then reads the two required arguments and records
 * them on the view model. It then reports the presentation event, turns the stored pages into item
 * models, sets the button and indicator state, and finally registers the back callback.
 */
package app.whatsnew;

import app.util.ViewHelper;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import analytics4.Event;
import analytics4.EventMapping;
import app.analytics3.ProcessorHub;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import app.logger.Logger2;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import com.velbero.app.feature.whatsnew.ui.WhatsNewViewModel;
import app.ui.binding3.ActivityBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import tracking.Analytics;
import app.ui.base.UiText;
import whatsnew.WhatsNewInfo;
import whatsnew.WhatsNewTypes;

import android.content.Context;
import android.widget.Button;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.material.color.MaterialColors;
import com.velbero.app.R;
import app.observers.WhatsNewProvider;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import analytics.AnalyticsClient;
import events.EventBuilder;

/** Fragment which shows what's new in the app. */
public final class WhatsNewFragment extends InjectableFragment {
    /**
     * Holds the property reference for binding, which is passed to the delegate each time the
     * binding is read.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public static final Companion Companion;

    /** Fragment's view binding. */
    public final FragmentViewBindingDelegate binding;

    /** The view model instance. */
    public final Lazy viewModel;

    /** Back press callback. */
    public final OnBackPressedCallback backCallback;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(WhatsNewFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/whatsnew/databinding/FragmentWhatsNewBinding;", 0);
        properties[0] = Reflection.property1(bindingProperty);
        delegatedProperties = properties;
        Companion = new Companion(null);
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    public WhatsNewFragment() {
        super(com.velbero.app.R.layout.fragment_whats_new);
        BindingFunction bindingFunction = BindingFunction.INSTANCE;
        binding = new FragmentViewBindingDelegate<>(this, bindingFunction);
        ViewProvider ownerProvider = new ViewProvider(this);
        // One lazy owner feeds all three providers, so the owner is resolved once. NONE skips
        // synchronization, so this lazy must be read from a single thread only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(ownerProvider));
        // The view model is created on the first getWhatsNewViewModel call, not here.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WhatsNewViewModel.class),
                new ViewModelStoreOwnerProvider(owner), new DefaultExtrasProvider(null, owner),
                new ViewModelFactoryProvider(this, owner));
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                WhatsNewFragment fragment = WhatsNewFragment.this;
                Companion companion = WhatsNewFragment.Companion;
                // While the callback is enabled, back presses are consumed and reported to the
                // view model as a CLOSE action instead of the default back behavior.
                fragment.getWhatsNewViewModel().onNextClicked(WhatsNewTypes.WhatsNewAction.CLOSE);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Throws if the layout lacks any required view, since BindingFunction builds the binding.
        ActivityBinding viewBinding = (ActivityBinding) binding.getBinding(this, delegatedProperties[0]);
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        WhatsNewView whatsNewView = new WhatsNewView(viewBinding, lifecycle);
        // Page events from the view flow into the view model's pageEvents. The four observers
        // below carry view model output back to the view, or, for actions, to this fragment.
        whatsNewView.eventStream.observe(getViewLifecycleOwner(), getWhatsNewViewModel().pageEvents);
        // All observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        getWhatsNewViewModel().items.observe(getViewLifecycleOwner(), new WhatsNewItemsObserver(whatsNewView));
        getWhatsNewViewModel().events.observe(getViewLifecycleOwner(), new WhatsNewPageObserver(whatsNewView));
        getWhatsNewViewModel().state.observe(getViewLifecycleOwner(), new WhatsNewStateObserver(whatsNewView));
        getWhatsNewViewModel().actions.observe(getViewLifecycleOwner(), new WhatsNewCommandObserver(this));
        Bundle args = requireArguments();
        // Both arguments are read as Serializable and checked by type. A missing key or a value of
        // another type gives null, which then leads to IllegalArgumentException.
        Serializable appearanceArg = args.getSerializable("arg_appearance");
        WhatsNewTypes.WhatsNewScreen appearance;
        if (appearanceArg instanceof WhatsNewTypes.WhatsNewScreen) {
            appearance = (WhatsNewTypes.WhatsNewScreen) appearanceArg;
        } else {
            appearance = null;
        }
        if (appearance == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        Serializable typeArg = args.getSerializable("arg_type");
        WhatsNewTypes.WhatsNewKind type;
        if (typeArg instanceof WhatsNewTypes.WhatsNewKind) {
            type = (WhatsNewTypes.WhatsNewKind) typeArg;
        } else {
            type = null;
        }
        if (type == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        WhatsNewViewModel model = getWhatsNewViewModel();
        Objects.requireNonNull(model);
        Objects.requireNonNull(WhatsNewViewModel.logger);
        Logger2.Companion loggerCompanion = Logger2.Companion;
        int loggerMask = Logger2.defaultMask;
        model.selectedItem = appearance;
        model.selectedOption = type;

        // Report that the screen was presented.
        ProcessorHub client = model.billing.tracker;
        // The event data is built twice: first so the trackers' copies can be computed from it,
        // then again to pair it with those copies in the dispatched mapping.
        ConfigBuilder builder = new ConfigBuilder();
        builder.name = "whats_new_presented";
        // The event carries the appearance and type read from the arguments.
        builder.addProperties(new Pair<>("appearance", appearance), new Pair<>("type", type));
        String name = builder.name;
        String eventName = name == null ? null : name;
        Map<String, Object> properties = builder.properties;
        boolean enabled = builder.extras;
        Event data = new Event(eventName, properties, enabled);
        ScopedBuilder context = new ScopedBuilder(data);
        Analytics.track(context);
        // The trackers' copies replace the builder's results.
        Map map = builder.results = context.results;
        String dispatchName = builder.name;
        String dispatchEventName = dispatchName == null ? null : dispatchName;
        Map<String, Object> dispatchProperties = builder.properties;
        boolean dispatchEnabled = builder.extras;
        Event dispatchedEvent = new Event(dispatchEventName, dispatchProperties, dispatchEnabled);
        // Sent through the model's billing tracker together with the trackers' results map.
        client.dispatchFilteredEvent(new EventMapping(dispatchedEvent, map));
        // The pages come from the settings repository, and its version becomes the view model's
        // current screen.
        WhatsNewInfo info = model.settingsRepository.getWhatsNewInfo();
        model.currentScreen = info.version;
        MutableLiveData itemModels = model.itemModels;
        Iterable pages = info.pages;
        // Presizes the list to the page count when pages is a Collection, and to 10 otherwise.
        int capacity = CollectionsKt.collectionSizeOrDefault(pages, 10);
        ArrayList list = new ArrayList<>(capacity);
        int index = 0;
        for (Object item : pages) {
            int nextIndex = index + 1;
            // Guards against the index wrapping negative after Integer.MAX_VALUE pages.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            WhatsNewInfo.Item page = (WhatsNewInfo.Item) item;
            int titleRes = page.titleRes;
            Object[] titleArgs = new Object[0];
            // Titles and subtitles are resolved to strings here with the fragment's context, so
            // item models hold final text and no context.
            String title = new UiText.Resource(titleRes, titleArgs).resolve(requireContext());
            int subtitleRes = page.subtitleRes;
            Object[] subtitleArgs = new Object[0];
            String subtitle = new UiText.Resource(subtitleRes, subtitleArgs).resolve(requireContext());
            int videoRes = page.videoRes;
            // The index is the page's position and is what the diff callback treats as identity.
            list.add(new WhatsNewItemModel(index, title, subtitle, videoRes));
            index = nextIndex;
        }
        itemModels.setValue(list);
        MutableLiveData<WhatsNewModel> screenModel = model.screenModel;
        Object current = screenModel.getValue();
        // The screen model is updated only when it already holds a value; if it is null, nothing
        // is set.
        if (current != null) {
            WhatsNewModel currentModel = (WhatsNewModel) current;
            // For example, three pages give the next label with a visible indicator, while a
            // single page gives got_it and hides the indicator.
            int buttonTitle = info.pages.size() > 1 ? com.velbero.app.R.string.next : com.velbero.app.R.string.got_it;
            Object[] buttonArgs = new Object[0];
            // Mask 4 keeps isLastPage from the current model, so the false passed here is ignored.
            screenModel.setValue(WhatsNewModel.copy(currentModel, new UiText.Resource(buttonTitle, buttonArgs),
                    info.pages.size() > 1, false, 4));
        }
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed and added again on the next onViewCreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    public final WhatsNewViewModel getWhatsNewViewModel() {
        return (WhatsNewViewModel) viewModel.getValue();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
