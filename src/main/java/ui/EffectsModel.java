/*
 * Immutable state of the effects panel: whether an apply is running, whether the eraser is on, and
 * which effect is selected. The mask constructor and copy$default fill in left-out arguments, with
 * each mask bit standing for one field. equals, hashCode and toString compare and print all three
 * fields, and treat a null effect id as a value of its own.
 */
package ui;

import app.effects2.EffectId;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EffectsModel {
    public final boolean applyEffectInProgress;
    public final boolean eraserEnabled;
    public final String selectedEffectId;

    /**
     * Each set bit in mask replaces an argument with a default: bit 1 forces applyEffectInProgress
     * to false and bit 2 forces eraserEnabled to false. selectedEffectId has no bit here and is
     * always stored as given, so mask 3 with (true, true, id) yields (false, false, id).
     */
    public EffectsModel(boolean applyEffectInProgress, boolean eraserEnabled, String selectedEffectId, int mask) {
        applyEffectInProgress = (mask & 1) != 0 ? false : applyEffectInProgress;
        eraserEnabled = (mask & 2) != 0 ? false : eraserEnabled;
        this.applyEffectInProgress = applyEffectInProgress;
        this.eraserEnabled = eraserEnabled;
        this.selectedEffectId = selectedEffectId;
    }

    /**
     * Bits 1, 2 and 4 take applyEffectInProgress, eraserEnabled and selectedEffectId from the
     * existing model in place of the matching argument, so mask 4 with (true, false, x) keeps only
     * the old id. The result is built through the marker constructor, so no further defaults are
     * applied.
     */
    public static EffectsModel copy$default(EffectsModel effectsModel, boolean applyEffectInProgress, boolean eraserEnabled, String selectedEffectId, int mask) {
        if ((mask & 1) != 0) {
            applyEffectInProgress = effectsModel.applyEffectInProgress;
        }
        if ((mask & 2) != 0) {
            eraserEnabled = effectsModel.eraserEnabled;
        }
        if ((mask & 4) != 0) {
            selectedEffectId = effectsModel.selectedEffectId;
        }
        Objects.requireNonNull(effectsModel);
        return new EffectsModel(applyEffectInProgress, eraserEnabled, selectedEffectId, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectsModel)) {
            return false;
        }
        EffectsModel effectsModel = (EffectsModel) obj;
        if (this.applyEffectInProgress != effectsModel.applyEffectInProgress) {
            return false;
        }
        if (this.eraserEnabled != effectsModel.eraserEnabled) {
            return false;
        }
        String ownId = this.selectedEffectId;
        String otherId = effectsModel.selectedEffectId;
        // Two null ids are equal, and a null id never equals a non-null one.
        if (ownId == null) {
            if (otherId == null) {
                return true;
            }
        } else if (otherId != null) {
            return Intrinsics.areEqual(ownId, otherId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination; for (true, false, null) the result is (1*31 +
        // 0)*31 + 0 = 961.
        int inProgress = this.applyEffectInProgress ? 1 : 0;
        int result = inProgress * 31;
        int eraser = this.eraserEnabled ? 1 : 0;
        result = (result + eraser) * 31;
        String effectId = this.selectedEffectId;
        if (effectId == null) {
            return result + 0;
        }
        return result + effectId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EffectsModel(applyEffectInProgress=");
        builder.append(this.applyEffectInProgress);
        builder.append(", eraserEnabled=");
        builder.append(this.eraserEnabled);
        builder.append(", selectedEffectId=");
        String effectId = this.selectedEffectId;
        // The id is printed through EffectId.describe rather than as the raw string.
        builder.append(effectId == null ? "null" : (Object) EffectId.describe(effectId));
        builder.append(')');
        return builder.toString();
    }

    public EffectsModel(boolean applyEffectInProgress, boolean eraserEnabled, String selectedEffectId, DefaultConstructorMarker marker) {
        this.applyEffectInProgress = applyEffectInProgress;
        this.eraserEnabled = eraserEnabled;
        this.selectedEffectId = selectedEffectId;
    }
}
