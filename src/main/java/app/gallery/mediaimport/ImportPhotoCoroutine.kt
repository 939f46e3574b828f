/*
 * Imports one image by encoding it into a video clip. It resets the progress dialog and chooses an
 * output quality on a background dispatcher, then plans the IMG2VIDEO export and checks the
 * resolved effect. After that it decodes a thumbnail bitmap on the IO dispatcher and collects the
 * encoding flow into ImportPhotoProgress. Every progress update copies state.progress and is
 * skipped while that value is null. Failures end either in the unsupported-effect dialog or in a
 * ShowImportFailed event.
 */
package app.gallery.mediaimport

import android.net.Uri
import com.velbero.app.R
import app.effects.CodecProbe
import app.effects2.SourceType
import app.progress2.copy
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel
import app.feature.support.MediaUtil
import app.ui.base.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumSet

internal suspend fun MediaImportDelegate.importPhoto(uriString: String) {
    reporter.prepare()
    // Photo imports use defaultConfig, whereas importVideo derives the config from the source uri.
    encodeConfig = defaultConfig

    state.progress.value?.let {
        state.progress.value = it.copy(
            progress = 0f,
            buttonText = UiText.Resource(R.string.cancel)
        )
    }
    withContext(Dispatchers.Default) {
        // Quality selection runs only while hdrSupported is false; setting the flag to true
        // afterwards makes later calls reuse the stored preferredQuality.
        if (!CodecProbe.hdrSupported) {
            CodecProbe.preferredQuality = CodecProbe.selectBestQuality(
                SourceType.IMG2VIDEO,
                EnumSet.of(
                    CodecProbe.VideoQuality.FULL_HD,
                    CodecProbe.VideoQuality.HDR,
                    CodecProbe.VideoQuality.HD
                ),
                CodecProbe.VideoQuality.SD,
                4
            )
            CodecProbe.hdrSupported = true
        }
        
        val quality = CodecProbe.preferredQuality
        planExport(SourceType.IMG2VIDEO)
    }
    
    // A null effect skips the check. A rejected effect switches the dialog to its
    // try-another-effect state, and the import stops before any bitmap is decoded.
    // effectUnsupported is set only when a progress value exists.
    resolveEffect()?.let { effect ->
        if (!isClipValid(effect, SourceType.IMG2VIDEO)) {
            state.progress.value?.let {
                effectUnsupported = true
                state.progress.value = it.copy(
                    title = UiText.Resource(R.string.looks_like_an_issue),
                    message = UiText.Resource(R.string.on_our_way_to_fix),
                    buttonText = UiText.Resource(R.string.try_another_effect),
                    iconBgRes = R.drawable.gallery_loader_oops_icon,
                    iconSmileRes = R.drawable.gallery_loader_sad_smile
                )
            }
            return
        }
    }

    val uri = Uri.parse(uriString)
    val quality = CodecProbe.preferredQuality
    val bitmap = withContext(Dispatchers.IO) {
        MediaUtil.getThumbnailBitmap(uri, storage.context, quality)
    }

    // Without a bitmap there is nothing to encode, so the progress is cleared to null and a
    // general failure event is raised.
    if (bitmap == null) {
        state.progress.value?.let {
            state.progress.value = it.copy(progress = null)
        }
        state.events.value = MediaImportEvent.ShowImportFailed(MediaGalleryViewModel.ErrorKind.GENERAL)
        return
    }
    
    state.progress.value?.let {
        state.progress.value = it.copy(progress = 5f)
    }
    // The same 5 is passed to ImportPhotoProgress as its starting offset, so encoding progress
    // continues from this point.
    permissions.encodeProgress(bitmap, 5_000_000L)
        .collect(ImportPhotoProgress(5f, this))
}
