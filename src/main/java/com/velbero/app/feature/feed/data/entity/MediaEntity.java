/*
 * Models a media item as one of two closed subtypes, an image or a video, each holding a JSON
 * object of parameters and a url that can be derived from those parameters. Each subtype has its
 * own serializer, whose descriptor uses a short serial name and element names that differ from the
 * field names. The base class reaches both subtypes through a lazily built sealed serializer
 * produced by SerializerFactory. When decoding, a subtype requires its params element; if no url
 * element arrives, it reads the url out of params under imageUrl or videoUrl. When encoding, it
 * omits the url if the url equals that derived value.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.c_2;

import checks.Equality;

import collections.MapLookups;

import encoding.StructureDecoder;
import encoding.StructureEncoder;

import errors.MissingFields;

import generated.PluginDescriptor;
import generated.PluginSerializer;
import generated.SerializerArrays;
import generated.StringTypeSerializer;

import jsonformat.JsonObjectTypeSerializer;

import jsonutil.JsonElements;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import lazy.Lazies;
import lazy.LazyValue;
import lazy.ThreadSafety;

import runtime.ConstructorMarker;

import serialization.SerializableType;
import serialization.UnknownIndexException;

@SerializableType
public abstract class MediaEntity {

    public static final Companion Companion = new Companion(null);
    /**
     * Built on first use by SerializerFactory.instance and returned from Companion.serializer.
     */
    public static final LazyValue<KSerializer<Object>> serializerLazy = Lazies.create(ThreadSafety.PUBLICATION, SerializerFactory.instance);

    @SerializableType
    public static final class Image extends MediaEntity {

        public static final Companion Companion = new Companion(null);
        /**
         * Required element 0, serialized under the name image; the url is derived from it when no
         * url element arrives.
         */
        public final JsonObject params;
        /**
         * Element 1, serialized under the name url; it is either decoded directly or read from
         * params.
         */
        public final String imageUrl;

        public static final class $serializer implements PluginSerializer<Image> {
            public static final $serializer INSTANCE;
            public static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                // image_media is this subtype's serial name, unlike the other entities, which use
                // their full class names; the element names image and url differ from the field
                // names params and imageUrl.
                PluginDescriptor elements = new PluginDescriptor("image_media", serializer, 2);
                elements.addElement("image", false);
                elements.addElement("url", true);
                descriptor = elements;
            }

            @Override
            public void serialize(Encoder encoder, MediaEntity.Image image) {
                Encoder encoder2 = encoder;
                SerialDescriptor serialDescriptor = getDescriptor();
                StructureEncoder it = encoder2.beginStructure(serialDescriptor);
                Companion companion = Image.Companion;
                it.encodeSerializableElement(serialDescriptor, 0, JsonObjectTypeSerializer.INSTANCE, image.params);
                // The url is skipped when it equals the one in params, unless defaults are to be written.
                boolean writeUrl = true;
                // Example: params holding imageUrl "a.png" and an imageUrl field of "a.png" mean
                // only params is written; decoding then finds no url element and reads "a.png"
                // back from params.
                if ((!it.shouldEncodeElementDefault(serialDescriptor, 1) && Equality.areEqual(image.imageUrl, JsonElements.primitive((JsonElement) MapLookups.getRequired(image.params, "imageUrl")).getContent()))) {
                    writeUrl = false;
                }
                if (writeUrl) {
                    it.encodeStringElement(serialDescriptor, 1, image.imageUrl);
                }
                it.endStructure(serialDescriptor);
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{JsonObjectTypeSerializer.INSTANCE, StringTypeSerializer.INSTANCE};
            }

            @Override
            public Image deserialize(Decoder decoder) {
                Decoder decoder2 = decoder;
                SerialDescriptor serialDescriptor = getDescriptor();
                StructureDecoder it = decoder2.beginStructure(serialDescriptor);
                String imageUrl = null;
                int mask = 0;
                int running = 1;
                JsonObject params = null;
                // Sequential mode reads both elements in order, so the mask is 3 and the url comes
                // from the input, not from params.
                if (it.decodeSequentially()) {
                    params = (JsonObject) it.decodeSerializableElement(serialDescriptor, 0, JsonObjectTypeSerializer.INSTANCE, null);
                    imageUrl = it.decodeStringElement(serialDescriptor, 1);
                    mask = 3;
                } else {
                    while (running != 0) {
                        int index = it.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            running = 0;
                        } else if (index == 0) {
                            // The params decoded so far are passed as the previous value, so a
                            // repeated image key reaches the JSON object serializer with the
                            // earlier object.
                            params = (JsonObject) it.decodeSerializableElement(serialDescriptor, 0, JsonObjectTypeSerializer.INSTANCE, params);
                            mask |= 1;
                        } else if (index == 1) {
                            imageUrl = it.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownIndexException(index);
                        }
                    }
                }
                it.endStructure(serialDescriptor);
                // Mask 1, params only, makes the constructor derive the url; mask 2, url only,
                // fails the params check.
                return new Image(mask, params, imageUrl);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(ConstructorMarker marker) {
            }

            public final KSerializer<Image> serializer() {
                return Image.$serializer.INSTANCE;
            }
        }

        public Image(int mask, JsonObject params, String imageUrl) {
            // The base constructor ignores the mask, since the base has no serialized fields.
            super(mask);
            // The params are required.
            if (1 != (mask & 1)) {
                MissingFields.throwMissingFieldException(mask, 1, Image.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.params = params;
            // Without an explicit url it is taken from the params.
            if ((mask & 2) == 0) {
                // Example: params {"imageUrl":"a.png"} with no url element give imageUrl "a.png";
                // the entry is cast to a JSON element and its primitive content is taken.
                this.imageUrl = JsonElements.primitive((JsonElement) MapLookups.getRequired(params, "imageUrl")).getContent();
            } else {
                this.imageUrl = imageUrl;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Image)) {
                return false;
            }
            // Two images with the same params but different explicit urls compare equal and share
            // a hash, since imageUrl takes no part in either.
            return Equality.areEqual(this.params, ((Image) o).params);
        }

        @Override
        public int hashCode() {
            return this.params.hashCode();
        }

        @Override
        public String toString() {
            // The text form shows params only, matching what equality compares.
            StringBuilder builder = c_2.a("Image(params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }
    }

    @SerializableType
    public static final class Video extends MediaEntity {

        public static final Companion Companion = new Companion(null);
        public final JsonObject params;
        public final String videoUrl;

        public static final class $serializer implements PluginSerializer<Video> {
            public static final $serializer INSTANCE;
            public static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                // Mirrors Image, with serial name video_media, params under the name video and the
                // url under the name url.
                PluginDescriptor elements = new PluginDescriptor("video_media", serializer, 2);
                elements.addElement("video", false);
                elements.addElement("url", true);
                descriptor = elements;
            }

            @Override
            public void serialize(Encoder encoder, Video video) {
                Encoder encoder2 = encoder;
                SerialDescriptor serialDescriptor = getDescriptor();
                StructureEncoder it = encoder2.beginStructure(serialDescriptor);
                Companion companion = MediaEntity.Video.Companion;
                it.encodeSerializableElement(serialDescriptor, 0, JsonObjectTypeSerializer.INSTANCE, video.params);
                // The url is skipped when it equals the one in params, unless defaults are to be written.
                boolean writeUrl = true;
                // Here the derived value comes from the videoUrl entry of params, not from
                // imageUrl.
                if ((!it.shouldEncodeElementDefault(serialDescriptor, 1) && Equality.areEqual(video.videoUrl, JsonElements.primitive((JsonElement) MapLookups.getRequired(video.params, "videoUrl")).getContent()))) {
                    writeUrl = false;
                }
                if (writeUrl) {
                    it.encodeStringElement(serialDescriptor, 1, video.videoUrl);
                }
                it.endStructure(serialDescriptor);
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{JsonObjectTypeSerializer.INSTANCE, StringTypeSerializer.INSTANCE};
            }

            @Override
            public MediaEntity.Video deserialize(Decoder decoder) {
                Decoder decoder2 = decoder;
                SerialDescriptor serialDescriptor = getDescriptor();
                StructureDecoder it = decoder2.beginStructure(serialDescriptor);
                String videoUrl = null;
                int mask = 0;
                int running = 1;
                JsonObject params = null;
                if (it.decodeSequentially()) {
                    params = (JsonObject) it.decodeSerializableElement(serialDescriptor, 0, JsonObjectTypeSerializer.INSTANCE, null);
                    videoUrl = it.decodeStringElement(serialDescriptor, 1);
                    mask = 3;
                } else {
                    while (running != 0) {
                        int index = it.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            running = 0;
                        } else if (index == 0) {
                            params = (JsonObject) it.decodeSerializableElement(serialDescriptor, 0, JsonObjectTypeSerializer.INSTANCE, params);
                            mask |= 1;
                        } else if (index == 1) {
                            videoUrl = it.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownIndexException(index);
                        }
                    }
                }
                it.endStructure(serialDescriptor);
                return new MediaEntity.Video(mask, params, videoUrl);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(ConstructorMarker marker) {
            }

            public final KSerializer<Video> serializer() {
                return Video.$serializer.INSTANCE;
            }
        }

        public Video(int mask, JsonObject params, String videoUrl) {
            super(mask);
            // The params are required.
            if (1 != (mask & 1)) {
                MissingFields.throwMissingFieldException(mask, 1, Video.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.params = params;
            // Without an explicit url it is taken from the params.
            if ((mask & 2) == 0) {
                // Example: params {"videoUrl":"v.mp4"} with no url element give videoUrl "v.mp4".
                this.videoUrl = JsonElements.primitive((JsonElement) MapLookups.getRequired(params, "videoUrl")).getContent();
            } else {
                this.videoUrl = videoUrl;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Video)) {
                return false;
            }
            // As with Image, videoUrl plays no part in equality or hash.
            return Equality.areEqual(this.params, ((Video) o).params);
        }

        @Override
        public int hashCode() {
            return this.params.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = c_2.a("Video(params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
        }

        public final KSerializer<com.velbero.app.feature.feed.data.entity.MediaEntity> serializer() {
            // Returns the value held by serializerLazy, cast to the base type.
            return (KSerializer) serializerLazy.getValue();
        }
    }

    public MediaEntity() {

    }

    /**
     * The subclass mask constructors call this one; the mask is not checked here because the base
     * holds no serialized fields.
     */
    public MediaEntity(int mask) {
    }
}
