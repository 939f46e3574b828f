package app.swipe;

import locale.LocaleUtils;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.OnItemTouchListener} class separating the swipe and the scroll.
 */
public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Current direction for the recycler view.
     */
    public SwipeDirection direction;

    /**
     * X position where the current gesture started.
     */
    public float startX;

    /**
     * Constructor which set the direction of the recycler view.
     *
     * @param direction current direction (right to left, left to right, both or none)
     */
    public SwipeTouchListener(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        boolean allowScroll = true;
        // ALL never intercepts. NONE intercepts every event, so the empty onTouchEvent swallows
        // the whole gesture.
        if (direction != SwipeDirection.ALL && direction != SwipeDirection.NONE) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN sets startX, and every later move is measured from it.
                startX = motionEvent.getX();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    float diffX = motionEvent.getX() - startX;
                    // A drag of more than 20 pixels toward the blocked side takes the gesture.
                    // Under LTR, RIGHT blocks diffX > 20; under RTL, LEFT does.
                    if ((diffX > 20 && direction == (LocaleUtils.isRtl() ? SwipeDirection.LEFT : SwipeDirection.RIGHT))
                            || (diffX < -20 && direction == (LocaleUtils.isRtl() ? SwipeDirection.RIGHT : SwipeDirection.LEFT))) {
                        allowScroll = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (direction == SwipeDirection.NONE) {
            allowScroll = false;
        }
        // Returning true sends the rest of the gesture to the empty onTouchEvent, so the
        // RecyclerView does not scroll.
        return !allowScroll;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // we do not handle touch event here. all we need to do is to separate the different gesture types
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        // do not disallow interception
    }
}
