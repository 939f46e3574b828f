/*
 * Turns an inflated settings layout root into a ConstraintScreenBinding. It looks up five required
 * child views by id and stops at the first one that is absent. Its single INSTANCE is handed to
 * SettingsFragment's FragmentViewBindingDelegate as the bind function.
 */
package app.settings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;

import androidx.viewbinding.ViewBindings;

import ui.binding.ConstraintScreenBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SettingsBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final SettingsBindingFactory INSTANCE = new SettingsBindingFactory();

    public SettingsBindingFactory() {
        // The arity, owner class, name and JVM signature describe the function reference for
        // Kotlin reflection; invoke does not read them.
        super(1, ConstraintScreenBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/settings/databinding/FragmentSettingsBinding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        // id always holds the view currently being looked up. If headerTitleView is missing, for
        // example, id is R.id.headerTitleView when the exception below is built, so the message
        // names that view.
        int id = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            id = R.id.headerBackground;
            View headerBackground = ViewBindings.findChildViewById(view, R.id.headerBackground);
            if (headerBackground != null) {
                id = R.id.headerTitleView;
                TextView headerTitleView = (TextView) ViewBindings.findChildViewById(view, R.id.headerTitleView);
                if (headerTitleView != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        id = R.id.version;
                        TextView version = (TextView) ViewBindings.findChildViewById(view, R.id.version);
                        if (version != null) {
                            // The root itself is cast to ConstraintLayout, so a layout with a
                            // different root type throws ClassCastException here.
                            return new ConstraintScreenBinding((ConstraintLayout) view, closeButton, headerBackground, headerTitleView, recyclerView, version);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
