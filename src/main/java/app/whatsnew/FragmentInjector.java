package app.whatsnew;

/** Fragment's dependency injector interface. */
public interface FragmentInjector {
    /**
     * Takes the fragment whose dependencies are to be supplied.
     */
    void inject(WhatsNewFragment fragment);
}
