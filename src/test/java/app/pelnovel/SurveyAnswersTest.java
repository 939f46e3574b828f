/*
 * Walks the survey that a verified user meets after the intro and checks what it stores in
 * preferences and what it reports as events through the base class. find searches nested fragment
 * managers for the survey fragment, and launchToTheSurvey polls the main looper until it appears.
 * One test covers the disabled Next, one answer and the close button; the other answers every
 * question, switching the choice on the single-choice one, and compares the reported flags with
 * the stored choices.
 */
package app.pelnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.velbero.app.R;
import com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.analytics3.StartedAppBackend;

/**
 * Rules: Next with nothing chosen keeps the question; each question left is sent to the
 * backend with every category and whether it was chosen; closing the survey stores the skipped
 * marker instead of answers and closes it. A single-choice question keeps only the option chosen
 * last.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyAnswersTest extends StartedAppBackend {
    private static final String CATEGORIES = "com.velbero.app.appSettings.SurveySelectedCategories";

    private static PelnoVelFragment2 find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof PelnoVelFragment2) return (PelnoVelFragment2) fragment;
            // Only added fragments are descended into, since asking a fragment that is not
            // attached for its child manager throws IllegalStateException.
            PelnoVelFragment2 child = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** A verified user without survey answers opens the app: the survey follows the intro. */
    private static MainActivity launchToTheSurvey() throws InterruptedException {
        MainActivity activity = Intro.launchVerified();
        long deadline = System.currentTimeMillis() + 10_000L;
        // Polls for up to ten seconds, advancing the main looper 100 ms at a time and sleeping so
        // background work can post its results; on timeout the activity is still returned, and the
        // caller's find then yields null.
        while (find(activity.getSupportFragmentManager()) == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
        return activity;
    }

    @Test
    public void answersOfEachQuestionAreSentAndClosingStoresTheSkippedMarker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        MainActivity activity = launchToTheSurvey();
        View survey = find(activity.getSupportFragmentManager()).requireView();
        ViewPager2 pager = survey.findViewById(R.id.viewPager);

        // Nothing chosen: Next shows disabled and keeps the first question.
        survey.findViewById(R.id.disabledNextButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(prefs.contains(CATEGORIES));

        ContentModel first = PelnoVelHostViewModel.questions.get(0);
        // The second option is picked so the check below can tell a correct is_selected flag from
        // one that merely marks the first entry.
        ContentModel.Category chosen = first.categories.get(1);
        SurveyFromStartTest.categoryView(survey, chosen).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        survey.findViewById(R.id.nextButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());

        // backendEvent, from the base class, finds the survey_screen_closed event reported for
        // this question's id; its result property holds a JSON array encoded as a string, hence
        // the second parse.
        JSONObject answered = backendEvent("survey_screen_closed", first.id).getJSONObject("event_properties");
        assertEquals("click_next_button", answered.getString("by_action"));
        JSONArray result = new JSONArray(answered.getString("result"));
        assertEquals(first.categories.size(), result.length());
        // One entry per category, in the question's order: with three categories and index 1
        // chosen, the names follow the category ids and is_selected reads 0, 1, 0.
        for (int i = 0; i < result.length(); i++) {
            JSONObject option = result.getJSONObject(i);
            assertEquals(first.categories.get(i).id, option.getString("name"));
            assertEquals(option.getString("name").equals(chosen.id) ? 1 : 0, option.getInt("is_selected"));
        }

        // Closing on the second question replaces the answers with the single _skipped marker, so
        // the first question's choice is not stored, and the close is reported under the id of the
        // question then showing, index 1.
        survey.findViewById(R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(Collections.singleton("_skipped"), prefs.getStringSet(CATEGORIES, null));
        assertTrue(find(activity.getSupportFragmentManager()) == null);
        JSONObject closed = backendEvent("survey_screen_closed", PelnoVelHostViewModel.questions.get(1).id).getJSONObject("event_properties");
        assertEquals("close_button", closed.getString("by_action"));
    }

    @Test
    public void aSingleChoiceQuestionKeepsOnlyTheOptionChosenLast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        MainActivity activity = launchToTheSurvey();
        View survey = find(activity.getSupportFragmentManager()).requireView();
        // "Rate your editing level" (one option): the user picks one level, then another.
        ContentModel level = PelnoVelHostViewModel.questions.get(2);
        assertFalse(level.multiSelect);
        // Every question gets its first option and Next, so the loop runs to the end of the survey
        // and the answers are stored.
        for (ContentModel question : PelnoVelHostViewModel.questions) {
            SurveyFromStartTest.categoryView(survey, question.categories.get(0)).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (question == level) {
                // On the single-choice question a second pick must replace the first instead of
                // adding to it.
                SurveyFromStartTest.categoryView(survey, level.categories.get(1)).performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            survey.findViewById(R.id.nextButton).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        // Expected for the level question: index 0 reads 0 and index 1 reads 1 in the reported
        // event, and only the second option's id is in the stored set.
        JSONArray result = new JSONArray(backendEvent("survey_screen_closed", level.id).getJSONObject("event_properties").getString("result"));
        assertEquals(0, result.getJSONObject(0).getInt("is_selected"));
        assertEquals(1, result.getJSONObject(1).getInt("is_selected"));
        assertFalse(prefs.getStringSet(CATEGORIES, null).toString(), prefs.getStringSet(CATEGORIES, null).contains(level.categories.get(0).id));
        assertTrue(prefs.getStringSet(CATEGORIES, null).contains(level.categories.get(1).id));
    }
}
