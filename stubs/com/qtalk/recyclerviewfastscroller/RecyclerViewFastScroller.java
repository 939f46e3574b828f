package com.qtalk.recyclerviewfastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the RecyclerViewFastScroller widget (com.qtalk.recyclerviewfastscroller), which no
 * registry this build uses serves. It is a plain container that keeps the handle-state listener
 * the app sets; it draws no handle and reports no drags of its own.
 */
public class RecyclerViewFastScroller extends FrameLayout {

    /** Handle events the app listens to. */
    public interface HandleStateListener {
        void onEngaged();

        void onDragged(float position, int offset);

        void onReleased();
    }

    /** Implemented by adapters that give the popup text for a position. */
    public interface OnPopupTextUpdate {
        CharSequence onChange(int position);
    }

    private HandleStateListener handleStateListener;

    public RecyclerViewFastScroller(Context context) {
        super(context);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleStateListener(HandleStateListener listener) {
        this.handleStateListener = listener;
    }

    public HandleStateListener getHandleStateListener() {
        return handleStateListener;
    }
}
