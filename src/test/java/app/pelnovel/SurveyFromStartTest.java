/*
 * Runs the survey from a fresh launch whose preferences mark onboarding and age collection done
 * but hold no survey answers, and follows it to its end. holds and categoryView search the
 * fragment tree and the view tree, and categoryView is also used by SurveyAnswersTest to click
 * options; fill reads the colour an option shows so the chosen one can be told apart. The test
 * checks the first question's texts and their contrast, then picks the first option of each
 * question, presses Next, and compares the stored set with the ids it picked.
 */
package app.pelnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.R;
import com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A verified user with no survey answers gets the survey over the main screen; choosing a
 * category and Next on each question stores the answers and closes the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyFromStartTest {
    private static boolean holds(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first over nested fragment managers; children are read only from added
            // fragments, since one that is not attached throws when asked for its child manager.
            if (type.isInstance(fragment) || (fragment.isAdded() && holds(fragment.getChildFragmentManager(), type))) return true;
        }
        return false;
    }

    /** The shown view of a category (its tag), searched from the given view down. */
    static View categoryView(View view, ContentModel.Category category) {
        // isShown is true only when the view and each ancestor are visible and attached, so
        // options on pages the pager is not showing are skipped; matching is by category id, not
        // by object identity.
        if (view.isShown() && view.getTag() instanceof ContentModel.Category
                && ((ContentModel.Category) view.getTag()).id.equals(category.id)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = categoryView(((ViewGroup) view).getChildAt(i), category);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The colour an option's background shows in its current state. */
    private static int fill(View option) {
        ColorStateList tint = option.getBackgroundTintList();
        // A tint list wins when present and is resolved against the view's current drawable state,
        // so a state such as selected can change the colour, with 0 when no entry matches; without
        // a tint the background must be a ColorDrawable or the cast throws.
        return tint != null ? tint.getColorForState(option.getDrawableState(), 0) : ((ColorDrawable) option.getBackground()).getColor();
    }

    @Test
    public void answeringEveryQuestionStoresTheAnswersAndClosesTheSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // Onboarding done and age collected, with no survey categories stored, is the launch state
        // in which the survey follows the intro.
        prefs.edit().putBoolean("com.velbero.app.appSettings.OnboardingFlow", true)
                .putBoolean("com.velbero.app.user.AgeCollected", true).commit();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!holds(activity.getSupportFragmentManager(), PelnoVelFragment2.class) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
        assertTrue(holds(activity.getSupportFragmentManager(), PelnoVelFragment2.class));
        // The survey covers the home screen; its question, hint and disabled Next read on its fill,
        // and its close button shows.
        View host = (View) activity.findViewById(R.id.viewPager).getParent();
        ContentModel first = PelnoVelHostViewModel.questions.get(0);
        assertEquals(app.getString(first.titleResId), ((TextView) host.findViewById(R.id.titleText)).getText().toString());
        assertEquals(app.getString(first.subtitleResId), ((TextView) host.findViewById(R.id.subtitleText)).getText().toString());
        // 4.5 is the WCAG contrast ratio for normal-size text; the same threshold is applied to
        // the title, the subtitle and the disabled Next on its own fill.
        int screen = ((ColorDrawable) host.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) host.findViewById(R.id.titleText)).getCurrentTextColor(), screen) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(((TextView) host.findViewById(R.id.subtitleText)).getCurrentTextColor(), screen) >= 4.5);
        TextView disabledNext = host.findViewById(R.id.disabledNextButton);
        assertTrue(ColorUtils.calculateContrast(disabledNext.getCurrentTextColor(), ((ColorDrawable) disabledNext.getBackground()).getColor()) >= 4.5);
        assertNotNull(((ImageView) host.findViewById(R.id.closeButton)).getDrawable());

        // A set, so the final comparison ignores order and matches the string set read back from
        // preferences.
        Set<String> chosen = new HashSet<>();
        for (ContentModel question : PelnoVelHostViewModel.questions) {
            ContentModel.Category category = question.categories.get(0);
            // Searched from the decor view on each round because the pager shows a new page per
            // question; the isShown check keeps the search on the page in front.
            View view = categoryView(activity.getWindow().getDecorView(), category);
            assertNotNull(category.id, view);
            view.performClick();
            chosen.add(category.id);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The chosen option looks apart from the others.
            assertNotEquals(fill(categoryView(activity.getWindow().getDecorView(), question.categories.get(1))), fill(view));
            activity.findViewById(R.id.nextButton).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        // The stored set must equal the picked ids exactly: one first option per question and
        // nothing else.
        assertEquals(chosen, prefs.getStringSet("com.velbero.app.appSettings.SurveySelectedCategories", null));
        assertTrue(!holds(activity.getSupportFragmentManager(), PelnoVelFragment2.class));
    }
}
