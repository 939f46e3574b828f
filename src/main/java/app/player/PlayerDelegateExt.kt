package app.player

import android.graphics.Bitmap
import app.editor.bitmap.BitmapOperations
import app.editor.bitmap.DrawMaskContourCoroutine
import app.editor.bitmap.MergeFrameWithMaskCoroutine
import app.effects2.FilterName
import app.effects2.FilterSetting
import app.effects2.VideoFilterInfo
import app.render.GlImageProcessor
import image.Mask
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import th.TimelineEditor

/** The filters applied on top of the effect, by name, as the player delegate reads them. */
val TimelineEditor.filters: MutableStateFlow<Map<String, FilterSetting>>
    get() = effectsByName

/** The selected effect's filter. */
val VideoFilterInfo.type: FilterName
    get() = id

/** The selected effect's setting. */
val VideoFilterInfo.settings: FilterSetting
    get() = setting

/** A filter setting's value read as the effect's intensity. */
val FilterSetting.intensity: Float
    get() = value

/** The frame with the mask's outline drawn in [color]; [enabled] crops the drawing to the mask. */
suspend fun BitmapOperations.drawMask(bitmap: Bitmap, mask: Mask, color: FloatArray, enabled: Boolean): Bitmap =
    withContext(Dispatchers.Default) {
        DrawMaskContourCoroutine(bitmap, this@drawMask, mask, color, enabled, null).invokeSuspend(Unit) as Bitmap
    }

/** The frame merged with the mask into one buffer, as the mask editor takes it. */
suspend fun BitmapOperations.createMaskBuffer(bitmap: Bitmap, mask: Mask): ByteBuffer =
    withContext(Dispatchers.Default) {
        MergeFrameWithMaskCoroutine(bitmap, this@createMaskBuffer, mask, null).invokeSuspend(Unit) as ByteBuffer
    }

/** The bitmap rendered with a filter at full resolution, the given intensity and adjustments. */
suspend fun GlImageProcessor.render(
    bitmap: Bitmap,
    filterId: String,
    intensity: Float,
    filters: Map<String, effects.model.FilterSetting>
): Bitmap = applyFilter(bitmap, filterId, 1.0f, intensity, filters)
