/*
 * Wraps a layout that is only a Space: the same Space is the spacer field and the view getRoot
 * returns.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBinding implements ViewBinding {
    public final Space spacer;

    public SpaceBinding(Space spacer) {
        this.spacer = spacer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return spacer;
    }
}
