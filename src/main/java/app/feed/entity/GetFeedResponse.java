package app.feed.entity;

import java.util.List;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.i0_2;

@l_2
public final class GetFeedResponse {

    public final List<PostEntity> items;
    public final int totalCount;

    /**
     * Serializer for GetFeedResponse. b, e and d all use index 0 for items and 1 for totalCount,
     * so any reordering has to change all three together.
     */
    public static final class GetFeedResponseSerializer implements b0_2 {

        public static final GetFeedResponseSerializer INSTANCE = new GetFeedResponseSerializer();
        public static final pq.e_2 descriptor;

        static {
            // The 2 matches the two element names registered next. Their order lines up with
            // indices 0 and 1 used below.
            a1_2 generatedDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.GetFeedResponse", INSTANCE, 2);
            generatedDescriptor.m("items", false);
            generatedDescriptor.m("totalCount", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        @Override
        public final pq.e_2 a() {
            return descriptor;
        }

        @Override
        public final Object b(qq.d_2 decoder) {
            pq.e_2 desc = a();
            qq.b_2 dec = decoder.a(desc);

            // items stays null and totalCount 0 until their elements are read. The constructor
            // rejects the result unless both mask bits are set.
            List<PostEntity> items = null;
            int seenMask;
            int totalCount;

            if (dec.L()) {
                // Elements come in declaration order, no indices are read
                items = (List<PostEntity>) dec.n(desc, 0, new rq.e_2(PostEntity.PostEntitySerializer.INSTANCE, 0), null);
                totalCount = dec.O(desc, 1);
                seenMask = 3;
            } else {
                seenMask = 0;
                totalCount = 0;
                boolean reading = true;

                while (reading) {
                    // Elements may arrive in any order. -1 ends the loop, and any index other than
                    // 0 or 1 throws p_2.
                    int index = dec.D(desc);

                    switch (index) {
                        case 0:
                            items = (List<PostEntity>) dec.n(desc, 0, new rq.e_2(PostEntity.PostEntitySerializer.INSTANCE, 0), items);
                            seenMask |= 1;
                            break;
                        case 1:
                            totalCount = dec.O(desc, 1);
                            seenMask |= 2;
                            break;
                        case -1:
                            reading = false;
                            break;
                        default:
                            throw new p_2(index);
                    }
                }
            }

            dec.c(desc);
            return new GetFeedResponse(seenMask, items, totalCount);
        }

        @Override
        public final void e(qq.e_2 encoder, Object value) {
            GetFeedResponse response = (GetFeedResponse) value;
            pq.e_2 desc = a();
            qq.c_2 enc = encoder.a(desc);
            enc.p(desc, 0, new rq.e_2(PostEntity.PostEntitySerializer.INSTANCE, 0), response.items);
            enc.z(desc, 1, response.totalCount);
            enc.c(desc);
        }

        @Override
        public final oq.b_2<?>[] d() {
            // Element serializers in index order: the post list first, then i0_2.a for the int
            // count.
            return new oq.b_2[]{new rq.e_2(PostEntity.PostEntitySerializer.INSTANCE, 0), i0_2.a};
        }
    }

    public static final class GetFeedResponseCompanion {
        public GetFeedResponseCompanion() {
        }

        public final oq.b_2<GetFeedResponse> serializer() {
            return GetFeedResponseSerializer.INSTANCE;
        }
    }
    
    public static final GetFeedResponseCompanion Companion = new GetFeedResponseCompanion();

    // Bit n of seenMask is set when element n was decoded; both elements are required
    public GetFeedResponse(int seenMask, List<PostEntity> items, int totalCount) {

        // Example: if only totalCount was decoded, seenMask is 2 and 3 & 2 = 2, not 3, so l4.b_2.i
        // is called.
        if (3 != (3 & seenMask)) {
            l4.b_2.i(seenMask, 3, GetFeedResponseSerializer.INSTANCE.a());
            throw null;
        } else {

            this.items = items;
            this.totalCount = totalCount;
        }
    }

    @Override
    public boolean equals(Object anObject) {

        if (this == anObject) {
            return true;
        } else if (!(anObject instanceof GetFeedResponse)) {
            return false;
        } else {
            GetFeedResponse other = (GetFeedResponse) anObject;
            // items is checked first, and totalCount is compared only when the lists match.
            if (!m3.a_2.c(this.items, other.items)) {
                return false;
            } else {

                return this.totalCount == other.totalCount;
            }
        }
    }

    @Override
    public int hashCode() {
        int itemsHash = (this.items).hashCode();
        // Example: an items hash of 7 and a totalCount of 5 give 7 * 31 + 5 = 222.
        return Integer.hashCode(this.totalCount) + itemsHash * 31;
    }

    @Override
    public String toString() {
        return "GetFeedResponse(items=" + this.items + ", totalCount=" + this.totalCount + ')';
    }
}
