/*
 * Drives two steps from the intro animation's update ticks. Past 85 percent progress, it detaches
 * itself, raises the fragments' max lifecycle to RESUMED and marks the intro complete. It then
 * starts an update info query, unless the user already declined the available update. Separately,
 * once the activity is started, it publishes the first age check state, guarded by pendingIntro.
 */
package app.main;

import android.animation.ValueAnimator;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import util.ResourceUtils;

import app.logger.Logger2;
import app.settings.AppSettings;
import app.settings.UserPreferences;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding6.OverlayBinding;
import app.update.ui.AppUpdateController;
import app.update.ui.ShowUpdateDialogAction;
import app.update.ui.UpdateCheckAction;

import com.velbero.app.main.ui.MainActivity;
import com.velbero.app.main.ui.MainActivityViewModel;
import com.velbero.app.main.ui.update.AppUpdateViewModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import callbacks.UpdateCompleteListener;

/**
 * Near the end of the intro animation resumes the fragments and starts the update check;
 * once the activity is started it publishes the first age check state.
 */
public final class UpdateAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final OverlayBinding banner;
    public final MainActivity activity;

    public UpdateAnimationListener(OverlayBinding banner, MainActivity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Progress runs from 0 to 1, so 0.86 passes and 0.85 does not; the listener detaches first
        // so this block runs once.
        if ((double) banner.animationView.getProgress() > 0.85d) {
            banner.animationView.removeUpdateListener(this);
            FragmentActivity fragmentActivity = activity;
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            FragmentActivity fragmentvisibleActivity = fragmentActivity;
            FragmentTransaction ft = fm.beginTransaction();
            // Committing now runs the transaction synchronously, and allowing state loss avoids an
            // exception if the activity state was already saved.
            ResourceUtils.applyMaxLifecycle(ft, fragmentvisibleActivity.getSupportFragmentManager(), Lifecycle.State.RESUMED);
            ft.commitNowAllowingStateLoss();
            activity.getMainViewModel().introCompleted = true;

            AppUpdateViewModel appUpdateViewModel = activity.getAppUpdateViewModel();
            AppSettings preferences = (AppSettings) appUpdateViewModel.preferences;
            int availableVersionCode = appUpdateViewModel.updateRepository.availableVersionCode;
            // The update counts as declined only when a version is known and the stored cancelled
            // version is at least the available one. A decline at 40 with 40 available skips the
            // check, 41 available runs it, and -1 always runs it.
            boolean cancelled = preferences.getUserCancelUpdate() >= availableVersionCode && availableVersionCode != -1;
            if (!(cancelled)) {
                appUpdateViewModel.updateRepository.onInstalled = new ShowUpdateDialogAction(appUpdateViewModel);
                AppUpdateController appUpdateController = appUpdateViewModel.updateRepository;
                UpdateCheckAction action = new UpdateCheckAction(appUpdateViewModel);
                Logger2.Companion companion = Logger2.Companion;
                int logLevel = Logger2.logLevel;
                Task appUpdateInfo = appUpdateController.updateManager.getAppUpdateInfo();
                // UpdateCompleteListener handles the result on the main thread, given the
                // controller and the check action.
                appUpdateInfo.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new UpdateCompleteListener(appUpdateController, action, 11));
            }
        }
        // Checked on every tick this listener receives, independently of the progress branch;
        // pendingIntro turns true on the first publish, so the state is set only once.
        if (activity.isStarted && !activity.pendingIntro) {
            activity.pendingIntro = true;
            MainActivityViewModel viewModel = activity.getMainViewModel();
            Logger2.Companion companion = Logger2.Companion;
            int logLevel = Logger2.logLevel;
            ObserverWrappingLiveData<AgeCheckState> ageCheckState = viewModel.ageCheckState;
            AgeCheckState state;
            // Before onboarding finishes the state is Loading; afterwards it follows the same
            // preference mapping as AgeStateResultListener.
            if (!((AppSettings) viewModel.appSettings).getOnboardingFlowCompleted()) {
                state = AgeCheckState.Loading.instance;
            } else {
                UserPreferences preferences = (UserPreferences) viewModel.userPreferences;
                state = preferences.isAgeRestricted() ? new AgeCheckState.AgeError(null, null)
                        : !((UserPreferences) viewModel.userPreferences).isAgeCollected() ? AgeCheckState.Unverified.instance : AgeCheckState.Verified.instance;
            }
            ageCheckState.setValue(state);
        }
    }
}
