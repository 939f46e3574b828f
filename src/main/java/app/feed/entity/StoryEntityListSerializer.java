package app.feed.entity;

import sq.b0_2;

/**
 * Gives b0_2 the StoryEntity serializer. PostEntity wraps this for its stories index.
 */
public final class StoryEntityListSerializer extends b0_2<StoryEntity> {
    public static final StoryEntityListSerializer INSTANCE = new StoryEntityListSerializer();

    public StoryEntityListSerializer() {
        super(StoryEntity.Companion.serializer());
    }
}
