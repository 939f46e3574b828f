/*
 * Checks a download helper that sits between a media download manager and a listener for story
 * states. The test hands it Download snapshots through onDownloadChanged, as the manager would,
 * and records every listener callback as one "key value" string in a shared list. One list
 * comparison then checks both the order and the number of reported states. The first listener
 * argument carries the download's id (s1, s2, s3 in the expectations). A download that is running
 * must also leave a message with what 0 in the helper's handler, and onIdle must remove it again.
 */
package com.velbero.app.feature.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stories' download helper turns the player's download states into the states the story view
 * shows, and polls progress only while something downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    /**
     * Each callback appends exactly one string, so a missing, extra or reordered call breaks the
     * equality check.
     */
    private final List<String> changes = new ArrayList<>();
    private SimpleCache cache;
    private DownloadManager manager;
    private DownloadHelper helper;

    /** Built as the graph builds it (the download manager and cache of ids 39, 40 and 42). */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        StandaloneDatabaseProvider database = new StandaloneDatabaseProvider(context);
        // SimpleCache takes a lock on its folder for the whole process, so the cache must be
        // released after each test before the next one can open the same "downloads" folder.
        cache = new SimpleCache(new File(context.getCacheDir(), "downloads"), new NoOpCacheEvictor(), database);
        // Runnable::run as the executor runs download tasks inline on the calling thread instead
        // of on a pool.
        manager = new DownloadManager(context, database, cache, new DefaultHttpDataSource.Factory(), Runnable::run);
        helper = new DownloadHelper(manager, cache);
        // The listener field is set directly, so every state and progress change the helper
        // reports lands in the changes list.
        helper.listener = new DownloadHelper.DownloadListener() {
            @Override
            public void onStateChanged(String url, DownloadHelper.DownloadState state) {
                changes.add(url + " " + state);
            }

            @Override
            public void onProgressChanged(String url, float progress) {
                changes.add(url + " " + progress);
            }
        };
    }

    @After
    public void tearDown() {
        cache.release();
    }

    /**
     * Builds a snapshot in which only id, state and percent matter: the URL is derived from the
     * id, both times are 0, the content length is -1 (unknown) and the stop reason is 0. The
     * Download constructor requires a failure reason exactly when the state is failed, which is
     * why STATE_FAILED gets FAILURE_REASON_UNKNOWN and every other state gets FAILURE_REASON_NONE.
     */
    private static Download download(String id, int state, float percent) {
        DownloadProgress progress = new DownloadProgress();
        progress.percentDownloaded = percent;
        return new Download(new DownloadRequest.Builder(id, Uri.parse("https://static.example/" + id + ".mp4")).build(), state, 0, 0, -1, 0, state == Download.STATE_FAILED ? Download.FAILURE_REASON_UNKNOWN : Download.FAILURE_REASON_NONE, progress);
    }

    @Test
    public void downloadStatesAreRelayedAsTheStoryStates() {
        // A stopped download keeps its percent in the state: 30f is shown as
        // Stopped(progress=30.0), the float's string form.
        helper.onDownloadChanged(manager, download("s1", Download.STATE_STOPPED, 30f), null);
        helper.onDownloadChanged(manager, download("s1", Download.STATE_COMPLETED, 100f), null);
        helper.onDownloadChanged(manager, download("s2", Download.STATE_FAILED, 10f), null);
        // A restarting download has no story state of its own and must come out as UnknownState.
        helper.onDownloadChanged(manager, download("s3", Download.STATE_RESTARTING, 0f), null);

        // Completed, failed and unknown are compared through their singleton instances' own string
        // forms, so only the stopped state has to carry a formatted progress value.
        assertEquals(List.of("s1 Stopped(progress=30.0)", "s1 " + DownloadHelper.DownloadState.CompletedState.instance,
                "s2 " + DownloadHelper.DownloadState.FailedState.instance, "s3 " + DownloadHelper.DownloadState.UnknownState.instance), changes);
    }

    @Test
    public void progressIsPolledOnlyWhileADownloadRuns() {
        // A message with what 0 is the progress poll; before any download there must be none.
        assertFalse(helper.handler.hasMessages(0));

        // Reporting a running download at 12.5 percent must both send Downloading(progress=12.5)
        // and schedule a poll.
        helper.onDownloadChanged(manager, download("s1", Download.STATE_DOWNLOADING, 12.5f), null);
        assertEquals("s1 Downloading(progress=12.5)", changes.get(0));
        assertTrue(helper.handler.hasMessages(0));

        // onIdle is the manager's signal that nothing is pending, and it must cancel the scheduled
        // poll.
        helper.onIdle(manager);
        assertFalse(helper.handler.hasMessages(0));
    }

    @Test
    public void aStoryWithoutADownloadIsUnknown() throws Exception {
        // An id that never went through onDownloadChanged must give the UnknownState singleton,
        // not null.
        assertEquals(DownloadHelper.DownloadState.UnknownState.instance, helper.getStateFor("never-requested"));
    }
}
