package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.velbero.app.R;
import com.velbero.app.host.ShadowFirebaseAnalytics;
import com.velbero.app.host.ShadowSurfaceEncoder;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.editor.data.EditorProcessorModule;
import app.effects.VideoEffects;
import app.videoresult.flow.ShareVideoFragment;

/**
 * The share screen the editor opens once the user's save has landed in the gallery
 * (the save renders through the test host's encoder, see SaveFromEditorTest). It plays the result
 * again in a loop, opens Pinterest's store page when no Pinterest app is installed, hands the gallery video to
 * the share sheet, and back returns to the editor. Firebase gets the screen's opening and closing
 * under its screen name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class, ShadowSurfaceEncoder.EglExt.class, ShadowFirebaseAnalytics.class})
public class ShareResultFromEditorTest extends EditorHost {
    @Test
    public void theSavedVideoIsReplayedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoEditorActivity activity = EditorHost.open();
        SaveVideoViewModelDelegate save = EditorHost.save(activity);
        File rendered = new File(new VideoEffects(app).getEditorDir(), "temp_edited_target.mp4");
        Uri row = Uri.parse(MediaStore.Video.Media.getContentUri("external_primary") + "/1");
        Shadows.shadowOf(((EditorProcessorModule) save.getSaveGateway()).context.getContentResolver()).registerOutputStream(row, new ByteArrayOutputStream());
        SaveFromEditorTest.saveFromEditor(activity);
        ShareVideoFragment share = EditorHost.shareScreen(activity);
        assertTrue(firebaseGot("screen_opened", "ShareScreen"));

        // The result plays again, in a loop.
        ExoPlayer player = (ExoPlayer) share.player;
        assertEquals(Uri.fromFile(rendered), player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(player.getPlayWhenReady());
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // No Pinterest app here, so its store page opens.
        share.requireView().findViewById(R.id.shareButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pinterest", store.getDataString());

        // "More" hands the gallery video to the share sheet.
        share.requireView().findViewById(R.id.moreButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The link is in the invite description (the binding's titleText is the layout's seventh
        // view); a tap on it reports the colored text.
        TextView description = share.requireView().findViewById(R.id.inviteDescription);
        CharSequence text = description.getText();
        ClickableSpan[] link = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
        assertEquals(1, link.length);
        link[0].onClick(description);
        ShadowLooper.idleMainLooper();
        assertTrue(EditorHost.analyticsReached("click_color_text"));

        // Back leaves the share screen for the editor.
        share.requireView().findViewById(R.id.backButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(EditorHost.shareScreen(activity));
        assertTrue(EditorHost.editor(activity).isResumed());
        assertTrue(firebaseGot("screen_closed", "ShareScreen"));

        // A result listener built for the editor (kind 0) takes the share screen's result too.
        new EditorFragmentResultListener(EditorHost.editor(activity), 0).onFragmentResult("ShareVideoFragment", new Bundle());
        ShadowLooper.idleMainLooper();
        assertTrue(EditorHost.editor(activity).isResumed());
    }

    /**
     * From the share screen: on a device whose effects ran at 20 fps (the stored measure) and
     * whose user saved an edited video once before, a second edited save counts, and the share
     * screen asks for a rating.
     */
    @Test
    public void aSecondEditedSaveAsksForARating() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        prefs.edit().putFloat("com.velbero.app.videoEditor.PropagationFpsTest", 20f).putInt("com.velbero.app.user.editedVideoSavedTimes", 1).commit();
        VideoEditorActivity activity = VolumeFromEditorTest.mute();
        Uri row = Uri.parse(MediaStore.Video.Media.getContentUri("external_primary") + "/1");
        Shadows.shadowOf(((EditorProcessorModule) EditorHost.save(activity).getSaveGateway()).context.getContentResolver()).registerOutputStream(row, new ByteArrayOutputStream());
        SaveFromEditorTest.saveFromEditor(activity);

        assertEquals(2, prefs.getInt("com.velbero.app.user.editedVideoSavedTimes", 0));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment"));
    }

    private static boolean firebaseGot(String event, String screen) {
        return ShadowFirebaseAnalytics.events.stream().anyMatch(e -> e.first.equals(event) && screen.equals(e.second.getString("name")));
    }
}
