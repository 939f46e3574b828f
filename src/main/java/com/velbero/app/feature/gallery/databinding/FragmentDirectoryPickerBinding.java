package com.velbero.app.feature.gallery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_directory_picker.
 */
public final class FragmentDirectoryPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View closeButton;
    public final RecyclerView recyclerView;

    public FragmentDirectoryPickerBinding(LinearLayout rootView, View closeButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
