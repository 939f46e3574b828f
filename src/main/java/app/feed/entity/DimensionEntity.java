package app.feed.entity;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.i0_2;

@l_2
public final class DimensionEntity {
    public static final Companion Companion = new Companion(null);
    public final int width;
    public final int height;

    /**
     * Bit 1 marks width and bit 2 marks height, and both must be set or the constructor throws. No
     * range check is made, so zero or negative values are kept as given.
     */
    public DimensionEntity(int seen, int width, int height) {
        if (3 != (seen & 3)) {
            l4.b_2.i(seen, 3, DimensionEntitySerializer.descriptor);
            throw null;
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimensionEntity)) {
            return false;
        }
        DimensionEntity dimension = (DimensionEntity) obj;
        return this.width == dimension.width && this.height == dimension.height;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so this is width * 31 + height. For example,
        // 2 x 3 gives 65.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("DimensionEntity(width=");
        builder.append(this.width);
        builder.append(", height=");
        return h0.b_2.a(builder, this.height, ')');
    }

    public static final class Companion {
        public Companion(nm.i_2 marker) {
        }

        public Companion() {
        }

        public final oq.b_2<DimensionEntity> serializer() {
            return DimensionEntitySerializer.INSTANCE;
        }
    }

    public static final class DimensionEntitySerializer implements b0_2 {
        public static final DimensionEntitySerializer INSTANCE = new DimensionEntitySerializer();
        public static final pq.e_2 descriptor;

        static {
            // width is index 0 and height is index 1. Reading, writing and the d() array must use
            // the same indices.
            a1_2 pluginGeneratedSerialDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.DimensionEntity", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.m("width", false);
            pluginGeneratedSerialDescriptor.m("height", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        // Serializers of the fields, in order.
        @Override
        public oq.b_2<?>[] d() {
            i0_2 intSerializer = i0_2.a;
            return new oq.b_2[]{intSerializer, intSerializer};
        }

        // Reads an instance field by field.
        @Override
        public Object b(qq.d_2 decoder) {
            pq.e_2 serialDesc = a();
            qq.b_2 input = decoder.a(serialDesc);
            boolean reading = true;
            // width and height start at 0. If the input omits one, its bit stays clear and the
            // constructor rejects the result instead of keeping the 0.
            int seen = 0;
            int width = 0;
            int height = 0;
            if (input.L()) {
                width = input.O(serialDesc, 0);
                height = input.O(serialDesc, 1);
                seen = 3;
            } else {
                while (reading) {
                    int index = input.D(serialDesc);
                    if (index != -1) {
                        if (index == 0) {
                            width = input.O(serialDesc, 0);
                            seen |= 1;
                        } else if (index != 1) {
                            throw new p_2(index);
                        } else {
                            height = input.O(serialDesc, 1);
                            seen |= 2;
                        }
                    } else {
                        reading = false;
                    }
                }
            }
            input.c(serialDesc);
            return new DimensionEntity(seen, width, height);
        }

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        // No type parameters.
        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        // Writes all fields.
        @Override
        public void e(qq.e_2 encoder, Object value) {
            DimensionEntity self = (DimensionEntity) value;
            pq.e_2 serialDesc = a();
            qq.c_2 output = encoder.a(serialDesc);
            output.z(serialDesc, 0, self.width);
            output.z(serialDesc, 1, self.height);
            output.c(serialDesc);
        }
    }
}
