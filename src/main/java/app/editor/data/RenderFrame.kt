package app.editor.data

import android.graphics.Bitmap
import effects.model.FilterSetting
import app.render.GlImageProcessor

/**
 * One filter preview: the bitmap with the filter applied at full intensity, scaled, with the given
 * colour adjustments (none when null), rendered on the processor's GL thread.
 */
internal suspend fun GlImageProcessor.renderFrame(
    bitmap: Bitmap,
    filterName: String,
    redEye: Map<String, FilterSetting>?,
    scale: Float,
): Bitmap = applyFilter(bitmap, filterName, scale, 1.0f, redEye)
