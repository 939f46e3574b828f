/*
 * Binding that holds a root view and a second view, and picks the root's expected type by kind: 0
 * for FrameLayout, 1 for FragmentContainerView, and any other value for TextView.
 */
package app.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ViewSwitch implements ViewBinding {
    public final int kind;
    public final Object primary, secondary;



    public ViewSwitch(View one, View secondOne, int kind) {
        this.kind = kind;
        this.primary = one;
        this.secondary = secondOne;
    }

    @Override
    public View getRoot() {
        // The casts only check the type: for example, kind 1 with a FrameLayout as primary throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return (View) (FrameLayout) this.primary;
            case 1:
                return (View) (FragmentContainerView) this.primary;
            default:
                return (View) (TextView) this.primary;
        }
    }
}
