package app.observers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.r0_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.y_2;
import app.ixrerel.IxreRelRepository;
import app.ixrerel.ClickBackButtonEvent;
import app.ixrerel.EventLogger;
import app.birthdate.BirthDate;
import app.events.ShareEventFactory;
import app.host.IxreRelHost;
import app.logger.Logger2;
import app.tracking.ScreenName;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velbero.app.R;
import com.velbero.app.feature.ixrerel.databinding.FragmentIxreRelBinding;
import com.velbero.app.feature.ixrerel.ui.IxreRelViewModel;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.util.extension.LifecycleKt;
import java.util.Objects;
import wp.x_2;

/**
 * Age prompt screen. It finds its host on attach, connects the presenter to the view model, and
 * turns back presses into a logged back click followed by a Continue effect.
 */
public final class IxreRelFragment extends HiltFragment {

    public static final cq.h_2<Object>[] delegatedProperties;

    public static final Companion Companion;

    public IxreRelHost host;

    public final lp.h_2 viewModel$delegate;

    public final FragmentViewBindingDelegate binding$delegate;

    public final androidx.activity.g_2 backPressedCallback;

    static {
        // One-entry descriptor array. Index 0 is the binding property, and f0 passes it on every
        // binding read.
        cq.h_2[] properties = new cq.h_2[1];
        wp.q bindingProperty = new wp.q(IxreRelFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/ixrerel/databinding/FragmentIxreRelBinding;", 0);
        Objects.requireNonNull(x_2.a);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public IxreRelFragment() {
        // Kind 1 makes HiltFragment take the branch that casts this to IxreRelFragment and calls
        // IxreRelInjector.inject.
        super(R.layout.fragment_age_prompt, 1);
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // The view-model owner is this fragment, reached through OwnerFragmentProvider. Store,
        // extras and factory below all read this same lazy owner.
        lp.h_2 owner = lp.i_2.a(lp.j_2.NONE, new StoreOwnerProvider(ownerProvider));
        cq.b_2 viewModelClass = x_2.a(IxreRelViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, owner);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this, owner);
        viewModel$delegate = new w0_2<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
        IxreRelBinder binder = IxreRelBinder.INSTANCE;
        binding$delegate = new FragmentViewBindingDelegate<>(this, binder);
        // The callback is built with true, and b0 sets its field a to true again each time it
        // runs.
        backPressedCallback = new androidx.activity.g_2(true) {

            @Override
            public void a() {
                IxreRelFragment fragment = IxreRelFragment.this;
                Companion companion = IxreRelFragment.Companion;
                IxreRelViewModel viewModel = fragment.getViewModel();
                int valid = 1;
                // This is set before the model is read, so the view model already sees the press
                // while the event is logged.
                viewModel.nextPressed = true;
                IxreRelModel model = viewModel.modelState.d();
                BirthDate noDate = null;
                BirthDate currentDate;
                if (model != null) {
                    currentDate = model.pickerCurrentDate;
                } else {
                    currentDate = null;
                }
                // The age counts as valid only when the model exists, has a current picker date,
                // and the validator accepts it for userCountry. A missing model or date counts as
                // invalid.
                int ageValid = currentDate == null || !viewModel.ageValidator.isValid(currentDate, viewModel.userCountry)
                        ? 0
                        : valid;
                EventLogger logger = viewModel.logger;
                Objects.requireNonNull((IxreRelRepository) viewModel.repository);
                BirthDate defaultBirthDate = IxreRelRepository.defaultBirthDate;
                // The logged selected date is null whenever the age is not valid.
                BirthDate selectedDate = ageValid != 0 ? currentDate : noDate;
                ScreenName screenName = ScreenName.AGE_SCREEN_SELECT;
                IxreRelModel state = viewModel.modelState.d();
                // With no model state yet, the next button is logged as disabled.
                boolean nextEnabled = state != null ? state.nextButtonEnabled : false;
                logger.tracker.track(ShareEventFactory.of(
                        new ClickBackButtonEvent(defaultBirthDate, selectedDate, screenName, nextEnabled)));
                viewModel.effects.l(IxreRelEffect.Continue.INSTANCE);
            }
        };
    }

    @Override
    public void Q(Context context) {
        Object candidate;
        Object next;
        label42: {
            super.Q(context);
            androidx.fragment.app.q parent = this.P;

            while (true) {
                candidate = null;
                if (parent == null) {
                    v_2 activity = this.p();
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

                parent = parent.P;
            }

            next = parent;
        }

        // A matching ancestor fragment wins over the activity, even when the activity also
        // implements IxreRelHost.
        this.host = (IxreRelHost) (next instanceof IxreRelHost ? next : null);
        if (this.host == null) {
            StringBuilder message = (new StringBuilder()).append(IxreRelHost.class);
            message.append(" is not implemented by fragment host");
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    @Override
    public void b0() {
        super.b0();
        this.backPressedCallback.a = true;
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        cq.h_2[] properties;
        IxreRelPresenter presenter = new IxreRelPresenter(
                (FragmentIxreRelBinding) this.binding$delegate.getBinding(this, (properties = delegatedProperties)[0]));
        presenter.liveEvents.f(H(), this.getViewModel().stateEvents);
        this.getViewModel().modelState.f(H(), new ViewStateObserver(presenter, 0));
        PlayerView playerView = ((FragmentIxreRelBinding) this.binding$delegate.getBinding(this, properties[0])).playerView;
        r0_2 viewOwner = (r0_2) H();
        viewOwner.b();
        y_2 lifecycle = viewOwner.d;
        new com.velbero.app.feature.ixrerel.ui.PlayerView(playerView, lifecycle);
        this.getViewModel().dateEvents.f(H(), new EventObserver(this, 1));
        r0_2 finishOwner = (r0_2) H();
        finishOwner.b();
        LifecycleKt.asEventLiveData(finishOwner.d).f(H(), this.getViewModel().finishEvents);
        // The back callback is registered against H() rather than the fragment.
        this.k0().h.a(this.H(), this.backPressedCallback);
    }

    public final IxreRelViewModel getViewModel() {
        return (IxreRelViewModel) this.viewModel$delegate.getValue();
    }

    public static final class Companion {
        public Companion(nm.i_2 marker) {}
    }
}
