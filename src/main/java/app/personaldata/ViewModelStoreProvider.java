package app.personaldata;

/**
 * Reads getViewModelStore() from the resolved owner each time it is asked.
 */
public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazy;

    @Override
    public Object invoke() {
        return ((androidx.lifecycle.ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
    }

    public ViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }
}
