/*
 * Maps a PresetInfo element to the EffectInfo in its effect field, so filters that need an
 * EffectInfo can run over preset lists; any other element type throws ClassCastException.
 */
package app.projects;

import app.effects2.EffectInfo;
import app.effects2.PresetInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemStatusMapper extends Lambda<EffectInfo> implements Function1<Object, EffectInfo> {
    public static final ItemStatusMapper INSTANCE = new ItemStatusMapper();

    public ItemStatusMapper() {
        super(1);
    }

    @Override
    public EffectInfo invoke(Object item) {
        return ((PresetInfo) item).effect;
    }
}
