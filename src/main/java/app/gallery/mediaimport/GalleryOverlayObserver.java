package app.gallery.mediaimport;

import androidx.lifecycle.Observer;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import app.gallery2.GalleryBinder;
import app.gallery2.GalleryModel;
import app.gallery2.HideOnEndListener;
import app.gallery2.ShowOnStartListener;
import app.ui.binding5.MainScreenBinding;

/**
 * The gallery list and its scroll-to-top button from the gallery model.
 * Moved out of the app.observers.DispatchingObserver hub (kind 27).
 */
public final class GalleryOverlayObserver implements Observer {
    public final Object receiver;

    public GalleryOverlayObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
                this.applyOverlayVisibility(obj);
                return;
    }

    private final void applyOverlayVisibility(Object model) {
        GalleryBinder binding = (GalleryBinder) this.receiver;
        GalleryModel state = (GalleryModel) model;
        MainScreenBinding mainScreenBinding = binding.binding;
        // 4 is View.INVISIBLE, so a hidden media list keeps its layout space. 0 is VISIBLE.
        mainScreenBinding.mediaList.setVisibility(!state.selectMediaButtonEnabled ? View.INVISIBLE : View.VISIBLE);
        boolean it = mainScreenBinding.scrollToTopButton.getVisibility() == View.VISIBLE;
        // The animation runs when the wanted state differs from the current one, or when the
        // button is visible but not fully shown, so equal models arriving again do not restart it.
        if (it == state.scrollToTopBarVisible
                && !(it && mainScreenBinding.scrollToTopButton.getAlpha() < 1.0f)) {
            return;
        }
        // Any running animation is cleared before the new alpha animation starts.
        mainScreenBinding.scrollToTopButton.clearAnimation();
        ViewPropertyAnimator animator;
        AnimatorListenerAdapter listener;
        if (state.scrollToTopBarVisible) {
            animator = mainScreenBinding.scrollToTopButton.animate().alpha(1.0f);
            listener = new ShowOnStartListener(mainScreenBinding);
        } else {
            animator = mainScreenBinding.scrollToTopButton.animate().alpha(0.0f);
            listener = new HideOnEndListener(mainScreenBinding);
        }
        // The listener is set on the same animator that changes alpha, so it belongs to this
        // animation only.
        animator.setListener(listener);
    }
}
