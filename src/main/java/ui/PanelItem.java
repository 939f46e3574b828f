/*
 * Models the three kinds of row in a panel list as immutable value objects: an eraser, an effect
 * and a collection of effects. The sealed hierarchy lets ItemDiffCallback branch over exactly
 * these kinds, matching rows by id and comparing contents with equals. Each kind defines equals,
 * hashCode and toString over its own fields in one fixed order. EraserItem and EffectItem also
 * offer copy$default, which builds a changed copy by taking each field either from a given value
 * or from the old item, as a bit mask selects.
 */
package ui;

import android.net.Uri;

import app.effects.HashUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.effects2.EffectId;
import app.effects2.Hashing;
import app.effects2.PresetUuid;

import java.util.List;
import java.util.Objects;

/**
 * The permits list fixes the kinds at three; adding a kind means adding a branch to
 * ItemDiffCallback.areItemsTheSame, which otherwise throws NoWhenBranchMatchedException for it.
 */
public abstract sealed class PanelItem permits PanelItem.EraserItem, PanelItem.EffectItem, PanelItem.CollectionItem {

    public static final class EraserItem extends PanelItem {
        /**
         * The id by which ItemDiffCallback matches eraser rows across lists; it must be non-null,
         * since hashCode calls its hashCode with no check.
         */
        public final String effectId;
        public final int iconResId;
        public final int backgroundColorResId;
        public final boolean isSelected;

        public EraserItem(String effectId, int iconResId, int backgroundColorResId, boolean isSelected, DefaultConstructorMarker marker) {
            // The null argument selects PanelItem(DefaultConstructorMarker), the only constructor
            // taking one; the marker carries nothing and only delegates to the no-argument
            // constructor.
            super(null);
            this.effectId = effectId;
            this.iconResId = iconResId;
            this.backgroundColorResId = backgroundColorResId;
            this.isSelected = isSelected;
        }

        // A set bit in mask keeps the item's current value for that field.
        public static EraserItem copy$default(EraserItem item, String effectId, int iconResId, int backgroundColorResId, boolean isSelected, int mask) {
            // Bit 1 is effectId, 2 iconResId, 4 backgroundColorResId and 8 isSelected; for example
            // mask 7 with isSelected true yields the same eraser with only its selection turned
            // on.
            String newEffectId = (mask & 1) != 0 ? item.effectId : effectId;
            int newIconResId = (mask & 2) != 0 ? item.iconResId : iconResId;
            int newBackgroundColorResId = (mask & 4) != 0 ? item.backgroundColorResId : backgroundColorResId;
            boolean newIsSelected = (mask & 8) != 0 ? item.isSelected : isSelected;
            // The check comes after the reads, so with mask 0, where no field of item is read, a
            // null item still fails here with NullPointerException.
            Objects.requireNonNull(item);
            return new EraserItem(newEffectId, newIconResId, newBackgroundColorResId, newIsSelected, null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EraserItem)) {
                return false;
            }
            EraserItem other = (EraserItem) obj;
            // All four fields take part, so two erasers differing only in isSelected are unequal
            // and DiffUtil rebinds the row.
            return Intrinsics.areEqual(this.effectId, other.effectId) && this.iconResId == other.iconResId && this.backgroundColorResId == other.backgroundColorResId && this.isSelected == other.isSelected;
        }

