package app.fragment;

import android.content.Context;

/**
 * FragmentGetContextFix under the name the start screen's Hilt base reads the flag by.
 */
public final class GetContextFix {
    private GetContextFix() {
    }

    public static boolean isFixEnabled(Context context) {
        return FragmentGetContextFix.isFixEnabled(context);
    }
}
