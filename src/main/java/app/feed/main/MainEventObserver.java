/*
 * Maps each main-screen event to one action on the fragment. The two page events move the pager
 * with a smooth scroll. The onboarding, PelnoVel and what's-new events start their openers as
 * coroutines in the view's lifecycle scope. The update prompt is shown directly, and the tutorial
 * events show or dismiss a non-cancelable tutorial dialog. Singleton events are matched by
 * equality and events carrying data by type; anything else is ignored.
 */
package app.feed.main;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.tracking.SessionEvent;

import feed.tutorial.FeedTutorialDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The main fragment's command observer: turns the main view model's events into page changes,
 * the start popups (onboarding, survey, what's new), the update prompt and the feed tutorial.
 */
public final class MainEventObserver implements Observer<Object> {
    public final Object receiver;

    public MainEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object value) {
        // Holds the tutorial found on hide; it stays null when no fragment has the tutorial's tag
        // or that fragment is of another type.
        FeedTutorialDialogFragment feedTutorialDialogFragment = null;
        {
        MainFragment mainFragment = (MainFragment) receiver;
        MainEvent event = (MainEvent) value;
        MainFragment.Companion mainCompanion = MainFragment.COMPANION;
        mainFragment.logger.getClass();
        Logger2.Companion loggerCompanion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        if (Intrinsics.areEqual(event, MainEvent.ShowFirstPage.INSTANCE)) {
            // Page 0 is the first page; the second argument asks the pager to scroll smoothly.
            mainFragment.getBinding().pager.setCurrentItem(0, true);
            return;
        } else if (Intrinsics.areEqual(event, MainEvent.ShowSecondPage.INSTANCE)) {
            mainFragment.getBinding().pager.setCurrentItem(1, true);
            return;
        } else if (event instanceof MainEvent.OpenOnboardingScreen) {
            // The session source travels with the event into the onboarding opener.
            SessionEvent onboardingSource = ((MainEvent.OpenOnboardingScreen) event).source;
            // The lifecycle scope belongs to the view, not the fragment, so the opener is
            // cancelled when the view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnboardingOpener(mainFragment, onboardingSource, null));
            return;
        } else if (Intrinsics.areEqual(event, MainEvent.OpenPelnoVel.INSTANCE)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PelnoVelOpener(mainFragment, null));
            return;
        } else if (Intrinsics.areEqual(event, MainEvent.ShowUpdatePrompt.INSTANCE)) {
            // Shown synchronously, without a coroutine, unlike the other popups.
            mainFragment.updatePrompt().show();
            return;
        } else if (Intrinsics.areEqual(event, MainEvent.ShowTutorial.INSTANCE)) {
            FeedTutorialDialogFragment.Companion tutorialCompanion = FeedTutorialDialogFragment.COMPANION;
            androidx.fragment.app.DialogFragment dialog = new FeedTutorialDialogFragment();
            // The tutorial is made non-cancelable. setCancelable(false) is called directly
            // only when getDialog() already returns a dialog.
            dialog.setCancelable(false);
            Dialog tutorialDialog = dialog.getDialog();
            if (tutorialDialog != null) {
                tutorialDialog.setCancelable(false);
            }
            // The tag is the dialog class's simple name. HideTutorial looks the fragment up by the
            // same tag, so the two must stay identical.
            dialog.show(mainFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(FeedTutorialDialogFragment.class).getSimpleName());
            return;
        } else if (Intrinsics.areEqual(event, MainEvent.HideTutorial.INSTANCE)) {
            androidx.fragment.app.Fragment fragment = mainFragment.getChildFragmentManager().findFragmentByTag(Reflection.getOrCreateKotlinClass(FeedTutorialDialogFragment.class).getSimpleName());
            if (fragment instanceof FeedTutorialDialogFragment) {
                feedTutorialDialogFragment = (FeedTutorialDialogFragment) fragment;
            }
            // A hide with no tutorial showing does nothing.
            if (feedTutorialDialogFragment != null) {
                feedTutorialDialogFragment.dismiss();
                return;
            }
            return;
        } else if (Intrinsics.areEqual(event, MainEvent.OpenWhatsNew.INSTANCE)) {
            // Launched the same way as the onboarding opener, in the view's lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WhatsNewOpener(mainFragment, null));
            return;
        } else {
            return;
        }
        }
    }
}
