/*
 * Hosts the onboarding screen. It binds the layout, obtains OnboardingViewModel, and builds an
 * OnboardingController once the view exists. Controller events go to the view model's
 * navigationSource. The view model's page LiveData comes back through OnboardingPageObserver, and
 * its actions through OnboardingActionObserver. onStart and onStop tie the video player's lifetime
 * to the period when the fragment is started.
 */
package app.onboarding2;

import android.os.Bundle;
import android.view.View;

import app.logger.Logger2;
import app.ui.binding2.PlayerBinding;

import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.onboarding.ui.OnboardingViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.android.exoplayer2.Player;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class OnboardingFragment extends BaseHiltFragment {

    /**
     * Holds the binding property for the view binding delegate, which getBinding reads at index 0.
     */
    public static final KProperty<Object>[] $$delegatedProperties;

    public static final Companion Companion;
    public OnboardingController controller;
    public final Lazy viewModelLazy;
    public final FragmentViewBindingDelegate binding;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = Reflection.property1(new PropertyReference1Impl(OnboardingFragment.class,
                "binding", "getBinding()Lcom/velbero/app/feature/onboarding/databinding/FragmentOnboardingBinding;",
                0));
        $$delegatedProperties = properties;
        Companion = new Companion(null);
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    public OnboardingFragment() {
        super(com.velbero.app.R.layout.fragment_onboarding);
        // The view model store owner is this fragment itself, resolved through a lazy with
        // LazyThreadSafetyMode.NONE. That mode has no synchronization, so the lazy must be read
        // from a single thread.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));

        // The store, extras and factory providers all share the same owner lazy.
        // ViewModelFactoryProvider falls back to this fragment's own default factory.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(OnboardingViewModel.class),
                new ViewModelStoreProvider(owner$delegate), new CreationExtrasProvider(null, owner$delegate),
                new ViewModelFactoryProvider(this, owner$delegate));

        binding = new FragmentViewBindingDelegate<>(this, OnboardingBindingFactory.INSTANCE);
    }

    /**
     * Returns null until onViewCreated has built the controller.
     */
    public final OnboardingController getController() {
        OnboardingController controller = this.controller;
        if (controller != null) {
            return controller;
        }
        return null;
    }

    public final PlayerBinding getBinding() {
        return (PlayerBinding) binding.getBinding(this, $$delegatedProperties[0]);
    }

    public final OnboardingViewModel getOnboardingViewModel() {
        return (OnboardingViewModel) viewModelLazy.getValue();
    }

    // Restarts the video of the current page
    @Override
    public void onStart() {
        super.onStart();
        OnboardingController controller = getController();
        // onStart therefore requires that the view and controller already exist; otherwise it
        // throws NullPointerException.
        Objects.requireNonNull(controller);
        Objects.requireNonNull(OnboardingController.logger);
        Logger2.Companion loggerCompanion = Logger2.Companion;
        int logLevel = Logger2.minLevel;
        int page = controller.currentPage;
        // Zero means the current page has no video. Any other value is a raw resource id, replayed
        // from the start with a fresh player.
        if (page != 0) {
            controller.playVideo(page);
        }
    }

    // Releases the player and detaches it from the player view
    @Override
    public void onStop() {
        super.onStop();
        OnboardingController controller = getController();
        Objects.requireNonNull(controller);
        Objects.requireNonNull(OnboardingController.logger);
        Logger2.Companion loggerCompanion = Logger2.Companion;
        int logLevel = Logger2.minLevel;
        Player player = controller.player;
        // The player is released and the field cleared, so the next onStart builds a new player
        // instead of touching a released one.
        if (player != null) {
            player.release();
        }
        controller.player = null;
        // Detaching the player from the view keeps the view from holding a released player.
        controller.binding.playerView.setPlayer(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The pages list comes from the view model and must not be empty here, because the
        // controller's constructor takes its first element.
        OnboardingController onboardingController = new OnboardingController(
                (PlayerBinding) binding.getBinding(this, $$delegatedProperties[0]),
                getOnboardingViewModel().pages, this);

        // These observers are tied to the view lifecycle, so they stop when the view is destroyed,
        // even if the fragment itself lives on.
        onboardingController.pageEventsLive.observe(getViewLifecycleOwner(), getOnboardingViewModel().navigationSource);
        getOnboardingViewModel().page.observe(getViewLifecycleOwner(), new OnboardingPageObserver(onboardingController));

        // Stored so that onStart and onStop, which run after onViewCreated, can reach the
        // controller.
        controller = onboardingController;

        getOnboardingViewModel().actions.observe(getViewLifecycleOwner(), new OnboardingActionObserver(this));
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
