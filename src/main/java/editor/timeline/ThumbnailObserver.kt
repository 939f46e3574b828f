/*
 * Forwards the bitmaps of decoded frames to a callback under consecutive indexes. On end of stream
 * it tears down: it detaches itself from the LiveData, releases the FrameFetcher and clears the
 * presenter's playbackController.
 */
package editor.timeline

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.frames.FrameDetails
import app.frames.FrameFetcher

class ThumbnailObserver(private val liveData: MutableLiveData<FrameDetails>, private val frameFetcher: FrameFetcher, private val presenter: TimelinePresenter, private val callback: (index: Int, bitmap: Bitmap?) -> Unit) : Observer<FrameDetails> {
    /**
     * The index advances only for frames that carry a bitmap, so null-bitmap frames leave no gaps:
     * bitmap, null, bitmap yields indexes 0 and 1.
     */
    var frameIndex: Int = 0
    override fun onChanged(value: FrameDetails) {
        val frameDetails = value
        if (frameDetails.isEndOfStream) {
            liveData.removeObserver(this)
            frameFetcher.release()
            presenter.playbackController = null
        } else {
            val bitmap = frameDetails.bitmap
            if (bitmap != null) {
                val i = frameIndex++
                callback(i, bitmap)
            }
        }
    }
}
