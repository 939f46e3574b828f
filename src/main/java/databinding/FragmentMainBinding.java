package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_main: the root FrameLayout and the pager of the main screen's two pages.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    public final ViewPager2 pager;

    public FragmentMainBinding(@NonNull FrameLayout rootView, ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
