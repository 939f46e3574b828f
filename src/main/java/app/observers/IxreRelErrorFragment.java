/*
 * On attach, the screen finds the object that will close it, searching parent fragments before the
 * activity. On view creation, it binds the layout, shows the date argument in a disabled picker,
 * forwards the presenter's events to the view model and watches its effects. The view model and
 * binding are lazy delegates set up in the constructor. host must be assigned in onAttach before
 * any Cancel effect reaches EffectObserver.
 */
package app.observers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import agegate.IxreRelHost;
import app.birthdate.BirthDate;
import app.logger.Logger2;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import ui.layout.PlayerLayoutBinding;
import com.velbero.app.feature.ixrerel.ui.IxreRelErrorViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The "not allowed" age screen, opened with the arguments SelectedDate and UserCountry when the
 * picked birth date is below the country's minimum age. It shows the age prompt layout with the
 * picked date fixed; its one way on is Skip, which the view model turns into Cancel, and Cancel
 * asks the host to close.
 */
public final class IxreRelErrorFragment extends HiltFragment {

    /**
     * Holds the "binding" property reference handed to binding$delegate.getBinding, so the
     * delegate knows which property it serves.
     */
    public static final KProperty<Object>[] delegatedProperties;

    public static final Companion companion;

    /**
     * Set only in onAttach. EffectObserver dereferences it without a null check.
     */
    public IxreRelHost host;

    /**
     * Resolved on first getValue in getPromptViewModel, using the store and factory of the lazily
     * found owner.
     */
    public final Lazy viewModel$delegate;

    public final FragmentViewBindingDelegate binding$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(IxreRelErrorFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/ixrerel/databinding/FragmentIxreRelBinding;", 0);
        Reflection.property1(bindingProperty);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
        companion = new Companion(null);
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    public IxreRelErrorFragment() {
        // Kind 0 makes HiltFragment inject through IxreRelListener.handle.
        super(R.layout.fragment_age_prompt, 0);
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // LazyThreadSafetyMode.NONE does no locking, so the owner is computed on first read from
        // whichever thread reads it.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(IxreRelErrorViewModel.class),
                new ViewModelStoreProvider(owner), new ViewModelFactoryProvider(this, owner), new CreationExtrasProvider(null, owner));
        binding$delegate = new FragmentViewBindingDelegate<>(this, IxreRelBinder.INSTANCE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that is a host wins over the activity.
        Fragment parent = getParentFragment();
        // The loop climbs ancestors until one implements IxreRelHost. For example, if this
        // fragment sits in A, which is not a host, and A sits in B, which is, host is B even when
        // the activity is also a host.
        while (parent != null && !(parent instanceof IxreRelHost)) {
            parent = parent.getParentFragment();
        }
        Object candidate = parent;
        // The activity is tried only when no ancestor fragment qualifies.
        if (candidate == null) {
            FragmentActivity activity = getActivity();
            candidate = activity instanceof IxreRelHost ? activity : null;
        }
        if (candidate == null) {
            // Attaching fails outright when neither an ancestor nor the activity implements
            // IxreRelHost.
            throw new IllegalStateException(Reflection.getOrCreateKotlinClass(IxreRelHost.class) + " is not implemented by fragment host");
        }
        this.host = (IxreRelHost) candidate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read only once the view exists, since the binding is tied to the created view.
        PlayerLayoutBinding binding = (PlayerLayoutBinding) binding$delegate.getBinding(this, delegatedProperties[0]);
        IxreRelPresenter presenter = new IxreRelPresenter(binding);
        Bundle arguments = getArguments();
        // A missing arguments bundle or date leaves the picker at its own default value.
        BirthDate selectedDate = arguments != null ? (BirthDate) arguments.getParcelable("SelectedDate") : null;
        // The picked date stays on show and cannot be changed or submitted again.
        if (selectedDate != null) {
            // The picker receives a month one lower than BirthDate.month, so a stored month of 1
            // is passed as 0.
            binding.birthdayPicker.updateDate(selectedDate.year, selectedDate.month - 1, selectedDate.day);
        }
        // Both controls are disabled even when no date was given.
        binding.birthdayPicker.setEnabled(false);
        binding.startButton.setEnabled(false);
        IxreRelErrorViewModel viewModel = getPromptViewModel();
        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, while the fragment itself may live on.
        presenter.liveEvents.observe(getViewLifecycleOwner(), viewModel.pickerEvents);
        viewModel.effects.observe(getViewLifecycleOwner(), new EffectObserver(this));
    }

    public final IxreRelErrorViewModel getPromptViewModel() {
        return (IxreRelErrorViewModel) viewModel$delegate.getValue();
    }

    /** Cancel closes through the host. */
    public static final class EffectObserver implements Observer<IxreRelEffect> {
        public final IxreRelErrorFragment fragment;

        public EffectObserver(IxreRelErrorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(IxreRelEffect effect) {
            if (effect instanceof IxreRelEffect.Cancel) {
                // Safe to dereference because onAttach runs before onViewCreated registers this
                // observer. Every effect other than Cancel is ignored.
                fragment.host.close();
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
