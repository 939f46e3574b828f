package mainui;

import app.main.AgeCheckState;

/**
 * What the main activity posts to its view model's state to leave the app for a page.
 */
public final class NavigationEvent {
    private NavigationEvent() {
    }

    /** Opens the url in the browser (the state observer starts ACTION_VIEW). */
    public static AgeCheckState.OpenUrl OpenUrl(String url) {
        return new AgeCheckState.OpenUrl(url);
    }
}
