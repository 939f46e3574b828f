/*
 * Function object that builds a FragmentDirectoryPickerBinding from the picker's root view, for
 * the fragment's binding delegate. It looks up the close button and then the recycler view, and
 * throws with the first missing view's resource name.
 */
package app.gallery.picker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.gallery.databinding.FragmentDirectoryPickerBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ViewBinder extends FunctionReferenceImpl implements Function1 {
    public static final ViewBinder INSTANCE = new ViewBinder();

    public ViewBinder() {
        // Reference metadata describing FragmentDirectoryPickerBinding.bind(View), with one
        // parameter.
        super(1, FragmentDirectoryPickerBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/gallery/databinding/FragmentDirectoryPickerBinding;", 0);
    }

    @Override
    public final FragmentDirectoryPickerBinding invoke(Object p0) {
        View view = (View) p0;
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.closeButton;
        AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                // The root must be a LinearLayout; any other root type throws ClassCastException.
                return new FragmentDirectoryPickerBinding((LinearLayout) view, closeButton, recyclerView);
            }
        }
        // For example, if closeButton exists but recyclerView does not, missingId holds
        // R.id.recyclerView at this point.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
