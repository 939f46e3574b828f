package app.projects;

import app.effects2.EffectInfo;

import vp.l_2;

import wp.j_2;

public final class ItemMapper extends j_2 implements l_2 {
    public static final ItemMapper INSTANCE = new ItemMapper();

    public ItemMapper() {
        super(1);
    }

    /**
     * Returns the argument cast to EffectInfo. Any other type throws ClassCastException.
     */
    @Override
    public Object c(Object it) {
        return (EffectInfo) it;
    }
}
