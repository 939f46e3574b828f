/*
 * Adds no fields or behaviour of its own. Its single constructor takes the fifteen views of the
 * gallery layout and passes them unchanged, in the same order, to MainScreenBinding. Code typed
 * against either class therefore reads the same set of views.
 */
package databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding5.MainScreenBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.velbero.app.feature.common.ui.widget.ProgressView;

/**
 * The binding of fragment_media_gallery under the name MediaGalleryFragment binds it by: the same
 * views as {@link MainScreenBinding}, which the gallery's binders and observers take.
 */
public final class FragmentMediaGalleryBinding extends MainScreenBinding {
    public FragmentMediaGalleryBinding(@NonNull ConstraintLayout rootView, AppBarLayout appBarLayout,
                                       ViewStub stub, ConstraintLayout toolbarLayout, AppCompatButton button,
                                       FrameLayout container, LinearLayout content,
                                       RecyclerViewFastScroller scroller, ProgressView progress,
                                       RecyclerView list, ViewStub emptyStub, FrameLayout errorContainer,
                                       Toolbar toolbar, TabLayout tabs, TextView title) {
        // Forwards every parameter one to one in declaration order, so this call has to follow the
        // parameter order of MainScreenBinding's constructor.
        super(rootView, appBarLayout, stub, toolbarLayout, button, container, content, scroller, progress,
                list, emptyStub, errorContainer, toolbar, tabs, title);
    }
}
