/*
 * Holds an author record with a name, a link and an optional image, and converts it to and from
 * any kotlinx.serialization format through the nested serializer. Decoding collects the three
 * fields plus a bitmask of which ones appeared, then hands both to the four-argument constructor,
 * which rejects the object unless every bit is set. Encoding writes the fields at the same indices
 * the descriptor registers. The companion's serializer() is how callers reach the single
 * serializer instance.
 */
package app.feed.entity;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
public final class AuthorEntity {
    /**
     * Single companion instance through which serializer() is reached.
     */
    public static final Companion Companion = new Companion(null);

    public final String name;
    public final String link;
    /**
     * May be null, yet the decoder still treats the image as required: its key must appear, even
     * with a null value.
     */
    public final ImageEntity image;

    /**
     * Bit 0 of seen marks name, bit 1 link and bit 2 image, and all three are required, so seen &
     * 7 must equal 7. For example, seen = 5 (name and image read, link absent) gives 5 != 7, and
     * the helper throws a missing-field exception that names link. The throw after the helper is
     * never reached because the helper always throws; it only ends the branch for the compiler.
     */
    public AuthorEntity(int seen, String name, String link, ImageEntity imageEntity) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, AuthorEntitySerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.link = link;
        this.image = imageEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorEntity)) {
            return false;
        }
        AuthorEntity authorEntity = (AuthorEntity) obj;
        // areEqual is null-safe, so two authors whose images are both null compare equal on the
        // other two fields.
        return Intrinsics.areEqual(this.name, authorEntity.name) && Intrinsics.areEqual(this.link, authorEntity.link) && Intrinsics.areEqual(this.image, authorEntity.image);
    }

    @Override
    public int hashCode() {
        // Folds name and link with factor 31, then adds the image hash, or 0 for a missing image,
        // so objects equal under equals() get equal hashes. name and link must be non-null here.
        int combined = (this.name.hashCode() * 31 + this.link.hashCode()) * 31;
        ImageEntity imageEntity = this.image;
        return combined + (imageEntity == null ? 0 : imageEntity.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AuthorEntity(name=");
        builder.append(this.name);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(')');
        return builder.toString();
    }

    public static final class AuthorEntitySerializer implements GeneratedSerializer {
        public static final AuthorEntitySerializer INSTANCE = new AuthorEntitySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Fields are registered below as name 0, link 1 and image 2. Reading, writing and the
            // childSerializers() array all rely on these indices, so reorder them together or not at all.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.AuthorEntity", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("link", false);
            pluginGeneratedSerialDescriptor.addElement("image", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        // Serializers of the fields, in order; the image may be null.
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(ImageEntity.ImageEntitySerializer.INSTANCE)};
        }

        // Reads an instance field by field.
        @Override
        public Object deserialize(Decoder decoder) {
            int seen;
            String name;
            String link;
            Object image;
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            // decodeSequentially() is true only for formats that guarantee every element in index
            // order, so the three reads go straight by index and the mask is set to 7 without
            // tracking.
            if (input.decodeSequentially()) {
                name = input.decodeStringElement(serialDesc, 0);
                link = input.decodeStringElement(serialDesc, 1);
                // null is the starting value because nothing has been read yet on this path.
                image = input.decodeNullableSerializableElement(serialDesc, 2, ImageEntity.ImageEntitySerializer.INSTANCE, null);
                seen = 7;
            } else {
                Object decodedImage = null;
                String decodedName = null;
                String decodedLink = null;
                int mask = 0;
                // Otherwise elements may arrive in any order; the loop asks for the next index
                // until the decoder reports -1, meaning the structure is finished.
                while (reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index == 0) {
                            decodedName = input.decodeStringElement(serialDesc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            decodedLink = input.decodeStringElement(serialDesc, 1);
                            mask |= 2;
                        } else if (index != 2) {
                            throw new UnknownFieldException(index);
                        } else {
                            decodedImage = input.decodeNullableSerializableElement(serialDesc, 2, ImageEntity.ImageEntitySerializer.INSTANCE, decodedImage);
                            // The image bit is set even when the decoded value is null, so an
                            // explicit null satisfies the requirement while an absent key leaves
                            // the mask at 3 and fails in the constructor.
                            mask |= 4;
                        }
                    } else {
                        reading = false;
                    }
                }
                seen = mask;
                name = decodedName;
                link = decodedLink;
                image = decodedImage;
            }
            // The structure is closed before the object is built; the missing-field check happens
            // afterwards, in the constructor.
            input.endStructure(serialDesc);
            return new AuthorEntity(seen, name, link, (ImageEntity) image);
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
            AuthorEntity self = (AuthorEntity) value;
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, self.name);
            output.encodeStringElement(serialDesc, 1, self.link);
            // A null image is still written as an element, so anything this method produces
            // decodes back with mask 7.
            output.encodeNullableSerializableElement(serialDesc, 2, ImageEntity.ImageEntitySerializer.INSTANCE, self.image);
            output.endStructure(serialDesc);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<AuthorEntity> serializer() {
            return AuthorEntitySerializer.INSTANCE;
        }
    }
}
