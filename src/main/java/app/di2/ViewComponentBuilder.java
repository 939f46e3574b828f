package app.di2;

/**
 * Keeps only the app component; the marker argument is not stored.
 */
public final class ViewComponentBuilder implements ep.b_2 {
    public final AppComponent singletonImpl;

    public ViewComponentBuilder(AppComponent singletonImpl, x4.f_2 marker) {
        this.singletonImpl = singletonImpl;
    }

}
