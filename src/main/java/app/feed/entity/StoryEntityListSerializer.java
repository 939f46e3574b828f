/*
 * Wraps StoryEntity's serializer in a Json transforming serializer with no transforms overridden,
 * so story JSON passes through unchanged.
 */
package app.feed.entity;
import kotlinx.serialization.json.JsonTransformingSerializer;


public final class StoryEntityListSerializer extends JsonTransformingSerializer<StoryEntity> {
    public static final StoryEntityListSerializer INSTANCE = new StoryEntityListSerializer();

    public StoryEntityListSerializer() {
        super(StoryEntity.Companion.serializer());
    }
}
