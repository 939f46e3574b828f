/*
 * Holds four required elements read from and written to structured data through
 * kotlinx.serialization, plus three alias fields that hold the same references as the first three.
 * The nested serializer singleton handles both directions. Its deserialize reads elements by index
 * into locals, records which ones arrived in a bit mask, and passes that mask to the constructor,
 * which throws unless all four bits are set. Its serialize writes the four fields back in index
 * order, and the companion returns that same singleton. The element order fixed in the
 * descriptor's static block is shared by deserialize, serialize and childSerializers.
 */
package effects.serialization;

import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;
import java.util.Map;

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

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

@Serializable
public final class CollectionData {
    public static final CollectionDataCompanion Companion = new CollectionDataCompanion(null);

    /**
     * Element 0, decoded through an ArrayListSerializer of strings, so after a read it is an
     * ArrayList.
     */
    public final List<String> collections;

    /**
     * Element 1, decoded as a LinkedHashMap of string to string, so entries keep the order they
     * had in the input.
     */
    public final Map<String, String> covers;

    /**
     * Element 2: each key maps to a list of strings, decoded as a LinkedHashMap whose values are
     * ArrayLists.
     */
    public final Map<String, List<String>> content;

    /**
     * Element 3, kept as a raw JSON object; JsonObjectSerializer reads and writes it, and it needs
     * the JSON format's decoder and encoder to do so.
     */
    public final JsonObject folders;

    /** collections, covers and content under the names the collections reader reads them by. */
    public final List<String> ids;
    public final Map<String, String> icons;
    public final Map<String, List<String>> effects;

    /**
     * seen carries one bit for each element that was read: 1 for collections, 2 for covers, 4 for
     * content and 8 for folders.
     */
    public CollectionData(int seen, List collections, Map covers, Map content, JsonObject folders) {
        // every one of the four fields is required
        if (15 != (seen & 15)) {
            // Example: input without folders gives seen 7; 7 & 15 is 7, not 15, so the
            // missing-field exception is raised and names the absent element.
            CollectionDataSerializer serializer = CollectionDataSerializer.INSTANCE;
            // This helper throws, so the throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 15, CollectionDataSerializer.descriptor);
            throw null;
        }
        this.collections = collections;
        this.covers = covers;
        this.content = content;
        this.folders = folders;
        // The alias fields get the very same references, so any change made through one name is
        // visible through the other.
        this.ids = collections;
        this.icons = covers;
        this.effects = content;
    }

    /**
     * Compares only the four serialized fields; the aliases need no check because they hold the
     * same references.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionData)) {
            return false;
        }
        CollectionData other = (CollectionData) obj;
        if (!Intrinsics.areEqual(this.collections, other.collections)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.covers, other.covers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folders, other.folders)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the four hashes in element order with factor 31; if each hash were 1 the result is
     * ((1*31+1)*31+1)*31+1 = 30784. Each field is dereferenced without a null check, so all four
     * must be set.
     */
    @Override
    public int hashCode() {
        int hashCode = this.collections.hashCode() * 31;
        int hashCode2 = (this.covers.hashCode() + hashCode) * 31;
        return this.folders.hashCode() + ((this.content.hashCode() + hashCode2) * 31);
    }

    /**
     * Prints only the four serialized fields and leaves out the aliases.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CollectionData(collections=");
        builder.append(this.collections);
        builder.append(", covers=");
        builder.append(this.covers);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", folders=");
        builder.append(this.folders);
        builder.append(')');
        return builder.toString();
    }

    /**
     * serializer() returns the single CollectionDataSerializer instance; the marker constructor
     * only delegates to the no-arg one.
     */
    public static final class CollectionDataCompanion {
        public CollectionDataCompanion() {
        }

        public CollectionDataCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<CollectionData> serializer() {
            return CollectionDataSerializer.INSTANCE;
        }
    }

    /**
     * Singleton KSerializer for CollectionData; it keeps no per-call state, so one instance serves
     * every read and write.
     */
    public static final class CollectionDataSerializer implements GeneratedSerializer {
        public static final CollectionDataSerializer INSTANCE = new CollectionDataSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The last argument 4 is the element count; the addElement calls fix indexes 0 to 3 in
            // call order, and false marks each element as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.sdk.vochieffects.effects.data.serialization.CollectionData", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("collections", false);
            pluginGeneratedSerialDescriptor.addElement("covers", false);
            pluginGeneratedSerialDescriptor.addElement("content", false);
            pluginGeneratedSerialDescriptor.addElement("folders", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Reads one structure and returns a CollectionData whose constructor checks that every
         * element was present.
         */
        @Override
        public Object deserialize(Decoder decoding) {
            Object collections;
            Object covers;
            Object folders;
            int seen;
            Object content;
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder beginStructure = decoding.beginStructure(descriptor2);
            // When the decoder reports sequential decoding, the four elements are read once in
            // index order and the mask is set to 15 directly; otherwise the loop accepts keys in
            // any order.
            if (beginStructure.decodeSequentially()) {
                collections = beginStructure.decodeSerializableElement(descriptor2, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                covers = beginStructure.decodeSerializableElement(descriptor2, 1, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), null);
                content = beginStructure.decodeSerializableElement(descriptor2, 2, new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE)), null);
                folders = beginStructure.decodeSerializableElement(descriptor2, 3, JsonObjectSerializer.INSTANCE, null);
                seen = 15;
            } else {
                content = null;
                folders = null;
                collections = null;
                covers = null;
                seen = 0;
                boolean reading = true;
                while (reading) {
                    // -1 is the decoder's end-of-structure signal; any index outside 0 to 3 throws
                    // UnknownFieldException.
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The value read so far is passed back as the previous value, so a
                        // repeated key is decoded with the earlier result handed in.
                        collections = beginStructure.decodeSerializableElement(descriptor2, 0, new ArrayListSerializer(StringSerializer.INSTANCE), collections);
                        seen |= 1;
                    } else if (index == 1) {
                        covers = beginStructure.decodeSerializableElement(descriptor2, 1, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), covers);
                        seen |= 2;
                    } else if (index == 2) {
                        content = beginStructure.decodeSerializableElement(descriptor2, 2, new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE)), content);
                        seen |= 4;
                    } else if (index == 3) {
                        folders = beginStructure.decodeSerializableElement(descriptor2, 3, JsonObjectSerializer.INSTANCE, folders);
                        seen |= 8;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure on the decoder before construction, so the mask check in the
            // constructor only runs once the input is consumed.
            beginStructure.endStructure(descriptor2);
            return new CollectionData(seen, (List) collections, (Map) covers, (Map) content, (JsonObject) folders);
        }

        /**
         * Writes all four elements in index order with no default check, since none of them is
         * optional.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            CollectionData value = (CollectionData) obj;
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder structure = encoder.beginStructure(descriptor2);
            structure.encodeSerializableElement(descriptor2, 0, new ArrayListSerializer(StringSerializer.INSTANCE), value.collections);
            structure.encodeSerializableElement(descriptor2, 1, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), value.covers);
            structure.encodeSerializableElement(descriptor2, 2, new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE)), value.content);
            structure.encodeSerializableElement(descriptor2, 3, JsonObjectSerializer.INSTANCE, value.folders);
            structure.endStructure(descriptor2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * CollectionData has no type parameters, so the array is empty.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * One serializer per element in descriptor index order; it must stay in step with the
         * serializers used in deserialize and serialize.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE)), JsonObjectSerializer.INSTANCE};
        }
    }
}
