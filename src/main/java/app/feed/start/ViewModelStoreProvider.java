package app.feed.start;

import fragments.FragmentHelper;

import functions.Function0;

import jvm.Lambda;

import lazy.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public Object invoke() {
        // The owner is resolved lazily, so the store is only read when the view model is first
        // requested.
        return FragmentHelper.findOwner(this.ownerLazy).getViewModelStore();
    }
}
