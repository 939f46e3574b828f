package app.personaldata;

/**
 * Reads B() from the resolved owner each time it is asked.
 */
public final class ViewModelStoreProvider extends wp.j_2 implements vp.a_2 {
    public final lp.h_2 lazy;

    @Override
    public Object e() {
        return dc.e_2.f(lazy).B();
    }

    public ViewModelStoreProvider(lp.h_2 lazy) {
        super(0);
        this.lazy = lazy;
    }
}
