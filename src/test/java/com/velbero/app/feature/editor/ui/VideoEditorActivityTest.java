package com.velbero.app.feature.editor.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.AnalyticsEvents;
import app.editor.EditorRequest;
import app.effects2.SourceType;
import app.feature.support.VideoEditorContract;
import app.storage.EditorEvents;

/**
 * The editor opened the way the start screen opens it (VideoEditorContract's intent) ends at
 * once while the effect models are not ready (a fresh install has downloaded none), before any
 * editor screen is added.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest {
    @Test
    public void editorFinishesWhileTheModelsAreNotReady() {
        Application app = RuntimeEnvironment.getApplication();
        EditorRequest request = new EditorRequest(SourceType.VIDEO, Uri.parse("content://media/external/video/media/1"), null,
                EditorEvents.EntryPoint.START_PRESSED, null, AnalyticsEvents.ActionScreen.FEED,
                AnalyticsEvents.ClickButtonEvent.START_PROJECT, null);
        Intent intent = new VideoEditorContract(1).createIntent(app, request);
        VideoEditorActivity activity = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
