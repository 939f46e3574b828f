/*
 * Lets the list adapter match rows by getId and count a row as unchanged only when the whole item
 * is equal, so a flag change rebinds that one row.
 */
package adjust;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class EffectDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Shared stateless instance passed to EffectsAdapter.
     */
    public static final EffectDiffCallback instance = new EffectDiffCallback();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        EffectItem oldEffect = (EffectItem) oldItem;
        EffectItem newEffect = (EffectItem) newItem;
        return Intrinsics.areEqual(oldEffect.getId(), newEffect.getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((EffectItem) oldItem, (EffectItem) newItem);
    }
}
