/*
 * Holds a screen's tab strip, a progress view and an avatar image under a ConstraintLayout root,
 * for callers that have already found these views; it has no bind method. The progress view is
 * stored under two names, so both reach one view.
 */
package app.ui.binding7;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.feature.common.ui.widget.ProgressView;

public class TabsBinding implements androidx.viewbinding.ViewBinding {

    public final ShapeableImageView avatar;

    public final ProgressView progress;

    /** progress under the name the start screen's download progress observer reads it by. */
    public final ProgressView progressView;

    public final TabLayout tabs;

    public final ConstraintLayout root;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The arguments are stored without null checks, so finding the views is left to the caller.
     */
    public TabsBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, FragmentContainerView viewContainer, ProgressView progressView, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.tabs = tabLayout;
        this.progress = progressView;
        this.progressView = progressView;
        this.avatar = shapeableImageView;
    }

}
