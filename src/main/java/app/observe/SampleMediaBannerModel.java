/*
 * Immutable state of the sample-media banner: whether it is expanded and which items it lists.
 * Changes produce new instances through copy or the constructors, and equals, hashCode and
 * toString cover both fields.
 */
package app.observe;

import java.util.List;
import java.util.Objects;

import app.media.MediaListItem.SampleMediaItem;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SampleMediaBannerModel {
    public final List<SampleMediaItem> items;
    public final boolean isExpanded;

    /**
     * Starts collapsed with Kotlin's shared empty list.
     */
    public SampleMediaBannerModel() {
        this.isExpanded = false;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Bits of mask keep source fields. Bit 1 keeps isExpanded, bit 2 keeps items. For example, mask = 1
     * with a new list replaces only the items.
     */
    public static SampleMediaBannerModel copy(SampleMediaBannerModel sampleMediaBannerModel, boolean expanded, List list, int mask) {
        if ((mask & 1) != 0) {
            expanded = sampleMediaBannerModel.isExpanded;
        }
        if ((mask & 2) != 0) {
            list = sampleMediaBannerModel.items;
        }
        Objects.requireNonNull(sampleMediaBannerModel);
        return new SampleMediaBannerModel(expanded, list);
    }

    @Override
    public int hashCode() {
        // Adds 31 to the list's hash when expanded. Expanded with an empty list gives 31 + 1 = 32,
        // since an empty List hashes to 1.
        int expanded = this.isExpanded ? 1 : 0;
        int i = (expanded != 0 ? 1 : expanded) * 31;
        return this.items.hashCode() + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SampleMediaBannerModel(isExpanded=");
        builder.append(this.isExpanded);
        builder.append(", items=");
        return builder.append(this.items).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SampleMediaBannerModel)) {
            return false;
        }
        SampleMediaBannerModel sampleMediaBannerModel = (SampleMediaBannerModel) obj;
        return this.isExpanded == sampleMediaBannerModel.isExpanded && Intrinsics.areEqual(this.items, sampleMediaBannerModel.items);
    }

    /**
     * Bit 2 of mask replaces the given list with the empty list. mask = 3 gives the same state as
     * the no-argument constructor.
     */
    public SampleMediaBannerModel(boolean expanded, List list, int mask) {
        list = (mask & 2) != 0 ? EmptyList.INSTANCE : list;
        // Bit 1 of mask forces isExpanded to false.
        this.isExpanded = (mask & 1) != 0 ? false : expanded;
        this.items = list;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through this model.
     */
    public SampleMediaBannerModel(boolean expanded, List<SampleMediaItem> list) {
        this.isExpanded = expanded;
        this.items = list;
    }
}
