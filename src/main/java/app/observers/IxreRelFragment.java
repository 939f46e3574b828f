/*
 * Shows the age prompt, with a birthday picker and a video player view, and connects its presenter
 * to an IxreRelViewModel. onAttach finds the host, and the constructor sets up a lazily created
 * view model and the view binding. onViewCreated wires presenter events into the view model, view
 * model state back into the presenter, and view model effects into this fragment. A back press
 * becomes a logged event plus a Continue effect. All observers use the view lifecycle owner, so
 * each new view gets fresh wiring.
 */
package app.observers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;
import app.ixrerel.IxreRelRepository;
import app.ixrerel.ClickBackButtonEvent;
import app.ixrerel.EventLogger;
import app.birthdate.BirthDate;
import events.ShareEventFactory;
import agegate.IxreRelHost;
import app.logger.Logger2;
import app.tracking.ScreenName;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velbero.app.R;
import ui.layout.PlayerLayoutBinding;
import com.velbero.app.feature.ixrerel.ui.IxreRelViewModel;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class IxreRelFragment extends HiltFragment {

    public static final KProperty<Object>[] delegatedProperties;

    public static final Companion Companion;

    /**
     * Set in onAttach to the nearest ancestor fragment that implements IxreRelHost, or else the
     * activity. onAttach throws rather than leave it null.
     */
    public IxreRelHost host;
    /** The host under the name the effect observer reads. */
    public IxreRelHost ixreRelHost;

    /**
     * Created in the constructor but resolved only on the first getPromptViewModel call. That call
     * must come after attach because it reads this fragment's ViewModelStore.
     */
    public final Lazy viewModel$delegate;

    public final FragmentViewBindingDelegate binding$delegate;

    /**
     * Registered with the view lifecycle owner in onViewCreated, so the dispatcher removes it when
     * the view is destroyed and each new view registers it again. While it is registered and
     * enabled, it consumes back presses.
     */
    public final OnBackPressedCallback backPressGuard;

    static {
        // One-entry descriptor array. Index 0 is the binding property, and onViewCreated passes it on every
        // binding read.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(IxreRelFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/ixrerel/databinding/FragmentIxreRelBinding;", 0);
        Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public IxreRelFragment() {
        // Kind 1 makes HiltFragment take the branch that casts this to IxreRelFragment and calls
        // IxreRelInjector.inject.
        super(R.layout.fragment_age_prompt, 1);
        // In the owner chain, OwnerFragmentProvider returns this fragment and StoreOwnerProvider
        // casts it to ViewModelStoreOwner. The lazy uses LazyThreadSafetyMode.NONE, so it resolves
        // without locking and must be touched from one thread.
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(IxreRelViewModel.class);
        // The store, factory and extras providers all read the same owner lazy, so the view model
        // is stored in, and built for, this fragment.
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, owner);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this, owner);
        viewModel$delegate = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
        IxreRelBinder binder = IxreRelBinder.INSTANCE;
        binding$delegate = new FragmentViewBindingDelegate<>(this, binder);
        // The callback is built enabled, and onResume enables it again each time it runs.
        backPressGuard = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                IxreRelFragment fragment = IxreRelFragment.this;
                Companion companion = IxreRelFragment.Companion;
                IxreRelViewModel viewModel = fragment.getPromptViewModel();
                int valid = 1;
                // nextPressed is set before the validity check, so it is true even when no date
                // has been picked.
                viewModel.nextPressed = true;
                IxreRelModel model = viewModel.modelState.getValue();
                BirthDate noDate = null;
                BirthDate currentDate;
                if (model != null) {
                    currentDate = model.pickerCurrentDate;
                } else {
                    currentDate = null;
                }
                // Example: with no model yet, or a model whose current date is null, ageValid is
                // 0. A date the validator accepts for the user's country gives 1.
                int ageValid = currentDate == null || !viewModel.ageValidator.isValid(currentDate, viewModel.userCountry)
                        ? 0
                        : valid;
                EventLogger logger = viewModel.eventLogger;
                Objects.requireNonNull((IxreRelRepository) viewModel.repository);
                BirthDate defaultBirthDate = IxreRelRepository.defaultBirthDate;
                // The logged event carries the picked date only when it passed validation.
                // Otherwise null is logged alongside the repository's default birth date.
                BirthDate selectedDate = ageValid != 0 ? currentDate : noDate;
                ScreenName screenName = ScreenName.AGE_SCREEN_SELECT;
                IxreRelModel state = viewModel.modelState.getValue();
                // With no model state yet, the Next button is logged as disabled.
                boolean nextEnabled = state != null ? state.nextButtonEnabled : false;
                logger.tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(
                        new ClickBackButtonEvent(defaultBirthDate, selectedDate, screenName, nextEnabled)));
                viewModel.effects.setValue(IxreRelEffect.Continue.INSTANCE);
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        Object candidate;
        Object next;
        label42: {
            super.onAttach(context);
            Fragment parent = this.getParentFragment();

            // Walks upward from the direct parent, and the first ancestor that implements
            // IxreRelHost ends the loop. Reaching the top with none found falls back to the
            // activity, or to null when the activity does not implement it.
            while (true) {
                candidate = null;
                if (parent == null) {
                    FragmentActivity activity = this.getActivity();
                    if (activity instanceof IxreRelHost) {
                        candidate = activity;
                    }

                    candidate = (IxreRelHost) candidate;
                    next = candidate;
                    break label42;
                }

                if (parent instanceof IxreRelHost) {
                    break;
                }

                parent = parent.getParentFragment();
            }

            next = parent;
        }

        // A matching ancestor fragment wins over the activity, even when the activity also
        // implements IxreRelHost.
        this.host = (IxreRelHost) (next instanceof IxreRelHost ? next : null);
        this.ixreRelHost = this.host;
        // Thrown during attach, so a screen placed under a host without IxreRelHost fails as soon
        // as it is attached.
        if (this.host == null) {
            StringBuilder message = (new StringBuilder()).append(IxreRelHost.class);
            message.append(" is not implemented by fragment host");
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.backPressGuard.setEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        KProperty[] properties;
        // A new presenter, with new click listeners on the freshly bound views, is built for each
        // view creation.
        IxreRelPresenter presenter = new IxreRelPresenter(
                (PlayerLayoutBinding) this.binding$delegate.getBinding(this, (properties = delegatedProperties)[0]));
        // Presenter events go to the view model's stateEvents observer, and model state flows back
        // through IxreRelModelObserver. Both stop when the view is destroyed.
        presenter.liveEvents.observe(getViewLifecycleOwner(), this.getPromptViewModel().stateEvents);
        this.getPromptViewModel().modelState.observe(getViewLifecycleOwner(), new IxreRelModelObserver(presenter));
        PlayerView playerView = ((PlayerLayoutBinding) this.binding$delegate.getBinding(this, properties[0])).playerView;
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        // The wrapper receives the player view and the view lifecycle, and no reference to it is
        // kept here.
        new com.velbero.app.feature.ixrerel.ui.PlayerView(playerView, lifecycle);
        this.getPromptViewModel().dateEvents.observe(getViewLifecycleOwner(), new IxreRelEffectObserver(this));
        // The view's lifecycle changes, turned into event LiveData, are fed to the view model's
        // finishEvents observer.
        LifecycleKt.asEventLiveData(getViewLifecycleOwner().getLifecycle()).observe(getViewLifecycleOwner(), this.getPromptViewModel().finishEvents);
        // The back callback is registered against the view lifecycle owner rather than the fragment.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), this.backPressGuard);
    }

    public final IxreRelViewModel getPromptViewModel() {
        // The first call builds the view model through the factory provider or takes it from the
        // fragment's store, and ViewModelLazy caches it for later calls.
        return (IxreRelViewModel) this.viewModel$delegate.getValue();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }
}
