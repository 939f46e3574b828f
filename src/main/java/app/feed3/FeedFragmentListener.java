/*
 * Declares a single callback that receives a FeedFragment instance.
 */
package app.feed3;

public interface FeedFragmentListener {
    void onAttached(FeedFragment feedFragment);
}