        @Override
        public int hashCode() {
            int result = this.effectId.hashCode() * 31;
            // Fields are folded in the same order equals compares them, each step using the
            // multiplier 31, with isSelected added last as 1 or 0.
            result = HashUtil.hashCombine(this.iconResId, result, 31);
            result = HashUtil.hashCombine(this.backgroundColorResId, result, 31);
            return result + (this.isSelected ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Eraser(effectId=");
            builder.append((Object) EffectId.describe(this.effectId));
            builder.append(", iconResId=");
            builder.append(this.iconResId);
            builder.append(", backgroundColorResId=");
            builder.append(this.backgroundColorResId);
            builder.append(", isSelected=");
            return builder.append(this.isSelected).append(')').toString();
        }
    }

    public static final class EffectItem extends PanelItem {
        /**
         * hashCode dereferences effectId, devName, collectionId, displayName and iconResUri with
         * no null check, so all five must be non-null; presetId and hasInvertMask may be null.
         */
        public final String effectId;
        public final String devName;
        public final String collectionId;
        public final String presetId;
        public final String displayName;
        public final Uri iconResUri;
        public final int backgroundColor;
        public final boolean isNew;
        public final boolean isSelected;
        public final boolean isApplied;
        public final boolean hasSettings;
        public final boolean isNewLabelVisible;
        public final boolean isLoadingOverlayVisible;
        public final Boolean hasInvertMask;
        /**
         * Compared with the list's own equals, which for a java.util.List means the same elements
         * in the same order.
         */
        public final List<String> resources;
        public final boolean isDownloaded;
        /*
         * The same values under the names the effects panel's timeline and list observers read:
         * the collection (groupName), the resources it needs (accessLevel) and the preset it came
         * from (overlay).
         */
        public final String groupName, overlay;
        public final List<String> accessLevel;

        public EffectItem(String effectId, String devName, String collectionId, String presetId, String displayName, Uri iconResUri, int backgroundColor, boolean isNew, boolean isSelected, boolean isApplied, boolean hasSettings, boolean isNewLabelVisible, boolean isLoadingOverlayVisible, Boolean hasInvertMask, List<String> resources, boolean isDownloaded, DefaultConstructorMarker marker) {
            super(null);
            this.effectId = effectId;
            this.devName = devName;
            this.collectionId = collectionId;
            this.presetId = presetId;
            this.displayName = displayName;
            this.iconResUri = iconResUri;
            this.backgroundColor = backgroundColor;
            this.isNew = isNew;
            this.isSelected = isSelected;
            this.isApplied = isApplied;
            this.hasSettings = hasSettings;
            this.isNewLabelVisible = isNewLabelVisible;
            this.isLoadingOverlayVisible = isLoadingOverlayVisible;
            this.hasInvertMask = hasInvertMask;
            this.resources = resources;
            this.isDownloaded = isDownloaded;
            // The aliases are set from the same arguments, not passed in, so every instance,
            // copy$default's included, keeps them matching collectionId, presetId and resources;
            // accessLevel is the very same List object as resources. They take no part in equals,
            // hashCode or toString.
            this.groupName = collectionId;
            this.overlay = presetId;
            this.accessLevel = resources;
        }

        // A set bit in mask keeps the item's current value for that field.
        public static EffectItem copy$default(EffectItem item, String effectId, String devName, String collectionId, String presetId, String displayName, Uri iconResUri, int backgroundColor, boolean isNew, boolean isSelected, boolean isApplied, boolean hasSettings, boolean isNewLabelVisible, boolean isLoadingOverlayVisible, Boolean hasInvertMask, List list, boolean isDownloaded, int mask) {
            // Bits run in parameter order from 1 for effectId up to 32768 for isDownloaded; for
            // example mask 65279, all sixteen bits but 256, keeps every field except isSelected,
            // which is taken from the argument.
            String newEffectId = (mask & 1) != 0 ? item.effectId : effectId;
            String newDevName = (mask & 2) != 0 ? item.devName : devName;
            String newCollectionId = (mask & 4) != 0 ? item.collectionId : collectionId;
            String newPresetId = (mask & 8) != 0 ? item.presetId : presetId;
            String newDisplayName = (mask & 16) != 0 ? item.displayName : displayName;
            Uri newIconResUri = (mask & 32) != 0 ? item.iconResUri : iconResUri;
            int newBackgroundColor = (mask & 64) != 0 ? item.backgroundColor : backgroundColor;
            boolean newIsNew = (mask & 128) != 0 ? item.isNew : isNew;
            boolean newIsSelected = (mask & 256) != 0 ? item.isSelected : isSelected;
            boolean newIsApplied = (mask & 512) != 0 ? item.isApplied : isApplied;
            boolean newHasSettings = (mask & 1024) != 0 ? item.hasSettings : hasSettings;
            boolean newIsNewLabelVisible = (mask & 2048) != 0 ? item.isNewLabelVisible : isNewLabelVisible;
            boolean newIsLoadingOverlayVisible = (mask & 4096) != 0 ? item.isLoadingOverlayVisible : isLoadingOverlayVisible;
            Boolean newHasInvertMask = (mask & 8192) != 0 ? item.hasInvertMask : hasInvertMask;
            List newResources = (mask & 16384) != 0 ? item.resources : list;
            boolean newIsDownloaded = (mask & 32768) != 0 ? item.isDownloaded : isDownloaded;
            // As in EraserItem, a null item still fails here with mask 0, when none of its fields
            // were read.
            Objects.requireNonNull(item);
            return new EffectItem(newEffectId, newDevName, newCollectionId, newPresetId, newDisplayName, newIconResUri, newBackgroundColor, newIsNew, newIsSelected, newIsApplied, newHasSettings, newIsNewLabelVisible, newIsLoadingOverlayVisible, newHasInvertMask, newResources, newIsDownloaded, null);
        }

        @Override
        public boolean equals(Object obj) {
            boolean presetEqual;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EffectItem)) {
                return false;
            }
            EffectItem other = (EffectItem) obj;
            if (!Intrinsics.areEqual(this.effectId, other.effectId) || !Intrinsics.areEqual(this.devName, other.devName) || !Intrinsics.areEqual(this.collectionId, other.collectionId)) {
                return false;
            }
            String presetId = this.presetId;
            String otherPresetId = other.presetId;
            // Two null presetIds count as equal, one null against one set as unequal, and
            // otherwise the strings are compared.
            if (presetId == null) {
                presetEqual = otherPresetId == null;
            } else {
                presetEqual = otherPresetId == null ? false : Intrinsics.areEqual(presetId, otherPresetId);
            }
            // Every field takes part, display state such as isLoadingOverlayVisible and
            // isNewLabelVisible included, so toggling any of them makes areContentsTheSame false
            // for that row.
            return presetEqual && Intrinsics.areEqual(this.displayName, other.displayName) && Intrinsics.areEqual(this.iconResUri, other.iconResUri) && this.backgroundColor == other.backgroundColor && this.isNew == other.isNew && this.isSelected == other.isSelected && this.isApplied == other.isApplied && this.hasSettings == other.hasSettings && this.isNewLabelVisible == other.isNewLabelVisible && this.isLoadingOverlayVisible == other.isLoadingOverlayVisible && Intrinsics.areEqual(this.hasInvertMask, other.hasInvertMask) && Intrinsics.areEqual(this.resources, other.resources) && this.isDownloaded == other.isDownloaded;
        }

