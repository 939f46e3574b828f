package com.velbero.app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.di2.AppComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.velbero.app.R;
import com.velbero.app.VelberoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * At the end of the intro the app asks the store for an update and starts the update flow; an
 * update the user declines is remembered as skipped, and that version is not offered again.
 * An update of priority 5 takes the store's immediate flow, a lower one the flexible flow.
 * An accepted update, once downloaded, is offered in a snackbar whose action installs it.
 * The store is the app-update library's own FakeAppUpdateManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {
    private static final String SKIPPED = "com.velbero.app.appSettings.CancelUpdate";

    private static FakeAppUpdateManager store() {
        Application app = RuntimeEnvironment.getApplication();
        FakeAppUpdateManager store = new FakeAppUpdateManager(app);
        ((AppComponent) ((VelberoApp) app).generatedComponent()).appUpdateManagerProvider = () -> store;
        return store;
    }

    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        return activity;
    }

    @Test
    public void aDeclinedUpdateIsRememberedAndNotOfferedAgain() {
        FakeAppUpdateManager store = store();
        store.setUpdateAvailable(400);
        MainActivity activity = launch();
        assertTrue(store.isConfirmationDialogVisible());

        // The user declines in the store's dialog: the store answers the flow's request.
        store.userRejectsUpdate();
        activity.onActivityResult(1425, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(400, app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt(SKIPPED, 0));
    }

    @Test
    public void aSkippedVersionIsNotOfferedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt(SKIPPED, 400).commit();
        FakeAppUpdateManager store = store();
        store.setUpdateAvailable(400);
        launch();
        assertFalse(store.isConfirmationDialogVisible());
    }

    @Test
    public void aDownloadedUpdateIsOfferedAndItsActionInstallsIt() {
        FakeAppUpdateManager store = store();
        store.setUpdateAvailable(400);
        MainActivity activity = launch();
        store.userAcceptsUpdate();
        activity.onActivityResult(1425, Activity.RESULT_OK, null);
        store.downloadStarts();
        store.downloadCompletes();
        ShadowLooper.idleMainLooper();

        View install = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(install);
        install.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    /**
     * The user leaves while the intro plays and it passes 85% with the app in the background: on
     * return the home screen resumes and the update the check found is offered.
     */
    @Test
    public void anIntroEndingInTheBackgroundResumesTheHomeScreenOnReturn() throws InterruptedException {
        FakeAppUpdateManager store = store();
        store.setUpdateAvailable(400);
        Application app = RuntimeEnvironment.getApplication();
        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        LottieAnimationView intro = controller.get().findViewById(R.id.introView);
        for (int i = 0; i < 1000 && intro.getComposition() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10L);
        }
        intro.setProgress(0.01f);
        controller.pause().saveInstanceState(new Bundle()).stop();

        intro.setProgress(1f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer).isResumed());
        assertTrue(store.isConfirmationDialogVisible());
    }

    @Test
    public void aPriorityFiveUpdateTakesTheImmediateFlow() {
        FakeAppUpdateManager store = store();
        store.setUpdateAvailable(400);
        store.setUpdatePriority(5);
        launch();
        assertTrue(store.isImmediateFlowVisible());
        assertFalse(store.isConfirmationDialogVisible());
    }
}
