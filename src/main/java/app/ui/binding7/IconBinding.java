/*
 * Binds a ConstraintLayout holding an icon image, a Lottie animation and a text label into typed
 * fields. bind looks up the three children by id in order and stops at the first one that is
 * absent, throwing a NullPointerException that names its resource. When all three are found, it
 * casts the passed view to ConstraintLayout, so a root of another type throws ClassCastException.
 * The animation is stored twice, as iconAnimation and as animationView.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;

public final class IconBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView icon;

    public final com.airbnb.lottie.LottieAnimationView iconAnimation;

    public final TextView text;

    /** iconAnimation under the name the start screen's selection observer reads it by. */
    public final com.airbnb.lottie.LottieAnimationView animationView;

    public final ConstraintLayout root;

    @Override
    public View getRoot() {
        return root;
    }

    public IconBinding(ConstraintLayout constraintLayout, ImageView imageView, com.airbnb.lottie.LottieAnimationView lottieAnimationView, TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.iconAnimation = lottieAnimationView;
        this.animationView = lottieAnimationView;
        this.text = textView;
    }

    public static IconBinding bind(View view) {
        // Id of the child looked up last, reported when it is missing
        int id = R.id.icon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);

        if (imageView != null) {
            id = com.velbero.app.R.id.iconAnimation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.iconAnimation);
            if (lottieAnimationView != null) {
                id = R.id.text;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text);
                if (textView != null) {
                    // Reached only when all three lookups succeeded.
                    return new IconBinding((ConstraintLayout) view, imageView, lottieAnimationView, textView);
                }
            }
        }

        // Example: if icon is found but there is no iconAnimation child, id stays at
        // R.id.iconAnimation, so the message names that resource and text is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
