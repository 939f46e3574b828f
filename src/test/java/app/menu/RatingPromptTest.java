package app.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;

/**
 * The rate-us prompt is offered only after two saved edits, for a version not yet rated, fewer
 * than three programmatic showings, and an average propagation speed of at least 10 fps.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    private UserPreferences user;
    private VideoEditorPreferences editor;
    private RatingPrompt prompt;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        user = new UserPreferences(prefs);
        editor = new VideoEditorPreferences(prefs);
        // As the DI graph builds it: the editor preferences, then the user preferences.
        prompt = new RatingPrompt(editor, user);
        user.setEditedVideoSavedTimes(2);
        user.setLastRatedAppVersion("1.0");
        user.setRatingDialogPresentedProgrammaticallyTimes(2);
        editor.setExpectedPropagationFpsAverage(10.0f);
    }

    @Test
    public void promptsWhenAllFourChecksHold() {
        assertTrue(prompt.shouldPrompt("1.1"));
    }

    @Test
    public void eachFailingCheckSuppressesThePrompt() {
        assertFalse("already rated this version", prompt.shouldPrompt("1.0"));

        user.setEditedVideoSavedTimes(1);
        assertFalse("too few saved edits", prompt.shouldPrompt("1.1"));
        user.setEditedVideoSavedTimes(2);

        user.setRatingDialogPresentedProgrammaticallyTimes(3);
        assertFalse("shown three times", prompt.shouldPrompt("1.1"));
        user.setRatingDialogPresentedProgrammaticallyTimes(2);

        editor.setExpectedPropagationFpsAverage(9.9f);
        assertFalse("device too slow", prompt.shouldPrompt("1.1"));
    }
}
