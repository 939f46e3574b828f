package app.observers;

public final class ViewModelStoreProvider extends wp.j_2 implements vp.a_2 {

    public final lp.h_2 lazy;


    public ViewModelStoreProvider(lp.h_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public Object e() {
        // Reads B() from the lazily resolved owner on each call, so nothing is cached here.
        return dc.e_2.f(this.lazy).B();
    }

}
