/*
 * On every scroll change, shows the list screen's footer while the scroll view can move further
 * down and hides it at the end.
 */
package app.pelnovel;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollVisibilityListener implements View.OnScrollChangeListener {

    public final CategoryController controller;

    public ScrollVisibilityListener(CategoryController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollView rootView = (ScrollView) scrollView;
        boolean canScrollVertically = scrollView.canScrollVertically(1);
        int visibility;
        if (!canScrollVertically) {
            // INVISIBLE (4) rather than GONE keeps the footer's space, so hiding it does not
            // reflow the scrolled content.
            visibility = 4;
        } else {
            visibility = 0;
        }
        this.controller.binding.footerView.setVisibility(visibility);
    }

}
