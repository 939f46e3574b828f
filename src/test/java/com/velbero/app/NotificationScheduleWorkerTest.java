/*
 * Replaces WorkManager with a test instance built from the application's worker factory and a
 * synchronous executor. It enqueues NotificationScheduleWorker with title and subtitle resource
 * IDs plus a link, and polls until the work has finished. It then reads the notification posted
 * under R.id.welcome_offer_notification and checks its title, channel and tap intent.
 */
package com.velbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * WorkManager runs the scheduled notification worker through the application's own worker
 * factory; the worker posts the notification whose tap opens the deep-link activity with the link.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScheduleWorkerTest {
    /** Robolectric keeps WorkManager's static test instance between tests: the next app gets its own. */
    @After
    public void dropTestWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void theScheduledWorkerPostsTheNotificationThatOpensTheLink() throws Exception {
        // The cast requires the manifest's Application to be VelberoApp.
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        // WorkManager as the application configures it, run on the test's thread.
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new SynchronousExecutor())
                .build();
        // With this delegate in place, WorkManager.getInstance(app) below returns this test
        // instance.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));

        // Title and subtitle go in as string resource IDs, while the action key carries the link
        // string itself.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationScheduleWorker.class)
                .setInputData(new Data.Builder()
                        .putInt("notification_title_res_id", R.string.default_notification_channel_name)
                        .putInt("notification_subtitle_res_id", R.string.default_notification_channel_description)
                        .putString("notification_action_res_id", "velbero://posts")
                        .build())
                .build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request);
        WorkInfo info = null;
        // Polls up to 200 times, about 4 s of sleeps. Each round idles the main looper and rereads
        // the WorkInfo, stopping at any finished state, so a failed run reaches the assertion as
        // FAILED rather than hanging.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            info = workManager.getWorkInfoById(request.getId()).get();
            if (info != null && info.getState().isFinished()) break;
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's notification manager returns the notification posted under this ID, or
        // null if none was posted.
        Notification notification = shadowOf(manager).getNotification(R.id.welcome_offer_notification);
        assertNotNull(notification);
        // The title is the string of the resource ID passed as input.
        assertEquals(app.getString(R.string.default_notification_channel_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Default", notification.getChannelId());
        // The shadow of the content PendingIntent exposes the Intent it wraps.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinkHandlerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("velbero://posts", tap.getDataString());
    }
}
