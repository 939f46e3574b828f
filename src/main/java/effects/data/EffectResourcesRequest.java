/*
 * Serializable request that carries a list of resource key strings, with equality and hashing
 * based on that list, plus an explicit kotlinx.serialization serializer. The serializer writes and
 * reads one structure with a single required element, keys, encoded as a list of strings. While
 * decoding, it records which elements were seen in a bit mask and passes the mask to the (int,
 * List) constructor, which throws a missing-field error when keys is absent. The companion's
 * serializer() returns the shared serializer instance.
 */
package effects.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

@Serializable
public final class EffectResourcesRequest {

    public static final EffectResourcesRequestCompanion Companion = new EffectResourcesRequestCompanion(null);

    /**
     * Must not be null, because hashCode calls keys.hashCode() directly.
     */
    public final List<String> keys;

    public EffectResourcesRequest(List<String> keys) {
        this.keys = keys;

    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectResourcesRequest)) {
            return false;
        }
        // Intrinsics.areEqual is a null-tolerant equals, and List.equals compares element by
        // element, so both order and duplicates count: [a, b] is not equal to [b, a].
        if (!Intrinsics.areEqual(this.keys, ((EffectResourcesRequest) obj).keys)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.keys.hashCode();
    }

    @Override
    public final String toString() {
        return "EffectResourcesRequest(keys=" + this.keys + ')';
    }

    public static final class EffectResourcesRequestSerializer implements GeneratedSerializer<EffectResourcesRequest> {
        public static final EffectResourcesRequestSerializer INSTANCE = new EffectResourcesRequestSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The serial name and the element count of 1 define the schema shared by serialize and
            // deserialize, so index 0 is the only valid element index.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.sdk.vochieffects.effects.data.EffectResourcesRequest", INSTANCE, 1);
            // false marks keys as not optional, which is why decoding input without it fails.
            generatedDescriptor.addElement("keys", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Child serializers must be listed in element-index order; there is just one here, for
            // keys at index 0.
            return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, EffectResourcesRequest obj) {
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Index 0 must match the element added to the descriptor, and a new list serializer is
            // built on each call.
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), obj.keys);
            output.endStructure(serialDesc);
        }

        @Override
        public EffectResourcesRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            Object obj = null;
            boolean done = false;
            int bitMask = 0;
            int index = 0;
            // In sequential mode the decoder promises elements in declared order, so the single
            // element is read directly and marked as seen without reading any indices.
            if (input.decodeSequentially()) {
                obj = input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                bitMask = 1;
            } else {
                done = true;
                while (done) {
                    index = input.decodeElementIndex(serialDesc);
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index other than 0
                    // refers to an element the descriptor does not declare.
                    if (index == -1) {
                        done = false;
                    } else if (index == 0) {
                        obj = input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), obj);
                        // Bit 0 of bitMask records that keys was decoded.
                        bitMask |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDesc);
            // Routes through the (int, List) constructor rather than the public one, so the
            // seen-mask is checked.
            return new EffectResourcesRequest(bitMask, (List) obj);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class EffectResourcesRequestCompanion {
        public EffectResourcesRequestCompanion() {
        }

        public EffectResourcesRequestCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Lookup point that callers use to get this class's serializer.
         */
        public final KSerializer<EffectResourcesRequest> serializer() {
            return EffectResourcesRequestSerializer.INSTANCE;
        }
    }

    public EffectResourcesRequest(int seen, List<String> keys) {
        // Bit 0 stands for keys. For example, seen = 0 means keys never appeared, so
        // throwMissingFieldException raises an error that names it, and the throw null that
        // follows is never reached because that call always throws.
        if (1 == (seen & 1)) {
            this.keys = keys;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, EffectResourcesRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
