package app.feed.entity;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.i0_2;

@l_2
public final class PointEntity {

    public final int xCoord;
    public final int yCoord;

    public static final class PointEntitySerializer implements b0_2 {

        public static final PointEntitySerializer INSTANCE = new PointEntitySerializer();
        public static final pq.e_2 descriptor;

        static {
            a1_2 generatedDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.PointEntity", INSTANCE, 2);
            // Serialized names are "x" and "y", at indices 0 and 1 in b, e and d.
            generatedDescriptor.m("x", false);
            generatedDescriptor.m("y", false);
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

            int x;
            int y;
            int seenMask;

            if (dec.L()) {
                // Elements come in declaration order, no indices are read
                x = dec.O(desc, 0);
                y = dec.O(desc, 1);
                seenMask = 3;
            } else {
                // x and y start at 0, but that default is never kept, because the constructor
                // requires both bits.
                x = 0;
                y = 0;
                seenMask = 0;
                boolean reading = true;

                while (reading) {
                    // -1 ends the loop, and an unknown index throws p_2. A repeated element
                    // overwrites the earlier value.
                    int index = dec.D(desc);
                    switch (index) {
                        case 0:
                            x = dec.O(desc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            y = dec.O(desc, 1);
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
            return new PointEntity(seenMask, x, y);
        }

        @Override
        public final oq.b_2<?>[] d() {
            oq.b_2[] serializers = new oq.b_2[2];
            // Both coordinates use the int serializer i0_2.a, in index order.
            serializers[0] = i0_2.a;
            serializers[1] = i0_2.a;

            return serializers;
        }

        @Override
        public final void e(qq.e_2 encoder, Object value) {
            PointEntity point = (PointEntity) value;
            pq.e_2 desc = a();
            qq.c_2 enc = encoder.a(desc);
            enc.z(desc, 0, point.xCoord);
            enc.z(desc, 1, point.yCoord);
            enc.c(desc);
        }
    }

    public static final class PointEntityCompanion {
        public PointEntityCompanion() {
        }

        public final oq.b_2<PointEntity> serializer() {
            return PointEntitySerializer.INSTANCE;
        }
    }

    public static final PointEntityCompanion Companion = new PointEntityCompanion();

    // Bit n of seenMask is set when element n was decoded; both elements are required
    public PointEntity(int seenMask, int x, int y) {

        // Example: a payload with only "x" leaves seenMask 1, and 1 & 3 = 1 fails the check.
        if (3 != (seenMask & 3)) {
            l4.b_2.i(seenMask, 3, PointEntitySerializer.INSTANCE.a());
            throw null;
        } else {
            this.xCoord = x;
            this.yCoord = y;
        }
    }

    @Override
    public boolean equals(Object anObject) {

        if (this == anObject) {
            return true;
        } else if (!(anObject instanceof PointEntity)) {
            return false;
        } else {
            PointEntity other = (PointEntity) anObject;
            // y is compared only when x matches.
            if (this.xCoord != other.xCoord) {
                return false;
            } else {
                return this.yCoord == other.yCoord;
            }
        }
    }

    @Override
    public int hashCode() {
        int xHash = Integer.hashCode(this.xCoord);
        // Example: x = 2, y = 3 give 2 * 31 + 3 = 65, while x = 3, y = 2 give 95, so the order of
        // the fields matters.
        return Integer.hashCode(this.yCoord) + xHash * 31;
    }

    @Override
    public String toString() {
        return "PointEntity(x=" + this.xCoord + ", y=" + this.yCoord + ')';
    }
}
