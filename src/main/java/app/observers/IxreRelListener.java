package app.observers;

/**
 * The object returned by HiltFragment.generatedComponent() must implement this for variant 0. It is called at most
 * once per fragment.
 */
public interface IxreRelListener {
    void handle(IxreRelErrorFragment fragment);
}
