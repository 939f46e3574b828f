package coroutines;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * View helpers of the mask settings.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /**
     * A light tick as the slider passes a step.
     */
    public static void onSliderStep(View slider) {
        slider.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }
}
