/*
 * Performs member injection for a deep-link activity when its context becomes available, getting
 * the injector from the activity's component.
 */
package app.deeplink2;

import android.content.Context;

import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class DeepLinkContextListener implements OnContextAvailableListener {
    public final DeepLinkBaseActivity activity;

    public DeepLinkContextListener(DeepLinkBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        DeepLinkBaseActivity activity = this.activity;
        // The flag limits injection to once per activity; the activity must be a
        // DeepLinkHandlerActivity or the cast throws.
        if (!activity.injected) {
            activity.injected = true;
            ((DeepLinkInjector) activity.generatedComponent()).injectDeepLink((DeepLinkHandlerActivity) activity);
        }
    }
}
