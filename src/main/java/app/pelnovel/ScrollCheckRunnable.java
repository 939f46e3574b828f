/*
 * On each run, sets the list screen's footer from the scroll view's state: shown while it can
 * scroll further down, hidden otherwise.
 */
package app.pelnovel;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollCheckRunnable implements Runnable {

    public final View scrollView;

    public final CategoryController controller;

    public ScrollCheckRunnable(View scrollView, CategoryController controller) {
        super();
        this.scrollView = scrollView;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The view must be a ScrollView, or this cast throws.
        ScrollView rootView = (ScrollView) this.scrollView;
        boolean canScrollVertically = this.scrollView.canScrollVertically(1);
        int visibility;
        if (!canScrollVertically) {
            // 4 is View.INVISIBLE, which hides the footer but keeps its space, and 0 is VISIBLE.
            visibility = 4;
        } else {
            visibility = 0;
        }

        this.controller.binding.footerView.setVisibility(visibility);
    }

}
