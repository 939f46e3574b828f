package com.velbero.app.feature.feed.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding7.TabsBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.feature.common.ui.widget.ProgressView;

/**
 * The start screen's view binding (layout fragment_start), built by app.feed.start.StartBindingFunction:
 * the bottom tab bar, the feed container, the progress overlay and the start button.
 */
public final class FragmentStartBinding extends TabsBinding {

    public FragmentStartBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, FragmentContainerView viewContainer, ProgressView progressView, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout2) {
        super(constraintLayout, tabLayout, viewContainer, progressView, shapeableImageView, constraintLayout2);
    }
}
