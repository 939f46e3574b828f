/*
 * Identity mapping for lists that already hold EffectInfo: each element is cast to EffectInfo, and
 * anything else throws ClassCastException. INSTANCE is the shared instance.
 */
package app.projects;

import app.effects2.EffectInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemMapper extends Lambda<EffectInfo> implements Function1<Object, EffectInfo> {
    public static final ItemMapper INSTANCE = new ItemMapper();

    public ItemMapper() {
        super(1);
    }

    @Override
    public EffectInfo invoke(Object it) {
        return (EffectInfo) it;
    }
}
