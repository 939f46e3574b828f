package feedstate;

import app.screen.ScreenId;

/**
 * The feed screen's current screen name (a), shared by the page observer that sets it and the
 * feedback view model that reads it.
 */
public final class ScreenStateHolder {
    public ScreenId.ScreenName a;
}
