/*
 * Holds an image-and-text item's ConstraintLayout root and its label TextView; getRoot returns the
 * root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootView;
    /** rootView and label under the names the gallery's banner observer reads. */
    public final ConstraintLayout root;
    public final TextView message;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, ImageView icon, TextView label,
                            ImageView textMask) {
        this.rootView = rootView;
        this.label = label;
        this.root = rootView;
        // message and label hold one TextView, so text set through either name replaces text set
        // through the other.
        this.message = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
