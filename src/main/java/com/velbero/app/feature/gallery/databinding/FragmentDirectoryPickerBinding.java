package com.velbero.app.feature.gallery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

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

    public static FragmentDirectoryPickerBinding bind(View view) {
        int id = R.id.closeButton;
        View closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new FragmentDirectoryPickerBinding((LinearLayout) view, closeButton, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
