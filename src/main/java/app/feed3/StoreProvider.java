/*
 * e() gets an owner from the held lazy through dc.e_2.f and returns its B() result.
 */
package app.feed3;

public final class StoreProvider extends wp.j_2 implements vp.a_2 {
    public final lp.h_2 $owner$delegate;

    public StoreProvider(lp.h_2 lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public Object e() {
        return dc.e_2.f(this.$owner$delegate).B();
    }
}
