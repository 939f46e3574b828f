/*
 * Moves a view's top edge down by the status-bar inset, applying it as padding or as margin
 * depending on isPadding.
 */
package app.text

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

class TopInsetApplier(private val isPadding: Boolean) :
  (View, WindowInsetsCompat, Rect) -> Unit {
  override fun invoke(view: View, insets: WindowInsetsCompat, originalRect: Rect) {
    if (isPadding) {
      // Adding the inset to the stored original rather than the current padding keeps repeated
      // inset passes from stacking: an original 8 plus an inset of 24 gives 32 each time.
      view.setPadding(view.paddingLeft, originalRect.top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.paddingRight, view.paddingBottom)
    } else {
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      params.topMargin = originalRect.top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
      view.layoutParams = params
    }
  }
}
