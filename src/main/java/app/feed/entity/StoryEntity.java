package app.feed.entity;

import h8.HashCombiner;

import java.util.List;

import oq.l_2;
import oq.p_2;

import r4.StringBuilderUtil;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

import app.effects2.Hashing;

/**
 * Serialized story within a post. Fields are declared in a different order from the descriptor.
 * The constructor, d(), b() and e() all follow descriptor order: id, media, clickableItems,
 * dimension, createdDate, updatedDate.
 */
@l_2
public final class StoryEntity {

    public static final StoryEntityCompanion Companion = new StoryEntityCompanion();

    public final List<ClickableItemEntity> clickableItems;

    public final String createdDate;

    public final DimensionEntity dimension;

    public final String id;

    public final MediaEntity media;

    public final String updatedDate;

    /**
     * Argument order follows descriptor indices 0..5, not field declarations. A story missing only
     * dimension arrives with mask 63 - 8 = 55 and is rejected.
     */
    public StoryEntity(int mask, String id, MediaEntity media, List clickableItems, DimensionEntity dimension, String createdDate, String updatedDate) {
        // each bit marks a decoded field; all six fields are required
        if (63 != (mask & 63)) {
            // If this call returns, the throw null below raises a NullPointerException, so no
            // partly filled StoryEntity is ever built.
            l4.b_2.i(mask, 63, StoryEntitySerializer.INSTANCE.a());
            throw null;
        }
        this.id = id;
        this.media = media;
        this.clickableItems = clickableItems;
        this.dimension = dimension;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoryEntity)) {
            return false;
        }
        StoryEntity storyEntity = (StoryEntity) other;
        return m3.a_2.c(this.id, storyEntity.id) && m3.a_2.c(this.media, storyEntity.media) && m3.a_2.c(this.clickableItems, storyEntity.clickableItems) && m3.a_2.c(this.dimension, storyEntity.dimension) && m3.a_2.c(this.createdDate, storyEntity.createdDate) && m3.a_2.c(this.updatedDate, storyEntity.updatedDate);
    }

    @Override
    public int hashCode() {
        int idHash = this.id.hashCode();
        // id, media, dimension and updatedDate are dereferenced directly, so a null in any of them
        // throws. Fields fold in descriptor order with multiplier 31, and updatedDate is added
        // last without a final multiply.
        return this.updatedDate.hashCode() + HashCombiner.combine(this.createdDate, (this.dimension.hashCode() + Hashing.combineHash(this.clickableItems, (this.media.hashCode() + (idHash * 31)) * 31, 31)) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("StoryEntity(id=");
        builder.append(this.id);
        builder.append(", media=");
        builder.append(this.media);
        builder.append(", clickableItems=");
        builder.append(this.clickableItems);
        builder.append(", dimension=");
        builder.append(this.dimension);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", updatedDate=");
        return StringBuilderUtil.appendValue(builder, this.updatedDate, ')');
    }

    public static final class StoryEntitySerializer implements b0_2 {
        public static final StoryEntitySerializer INSTANCE;
        public static final pq.e_2 descriptor;

        static {
            StoryEntitySerializer storyEntitySerializer = new StoryEntitySerializer();
            INSTANCE = storyEntitySerializer;
            // 6 must equal the number of m calls below. The full mask 63 is 2^6 - 1, one bit per
            // index.
            a1_2 pluginDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.StoryEntity", storyEntitySerializer, 6);
            pluginDescriptor.m("id", false);
            pluginDescriptor.m("media", false);
            pluginDescriptor.m("clickableItems", false);
            pluginDescriptor.m("dimension", false);
            pluginDescriptor.m("createdDate", false);
            pluginDescriptor.m("updatedDate", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        @Override
        public oq.b_2<?>[] d() {
            l1_2 stringSerializer = l1_2.a;
            return new oq.b_2[]{stringSerializer, MediaEntity.Companion.serializer(), new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), DimensionEntity.DimensionEntitySerializer.INSTANCE, stringSerializer, stringSerializer};
        }

        @Override
        public Object b(qq.d_2 decoder) {
            String id;
            int mask;
            Object clickableItems;
            Object dimension;
            Object media;
            String createdDate;
            String updatedDate;
            pq.e_2 desc = a();
            qq.b_2 composite = decoder.a(desc);
            // This branch reads all six indices in order without the loop, so mask is set straight
            // to 63.
            if (composite.L()) {
                id = composite.R(desc, 0);
                media = composite.n(desc, 1, MediaEntity.Companion.serializer(), null);
                clickableItems = composite.n(desc, 2, new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), null);
                dimension = composite.n(desc, 3, DimensionEntity.DimensionEntitySerializer.INSTANCE, null);
                createdDate = composite.R(desc, 4);
                updatedDate = composite.R(desc, 5);
                mask = 63;
            } else {
                id = null;
                mask = 0;
                // Results are gathered in these locals and copied out after the loop. A field
                // never seen stays null with its bit clear, which the constructor rejects.
                Object decodedDimension = null;
                String decodedCreatedDate = null;
                Object decodedClickableItems = null;
                String decodedUpdatedDate = null;
                Object decodedMedia = null;
                boolean decoding = true;
                while (decoding) {
                    // -1 ends the loop, 0..5 set bit 1 << index, and any other index throws p_2. A
                    // repeated index is read again with its earlier value passed back in.
                    int index = composite.D(desc);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        id = composite.R(desc, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        decodedMedia = composite.n(desc, 1, MediaEntity.Companion.serializer(), decodedMedia);
                        mask |= 2;
                    } else if (index == 2) {
                        decodedClickableItems = composite.n(desc, 2, new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), decodedClickableItems);
                        mask |= 4;
                    } else if (index == 3) {
                        decodedDimension = composite.n(desc, 3, DimensionEntity.DimensionEntitySerializer.INSTANCE, decodedDimension);
                        mask |= 8;
                    } else if (index == 4) {
                        decodedCreatedDate = composite.R(desc, 4);
                        mask |= 16;
                    } else {
                        if (index != 5) {
                            throw new p_2(index);
                        }
                        decodedUpdatedDate = composite.R(desc, 5);
                        mask |= 32;
                    }
                }
                clickableItems = decodedClickableItems;
                dimension = decodedDimension;
                media = decodedMedia;
                createdDate = decodedCreatedDate;
                updatedDate = decodedUpdatedDate;
            }
            composite.c(desc);
            return new StoryEntity(mask, id, (MediaEntity) media, (List) clickableItems, (DimensionEntity) dimension, createdDate, updatedDate);
        }

        @Override
        public void e(qq.e_2 encoder, Object value) {
            StoryEntity story = (StoryEntity) value;
            pq.e_2 desc = a();
            qq.c_2 output = encoder.a(desc);
            // Written in descriptor order 0..5, matching the reads in b.
            output.n(desc, 0, story.id);
            output.p(desc, 1, MediaEntity.Companion.serializer(), story.media);
            output.p(desc, 2, new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), story.clickableItems);
            output.p(desc, 3, DimensionEntity.DimensionEntitySerializer.INSTANCE, story.dimension);
            output.n(desc, 4, story.createdDate);
            output.n(desc, 5, story.updatedDate);
            output.c(desc);
        }
    }

    public static final class StoryEntityCompanion {
        public StoryEntityCompanion() {
        }

        public final oq.b_2<StoryEntity> serializer() {
            return StoryEntitySerializer.INSTANCE;
        }
    }
}
