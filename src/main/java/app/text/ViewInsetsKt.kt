@file:JvmName("ViewInsetsKt")

package app.text

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.card.MaterialCardView

/**
 * A generic function to apply window insets to a view.
 *
 * @param view The view to which the insets listener will be attached.
 * @param isPadding Whether to apply the inset as padding or margin.
 * @param block A lambda that receives the view, current insets, and the view's original padding/margin,
 *              allowing for custom logic to apply the insets.
 */
fun applyInsetPadding(
  view: View,
  isPadding: Boolean,
  block: (view: View, insets: WindowInsetsCompat, originalPadding: Rect) -> Unit,
) {
  // Captured once, before any insets arrive, so each callback adds insets to the base rather than
  // to an already increased value: base 16 plus a 48 bar gives 64 every time, not 112 then 160.
  val originalPadding: Rect =
    if (isPadding) {
      // If applying as padding, store the view's own initial padding.
      Rect(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom,
      )
    } else {
      // If applying as margin, read the view's initial margin from its LayoutParams.
      val params = view.layoutParams as? ViewGroup.MarginLayoutParams
      // Without MarginLayoutParams the base is all zeros.
      Rect(
        params?.leftMargin ?: 0,
        params?.topMargin ?: 0,
        params?.rightMargin ?: 0,
        params?.bottomMargin ?: 0,
      )
    }
  val callback =
    OnApplyWindowInsetsListener { v, insets ->
      block(v, insets, originalPadding)
      // Returned unchanged, so these insets are not consumed here.
      insets
    }
  // Set the listener on the view.
  ViewCompat.setOnApplyWindowInsetsListener(view, callback)

  // Request an immediate application of insets if the view is already attached.
  if (view.isAttachedToWindow) {
    view.requestApplyInsets()
  } else {
    // Not yet attached: the request waits for the first attach.
    view.addOnAttachStateChangeListener(
      object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          // Removed on first attach so later re-attaches do not request again.
          v.removeOnAttachStateChangeListener(this)
          v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
      },
    )
  }
}

/**
 * Applies window insets to a view, typically for its bottom edge.
 * This is useful for avoiding collision with system navigation bars.
 */
fun applyBottomInset(view: View, isPadding: Boolean) =
  applyInsetPadding(view, isPadding) { view, insets, originalRect ->
    val insetsConst = WindowInsetsCompat.Type.navigationBars()
    // Example: base bottom 8 plus a 48 navigation bar gives 56.
    val bottomConst = originalRect.bottom + insets.getInsets(insetsConst).bottom
    if (isPadding) {
      if (view is MaterialCardView) {
        // Cards get the inset as content padding; the other three sides keep their current values.
        view.setContentPadding(view.contentPaddingLeft, view.contentPaddingTop, view.contentPaddingRight, bottomConst)
      } else {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomConst)
      }
    } else {
      // Margin mode requires MarginLayoutParams; this cast throws otherwise.
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      params.bottomMargin = bottomConst
      // Reassigning the params makes the new margin take effect on the next layout.
      view.layoutParams = params
    }
  }
