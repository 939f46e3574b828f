package app.projects

import android.graphics.Bitmap
import app.domain.Result2
import app.effects2.SourceType
import app.mask2.MaskData

/** The name the player delegate takes the segmentation interactor by. */
typealias SegmentationRepository = SegmentationProcessorInteractor

/**
 * Masks for a frame: the salient-object mask the editor proposes on its own, and the mask of the
 * object at the key points the user tapped.
 */
interface SegmentationProcessorInteractor {

    suspend fun obtainSOD(mediaType: SourceType, frame: Bitmap): Result2<MaskData>

    suspend fun obtainSegmentation(mediaType: SourceType, frame: Bitmap, keyFrames: IntArray): Result2<MaskData>
}
