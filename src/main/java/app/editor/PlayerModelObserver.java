/*
 * Pushes each PlayerModel emitted onto the editor's preview. The receiver is cast to PlayerView2,
 * and its binding's video view and stop-frame view take their clickability, bitmaps, visibility,
 * mode and enabled state from the model. The view's frame field takes the model's stopFrame as the
 * last step.
 */
package app.editor;

import android.graphics.Bitmap;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import app.ui.binding.EditorBinding;
import java.util.Objects;
import app.logger.Logger2;
import app.player.PlayerModel;
import app.player.PlayerView2;
import androidx.lifecycle.Observer;

/**
 * Applies the player model to the preview view.
 */
public final class PlayerModelObserver implements Observer {

    /**
     * Cast to PlayerView2 on every change, so a receiver of another type makes onChanged throw
     * ClassCastException.
     */
    public final Object receiver;

    public PlayerModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        // 8 is View.GONE; the visibility call below passes 0, View.VISIBLE, when stopFrameVisible
        // is true.
        int gone = 8;
                PlayerView2 playerView2 = (PlayerView2) this.receiver;
                PlayerModel playerModel = (PlayerModel) obj;
                Objects.requireNonNull(playerView2);
                Objects.requireNonNull(PlayerView2.LOG);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                EditorBinding editorBinding = playerView2.binding;
                editorBinding.videoView.setClickable(playerModel.playerIsClickable);
                Bitmap bitmap = playerModel.displayFrame;
                // A null displayFrame leaves whatever bitmap the stop-frame view already showed
                // instead of clearing it.
                if (bitmap != null) {
                    editorBinding.stopFrameView.setImageBitmap(bitmap);
                }
                StopFrameView stopFrameView = editorBinding.stopFrameView;
                stopFrameView.setVisibility(playerModel.stopFrameVisible ? 0 : gone);
                stopFrameView.setMode(playerModel.stopFrameMode);
                stopFrameView.setEnabled(playerModel.stopFrameEnabled);
                // The effect preview image shows only when a preview frame exists and the stop
                // frame is visible; otherwise it is hidden, even if a preview frame is set.
                if (playerModel.effectPreviewFrame != null && playerModel.stopFrameVisible) {
                    stopFrameView.setPreviewImageViewVisible(true);
                    stopFrameView.setPreviewImageBitmap(playerModel.effectPreviewFrame);
                } else {
                    stopFrameView.setPreviewImageViewVisible(false);
                }
                playerView2.frame = playerModel.stopFrame;
                return;
    }
}
