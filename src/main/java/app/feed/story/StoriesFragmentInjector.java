package app.feed.story;

/**
 * BaseStoryFragment casts its generated component to this type to inject the stories screen.
 */
public interface StoriesFragmentInjector {
    void injectStoriesFragment(StoriesFragment fragment);
}
