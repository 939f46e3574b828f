/*
 * Holds a width and height pair and converts it to and from kotlinx.serialization formats. The
 * nested serializer reads both integers into locals, records which ones arrived in a two-bit mask,
 * and passes the mask to the constructor, which throws unless both are present. Encoding writes
 * width then height at indices 0 and 1; the companion's serializer() returns the single serializer
 * instance.
 */
package app.feed.entity;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
public final class DimensionEntity {
    public static final Companion Companion = new Companion(null);
    public final int width;
    public final int height;

    /**
     * Bit 0 is width and bit 1 is height, so seen & 3 must be 3. An input with only width gives
     * seen = 1 and a missing-field exception for height. The throw null after the helper is
     * unreachable because the helper always throws.
     */
    public DimensionEntity(int seen, int width, int height) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, DimensionEntitySerializer.descriptor);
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
        // Plain int comparison of both fields; no null case can arise.
        return this.width == dimension.width && this.height == dimension.height;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so width 2 and height 3 hash to 3 + 2 * 31 =
        // 65. Large values wrap in int arithmetic, which a hash tolerates.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DimensionEntity(width=");
        builder.append(this.width);
        builder.append(", height=");
        return builder.append(this.height).append(')').toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<DimensionEntity> serializer() {
            return DimensionEntitySerializer.INSTANCE;
        }
    }

    public static final class DimensionEntitySerializer implements GeneratedSerializer {
        public static final DimensionEntitySerializer INSTANCE = new DimensionEntitySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // width is index 0 and height is index 1. Reading, writing and the childSerializers() array must use
            // the same indices.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.DimensionEntity", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("width", false);
            pluginGeneratedSerialDescriptor.addElement("height", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        // Serializers of the fields, in order.
        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, intSerializer};
        }

        // Reads an instance field by field.
        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            // The locals start at 0. The mask, not these defaults, tells the constructor whether a
            // value was read, so a real width of 0 is accepted while a missing one is not.
            int seen = 0;
            int width = 0;
            int height = 0;
            // Sequential formats deliver both elements in order, so the mask is set straight to 3.
            if (input.decodeSequentially()) {
                width = input.decodeIntElement(serialDesc, 0);
                height = input.decodeIntElement(serialDesc, 1);
                seen = 3;
            } else {
                // Keyed formats may give the fields in either order; the loop ends on -1, and any
                // index other than 0 or 1 throws UnknownFieldException.
                while (reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index == 0) {
                            width = input.decodeIntElement(serialDesc, 0);
                            seen |= 1;
                        } else if (index != 1) {
                            throw new UnknownFieldException(index);
                        } else {
                            // A repeated key overwrites the earlier value, because the bit is
                            // already set and the last read wins; width behaves the same way.
                            height = input.decodeIntElement(serialDesc, 1);
                            seen |= 2;
                        }
                    } else {
                        reading = false;
                    }
                }
            }
            // The structure is closed before the constructor runs its mask check.
            input.endStructure(serialDesc);
            return new DimensionEntity(seen, width, height);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        // No type parameters.
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        // Writes all fields.
        @Override
        public void serialize(Encoder encoder, Object value) {
            DimensionEntity self = (DimensionEntity) value;
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Both values are always written, so this output decodes with mask 3.
            output.encodeIntElement(serialDesc, 0, self.width);
            output.encodeIntElement(serialDesc, 1, self.height);
            output.endStructure(serialDesc);
        }
    }
}
