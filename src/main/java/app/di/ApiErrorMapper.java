package app.di;

import lp.u_2;

import sq.d_2;

import vp.l_2;

import wp.j_2;

/**
 * Builder block handed to dc.e_2.c by RetrofitProvider.
 */
public final class ApiErrorMapper extends j_2 implements l_2 {
    public static final ApiErrorMapper INSTANCE = new ApiErrorMapper();

    public ApiErrorMapper() {
        super(1);
    }

    /**
     * Changes only the builder's c and h fields, both set to true, and returns u_2.a as the
     * block's result.
     */
    @Override
    public Object c(Object o) {
        d_2 builder = (d_2) o;
        builder.c = true;
        builder.h = true;
        return u_2.a;
    }
}
