package entrypoint;

import com.velbero.app.feature.common.util.AppLifecycleHelper;

/**
 * What the push extension (built by the push SDK, outside the graph) reads from the application's
 * component: the silent-push handler, the analytics client and the foreground/background state.
 */
public interface ServiceEntryPoint {
    PushHandler pushHandler();

    Object analyticsClient();

    AppLifecycleHelper appLifecycleHelper();
}
