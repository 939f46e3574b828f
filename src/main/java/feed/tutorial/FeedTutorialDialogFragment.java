/*
 * Full-screen tutorial dialog over a translucent black background. Taps on it are consumed, and
 * other gestures are passed through to the activity underneath. onViewCreated stops outside
 * touches from cancelling, sets the background and installs the decor-view touch listener.
 * onResume makes the window full screen. On API levels above Q it also saves the activity's
 * navigation bar color once and tints the bar to match, and onDismiss puts the saved color back.
 */
package feed.tutorial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.logger.Logger2;

import com.velbero.app.R;

public final class FeedTutorialDialogFragment extends BaseHiltFragment {

    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;

    static {
        Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
    }

    // Store the saved navigation bar color
    public int savedNavigationBarColor;
    /**
     * Limits saving to the first resume, so later resumes don't save the tint in place of the real
     * color.
     */
    private boolean navigationBarColorSaved;

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Coordinates of the last ACTION_DOWN, kept across calls so ACTION_UP can measure how far
        // the touch moved.
        public float downX;
        public float downY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Capture the initial touch coordinates
                downX = event.getX();
                downY = event.getY();
            } else if (action == MotionEvent.ACTION_UP) {
                float upX = event.getX();
                float upY = event.getY();

                // Consume the release if the touch barely moved, it's a click
                if (isClick(downX, downY, upX, upY)) {
                    // Returning true consumes the tap here, so it is not forwarded to the
                    // activity.
                    return true;
                }
            }

            // Dispatch touch events to the activity
            Activity activity = getActivity();
            if (activity != null) {
                // Every other event is forwarded here, including a release that moved past the
                // threshold, so swipes reach the screen behind the tutorial.
                activity.dispatchTouchEvent(event);
            }

            return false;
        }

        private boolean isClick(float downX, float downY, float upX, float upY) {
            // Largest movement on either axis still treated as a click
            int clickThreshold = 150;
            // Example with threshold 150: down at (100, 100) and up at (220, 240) moves 120 and
            // 140, so it is a click; up at (100, 260) moves 160 on y and is forwarded.
            return !(Math.abs(downX - upX) > clickThreshold) && !(Math.abs(downY - upY) > clickThreshold);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches must not close the dialog, since the touch listener handles them
            // instead.
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            if (window != null) {
                // Dim the background with a translucent black
                int statusBarColor = ContextCompat.getColor(window.getContext(), R.color.black_900_72);
                window.setBackgroundDrawable(new ColorDrawable(statusBarColor));

                // Set an onTouchListener for the window's decorView
                View decorView = window.getDecorView();
                // The listener is set on the decor view, the root view of the dialog's window.
                decorView.setOnTouchListener(touchListener);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Restore the original navigation bar color when the fragment is dismissed
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Window window = requireActivity().getWindow();
            if (window != null) {
                window.setNavigationBarColor(savedNavigationBarColor);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Apply fullscreen window flags
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Flag and mask are both FLAG_FULLSCREEN, so only that bit changes.
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
                // The translucent background drawable does the dimming, so FLAG_DIM_BEHIND is
                // cleared to avoid dimming twice.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // The dialog fills the screen so its background and touch listener cover all of
                // it.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        // Save the original navigation bar color and set it to match R.color.black_900_72
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Window window = requireActivity().getWindow();
            if (!navigationBarColorSaved) {
                // The color is read from the activity's window before any tint is applied; with no
                // window, 0 is stored.
                savedNavigationBarColor = window != null ? window.getNavigationBarColor() : 0;
                navigationBarColorSaved = true;
            }
            Window activityWindow = requireActivity().getWindow();
            if (activityWindow != null) {
                // The tint is reapplied on every resume, not only the first.
                activityWindow.setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.black_900_72));
            }
        }
    }

    public FeedTutorialDialogFragment() {
        super(R.layout.fragment_feed_tutorial);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
