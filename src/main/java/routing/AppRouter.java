package routing;

import app.util.LifecycleUtils;

import fragments.FragmentHelper;

/**
 * The app's screen router, which the fragment component gives the start, editor and survey
 * screens (each a new one).
 */
public final class AppRouter implements FragmentHelper, LifecycleUtils, sharing.ShareManager {
}
