/*
 * Activity result contract whose behaviour is chosen by mode. Mode 0 launches the system video
 * capture intent, ignores the input and returns the captured video's Uri. Any other mode starts
 * VideoEditorActivity with the EditorRequest fields as extras and returns the raw result code.
 */
package app.feature.support;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.editor.EditorRequest;

import com.velbero.app.feature.editor.ui.VideoEditorActivity;

public final class VideoEditorContract extends ActivityResultContract {
	public final int mode;

	public VideoEditorContract(int mode) {
		this.mode = mode;
	}

	@Override
	public Intent createIntent(Context context, Object input) {
		switch (this.mode) {
			case 0:
				return new Intent("android.media.action.VIDEO_CAPTURE");
			default:
				// In non-zero modes the input must be an EditorRequest, or the cast throws
				// ClassCastException.
				EditorRequest request = (EditorRequest) input;
				Intent intent = new Intent(context, VideoEditorActivity.class)
						.putExtra("com.velbero.app.feature.editor.PipelineMode", request.mode)
						.putExtra("com.velbero.app.feature.editor.SourceUri", request.uri);
				String presetUuid = request.presetUuid;
				return intent.putExtra("com.velbero.app.feature.editor.PresetUuid", presetUuid)
						.putExtra("com.velbero.app.feature.editor.OpenSource", request.openSource)
						.putExtra("com.velbero.app.feature.editor.PresetName", request.presetName)
						.putExtra("com.velbero.app.feature.editor.ActionScreen", request.actionScreen)
						.putExtra("com.velbero.app.feature.editor.ByAction", request.byAction);
		}
	}

	@Override
	public Object parseResult(int resultCode, Intent intent) {
		switch (this.mode) {
			case 0:
				// -1 is Activity.RESULT_OK; a cancelled capture or a missing intent gives null.
				return resultCode == -1 && intent != null ? intent.getData() : null;
			default:
				// The result code is returned boxed as an Integer, whatever its value.
				return resultCode;
		}
	}
}
