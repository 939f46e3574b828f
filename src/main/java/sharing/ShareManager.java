package sharing;

import app.util.LifecycleUtils;

/**
 * The editor screen's navigation helper as the save flow checks it before opening the share
 * screen (the component gives the editor a routing.AppRouter).
 */
public interface ShareManager extends LifecycleUtils {
}
