/*
 * Holds the views of the directory picker fragment's layout: a LinearLayout root, a close button
 * and a RecyclerView. All three are passed in through the constructor and exposed as final fields.
 * The class does not inflate or look up any view itself.
 */
package com.velbero.app.feature.gallery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentDirectoryPickerBinding implements ViewBinding {
    public final AppCompatButton closeButton;
    @NonNull
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    /**
     * The references are stored as given, with no null checks on the button or the list.
     */
    public FragmentDirectoryPickerBinding(@NonNull LinearLayout rootView, AppCompatButton button,
                                 RecyclerView list) {
        this.rootView = rootView;
        this.closeButton = button;
        this.recyclerView = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ViewBinding contract requires getRoot to be non-null, so it returns rootView.
        return rootView;
    }

}
