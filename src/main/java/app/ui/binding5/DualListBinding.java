/*
 * Holds the views of a layout with a root LinearLayout, a second LinearLayout and a footer
 * TextView; getRoot returns the root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final LinearLayout bottom;
    public final TextView footer;
    /** footer (the banner title) and bottom (the expandable list) under the names the gallery's sample banner observer reads. */
    public final TextView title;
    /**
     * Same LinearLayout as bottom, and title is the same TextView as footer, so each pair of names
     * reaches one view.
     */
    public final LinearLayout list;

    public DualListBinding(@NonNull LinearLayout root, @NonNull LinearLayout listOne,
                           @NonNull RecyclerView listTwo, @NonNull TextView footer) {
        this.top = root;
        this.bottom = listOne;
        this.footer = footer;
        this.title = footer;
        this.list = listOne;
    }

    @NonNull
    @Override
    public View getRoot() {
        return top;
    }

}
