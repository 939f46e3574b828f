/*
 * Each test goes through open, which stores the terms-accepted preference, checks that the
 * manifest resolves the link to DeepLinkHandlerActivity, runs that activity, and returns the first
 * activity it started. The tests then check which screen was opened and whether an error toast
 * appeared, so a change to the manifest's intent filters or to the routing fails here.
 */
package com.velbero.app.feature.common.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.velbero.app.R;
import com.velbero.app.main.ui.MainActivity;
import com.velbero.app.feature.settings.ui.privacy.PersonalDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A velbero:// link reaches the deep-link activity the manifest declares for it, is rewritten to
 * the app's https host and handed to the handler whose path matches; an unknown link shows
 * something_went_wrong and opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerActivityTest {
    /**
     * Every test passes true; the flag is written with commit, which is synchronous, so the
     * activity reads the stored value when it starts.
     */
    private static Intent open(String link, boolean termsAccepted) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean("com.velbero.app.appSettings.TermsAndConditionsAccepted", termsAccepted)
                .commit();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The system picks the activity from the manifest's intent filters.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        // A null here means no activity in the manifest accepts this link as a browsable VIEW
        // intent.
        assertNotNull(target);
        assertEquals(DeepLinkHandlerActivity.class.getName(), target.activityInfo.name);
        // The intent is the resolved one, and idling the main looper runs any work posted during
        // startup before the started activity is read.
        Activity activity = Robolectric.buildActivity(DeepLinkHandlerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPostLinkOpensHome() {
        Intent next = open("velbero://posts/summer-look", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A known link opens home without any toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void thePersonalDataLinkOpensThePersonalDataScreenOverHome() {
        // Home and the personal data screen are started together, home below it.
        Set<String> started = new HashSet<>();
        // The first intent comes from the activity's shadow and the second from the application's.
        // Both go into a set because the test requires both screens but does not check their
        // order.
        started.add(open("velbero://personaldata", true).getComponent().getClassName());
        started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), PersonalDataActivity.class.getName())), started);
    }

    @Test
    public void anUnknownLinkShowsTheErrorAndOpensHome() {
        Intent next = open("velbero://nowhere", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The toast text is compared with the string resource, so it follows the app's current
        // locale and translations.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
