/*
 * Holds a card's views on a ConstraintLayout root: a Group, an icon and a label; getRoot returns
 * the root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupCardBinding implements ViewBinding {
    public final Group group;
    public final ImageView icon;
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootView;
    /** rootView under the name the sample media adapter reads it by. */
    public final ConstraintLayout root;

    public GroupCardBinding(@NonNull ConstraintLayout rootView, Group group, View disabled,
                            ImageView disableMark, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.root = rootView;
        this.group = group;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
