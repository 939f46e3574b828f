/*
 * Shows a horizontal scrolling list with one row per font asset path, each row drawn in its own
 * font. The view sets its layout manager, item spacing and adapter when it is constructed. The
 * adapter binds each row to the path at its position and loads that typeface into its cache map,
 * so each path is read from assets at most once per adapter.
 */
package com.velbero.app.feature.editor.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbero.app.R
import common.ui.list.decoration.SpacingItemDecoration

class FontPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        // Converted to whole pixels so the spacing decoration can use it directly as the gap
        // between rows.
        val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.effects_recycler_view_divider)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(SpacingItemDecoration(spacing))
        adapter = FontAdapter(context)
    }

    class FontAdapter(context: Context) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

        val cache: TypefaceCache = TypefaceCache(context)

        override fun getItemCount(): Int  = FONT_FILES.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_font_picker, parent, false)
            return FontViewHolder(view)
        }

        /**
         * The root of item_font_picker must be a TextView, or the cast below throws
         * ClassCastException.
         */
        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            val fileName = FONT_FILES[position]
            // Typefaces are loaded from assets once and then reused
            (holder.itemView as TextView).typeface = cache.typefaces.getOrPut(fileName) {
                // Runs only on a cache miss, on the first bind of each path.
                Typeface.createFromAsset(cache.context.assets, fileName)
            }
        }

        inner class FontViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }

    class TypefaceCache(val context: Context) {

        /**
         * Keyed by asset path; entries are never removed.
         */
        val typefaces: MutableMap<String, Typeface> = mutableMapOf()

    }

    companion object {
        /**
         * Row positions follow this array's order, and the row count equals its size.
         */
        val FONT_FILES = arrayOf(
            "effects/effects__fonts__Ampad3D2.ttf",
            "effects/effects__fonts__ArialBlack.ttf",
            "effects/effects__fonts__PalatinoLinotype.ttf"
        )
    }

}
