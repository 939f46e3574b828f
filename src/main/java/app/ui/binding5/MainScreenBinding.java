/*
 * Holds the views of a screen on a ConstraintLayout root: a toolbar, tabs and a title, a list with
 * a fast scroller, a progress view, a button, frame containers and two view stubs; getRoot returns
 * the root. Many fields are second or third names for one view, so a change made through one name
 * shows through the others.
 */
package app.ui.binding5;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.velbero.app.feature.common.ui.widget.ProgressView;

public class MainScreenBinding implements ViewBinding {
    public final AppCompatButton button;
    public final FrameLayout container;
    public final RecyclerViewFastScroller scroller;
    public final ProgressView progress;
    @NonNull
    public final ConstraintLayout rootView;
    public final RecyclerView list;
    public final ViewStub emptyStub;
    /** emptyStub under the name the sample media banner binder reads it by. */
    public final ViewStub sampleMediaBannerStub;
    public final FrameLayout errorContainer;
    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final TextView title;
    /**
     * A separate stub from emptyStub; each comes from its own constructor argument.
     */
    public final ViewStub stub;
    /** container (the select-media button's), list, errorContainer, progress, title and tabs under the names the gallery's observers read. */
    public final View mediaList;
    public final RecyclerView recyclerView;
    public final FrameLayout scrollToTopButton;
    public final FrameLayout overlay;
    public final ProgressView progressView;
    public final TextView tabTextView;
    public final TabLayout tabLayout;

    public MainScreenBinding(@NonNull ConstraintLayout rootView, AppBarLayout appBarLayout,
                             ViewStub stub, ConstraintLayout toolbarLayout, AppCompatButton button,
                             FrameLayout container, LinearLayout content,
                             RecyclerViewFastScroller scroller, ProgressView progress,
                             RecyclerView list, ViewStub emptyStub, FrameLayout errorContainer,
                             Toolbar toolbar, TabLayout tabs, TextView title) {
        this.rootView = rootView;
        this.stub = stub;
        this.button = button;
        this.container = container;
        this.scroller = scroller;
        this.progress = progress;
        this.list = list;
        this.emptyStub = emptyStub;
        // Same ViewStub as emptyStub. A ViewStub replaces itself in its parent when inflated, so
        // after it is inflated through one name, the other name points at the detached stub.
        this.sampleMediaBannerStub = emptyStub;
        this.errorContainer = errorContainer;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.title = title;
        // Same FrameLayout as container, but typed as View, so FrameLayout-only calls on mediaList
        // need a cast.
        this.mediaList = container;
        // recyclerView, progressView, tabTextView and tabLayout are list, progress, title and tabs
        // again, not extra views.
        this.recyclerView = list;
        // scrollToTopButton, overlay and errorContainer are all one FrameLayout, so hiding or
        // showing it under any of these names affects all three.
        this.scrollToTopButton = errorContainer;
        this.overlay = errorContainer;
        this.progressView = progress;
        this.tabTextView = title;
        this.tabLayout = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
