/*
 * Holds a point as two ints and converts it to and from any kotlinx.serialization format under the
 * element names "x" and "y". PointEntitySerializer.deserialize reads both ints, in fixed order or
 * by index, and records each one in a bit mask. The three-argument constructor checks that mask
 * before storing the values, so a point missing either coordinate is rejected. serialize always
 * writes both coordinates, and equality, hashing and toString use only the two ints.
 */
package app.feed.entity;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;



@Serializable
public final class PointEntity {

    /**
     * Serialized as x and y. There is no default, so a zero in input is a real coordinate, not an
     * absent one.
     */
    public final int xCoord;
    public final int yCoord;

    public static final class PointEntitySerializer implements GeneratedSerializer {

        /**
         * Created before the static block, which hands it to the descriptor.
         */
        public static final PointEntitySerializer INSTANCE = new PointEntitySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Both elements are registered with false, meaning required, which is why the
            // constructor needs bits 0 and 1.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.PointEntity", INSTANCE, 2);
            // Serialized names are "x" and "y", at indices 0 and 1 in deserialize, serialize and childSerializers.
            generatedDescriptor.addElement("x", false);
            generatedDescriptor.addElement("y", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(desc);

            int x;
            int y;
            int seenMask;

            // A fixed-order decoder yields both ints directly, with mask 3.
            if (dec.decodeSequentially()) {
                // Elements come in declaration order, no indices are read
                x = dec.decodeIntElement(desc, 0);
                y = dec.decodeIntElement(desc, 1);
                seenMask = 3;
            } else {
                // x and y start at 0 only as placeholders. The mask, not these zeros, shows
                // whether a coordinate was read.
                x = 0;
                y = 0;
                seenMask = 0;
                boolean reading = true;

                while (reading) {
                    // Loops until -1. A repeated index overwrites the earlier int, and any index
                    // above 1 throws UnknownFieldException.
                    int index = dec.decodeElementIndex(desc);
                    switch (index) {
                        case 0:
                            x = dec.decodeIntElement(desc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            y = dec.decodeIntElement(desc, 1);
                            seenMask |= 2;
                            break;
                        case -1:
                            reading = false;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            dec.endStructure(desc);
            return new PointEntity(seenMask, x, y);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both coordinates use the int serializer IntSerializer.INSTANCE, in index order.
            serializers[0] = IntSerializer.INSTANCE;
            serializers[1] = IntSerializer.INSTANCE;

            return serializers;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            PointEntity point = (PointEntity) value;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder enc = encoder.beginStructure(desc);
            // Both ints are always written, x first and then y.
            enc.encodeIntElement(desc, 0, point.xCoord);
            enc.encodeIntElement(desc, 1, point.yCoord);
            enc.endStructure(desc);
        }
    }

    public static final class PointEntityCompanion {
        public PointEntityCompanion() {
        }

        public final KSerializer<PointEntity> serializer() {
            return PointEntitySerializer.INSTANCE;
        }
    }

    public static final PointEntityCompanion Companion = new PointEntityCompanion();

    // Bit n of seenMask is set when element n was decoded; both elements are required
    public PointEntity(int seenMask, int x, int y) {

        // Example: input with only y gives mask 2, and 2 & 3 = 2, which is not 3, so the
        // missing-field exception is thrown and no point is built.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, PointEntitySerializer.INSTANCE.getDescriptor());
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
            // x is compared first, and y decides only when the x values match.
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
        // Example: x 1 and y 2 give 1 * 31 + 2 = 33. The point (0, 33) has the same hash, and
        // equals still tells the two apart.
        return Integer.hashCode(this.yCoord) + xHash * 31;
    }

    @Override
    public String toString() {
        // The labels are the serialized names x and y, not the field names.
        return "PointEntity(x=" + this.xCoord + ", y=" + this.yCoord + ')';
    }
}
