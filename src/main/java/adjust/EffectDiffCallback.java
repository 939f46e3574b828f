package adjust;

import androidx.recyclerview.widget.p_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * b treats rows as the same when their ids match. a requires full equality, so any changed field
 * means new content.
 */
public final class EffectDiffCallback extends p_2.e_2 {
    public static final EffectDiffCallback instance = new EffectDiffCallback();

    @Override
    public boolean b(Object oldItem, Object newItem) {
        EffectItem oldEffect = (EffectItem) oldItem;
        EffectItem newEffect = (EffectItem) newItem;
        return Intrinsics.areEqual(oldEffect.getId(), newEffect.getId());
    }

    @Override
    public boolean a(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((EffectItem) oldItem, (EffectItem) newItem);
    }
}
