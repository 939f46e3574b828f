/*
 * Draws one translucent colored strip per color range over the timeline, keyed by range id.
 * setColorRanges replaces the stored ranges and removes strips whose ids disappeared, but it
 * creates none. layoutOverlays then creates views for new ids and sizes and places every strip
 * from its range's bounds, so it has to run after those bounds are filled in. The id-to-view map
 * and the range list are the state both methods share.
 */
package com.velbero.app.feature.editor.ui.widget.timeline2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.logger.Logger2;

import locale.RtlSupport;

public final class TimelineColorView extends FrameLayout {

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /**
     * Both flags are read once from RtlSupport at construction and are not updated afterwards.
     */
    public final boolean featureEnabled;
    public ColorRange selectedRange;
    /**
     * setColorRanges changes this list in place, so the same list object is kept for the life of
     * the view.
     */
    public List<ColorRange> interactorData = new ArrayList<>();
    public long startTime;
    /**
     * Insertion-ordered map from range id to its strip view; setColorRanges removes entries and
     * layoutOverlays adds them.
     */
    public final Map<String, View> viewStrokes = new LinkedHashMap<>();
    public final List<TimelineOverlayData> overlays = new ArrayList<>();
    /**
     * Read by the timeline observer: the range being painted, the clip duration in microseconds
     * and whether the layout runs right to left.
     */
    public ColorRange activeRange;
    public long duration;
    public final boolean isRtl;

    public final static class ColorRange {
        /**
         * Starts as an empty rect at 0,0,0,0 and is filled in by other code; layoutOverlays uses
         * only its left edge and width.
         */
        public final Rect bounds = new Rect();
        public final int color;
        public final String id;

        /**
         * If bit 0 of mask is set, the id becomes a fresh random UUID. Otherwise the given id is kept.
         */
        public ColorRange(String id, int color, int mask) {
            this((mask & 1) != 0 ? UUID.randomUUID().toString() : id, color);
        }

        public ColorRange(String id, int color) {
            this.id = id;
            this.color = color;
        }

        @Override
        public String toString() {
            // trimIndent drops the blank first and last lines and the indent, so bounds from 40 to
            // 100 print as [40-100].
            return StringsKt.trimIndent("\n                [" + this.bounds.left + '-' + this.bounds.right + "]\n            ");
        }
    }

    /**
     * Equality and hash code follow the contents of the range list only.
     */
    public final static class TimelineOverlayData {

        public final List<ColorRange> colorRanges;

        public TimelineOverlayData(List<ColorRange> list) {
            this.colorRanges = list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TimelineOverlayData)) {
                return false;
            }
            return Intrinsics.areEqual(this.colorRanges, ((TimelineOverlayData) obj).colorRanges);
        }

        @Override
        public int hashCode() {
            return this.colorRanges.hashCode();
        }

        @Override
        public String toString() {
            return "TimelineOverlayData(colorRanges=" + this.colorRanges + ')';
        }
    }

    public TimelineColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        this.featureEnabled = RtlSupport.isRtl();
        this.isRtl = this.featureEnabled;
    }

    /**
     * Ranges that share an id share one strip, so the last of them in the list decides its size
     * and position.
     */
    public final void layoutOverlays() {
        for (ColorRange colorRange : this.interactorData) {
            View view = null;
            if (this.viewStrokes.containsKey(colorRange.id)) {
                view = this.viewStrokes.get(colorRange.id);
            } else {
                View view2 = new View(getContext());
                view2.setBackgroundColor(colorRange.color);
                view2.setAlpha(0.6f);
                // A new strip has full height (-1) and a wrap width (-2), which is replaced a few
                // lines below.
                addView(view2, new FrameLayout.LayoutParams(-2, -1));
                this.viewStrokes.put(colorRange.id, view2);
                view = view2;
            }
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    // For bounds from 40 to 100, the strip gets a width of 60 and a start margin
                    // of 40; start margins count from the right edge when the layout runs right to
                    // left.
                    marginLayoutParams.width = colorRange.bounds.width();
                    marginLayoutParams.setMarginStart(colorRange.bounds.left);
                } else {
                    marginLayoutParams = null;
                }
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Only ids are compared, so a range that keeps its id but changes color keeps its old strip
     * and old color, because layoutOverlays sets the background only when it creates a view.
     */
    public final void setColorRanges(List<ColorRange> ranges) {
        List<ColorRange> oldRanges = this.interactorData;
        ArrayList<String> newIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranges, 10));
        Iterator<ColorRange> newIterator = ranges.iterator();
        while (newIterator.hasNext()) {
            newIds.add(newIterator.next().id);
        }
        ArrayList<String> oldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldRanges, 10));
        Iterator<ColorRange> oldIterator = oldRanges.iterator();
        while (oldIterator.hasNext()) {
            oldIds.add(oldIterator.next().id);
        }
        // Ids that are no longer present lose their overlay views.
        ArrayList<String> removedIds = new ArrayList<>();
        // Calling contains on a list makes this diff take time proportional to the old count times
        // the new count.
        for (String id : oldIds) {
            if (!newIds.contains(id)) {
                removedIds.add(id);
            }
        }
        for (String removedId : removedIds) {
            if (this.viewStrokes.containsKey(removedId)) {
                View view = this.viewStrokes.get(removedId);
                if (view != null) {
                    removeView(view);
                }
                this.viewStrokes.remove(removedId);
            }
        }
        // New ranges are only stored here; their strips appear when layoutOverlays runs.
        this.interactorData.clear();
        this.interactorData.addAll(ranges);
    }
}
