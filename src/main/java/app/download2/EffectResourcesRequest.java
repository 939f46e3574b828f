/*
 * A serializable value that holds a list of string keys, together with a kotlinx.serialization
 * serializer written in the plugin-generated style. The serializer reads and writes a single
 * required element, "keys", at index 0, as a list of strings. While decoding, it records which
 * elements it has read in a bitmask. That mask goes to the mask-taking constructor, which refuses
 * to build the object when keys was never read. Companion.serializer() returns the shared
 * Serializer singleton.
 */
package app.download2;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

import java.util.List;
import java.util.Objects;



@Serializable
public final class EffectResourcesRequest {

    public final List<String> keys;

    /**
     * Used only by deserialization. Bit 0 of seenMask means keys was decoded. For example, a
     * non-sequential read that meets no elements passes 0, so 1 != (0 & 1) and the missing-field
     * helper throws, naming the field through the descriptor.
     */
    public EffectResourcesRequest(int seenMask, List keys) {
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, EffectResourcesRequest.Serializer.descriptor);
            // The helper call above already throws; this statement only ends the branch for the
            // compiler.
            throw null;
        }
        this.keys = keys;
    }

    /**
     * Direct constructor for callers in code; it skips the mask check because the argument is
     * always supplied.
     */
    public EffectResourcesRequest(List<String> keys) {
        this.keys = keys;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof EffectResourcesRequest)) return false;
        EffectResourcesRequest request = (EffectResourcesRequest) object;
        if (!Objects.equals(this.keys, request.keys)) return false;
        return true;
    }

    public int hashCode() {
        return this.keys.hashCode();
    }

    public String toString() {
        return "EffectResourcesRequest(keys=" + this.keys + ')';
    }

    public static final EffectResourcesRequest.Companion Companion = new EffectResourcesRequest.Companion();

    public static final class Companion {

        public Companion() {

        }

        public final KSerializer<EffectResourcesRequest> serializer() {
            return EffectResourcesRequest.Serializer.INSTANCE;
        }
    }

    /**
     * Built once in the static block. descriptor is assigned there after INSTANCE, because the
     * descriptor takes INSTANCE as its generated serializer.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final EffectResourcesRequest.Serializer INSTANCE;

        public static final SerialDescriptor descriptor;

        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public KSerializer<?>[] childSerializers() {
            // One child serializer per descriptor element, in index order: element 0 is a list of
            // strings.
            return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE)};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            Object keys = null;
            CompositeDecoder input = decoder.beginStructure(desc);
            // When the format promises that elements arrive in declaration order, keys is read
            // directly at index 0 and flags stays 1, which satisfies the constructor's mask check.
            boolean sequential = input.decodeSequentially();
            // Serves as the loop flag first and as the mask of read elements afterwards.
            int flags = 1;
            if (sequential) {
                keys = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
            } else {
                int mask = 0;
                // Reads element indices until -1. Only index 0 (keys) exists, and any other index
                // is rejected with UnknownFieldException.
                while (flags != 0) {
                    int index = input.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // Passing the previous keys value lets the list serializer merge or
                        // replace it if the element occurs more than once in the input.
                        keys = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), keys);
                        mask |= 1;
                        continue;
                    }
                    flags = 0;
                }
                // From here on flags holds the mask: 1 if keys was seen, 0 if not. The constructor
                // turns 0 into a missing-field error.
                flags = mask;
            }
            input.endStructure(desc);
            return new EffectResourcesRequest(flags, (List) keys);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            EffectResourcesRequest request = (EffectResourcesRequest) value;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // keys is always written, because the element is declared as not optional.
            output.encodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), request.keys);
            output.endStructure(desc);
        }

        public SerialDescriptor getDescriptor() {
            return EffectResourcesRequest.Serializer.descriptor;
        }

        static {
            INSTANCE = new Serializer();
            // The final argument, 1, is the element count. It must match the single addElement
            // call and the indices that serialize and deserialize use.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.common.downloader.domain.EffectResourcesRequest", INSTANCE, 1);
            // false marks keys as required, which is why decoding without it fails.
            generatedDescriptor.addElement("keys", false);
            descriptor = generatedDescriptor;
        }
    }
}
