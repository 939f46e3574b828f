package app.mask2

import android.graphics.Rect
import android.util.SparseArray

/**
 * The mask a photo's effect section was made with: kept by the mapper, as the video pipeline keeps
 * its sections' masks, under the id the section's clip is given once it is muxed.
 */
class Mask(private val mapper: DataMapper, private val mask: image.Mask?) {
    fun save(label: String) {
        val masks = SparseArray<MaskData>()
        if (mask != null) masks.put(0, MaskData(mask, Rect(0, 0, mask.size.width, mask.size.height)))
        mapper.save(label, masks)
    }
}
