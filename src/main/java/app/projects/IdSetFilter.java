package app.projects;

import app.effects2.EffectInfo;

import java.util.Set;

import vp.l_2;

import wp.j_2;

public final class IdSetFilter extends j_2 implements l_2 {
    public final l_2 predicate;
    public final Set disabledEffects;

    public IdSetFilter(l_2 predicate2, Set disabledEffects2) {
        super(1);
        this.predicate = predicate2;
        this.disabledEffects = disabledEffects2;
    }

    @Override
    public Object c(Object it) {
        EffectInfo effectInfo = (EffectInfo) this.predicate.c(it);
        // True exactly when the effect's idCopy is in the disabled set, using that Set's own
        // contains rules.
        return this.disabledEffects.contains(effectInfo.idCopy);
    }
}
