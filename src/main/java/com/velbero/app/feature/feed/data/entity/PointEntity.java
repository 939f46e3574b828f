/*
 * Holds an immutable pair of integer coordinates and converts it to and from kotlinx.serialization
 * formats through the nested $serializer singleton. Decoding reads the elements into locals and
 * sets one bit in a mask for each element it finds. It then passes the mask to the constructor,
 * which throws unless both bits are set. Encoding writes x and then y as elements 0 and 1.
 * Companion.serializer() returns the same singleton for both directions.
 */
package com.velbero.app.feature.feed.data.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class PointEntity {
    public static final Companion Companion = new Companion(null);
    public final int x;
    public final int y;

    /**
     * Takes a presence mask along with the values: bit 1 marks x and bit 2 marks y, so a complete
     * object needs mask 3. For example, input with only x gives mask 1, and 1 & 3 = 1 is not 3. A
     * missing-field exception built from the descriptor is then thrown before any field is
     * assigned.
     */
    public PointEntity(int seen, int x, int y) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this statement is not reached; it only ends
            // the branch.
            throw null;
        }
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointEntity)) {
            return false;
        }
        PointEntity other = (PointEntity) o;
        if (this.x != other.x) {
            return false;
        }
        return this.y == other.y;
    }

    @Override
    public int hashCode() {
        // Multiplies x's hash by 31 and adds y's hash. Integer.hashCode returns the value itself,
        // so x=2, y=3 gives 2*31+3 = 65.
        int result = Integer.hashCode(this.x) * 31;
        return Integer.hashCode(this.y) + result;
    }

    @Override
    public String toString() {
        return "PointEntity(x=" + this.x + ", y=" + this.y + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<PointEntity> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<PointEntity> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Read by serialize, deserialize and the constructor's missing-field check; it is built
         * once in the static block below.
         */
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.PointEntity", INSTANCE, 2);
            // Both elements are registered as non-optional, so decoded input must supply each one.
            // The order of the addElement calls fixes the indices 0 and 1 used in every encode and
            // decode call.
            generatedDescriptor.addElement("x", false);
            generatedDescriptor.addElement("y", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer w = IntSerializer.INSTANCE;
            return new KSerializer<?>[]{w, w};
        }

        @Override
        public PointEntity deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            var c = decoder.beginStructure(descriptor);
            int x = 0;
            int y = 0;
            int keepGoing = 1;
            int seen = 0;
            // When the decoder reports that elements arrive in declaration order, both are read
            // directly and the mask is set to 3 without any index checks.
            if (c.decodeSequentially()) {
                x = c.decodeIntElement(descriptor, 0);
                y = c.decodeIntElement(descriptor, 1);
                seen = 3;
            } else {
                while (keepGoing != 0) {
                    // Returns -1 once the structure has no more elements, and otherwise the
                    // registered index of the next element. A repeated key overwrites the earlier
                    // value. Any index other than -1, 0 or 1 raises UnknownFieldException.
                    var index = c.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1 -> keepGoing = 0;
                        case 0 -> {
                            x = c.decodeIntElement(descriptor, 0);
                            seen |= 1;
                        }
                        case 1 -> {
                            y = c.decodeIntElement(descriptor, 1);
                            seen |= 2;
                        }
                        default -> throw new UnknownFieldException(index);
                    }
                }
            }

            // Ends the structure after all reads and before construction; the constructor then
            // checks the mask.
            c.endStructure(descriptor);
            return new PointEntity(seen, x, y);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, PointEntity value) {
            SerialDescriptor descriptor = getDescriptor();
            var c2 = encoder.beginStructure(descriptor);

            // Written in descriptor order, which is the order the sequential decode path expects.
            c2.encodeIntElement(descriptor, 0, value.x);
            c2.encodeIntElement(descriptor, 1, value.y);
            c2.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
