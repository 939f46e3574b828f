package app.observers;

/**
 * The object returned by HiltFragment.generatedComponent() must implement this. It is called at most once per
 * fragment, and only for variant 1.
 */
public interface IxreRelInjector {

    void inject(IxreRelFragment fragment);
}
