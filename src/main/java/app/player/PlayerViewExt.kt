package app.player

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.effects.CodecProbe
import app.feature.support.MediaUtil

/**
 * The still image of an image clip, loaded off the main thread as the photo import loads it
 * (MediaUtil.getThumbnailBitmap: turned upright, fitted into the quality's frame and trimmed as the
 * imported video's frame is); null when it cannot be read.
 */
internal suspend fun MediaUtil.Companion.loadBitmap(context: Context, uri: Uri, quality: CodecProbe.VideoQuality): Bitmap? =
    getThumbnailBitmap(uri, context, quality)
