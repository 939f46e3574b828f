/*
 * Request body listing the model resource keys to fetch, read and written by kotlinx.serialization
 * as one required field, keys, holding a list of strings. The nested serializer, reached through
 * the companion's serializer(), encodes that field. It also decodes it, tracking which fields were
 * seen in a bit mask. Decoding then calls the masked constructor, which throws when keys never
 * appeared, so every instance built from input has its field set.
 */
package app.neuralnet;

import java.util.List;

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

@Serializable
public final class NNModelResourcesRequest {

    public final List<String> keys;

    public static final NNModelResourcesRequest.NNModelResourcesRequestCompanion Companion;

    public NNModelResourcesRequest(List<String> keys) {
        this.keys = keys;
    }

    // Used by the serializer; seen is the bit mask of decoded fields
    public NNModelResourcesRequest(int seen, List keys) {
        // Bit 0 stands for keys: seen 1 passes, while seen 0, as for input without a keys element,
        // makes the helper throw a MissingFieldException. The throw null after it only ends the
        // branch, since the helper never returns.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(
                seen,
                1,
                NNModelResourcesRequestSerializer.descriptor
            );
            throw null;
        }
        this.keys = keys;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NNModelResourcesRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(keys, ((NNModelResourcesRequest) other).keys)) {
            return false;
        }
        return true;
    }

    /**
     * One shared, stateless instance; descriptor and instance are set once in the static block
     * below.
     */
    public static final class NNModelResourcesRequestSerializer
        implements GeneratedSerializer {

        public static final NNModelResourcesRequestSerializer instance;

        public static final SerialDescriptor descriptor;

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Object keys = null;
            // The sequential path reads every element in order without indices, so keys is present
            // and bit 0 is preset.
            int seenMask = 1;
            if (input.decodeSequentially()) {
                keys = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
            } else {
                // The indexed path clears the mask and sets bit 0 only when element 0 arrives. An
                // index of -1 means no more elements and ends the loop, and any other index throws
                // UnknownFieldException.
                seenMask = 0;
                boolean loop = true;
                while (loop) {
                    int i = input.decodeElementIndex(desc);
                    if (i != -1) {
                        if (i == 0) {
                            keys = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), keys);
                            seenMask |= 1;
                        } else {
                            throw new UnknownFieldException(i);
                        }
                    } else {
                        loop = false;
                    }
                }
            }
            // endStructure closes the read before construction, so a missing keys field is
            // reported only after the whole structure has been consumed.
            input.endStructure(desc);
            return new NNModelResourcesRequest(
                seenMask,
                (List) keys
            );
        }

        /**
         * Writes keys as element 0 with the same list-of-strings serializer used for reading; the
         * field is always written.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            NNModelResourcesRequest request = (NNModelResourcesRequest) value;
            SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            output.encodeSerializableElement(
                pluginGeneratedSerialDescriptor,
                0,
                new ArrayListSerializer(StringSerializer.INSTANCE),
                request.keys
            );
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * One child serializer, matching element 0 of the descriptor.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[] {
                new ArrayListSerializer(StringSerializer.INSTANCE)
            };
        }

        public NNModelResourcesRequestSerializer() {
        }

        static {
            // The descriptor gets this serializer and an element count of 1. keys is added as
            // element 0 and marked not optional, which is why deserialization requires bit 0.
            NNModelResourcesRequest.NNModelResourcesRequestSerializer nNModelResourcesRequestSerializer = new NNModelResourcesRequest.NNModelResourcesRequestSerializer();
            instance = nNModelResourcesRequestSerializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor(
                "com.velbero.sdk.vochieffects.nn.data.NNModelResourcesRequest",
                nNModelResourcesRequestSerializer,
                1
            );
            generatedDescriptor.addElement(
                "keys",
                false
            );
            descriptor = generatedDescriptor;
        }
    }

    public static final class NNModelResourcesRequestCompanion {

        /**
         * Returns the shared serializer instance; the marker constructor ignores its argument.
         */
        public final KSerializer<NNModelResourcesRequest> serializer() {
            return NNModelResourcesRequest.NNModelResourcesRequestSerializer.instance;
        }

        public NNModelResourcesRequestCompanion(DefaultConstructorMarker marker) {
        }

        public NNModelResourcesRequestCompanion() {
        }
    }

    static {
        NNModelResourcesRequest.NNModelResourcesRequestCompanion nNModelResourcesRequestCompanion = new NNModelResourcesRequest.NNModelResourcesRequestCompanion(null);
        Companion = nNModelResourcesRequestCompanion;
    }

    /**
     * Hashing by keys alone matches equals, which also compares only keys.
     */
    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder(
                "NNModelResourcesRequest(keys="
            ).append(keys).append(')').toString();
    }
}
