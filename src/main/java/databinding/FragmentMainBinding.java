package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the root frame and its pager. getRoot() returns the root.
 */
public final class FragmentMainBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout root;

    public final ViewPager2 pager;

    public FragmentMainBinding(FrameLayout frameLayout, ViewPager2 viewPager2) {
        this.root = frameLayout;
        this.pager = viewPager2;
    }

    @Override
    public View getRoot() {
        return root;
    }
    
}
