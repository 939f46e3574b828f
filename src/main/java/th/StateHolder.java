/*
 * Supplies a Json instance on demand: the first read of state runs DefaultStateFactory, which
 * returns the library's default Json, and every later read reuses that same value.
 */
package th;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.json.Json;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StateHolder {
    
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first reads still run the factory
     * only once.
     */
    public final Lazy state = LazyKt.lazy(
        DefaultStateFactory.INSTANCE
    );
    
    public static final class DefaultStateFactory extends Lambda implements Function0 {

        public static final DefaultStateFactory INSTANCE = new DefaultStateFactory();
        
        public DefaultStateFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Json.Default;
        }
    }
}