        @Override
        public int hashCode() {
            int result = this.effectId.hashCode() * 31;
            result = (result + this.devName.hashCode()) * 31;
            result = (result + this.collectionId.hashCode()) * 31;
            String presetId = this.presetId;
            // A null presetId adds 0 before the multiply, as a null hasInvertMask does further
            // down.
            result = (result + (presetId == null ? 0 : presetId.hashCode())) * 31;
            result = (result + this.displayName.hashCode()) * 31;
            result = (this.iconResUri.hashCode() + result) * 31;
            result = HashUtil.hashCombine(this.backgroundColor, result, 31);
            result = (result + (this.isNew ? 1 : 0)) * 31;
            result = (result + (this.isSelected ? 1 : 0)) * 31;
            result = (result + (this.isApplied ? 1 : 0)) * 31;
            result = (result + (this.hasSettings ? 1 : 0)) * 31;
            result = (result + (this.isNewLabelVisible ? 1 : 0)) * 31;
            result = (result + (this.isLoadingOverlayVisible ? 1 : 0)) * 31;
            Boolean hasInvertMask = this.hasInvertMask;
            result = (result + (hasInvertMask != null ? hasInvertMask.hashCode() : 0)) * 31;
            // backgroundColor and resources are folded in by helper methods with the same
            // multiplier 31, keeping the field order that equals uses; isDownloaded is added last
            // as 1 or 0 without a multiply.
            result = Hashing.combineHash(this.resources, result, 31);
            return result + (this.isDownloaded ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("EffectItem(effectId=");
            builder.append((Object) EffectId.describe(this.effectId));
            builder.append(", devName=");
            builder.append(this.devName);
            builder.append(", collectionId=");
            // collectionId is printed wrapped as CollectionId(value=...), and presetId goes
            // through PresetUuid.describe, or prints as null when absent.
            builder.append("CollectionId(value=" + this.collectionId + ")");
            builder.append(", presetId=");
            String presetId = this.presetId;
            builder.append(presetId == null ? "null" : (Object) PresetUuid.describe(presetId));
            builder.append(", displayName=");
            builder.append(this.displayName);
            builder.append(", iconResUri=");
            builder.append(this.iconResUri);
            builder.append(", backgroundColor=");
            builder.append(this.backgroundColor);
            builder.append(", isNew=");
            builder.append(this.isNew);
            builder.append(", isSelected=");
            builder.append(this.isSelected);
            builder.append(", isApplied=");
            builder.append(this.isApplied);
            builder.append(", hasSettings=");
            builder.append(this.hasSettings);
            builder.append(", isNewLabelVisible=");
            builder.append(this.isNewLabelVisible);
            builder.append(", isLoadingOverlayVisible=");
            builder.append(this.isLoadingOverlayVisible);
            // The printed label is invertMask, not the field's name hasInvertMask.
            builder.append(", invertMask=");
            builder.append(this.hasInvertMask);
            builder.append(", resources=");
            builder.append(this.resources);
            builder.append(", isDownloaded=");
            return builder.append(this.isDownloaded).append(')').toString();
        }
    }

