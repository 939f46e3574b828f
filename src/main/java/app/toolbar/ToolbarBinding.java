package app.toolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds the toolbar layout's views. The root layout is the view returned by getRoot().
 */
public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbarTitle;

    @Override
    public View getRoot() {
        return this.root;
    }

    public ToolbarBinding(LinearLayout root, FrameLayout toolbarSearchView, Toolbar toolbarTitle) {
        this.root = root;
        this.toolbarTitle = toolbarTitle;
    }
}
