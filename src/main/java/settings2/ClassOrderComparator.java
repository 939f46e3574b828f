/*
 * Orders PreferenceConfigurator instances by the position their Kotlin class has in
 * DebugOptionsFragment.ORDER_BY_CLASS. Comparing those Integer positions is left to the wrapped
 * comparator.
 */
package settings2;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassOrderComparator<T> implements Comparator {
    public final Comparator comparator;

    public ClassOrderComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object t, Object t2) {
        PreferenceConfigurator value = (PreferenceConfigurator) t;
        Map map = DebugOptionsFragment.ORDER_BY_CLASS;
        KClass kClass = Reflection.getOrCreateKotlinClass(value.getClass());
        LinkedHashMap linkedHashMap = (LinkedHashMap) map;
        PreferenceConfigurator value2 = (PreferenceConfigurator) t2;
        // A class missing from the map gets a null position, which the nullsFirst comparator
        // passed in by the fragment puts ahead of every listed class. For example,
        // GeneralPreferences (0) sorts before EffectsPreferences (1).
        return this.comparator.compare((Integer) linkedHashMap.get(kClass), (Integer) linkedHashMap.get(Reflection.getOrCreateKotlinClass(value2.getClass())));
    }
}
