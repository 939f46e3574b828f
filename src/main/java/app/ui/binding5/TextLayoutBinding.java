/*
 * Exposes the ConstraintLayout root of a layout; rootView is its only field and getRoot returns
 * it, so other views are reached through that root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public TextLayoutBinding(@NonNull ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
