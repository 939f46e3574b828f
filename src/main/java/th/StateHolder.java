package th;

import lp.Lazy;
import lp.LazyKt;

import sq.a_2;

import vp.Function0;

import wp.Lambda;

public final class StateHolder {
    
    /**
     * The factory runs on first access to state, not when the holder is constructed.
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
            // Every holder starts from this same shared value.
            return a_2.d;
        }
    }
}
