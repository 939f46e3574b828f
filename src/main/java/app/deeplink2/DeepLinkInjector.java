/*
 * Entry point the activity component is cast to when a deep-link handler activity is injected.
 */
package app.deeplink2;

import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;

public interface DeepLinkInjector {
    void injectDeepLink(DeepLinkHandlerActivity activity);
}
