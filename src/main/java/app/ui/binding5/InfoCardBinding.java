/*
 * Holds an info card's title, subtitle and icon on a ConstraintLayout root; getRoot returns the
 * root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
    public final TextView title;
    /** title under the name the directory adapter sets the item count on. */
    public final TextView counterView;
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView subtitle;

    public InfoCardBinding(@NonNull ConstraintLayout rootView, TextView title, View background,
                           TextView shadow, ImageView icon, TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        // counterView is the same TextView as title, so a count written through it overwrites the
        // title text, and the later write wins.
        this.counterView = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
