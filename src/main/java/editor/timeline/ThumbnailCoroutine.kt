/*
 * Fetches one thumbnail bitmap for the presenter's videoUri at frameInterval, then hands that same
 * bitmap to onThumbnail for every index from 0 to frameCount - 1.
 */
package editor.timeline

import android.graphics.Bitmap
import app.feature.support.MediaUtil
import views.contextOf

internal suspend fun thumbnailCoroutine(thumbnailLoader: TimelinePresenter, frameInterval: Int, frameCount: Int, onThumbnail: (index: Int, bitmap: Bitmap?) -> Unit) {
    val thumbBitmap = MediaUtil.getThumbnailBitmap(thumbnailLoader.videoUri, contextOf(thumbnailLoader.binding), frameInterval)
    for (i in 0 until frameCount) {
        onThumbnail(i, thumbBitmap)
    }
}
