/*
 * Models a post's media as an abstract base with two variants, ImageMedia and VideoMedia, each
 * carrying a JSON object of parameters plus a URL string. Each variant's deserialize reads a
 * required params object and an optional url, and records which of them arrived in a bit mask.
 * When url is missing, the variant's constructor fills it from the params entry imageUrl or
 * videoUrl. serialize writes params and leaves out url when it matches that params entry. The base
 * class's serializer is built lazily by MediaEntitySerializerFactory, which joins both variants
 * for polymorphic encoding under their serial names.
 */
package app.feed.entity;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;





@Serializable
public abstract class MediaEntity {

    @Serializable
    public static final class ImageMedia extends MediaEntity {

        /**
         * This is the required element "image", and it is also the source of the default url.
         */
        public final JsonObject params;

        /**
         * Serialized as url. When url is absent from input, the value is copied from the imageUrl
         * entry in params.
         */
        public final String imageParams;

        public static final class ImageMediaSerializer implements GeneratedSerializer {

            /**
             * Created before the static block, so the descriptor can refer to it.
             */
            public static final ImageMediaSerializer INSTANCE = new ImageMediaSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // Registered as "image_media". "image" gets index 0 and "url" index 1, matching deserialize,
                // serialize and childSerializers.
                PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("image_media", INSTANCE, 2);
                generatedDescriptor.addElement("image", false);
                // The true flag marks url as optional, which lets the constructor supply a
                // default; image is required.
                generatedDescriptor.addElement("url", true);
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

                // img is declared as Object and cast to JsonObject at the constructor call. It
                // stays null if image never arrives, and the constructor then throws before using
                // it.
                Object img = null;
                String str;
                int seenMask;

                // A fixed-order decoder supplies both elements, so the mask is 3 and the url
                // default is never looked up.
                if (dec.decodeSequentially()) {
                    // Elements come in declaration order, no indices are read
                    img = dec.decodeSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, null);
                    str = dec.decodeStringElement(desc, 1);
                    seenMask = 3;
                } else {
                    str = null;
                    seenMask = 0;
                    boolean reading = true;

                    // Elements may arrive in any order. A return of -1 ends the loop, and any
                    // index above 1 throws UnknownFieldException.
                    while (reading) {
                        int index = dec.decodeElementIndex(desc);

                        switch (index) {
                            case 0:
                                img = dec.decodeSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, img);
                                seenMask |= 1;
                                break;
                            case 1:
                                str = dec.decodeStringElement(desc, 1);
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
                // str may still be null here; the constructor replaces it when bit 1 is clear.
                return new ImageMedia(seenMask, (JsonObject) img, str);
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                KSerializer[] serializers = new KSerializer[2];
                // Index 0 uses the JSON object serializer and index 1 the string serializer,
                // matching the descriptor.
                serializers[0] = JsonObjectSerializer.INSTANCE;
                serializers[1] = StringSerializer.INSTANCE;

                return serializers;
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                ImageMedia media = (ImageMedia) value;
                SerialDescriptor desc = getDescriptor();
                CompositeEncoder enc = encoder.beginStructure(desc);
                // params is always written. The url check below requires params to hold an
                // imageUrl primitive, or the lookup throws. Example: params {"imageUrl":"a"} with
                // imageParams "a" skips the url, while imageParams "b" writes it.
                enc.encodeSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, media.params);

                // The url is skipped when it equals the default taken from params
                if (enc.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(media.imageParams, JsonElementKt.getJsonPrimitive(MapsKt.getValue(media.params, "imageUrl")).getContent()))
                    enc.encodeStringElement(desc, 1, media.imageParams);

                enc.endStructure(desc);
            }
        }

        public static final class ImageMediaCompanion {
            public ImageMediaCompanion() {
            }

            public final KSerializer<ImageMedia> serializer() {
                return ImageMediaSerializer.INSTANCE;
            }
        }
               
        public static final ImageMediaCompanion Companion = new ImageMediaCompanion();

        // Bit 0 (params) is required; without bit 1 the url is read from params
        public ImageMedia(int seenMask, JsonObject img, String url) {
            // The base constructor takes the mask but does nothing with it.
            super(seenMask);

            // Only bit 0 is required, so mask 2 (a url without params) fails here even though a
            // url was read.
            if (1 != (seenMask & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seenMask, 1, ImageMediaSerializer.INSTANCE.getDescriptor());
                throw null;
            } else {

                this.params = img;
                if ((seenMask & 2) == 0) {

                    // Example: params {"imageUrl":"a.png"} with no url element give imageParams
                    // "a.png". getValue throws if the key is missing, and getJsonPrimitive throws
                    // if its value is not a primitive.
                    this.imageParams = JsonElementKt.getJsonPrimitive(MapsKt.getValue(img, "imageUrl")).getContent();
                } else {

                    this.imageParams = url;
                }
            }
        }

