/*
 * Function reference that binds the toolbar-and-list layout to a ToolbarListBinding. It finds the
 * RecyclerView and then the toolbar by id, and fails with the resource name of the first missing
 * view.
 */
package app.personaldata;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import ui.binding.ToolbarListBinding;

/**
 * Binds the views of the simple settings list layout.
 */
public final class SimpleSettingsBindFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final static SimpleSettingsBindFunction INSTANCE = new SimpleSettingsBindFunction();

    public SimpleSettingsBindFunction() {
        super(1, ToolbarListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/acme/app/feature/settings/databinding/FragmentSimpleSettingsListBinding;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        // Tracks the id being looked up, so the error names whichever view was absent.
        int missingId = com.velbero.app.R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.recyclerView);
        if (recyclerView != null) {
            // Advanced only after the RecyclerView was found; if the toolbar is then missing, the
            // message reports the toolbar id.
            missingId = com.velbero.app.R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, com.velbero.app.R.id.toolbar);
            if (toolbar != null) {
                // The root view is cast to LinearLayout, so the layout's root must be one.
                return new ToolbarListBinding((LinearLayout) view, recyclerView, toolbar);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
