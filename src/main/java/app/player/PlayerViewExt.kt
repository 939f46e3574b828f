package app.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.effects.CodecProbe
import app.feature.support.MediaUtil
import app.ui.base.ObserverWrappingLiveData

/** Posts an event to the player's observers (the live data's value). */
internal fun <T> ObserverWrappingLiveData<T>.l(value: T) = setValue(value)

/**
 * The still image of an image clip, decoded from uri and scaled down to fit the given quality
 * (long side by short side); null when it cannot be read.
 */
internal fun MediaUtil.Companion.loadBitmap(context: Context, uri: Uri, quality: CodecProbe.VideoQuality?): Bitmap? {
    val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
    if (quality == null || quality.longDimension <= 0) return bitmap
    return MediaUtil.scaleToFit(bitmap, quality.shortDimension, quality.longDimension)
}