        @Override
        public boolean equals(Object anObject) {

            if (this == anObject) {
                return true;
            } else if (!(anObject instanceof ImageMedia)) {
                return false;
            } else {
                ImageMedia other = (ImageMedia) anObject;
                // Equality and the hash below use params only; imageParams is not compared.
                if (!Intrinsics.areEqual(this.params, other.params)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int paramsHash = this.params.hashCode();
            return paramsHash;
        }

        @Override
        public String toString() {
            // Prints params only, under the label Image.
            return "Image(params=" + this.params + ')';
        }
    }

    @Serializable
    public static final class VideoMedia extends MediaEntity {

        /**
         * This is the required element "video", and its videoUrl entry is the fallback for
         * videoParams.
         */
        public final JsonObject params;

        public final String videoParams;

        public static final class VideoMediaSerializer implements GeneratedSerializer {

            public static final VideoMediaSerializer INSTANCE = new VideoMediaSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // Serial name video_media, with "video" at index 0 and required, and "url" at
                // index 1 and optional. The indices match deserialize, serialize and
                // childSerializers.
                PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("video_media", INSTANCE, 2);
                generatedDescriptor.addElement("video", false);
                generatedDescriptor.addElement("url", true);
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

                // Decoding follows the same scheme as ImageMedia. vid stays null unless "video"
                // arrives, and the constructor rejects any mask without bit 0.
                Object vid = null;
                String str;
                int seenMask;

                if (dec.decodeSequentially()) {
                    // Elements come in declaration order, no indices are read
                    vid = dec.decodeSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, null);
                    str = dec.decodeStringElement(desc, 1);
                    seenMask = 3;
                } else {
                    str = null;
                    seenMask = 0;
                    boolean reading = true;

                    while (reading) {
                        int index = dec.decodeElementIndex(desc);

                        switch (index) {
                            case 0:
                                vid = dec.decodeSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, vid);
                                seenMask |= 1;
                                break;
                            case 1:
                                str = dec.decodeStringElement(desc, 1);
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
                return new VideoMedia(seenMask, (JsonObject) vid, str);
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                KSerializer[] serializers = new KSerializer[2];
                serializers[0] = JsonObjectSerializer.INSTANCE;
                serializers[1] = StringSerializer.INSTANCE;

                return serializers;
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                VideoMedia media = (VideoMedia) value;
                SerialDescriptor desc = getDescriptor();
                CompositeEncoder enc = encoder.beginStructure(desc);
                // params is always written. The url check below needs a videoUrl primitive in
                // params, or it throws.
                enc.encodeSerializableElement(desc, 0, JsonObjectSerializer.INSTANCE, media.params);

                // The url is skipped when it equals the default taken from params
                if (enc.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(media.videoParams, JsonElementKt.getJsonPrimitive(MapsKt.getValue(media.params, "videoUrl")).getContent()))
                    enc.encodeStringElement(desc, 1, media.videoParams);

                enc.endStructure(desc);
            }
        }

        public static final class VideoMediaCompanion {
            public VideoMediaCompanion() {
            }

            public final KSerializer<VideoMedia> serializer() {
                return VideoMediaSerializer.INSTANCE;
            }
        }
        
        public static final VideoMediaCompanion Companion = new VideoMediaCompanion();

        // Bit 0 (params) is required; without bit 1 the url is read from params
        public VideoMedia(int seenMask, JsonObject vid, String videoUrl) {
            // The mask goes to a base constructor that ignores it.
            super(seenMask);

            // Example: mask 2 (url only) fails because bit 0 is clear, while mask 1 takes the url
            // from params.
            if (1 != (seenMask & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seenMask, 1, VideoMediaSerializer.INSTANCE.getDescriptor());
                throw null;
            } else {

                this.params = vid;
                if ((seenMask & 2) == 0) {

                    // Reads the videoUrl entry of params as text, and throws if the entry is
                    // missing or is not a primitive.
                    this.videoParams = JsonElementKt.getJsonPrimitive(MapsKt.getValue(vid, "videoUrl")).getContent();
                } else {

                    this.videoParams = videoUrl;
                }
            }
        }

        @Override
        public boolean equals(Object anObject) {

            if (this == anObject) {
                return true;
            } else if (!(anObject instanceof VideoMedia)) {
                return false;
            } else {
                VideoMedia other = (VideoMedia) anObject;
                // Only params decide equality; videoParams is ignored, matching hashCode.
                if (!Intrinsics.areEqual(this.params, other.params)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int paramsHash = this.params.hashCode();
            return paramsHash;
        }

        @Override
        public String toString() {
            // Prints params only, under the label Video.
            return "Video(params=" + this.params + ')';
        }
    }

    public static final class MediaEntityCompanion {

        public MediaEntityCompanion() {
        }

        /**
         * Returns the polymorphic serializer for the base type, which serializersLazy builds on
         * first use.
         */
        public final KSerializer<MediaEntity> serializer() {
            return (KSerializer) MediaEntity.serializersLazy.getValue();
        }
    }
    
    public static final MediaEntityCompanion Companion = new MediaEntityCompanion();

    /**
     * PUBLICATION mode lets concurrent first readers each run the factory, but every caller then
     * sees the one value that was stored first.
     */
    public static final Lazy<KSerializer<Object>> serializersLazy = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            MediaEntitySerializerFactory.INSTANCE);

    public MediaEntity() {
    }

    /**
     * Exists for the variants' deserializing constructors, and ignores its argument.
     */
    public MediaEntity(int seenMask) {
    }
}
