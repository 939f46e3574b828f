package app.di;

import ab.o1_2;

import gq.m1_2;
import gq.n0_2;
import gq.p_2;
import gq.x_2;

import java.util.Objects;

import kp.a_2;

import lq.l_2;

public final class ServiceProvider implements a_2 {

    public static final class Holder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }

    @Override
    public Object get() {
        x_2 executor = n0_2.a;
        m1_2 dispatcher = l_2.a;
        p_2 listener = z.c_2.a(null, 1);
        // Fails with NullPointerException before combining if l_2.a is null.
        Objects.requireNonNull(dispatcher);
        op.f_2 mergedContext = op.f_2.a_2.a_3.c(dispatcher, listener);
        // Returns a new object on every get(); the component wraps this provider in jp.a_2.
        return o1_2.a(mergedContext);
    }
}
