package app.di;

import kp.a_2;

public final class RetrofitProvider implements a_2 {

    public static final class Holder {
        public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    }

    @Override
    public Object get() {
        // Produces the value for the JSON binding by applying ApiErrorMapper's builder block.
        return dc.e_2.c(null, ApiErrorMapper.INSTANCE, 1);
    }
}