    public static final class CollectionItem extends PanelItem {
        /**
         * The id by which ItemDiffCallback matches collection rows across lists.
         */
        public final String collectionId;
        public final String displayName;
        public final Uri iconRes;
        /**
         * Compared with the list's equals, so the same ids in a different order make a content
         * change.
         */
        public final List<EffectId> effectsIds;
        /**
         * Part of equality, so expanding or collapsing a collection makes DiffUtil rebind its row.
         */
        public final boolean isExpanded;
        public final boolean isNew;
        public final boolean isApplied;

        public CollectionItem(String collectionId, String displayName, Uri iconRes, List<EffectId> effectsIds, boolean isExpanded, boolean isNew, boolean isApplied, DefaultConstructorMarker marker) {
            super(null);
            this.collectionId = collectionId;
            this.displayName = displayName;
            this.iconRes = iconRes;
            this.effectsIds = effectsIds;
            this.isExpanded = isExpanded;
            this.isNew = isNew;
            this.isApplied = isApplied;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CollectionItem)) {
                return false;
            }
            CollectionItem other = (CollectionItem) obj;
            // All seven fields take part, in the order hashCode folds them.
            return Intrinsics.areEqual(this.collectionId, other.collectionId) && Intrinsics.areEqual(this.displayName, other.displayName) && Intrinsics.areEqual(this.iconRes, other.iconRes) && Intrinsics.areEqual(this.effectsIds, other.effectsIds) && this.isExpanded == other.isExpanded && this.isNew == other.isNew && this.isApplied == other.isApplied;
        }

        @Override
        public int hashCode() {
            // collectionId, displayName and iconRes are dereferenced with no null check, so all
            // three must be non-null.
            int result = this.collectionId.hashCode() * 31;
            result = (result + this.displayName.hashCode()) * 31;
            result = (this.iconRes.hashCode() + result) * 31;
            // effectsIds is folded in by a helper with the same multiplier 31; the three flags
            // follow, each as 1 or 0.
            result = Hashing.combineHash(this.effectsIds, result, 31);
            result = (result + (this.isExpanded ? 1 : 0)) * 31;
            result = (result + (this.isNew ? 1 : 0)) * 31;
            return result + (this.isApplied ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("CollectionItem(collectionId=");
            // collectionId is printed wrapped as CollectionId(value=...), as in EffectItem.
            builder.append("CollectionId(value=" + this.collectionId + ")");
            builder.append(", displayName=");
            builder.append(this.displayName);
            builder.append(", iconRes=");
            builder.append(this.iconRes);
            builder.append(", effectsIds=");
            builder.append(this.effectsIds);
            builder.append(", isExpanded=");
            builder.append(this.isExpanded);
            builder.append(", isNew=");
            builder.append(this.isNew);
            builder.append(", isApplied=");
            return builder.append(this.isApplied).append(')').toString();
        }
    }

    public PanelItem() {
    }

    /**
     * Reached from each subclass's super(null); it only delegates to the no-argument constructor.
     */
    public PanelItem(DefaultConstructorMarker marker) {
        this();
    }
}
