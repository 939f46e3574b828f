/*
 * Passes every touch to a gesture detector whose listener acts on flings. A horizontal fling posts
 * a page-change event to the What's New view, moving one page back for a rightward swipe or one
 * page forward for a leftward one, and never goes past the first or last page. A vertical fling
 * posts nothing. The horizontal branch casts this listener to PageScroller, so the page change
 * only works when the concrete subclass is one.
 */
package ui.decoration;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velbero.app.feature.whatsnew.ui.WhatsNewView;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView.PageScroller;

import androidx.core.view.GestureDetectorCompat;

import java.util.Objects;

public abstract class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetectorCompat gestureDetector;

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true on down keeps the view receiving the rest of the gesture, which the
            // detector needs in order to report a fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
            try {
                float deltaY = endEvent.getY() - startEvent.getY();
                float deltaX = endEvent.getX() - startEvent.getX();
                // The axis with the larger travel decides the direction, and a tie counts as
                // vertical.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // Both the distance and the speed must exceed 100. For example, a 150-pixel
                    // swipe at a speed of 80 is ignored.
                    if (Math.abs(deltaX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                        if (deltaX > 0.0f) {
                            // Swipe right: move to the previous page
                            PageScroller scroller = (PageScroller) SwipeTouchListener.this;
                            int currentItem = scroller.view.binding.viewPager.getCurrentItem();
                            // Page 0 has no previous page, so nothing is posted.
                            if (currentItem > 0) {
                                scroller.view.events.setValue(new WhatsNewView.PageEvent.PageChanged(--currentItem));
                            }
                        } else {
                            // Swipe left: move to the next page
                            PageScroller scroller = (PageScroller) SwipeTouchListener.this;
                            int currentItem = scroller.view.binding.viewPager.getCurrentItem();
                            // The last page is at index itemCount - 1, so there is no next page
                            // beyond it.
                            if (currentItem < scroller.view.adapter.getItemCount() - 1) {
                                scroller.view.events.setValue(new WhatsNewView.PageEvent.PageChanged(++currentItem));
                            }
                        }
                    }
                } else if (Math.abs(deltaY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                    if (deltaY > 0.0f) {
                        Objects.requireNonNull(SwipeTouchListener.this);
                    } else {
                        Objects.requireNonNull(SwipeTouchListener.this);
                    }
                }
            } catch (Exception e) {
                // Any exception, including a failed cast to PageScroller, is printed here rather
                // than passed to the caller.
                e.printStackTrace();
            }
            // The fling is always reported as not consumed.
            return false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public SwipeTouchListener(Context context) {
        this.gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    }
}
