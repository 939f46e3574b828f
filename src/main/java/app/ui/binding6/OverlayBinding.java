/*
 * View binding that exposes a frame root, a Lottie animation view and a frame container, and
 * returns the root from getRoot.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final FrameLayout container;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outermost frame, the view through which this binding's layout is attached.
        return rootLayout;
    }

    public OverlayBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull FragmentContainerView loading3,
            @NonNull FrameLayout container
    ) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.container = container;
    }
}
