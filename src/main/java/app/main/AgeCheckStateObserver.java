/*
 * Reacts to each new age-check state by routing MainActivity: OpenUrl starts a VIEW intent,
 * Unverified, AgeError, Loading and Verified each put a new fragment in mainFragmentContainer, and
 * Idle shows a dialog. The four fragment branches share one pattern: begin a transaction, replace,
 * cap the new fragment at STARTED when the view model says the app is not in the foreground, then
 * commit. The Unverified and Loading branches also register a fragment-result listener on the
 * activity, keyed by the fragment's name, to receive that screen's outcome. A state that matches
 * no branch changes nothing.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;
import app.dialog.NegativeButtonArgs;
import app.feed.main.MainFragment;
import app.gdpr.GdprFragment;
import app.logger.Logger2;
import app.observers.IxreRelErrorFragment;
import app.observers.IxreRelFragment;
import app.util.AppUtils;

import com.velbero.app.R;
import com.velbero.app.main.ui.MainActivity;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The main activity's routing by age-check state (moved from the ViewObserver hub, its default
 * case): first run to the consent screen, an unverified age to the age prompt, an age error to its
 * screen, verified to the main screen, Idle to the privacy-update dialog, OpenUrl to the browser.
 * Each screen replaces the one in mainFragmentContainer.
 */
public final class AgeCheckStateObserver implements Observer<Object> {
    /**
     * Held as Object and cast to MainActivity on every change, so it must be that activity.
     */
    public final Object target;

    public AgeCheckStateObserver(Object target) {
        this.target = target;
    }

    /**
     * A value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public final void onChanged(Object value) {
        // A target that is not a MainActivity throws ClassCastException here, before any state is
        // looked at.
        MainActivity view = (MainActivity) target;
        AgeCheckState state = (AgeCheckState) value;
        Logger2 logger = MainActivity.logger;
        // A null target fails here with NullPointerException rather than later inside a branch.
        Objects.requireNonNull(view);
        Objects.requireNonNull(MainActivity.logger);
        Logger2.Companion loggerCompanion = Logger2.companion;
        int callerStackDepth = Logger2.callerStackDepth;
        if (state instanceof AgeCheckState.OpenUrl) {
            String url = ((AgeCheckState.OpenUrl) state).url;
            // The URL string goes into the VIEW intent as parsed; which app opens it is left to
            // the system.
            view.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else if (Intrinsics.areEqual(state, AgeCheckState.Unverified.instance)) {
            FragmentManager manager = view.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Objects.requireNonNull(IxreRelFragment.Companion);
            IxreRelFragment ixreRel = new IxreRelFragment();
            transaction.replace(R.id.mainFragmentContainer, ixreRel);
            // Outside the foreground the new fragment may not go past STARTED, so it is not
            // resumed while the activity is in the background; in the foreground no cap is set.
            if (!view.getMainViewModel().foreground) {
                transaction.setMaxLifecycle(ixreRel, Lifecycle.State.STARTED);
            }
            transaction.commit();
            // Registered after the commit with the activity as lifecycle owner; a later
            // registration under the same key replaces this one, so repeated Unverified states
            // leave a single listener.
            view.getSupportFragmentManager().setFragmentResultListener("IxreRelFragment", view, new AgeValidResultListener(view));
        } else if (state instanceof AgeCheckState.AgeError) {
            AgeCheckState.AgeError error = (AgeCheckState.AgeError) state;
            BirthDate selectedDate = error.selectedDate;
            CountryRegion userCountry = error.userCountry;
            FragmentManager manager = view.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Objects.requireNonNull(IxreRelErrorFragment.companion);
            Fragment errorFragment = new IxreRelErrorFragment();
            // The chosen birth date and country reach the error screen as its arguments under the
            // keys SelectedDate and UserCountry.
            errorFragment.setArguments(AppUtils.buildBundle(new Pair<>("SelectedDate", selectedDate), new Pair<>("UserCountry", userCountry)));
            transaction.replace(R.id.mainFragmentContainer, errorFragment);
            if (!view.getMainViewModel().foreground) {
                transaction.setMaxLifecycle(errorFragment, Lifecycle.State.STARTED);
            }
            transaction.commit();
        } else if (Intrinsics.areEqual(state, AgeCheckState.Loading.instance)) {
            FragmentManager manager = view.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Objects.requireNonNull(GdprFragment.Companion);
            GdprFragment gdprFragment = new GdprFragment();
            transaction.replace(R.id.mainFragmentContainer, gdprFragment);
            if (!view.getMainViewModel().foreground) {
                transaction.setMaxLifecycle(gdprFragment, Lifecycle.State.STARTED);
            }
            transaction.commit();
            // The consent screen's result arrives under the key GdprFragment and is handled by
            // AgeStateResultListener, again with the activity as lifecycle owner.
            view.getSupportFragmentManager().setFragmentResultListener("GdprFragment", view, new AgeStateResultListener(view));
        } else if (Intrinsics.areEqual(state, AgeCheckState.Verified.instance)) {
            FragmentManager manager = view.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            MainFragment.Companion companion = MainFragment.COMPANION;
            // A missing extra reads as false, so popups are skipped only when the launching intent
            // sets skip_popups.
            boolean booleanExtra = view.getIntent().getBooleanExtra("skip_popups", false);
            Objects.requireNonNull(companion);
            Fragment mainFragment = new MainFragment();
            Pair[] pairs = new Pair[1];
            Boolean skipPopups = booleanExtra;
            pairs[0] = new Pair<>("skip_popups", skipPopups);
            mainFragment.setArguments(AppUtils.buildBundle(pairs));
            transaction.replace(R.id.mainFragmentContainer, mainFragment);
                        // Library code inlined here: the main screen becomes the primary navigation fragment.
                        transaction.setPrimaryNavigationFragment(mainFragment);
            if (!view.getMainViewModel().foreground) {
                transaction.setMaxLifecycle(mainFragment, Lifecycle.State.STARTED);
            }
            transaction.commit();
            // Over the main screen, a privacy policy update not yet accepted is offered (Idle).
            view.getMainViewModel().checkPrivacyPolicyUpdate();
        } else if (Intrinsics.areEqual(state, AgeCheckState.Idle.instance)) {
            // The dialog is identified by DLG_PRIVACY_UPDATE and built as a non-cancelable,
            // non-bottom-sheet child dialog with an OK button and a privacy policy button.
            NegativeButtonArgs args = new NegativeButtonArgs("DLG_PRIVACY_UPDATE");
            args.title = view.getString(R.string.dialog_privacy_update_title);
            args.body = view.getString(R.string.dialog_privacy_update_body);
            args.positiveButton = view.getString(R.string.ok);
            args.negativeButton = view.getString(R.string.privacy_policy);
            args.bottomSheet = false;
            args.cancelable = false;
            args.childFragment = true;
            // Skipped while the activity is finishing, so no dialog is attached to an activity
            // that is going away; the Idle state is then dropped without showing anything.
            if (!view.isFinishing()) {
                args.showFragment(view.getSupportFragmentManager(), false);
            }
        }

    }
}
