/*
 * Draws a row of equal-width story progress segments, with one StoryProgressView child per item.
 * setup must run first to create the children with the colors read in init. currentProgressItem
 * then fills every earlier segment and empties the current one and all later ones. progress sets
 * the fill of the current segment only, so it should be set after the index changes.
 */
package com.velbero.app.feature.feed.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.velbero.app.R
import kotlin.properties.Delegates
import stories.StoryProgressView

class StoriesPlaybackProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {

    private val activeColor: Int
    private val inactiveColor: Int

    /**
     * The current item itself is set to 0 here. For example, index 2 with 4 items gives fills 1,
     * 1, 0, 0.
     */
    var currentProgressItem: Int by Delegates.observable(0) { _, _, newValue ->
        // Items before the current one are complete, the ones after it are empty
        for (i in 0 until childCount) {
            (getChildAt(i) as StoryProgressView).progress = if (i < newValue) 1f else 0f
        }
    }

    /** Progress of the currently visible item. from [0.0;1.0] */
    var progress: Float = 0f
        set(value) {
            // Clamps the value, so 1.3 is stored as 1.0 and -0.2 as 0.
            field = value.coerceAtLeast(0f).coerceAtMost(1f)
            // If setup has not run or the index is past the last child, getChildAt returns null
            // and this cast throws.
            val progressItem = getChildAt(currentProgressItem) as StoryProgressView
            progressItem.progress = field
        }

    init {
        orientation = HORIZONTAL
        val initActiveColor = ContextCompat.getColor(context, R.color.white)
        val initInactiveColor = ContextCompat.getColor(context, R.color.white_50)
        // Active color is read from styleable index 1 and inactive from index 0, each falling back
        // to the color resource above.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StoriesPlaybackProgressView)
        activeColor =
            typedArray.getColor(1, initActiveColor)
        inactiveColor =
            typedArray.getColor(0, initInactiveColor)
        typedArray.recycle()
    }

    fun setup(itemCount: Int) {
        val margin = resources.getDimensionPixelSize(R.dimen.grid_0_5)
        removeAllViews()
        for (i in 0 until itemCount) {
            addView(StoryProgressView(context, activeColor, inactiveColor), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
                // Only the gaps between segments get margins. With 3 items the first has right
                // margin only, the middle has both, and the last has left only.
                setMargins(
                    if(i > 0) margin else 0, 0, if (i < itemCount - 1) margin else 0, 0
                )
            })
        }
    }
}
