package app.feed.story;

/**
 * Injects a StoriesFragment: the fragment component implements it, BaseStoryFragment calls it once per fragment.
 */
public interface StoryEventListener{
    void onStoryEvent(StoriesFragment fragment);
}
