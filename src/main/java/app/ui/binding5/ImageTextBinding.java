package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Besides the root, only label is exposed. Find icon and textMask through rootView.
 */
public final class ImageTextBinding implements ViewBinding {
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootView;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, ImageView icon, TextView label,
                            ImageView textMask) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
