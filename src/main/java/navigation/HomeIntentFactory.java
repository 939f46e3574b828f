package navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that opens the app's home screen (deep links fall back to it).
 */
public interface HomeIntentFactory {
    Intent create(Context context);
}
