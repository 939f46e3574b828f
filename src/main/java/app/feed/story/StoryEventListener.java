package app.feed.story;

/**
 * Receives the StoriesFragment an event concerns, once per event.
 */
public interface StoryEventListener{
    void onStoryEvent(StoriesFragment fragment);
}
