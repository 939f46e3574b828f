/*
 * Loads photos as bitmaps off the main thread and shrinks bitmaps to fit a frame. The size-based
 * loader asks Glide for a bitmap on the IO dispatcher and waits for it, while the quality-based
 * loader passes the work to LoadImageBitmapContinuation on the same dispatcher. scaleToFit returns
 * either its input unchanged or the result of createScaledBitmap.
 */
package app.feature.support

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.effects.CodecProbe
import app.logger.Logger2
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaUtil {
    companion object {
        @JvmField val logger = Logger2.createFromCaller()
        suspend fun getThumbnailBitmap(uri: Uri, context: Context, size: Int): Bitmap {
            return withContext(Dispatchers.IO) {
                val requestManager = Glide.with(context)
                val bitmapRequestManager = requestManager.asBitmap()
                val bitmapRequestBuilder = bitmapRequestManager.load(uri)
                // Glide fits the decoded image to a size-by-size target, and get() then blocks
                // this IO thread until the load ends, throwing if it fails.
                val baseRequestTarget = bitmapRequestBuilder.submit(size, size)
                baseRequestTarget.get()
            }
        }

        /**
         * The photo for encoding at [quality] (LoadImageBitmapContinuation): fitted into the
         * quality's frame, its sides trimmed to multiples of 16; null when it can't be loaded.
         */
        suspend fun getThumbnailBitmap(uri: Uri, context: Context, quality: CodecProbe.VideoQuality): Bitmap? =
            withContext(Dispatchers.IO, LoadImageBitmapContinuation(context, uri, quality, null) as suspend CoroutineScope.() -> Bitmap?)



        /**
         * Scales the bitmap down so that its shorter side fits [maxWidth] and its longer side fits
         * [maxHeight]; returns the bitmap unchanged if it already fits.
         */
        fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            val res: Bitmap
            var wDesired = 0
            var hDesired = 0

            // A square bitmap is checked against maxWidth only, and becomes maxWidth by maxWidth
            // when it is larger.
            if (bitmap.width == bitmap.height) {
                if (bitmap.width > maxWidth) {
                    wDesired = maxWidth
                    hDesired = maxWidth
                } else {
                    return bitmap
                }
            } else if (bitmap.width < bitmap.height) {
                if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
                    // The smaller ratio wins so that both sides fit, e.g. 1000x3000 into 1080x1920
                    // gives min(0.64, 1.08) = 0.64, so 640x1920.
                    val factor1 = maxHeight.toFloat() / bitmap.height
                    val factor2 = maxWidth.toFloat() / bitmap.width
                    val factor = factor1.coerceAtMost(factor2)
                    wDesired = ((bitmap.width * factor).toInt())
                    hDesired = ((bitmap.height * factor).toInt())
                } else {
                    return bitmap
                }
            } else if (bitmap.width > bitmap.height) {
                // Landscape swaps the limits, so the height must fit maxWidth and the width
                // maxHeight, e.g. 4000x3000 uses min(0.36, 0.48) and yields 1440x1080.
                if (bitmap.height > maxWidth || bitmap.width > maxHeight) {
                    val factor1 = maxWidth.toFloat() / bitmap.height
                    val factor2 = maxHeight.toFloat() / bitmap.width
                    val factor = factor1.coerceAtMost(factor2)
                    wDesired = ((bitmap.width * factor).toInt())
                    hDesired = ((bitmap.height * factor).toInt())
                } else {
                    return bitmap
                }
            }

            // Truncating to Int can give 0 for a very thin bitmap, and createScaledBitmap rejects
            // zero sizes, so the original is returned instead.
            if (wDesired != 0 && hDesired != 0) {
                res = Bitmap.createScaledBitmap(bitmap, wDesired, hDesired, true)
            } else {
                res = bitmap
            }

            return res
        }
    }


}
