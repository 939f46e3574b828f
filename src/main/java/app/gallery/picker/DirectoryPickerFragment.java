/*
 * Bottom-sheet dialog in which the user picks a media directory. When the view is created, it
 * binds the layout through a delegate and builds a DirectoryPickerPresenter for the list and the
 * sheet. It then wires the presenter to the DirectoryPickerViewModel both ways: presenter events
 * feed albumSource, albums feed the presenter's list, and closeEvents reach onCloseEvent. The view
 * model is created lazily through a chain of small producers that share one store owner, the
 * fragment itself. The chosen directory goes back as a fragment result keyed
 * "DirectoryPickerFragment".
 */
package app.gallery.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.velbero.app.R;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.gallery.databinding.FragmentDirectoryPickerBinding;
import com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel;

import app.effects2.MediaScope;
import app.logger.Logger2;
import app.media.SelectedDirectory;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DirectoryPickerFragment extends InjectableBottomSheetFragment {
    /**
     * Property metadata handed to the binding delegate's getValue; index 0 describes the binding
     * property.
     */
    public static final KProperty<Object>[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(DirectoryPickerFragment.class, "binding",
                "getBinding()Lcom/velbero/app/feature/gallery/databinding/FragmentDirectoryPickerBinding;", 0);
        properties[0] = bindingProperty;
        delegatedProperties = properties;
    }

    public static final Companion companion = new Companion(null);
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /**
     * Produces the FragmentDirectoryPickerBinding by running ViewBinder on the fragment's view.
     */
    public final FragmentViewBindingDelegate bindingDelegate;
    /**
     * The view model is created on the first read of this Lazy, not in the constructor.
     */
    public final Lazy viewModel;

    public DirectoryPickerFragment() {
        // This producer just returns this fragment, so the view model is scoped to the fragment
        // and not to its activity.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The store owner is resolved once and shared by all three producers.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        // createViewModelLazy receives producers for the store, the creation extras and the
        // factory; none of them runs until the lazy is first read.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DirectoryPickerViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
        bindingDelegate = new FragmentViewBindingDelegate<>(this, ViewBinder.INSTANCE);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * The Lazy caches its value, so every call after the first returns the same view model.
     */
    public final DirectoryPickerViewModel getViewModel() {
        return (DirectoryPickerViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the binding is made from this view later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_directory_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentDirectoryPickerBinding binding =
                (FragmentDirectoryPickerBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
        // Throws IllegalArgumentException if mDialog is null, because the presenter casts and
        // configures this dialog.
        Dialog dialog = getDialog();
        if (dialog == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The presenter sets up the adapter, the close button and the sheet's peek height in its
        // constructor.
        DirectoryPickerPresenter presenter = new DirectoryPickerPresenter(binding, dialog);
        // Presenter events, a selected directory or a dismiss, go to the view model's albumSource
        // for as long as the view lifecycle is active.
        presenter.state.observe(getViewLifecycleOwner(), getViewModel().albumSource);
        // Each albums value replaces the adapter's list through submitList.
        getViewModel().albums.observe(getViewLifecycleOwner(), presenter::submitList);
        getViewModel().closeEvents.observe(getViewLifecycleOwner(), this::onCloseEvent);
        DirectoryPickerViewModel model = getViewModel();
        // requireArguments throws if no arguments were set; getLong returns 0 when
        // "selected_dir_id" is absent.
        long selectedDirectoryId = requireArguments().getLong("selected_dir_id");
        // Null when "media_filter" is absent; a stored Serializable of another type fails the
        // cast.
        MediaScope mediaFilter = (MediaScope) requireArguments().getSerializable("media_filter");
        // Both values are set before the load is launched below, so the job reads them.
        model.selectedDirectoryId = selectedDirectoryId;
        model.mediaFilter = mediaFilter;
        // Loads the directories in the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadDirectoriesJob(model).invoke(continuation));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the sheet, for example by back press or an outside tap, goes to the view
        // model; no result is set here.
        getViewModel().closeAlbum();
    }

    /**
     * Hands the chosen directory to the gallery and closes the sheet.
     */
    public final void onCloseEvent(DirectoryPickerState state)
              {
                  BottomSheetDialogFragment fragment = this;
                                    DirectoryPickerFragment.Companion companion = DirectoryPickerFragment.companion;
                  Logger2.Companion loggerCompanion = Logger2.Companion;
                  int logLevel = Logger2.level;
                  // Any state other than Exit is ignored; only Exit sets a result and dismisses
                  // the sheet.
                  if (state instanceof DirectoryPickerState.Exit) {
                      SelectedDirectory selectedDirectory = ((DirectoryPickerState.Exit) state).selectedDirectory;
                      // The result is set before dismiss, so a listener on
                      // "DirectoryPickerFragment" receives the bundle with "selected_directory",
                      // whose value may be null.
                      FragmentKt.setFragmentResult(fragment, "DirectoryPickerFragment", BundleKt.bundleOf(new Pair<>("selected_directory", selectedDirectory)));
                      fragment.dismiss();
                  }
                  return;
              }

    /**
     * Root of the owner chain: a producer that always returns the fragment it was given.
     */
    public static final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public FragmentOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Casts the wrapped producer's result to ViewModelStoreOwner; the constructor wraps this in a
     * non-synchronized lazy, so it runs at most once.
     */
    public static final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        public final Function0 ownerProvider;

        public ViewModelStoreOwnerProvider(Function0 ownerProvider) {
            super(0);
            this.ownerProvider = ownerProvider;
        }

        @Override
        public ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) ownerProvider.invoke();
        }
    }

    /**
     * Reads the shared owner lazily, so the store is looked up only when the view model is first
     * requested.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Lazy ownerLazy;

        public ViewModelStoreProvider(Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public ViewModelStore invoke() {
            return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        }
    }

    /**
     * Returns the owner's default creation extras, or CreationExtras.Empty when the owner does not
     * offer defaults or returns null.
     */
    public static final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        public final Lazy ownerLazy;

        public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public CreationExtras invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner : null;
            CreationExtras extras = defaultsOwner != null ? defaultsOwner.getDefaultViewModelCreationExtras() : null;
            return extras == null ? CreationExtras.Empty.INSTANCE : extras;
        }
    }

    /**
     * Prefers the owner's default factory and falls back to the fragment's own. The owner is this
     * fragment, so the factory comes from InjectableBottomSheetFragment, which wraps the base
     * factory with Hilt's.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;
        public final Lazy ownerLazy;

        public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory;
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner : null;
            if (defaultsOwner != null) {
                defaultViewModelProviderFactory = defaultsOwner.getDefaultViewModelProviderFactory();
            } else {
                defaultViewModelProviderFactory = null;
            }
            ViewModelProvider.Factory factory = defaultViewModelProviderFactory != null
                    ? defaultViewModelProviderFactory : this.fragment.getDefaultViewModelProviderFactory();
            return factory;
        }
    }
}
