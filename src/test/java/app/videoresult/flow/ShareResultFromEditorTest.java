package app.videoresult.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import app.analytics.AnalyticsEvents;
import app.editor.EditorRequest;
import app.effects.VideoEffects;
import app.effects2.SourceType;
import app.feature.support.VideoEditorContract;
import app.storage.EditorEvents;

/**
 * H3, H4 and the saved toast of H1: the share screen over the editor after a save. The editor
 * activity is opened through VideoEditorContract's intent as the start screen opens it; past its
 * model gate (the NN models need TFLite, whose natives don't load on this host) the editor adds
 * the share screen with the saved file's uri and path (SaveEventObserver), which is done here the
 * same way. The screen announces the save, plays the result again in a loop, opens Pinterest's
 * store page when no Pinterest app is installed, hands the video to the share sheet, and goes back
 * to the editor with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareResultFromEditorTest {
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void theSavedVideoIsAnnouncedReplayedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The imported clip the editor's timeline is read from, and the save's output next to it.
        VideoEffects dirs = new VideoEffects(app);
        File original = dirs.getOriginalTargetFile();
        File saved = new File(dirs.getEditorDir(), "temp_edited_target.mp4");
        saved.getParentFile().mkdirs();
        MediaFormat clip = MediaFormat.createVideoFormat("video/avc", 320, 240);
        clip.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(original.getAbsolutePath()), clip, new byte[16]);
        try (InputStream in = app.getResources().openRawResource(R.raw.video_gdpr)) {
            Files.copy(in, saved.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Uri galleryUri = Uri.parse("content://media/external_primary/video/media/7");
        EditorRequest request = new EditorRequest(SourceType.VIDEO, Uri.fromFile(original), null,
                EditorEvents.EntryPoint.START_PRESSED, null, AnalyticsEvents.ActionScreen.FEED,
                AnalyticsEvents.ClickButtonEvent.START_PROJECT, null);
        Intent intent = new VideoEditorContract(1).createIntent(app, request);
        VideoEditorActivity activity = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();

        ShareVideoFragment share = new ShareVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("resultFileUri", galleryUri);
        args.putString("filePathToSave", saved.getPath());
        args.putString("requestKey", "ShareVideoFragment");
        args.putSerializable("projectSource", EditorEvents.EntryPoint.START_PRESSED);
        share.setArguments(args);
        Bundle[] result = new Bundle[1];
        activity.getSupportFragmentManager().setFragmentResultListener("ShareVideoFragment", activity, (key, bundle) -> result[0] = bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, share).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Saved toast (H1's end), once per result file.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.saved_to_gallery), textOf(ShadowToast.getLatestToast().getView()));
        // H4: the result plays again, in a loop.
        ExoPlayer player = (ExoPlayer) share.player;
        assertEquals(Uri.fromFile(saved), player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(player.getPlayWhenReady());
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // H3: no Pinterest app here, so its store page opens.
        share.requireView().findViewById(R.id.shareButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pinterest", store.getDataString());

        // H3: "more" hands the gallery uri to the share sheet.
        share.requireView().findViewById(R.id.moreButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(galleryUri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back leaves the share screen with its result for the editor.
        share.requireView().findViewById(R.id.backButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(-1, result[0].getInt("result"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
