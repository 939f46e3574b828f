/*
 * Holds one image URL whose default is the empty string, and converts it to and from any
 * kotlinx.serialization format. ImageEntitySerializer.deserialize reads the single optional
 * element imageUrl and records in a one-bit mask whether it appeared. It passes both to the
 * two-argument constructor, which keeps the decoded URL or falls back to the empty string.
 * serialize leaves the element out when it holds that default, unless the encoder asks for
 * defaults. The no-argument constructor yields the same default value.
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
public final class ImageEntity {

    /**
     * Holds the empty string when the element is absent from input or when the no-argument
     * constructor is used.
     */
    public final String imageUrl;

    public static final class ImageEntitySerializer implements GeneratedSerializer {

        public static final ImageEntitySerializer INSTANCE = new ImageEntitySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // There is one element, flagged true as optional, so input without imageUrl still
            // decodes.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.ImageEntity", INSTANCE, 1);
            generatedDescriptor.addElement("imageUrl", true);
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

            // url stays null when the element is absent. The constructor then ignores it, because
            // bit 0 is clear.
            String url = null;
            int seenMask;

            if (dec.decodeSequentially()) {
                // Elements come in declaration order, no indices are read
                url = dec.decodeStringElement(desc, 0);
                seenMask = 1;
            } else {
                seenMask = 0;
                boolean reading = true;
                // Loops until decodeElementIndex returns -1. Index 0 reads the URL, and any other
                // index throws UnknownFieldException.
                while (reading) {
                    int index = dec.decodeElementIndex(desc);

                    switch (index) {
                        case 0:
                            url = dec.decodeStringElement(desc, 0);
                            seenMask |= 1;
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
            return new ImageEntity(seenMask, url);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One string serializer for the one element.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            ImageEntity image = (ImageEntity) value;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder enc = encoder.beginStructure(desc);

            // The default empty url is skipped unless defaults are encoded
            if (enc.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(image.imageUrl, "")) {
                // Example: a URL equal to the default, with an encoder that skips defaults,
                // produces an empty structure. That structure decodes back to an equal ImageEntity
                // through the constructor's fallback.
                enc.encodeStringElement(desc, 0, image.imageUrl);
            }
            enc.endStructure(desc);
        }
    }

    public static final class ImageEntityCompanion {
        public ImageEntityCompanion() {
        }

        public final KSerializer<ImageEntity> serializer() {
            return ImageEntitySerializer.INSTANCE;
        }
    }
    
    public static final ImageEntityCompanion Companion = new ImageEntityCompanion();

    /**
     * Gives the same value the deserializing constructor produces when imageUrl is missing.
     */
    public ImageEntity() {
        this.imageUrl = "";
    }

    // Bit 0 of seenMask is set when imageUrl was decoded; it is optional
    public ImageEntity(int seenMask, String imageUrl) {

        if (0 != (seenMask & 0)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, ImageEntitySerializer.INSTANCE.getDescriptor());
            throw null;
        } else {

            // Example: mask 1 keeps the decoded URL, while mask 0 stores the empty default
            // instead.
            if (1 == (seenMask & 1)) {
                this.imageUrl = imageUrl;
            } else {

                this.imageUrl = "";
            }
        }
    }

    @Override
    public boolean equals(Object anObject) {

        if (this == anObject) {
            return true;
        } else if (!(anObject instanceof ImageEntity)) {
            return false;
        } else {
            ImageEntity other = (ImageEntity) anObject;
            // Only the URL decides equality, and it is compared null-safely.
            if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is the URL's own String hash, consistent with equals comparing only the URL.
        int urlHash = (this.imageUrl).hashCode();
        return urlHash;
    }

    @Override
    public String toString() {
        return "ImageEntity(imageUrl=" + this.imageUrl + ')';
    }
}
