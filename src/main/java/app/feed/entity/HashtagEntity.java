/*
 * Holds a hashtag as two strings and converts it to and from any kotlinx.serialization format
 * under the element names "id" and "name". HashtagEntitySerializer.deserialize collects both
 * strings, either sequentially or by index, and records each one in a bit mask. It passes the mask
 * and the strings to the three-argument constructor, which throws unless both were present.
 * serialize writes hashtagId at index 0 and hashtagName at index 1. The Java field names differ
 * from the serialized names, so renaming a field leaves the wire format unchanged, while changing
 * an addElement name changes it.
 */
package app.feed.entity;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;



@Serializable
public final class HashtagEntity {

    /**
     * Read and written under the element name id, not hashtagId; hashtagName likewise uses name.
     */
    public final String hashtagId;

    public final String hashtagName;

    public static final class HashtagEntitySerializer implements GeneratedSerializer {

        /**
         * This one instance is created before the static block, which passes it to the descriptor.
         */
        public static final HashtagEntitySerializer INSTANCE = new HashtagEntitySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The false flag on both addElement calls marks the elements as required, which is why
            // the constructor demands mask 3.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.HashtagEntity", INSTANCE, 2);
            // Registration order gives "id" index 0 and "name" index 1. These must match the
            // indices in deserialize, serialize and childSerializers.
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("name", false);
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

            String id;
            String name;
            int seenMask;

            // When the decoder reads in fixed order, both strings are read at once and the mask is
            // set to 3 directly.
            if (dec.decodeSequentially()) {
                // Elements come in declaration order, no indices are read
                id = dec.decodeStringElement(desc, 0);
                name = dec.decodeStringElement(desc, 1);
                seenMask = 3;
            } else {
                // The nulls are placeholders. If an element never arrives, its bit stays clear and
                // the constructor throws before anything is stored.
                id = null;
                name = null;
                seenMask = 0;
                boolean reading = true;

                while (reading) {
                    // A return of -1 ends the object, 0 and 1 each read a string, and any other
                    // index throws UnknownFieldException. A repeated element overwrites the
                    // earlier string.
                    int index = dec.decodeElementIndex(desc);

                    switch (index) {
                        case 0:
                            id = dec.decodeStringElement(desc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            name = dec.decodeStringElement(desc, 1);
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
            return new HashtagEntity(seenMask, id, name);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Both elements use StringSerializer.INSTANCE, listed in index order.
            KSerializer[] serializers = new KSerializer[2];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = StringSerializer.INSTANCE;

            return serializers;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            HashtagEntity hashtag = (HashtagEntity) value;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder enc = encoder.beginStructure(desc);
            // Both strings are always written, in index order.
            enc.encodeStringElement(desc, 0, hashtag.hashtagId);
            enc.encodeStringElement(desc, 1, hashtag.hashtagName);
            enc.endStructure(desc);
        }
    }

    public static final class HashtagEntityCompanion {
        public HashtagEntityCompanion() {
        }

        public final KSerializer<HashtagEntity> serializer() {
            return HashtagEntitySerializer.INSTANCE;
        }
    }
    
    public static final HashtagEntityCompanion Companion = new HashtagEntityCompanion();

    // Bit n of seenMask is set when element n was decoded; both elements are required
    public HashtagEntity(int seenMask, String hashtagId, String hashtagName) {

        // Example: mask 1, with only id seen, gives 3 & 1 = 1, which is not 3, so the
        // missing-field exception reports name as absent.
        if (3 != (3 & seenMask)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, HashtagEntitySerializer.INSTANCE.getDescriptor());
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
            // Fields are compared with the null-safe Intrinsics.areEqual, id first and then name.
            if (!Intrinsics.areEqual(this.hashtagId, other.hashtagId)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.hashtagName, other.hashtagName)) {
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
        // Example: an id hash of 2 and a name hash of 5 give 2 * 31 + 5 = 67.
        return (this.hashtagName).hashCode() + idHash * 31;
    }

    @Override
    public String toString() {
        // Uses the serialized labels id and name rather than the field names.
        return "HashtagEntity(id=" + this.hashtagId + ", name=" + this.hashtagName + ')';
    }
}
