package app.projects;

import app.effects2.PresetInfo;

import vp.l_2;

import wp.j_2;

public final class ItemStatusMapper extends j_2 implements l_2 {
    public static final ItemStatusMapper INSTANCE = new ItemStatusMapper();

    public ItemStatusMapper() {
        super(1);
    }

    /**
     * Returns the effect of a PresetInfo. Any other input type throws ClassCastException.
     */
    @Override
    public Object c(Object item) {
        return ((PresetInfo) item).effect;
    }
}
