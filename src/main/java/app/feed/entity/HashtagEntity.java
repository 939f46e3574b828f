package app.feed.entity;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

@l_2
public final class HashtagEntity {

    /**
     * Encoded under the name "id", not the field name.
     */
    public final String hashtagId;

    /**
     * Encoded under the name "name".
     */
    public final String hashtagName;

    public static final class HashtagEntitySerializer implements b0_2 {

        public static final HashtagEntitySerializer INSTANCE = new HashtagEntitySerializer();
        public static final pq.e_2 descriptor;

        static {
            a1_2 generatedDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.HashtagEntity", INSTANCE, 2);
            // Registration order gives "id" index 0 and "name" index 1. These must match the
            // indices in b, e and d.
            generatedDescriptor.m("id", false);
            generatedDescriptor.m("name", false);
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

            String id;
            String name;
            int seenMask;

            if (dec.L()) {
                // Elements come in declaration order, no indices are read
                id = (String) dec.R(desc, 0);
                name = (String) dec.R(desc, 1);
                seenMask = 3;
            } else {
                id = null;
                name = null;
                // Each bit is set when its element is read. A repeated element overwrites the
                // earlier string, and its bit stays set.
                seenMask = 0;
                boolean reading = true;

                while (reading) {
                    // -1 ends the loop, and any index other than 0 or 1 throws p_2.
                    int index = dec.D(desc);

                    switch (index) {
                        case 0:
                            id = (String) dec.R(desc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            name = (String) dec.R(desc, 1);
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
            return new HashtagEntity(seenMask, id, name);
        }

        @Override
        public final oq.b_2<?>[] d() {
            // Both elements use l1_2.a, listed in index order.
            oq.b_2[] serializers = new oq.b_2[2];
            serializers[0] = l1_2.a;
            serializers[1] = l1_2.a;

            return serializers;
        }

        @Override
        public final void e(qq.e_2 encoder, Object value) {
            HashtagEntity hashtag = (HashtagEntity) value;
            pq.e_2 desc = a();
            qq.c_2 enc = encoder.a(desc);
            // Neither string has a default check, so both are written on every call.
            enc.n(desc, 0, hashtag.hashtagId);
            enc.n(desc, 1, hashtag.hashtagName);
            enc.c(desc);
        }
    }

    public static final class HashtagEntityCompanion {
        public HashtagEntityCompanion() {
        }

        public final oq.b_2<HashtagEntity> serializer() {
            return HashtagEntitySerializer.INSTANCE;
        }
    }
    
    public static final HashtagEntityCompanion Companion = new HashtagEntityCompanion();

    // Bit n of seenMask is set when element n was decoded; both elements are required
    public HashtagEntity(int seenMask, String hashtagId, String hashtagName) {

        // Example: a payload with only "id" leaves seenMask 1, and 3 & 1 = 1 fails the check.
        if (3 != (3 & seenMask)) {
            l4.b_2.i(seenMask, 3, HashtagEntitySerializer.INSTANCE.a());
            throw null;
        } else {

            this.hashtagId = hashtagId;
            this.hashtagName = hashtagName;
        }
    }

    @Override
    public boolean equals(Object anObject) {

        if (this == anObject) {
            return true;
        } else if (!(anObject instanceof HashtagEntity)) {
            return false;
        } else {
            HashtagEntity other = (HashtagEntity) anObject;
            // The id is compared first, and the name only when the ids match.
            if (!m3.a_2.c(this.hashtagId, other.hashtagId)) {
                return false;
            } else {
                if (!m3.a_2.c(this.hashtagName, other.hashtagName)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int idHash = (this.hashtagId).hashCode();
        // Example: an id hash of 2 and a name hash of 3 give 2 * 31 + 3 = 65.
        return (this.hashtagName).hashCode() + idHash * 31;
    }

    @Override
    public String toString() {
        return "HashtagEntity(id=" + this.hashtagId + ", name=" + this.hashtagName + ')';
    }
}
