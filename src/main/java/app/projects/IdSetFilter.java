/*
 * Sequence predicate that maps an element to its EffectInfo through the given function and returns
 * true when that effect's idCopy is in the disabled set. ProjectFilter runs it in a
 * FilteringSequence that keeps only the elements for which it returns false.
 */
package app.projects;

import app.effects2.EffectInfo;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IdSetFilter extends Lambda implements Function1 {
    public final Function1 predicate;
    public final Set disabledEffects;

    public IdSetFilter(Function1 predicate2, Set disabledEffects2) {
        super(1);
        this.predicate = predicate2;
        this.disabledEffects = disabledEffects2;
    }

    @Override
    public Object invoke(Object it) {
        EffectInfo effectInfo = (EffectInfo) this.predicate.invoke(it);
        return this.disabledEffects.contains(effectInfo.idCopy);
    }
}
