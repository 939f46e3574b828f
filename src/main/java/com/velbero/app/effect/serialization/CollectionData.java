/*
 * Holds four required pieces of string data: a list, a string-to-string map, a map from strings to
 * string lists, and a JSON object. It converts them to and from a kotlinx.serialization format.
 * The nested $serializer builds one shared descriptor with four elements in a fixed order.
 * deserialize either reads those elements in order or loops over whatever indexes the decoder
 * reports, records each one in a bit mask, and hands that mask to the mask-checking constructor.
 * serialize writes all four elements in index order, and Companion.serializer() returns the single
 * $serializer instance.
 */
package com.velbero.app.effect.serialization;

import android.support.v4.media.StringBuilders;

import plugin.FieldErrors;

import serialization.Serializable;
import serialization.UnknownFieldException;

import encoding.CompositeDecoder;
import encoding.CompositeEncoder;

import intrinsics.Objects;

import internal.Empties;
import internal.GeneratedSerializer;
import internal.ListSetSerializer;
import internal.MapSerializer;
import internal.PluginGeneratedSerialDescriptor;
import internal.StringSerializer;

import json.JsonObjectSerializer;

import jvm.DefaultConstructorMarker;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

@Serializable
public final class CollectionData {
    /**
     * Element index 0 and mask bit 1 in the serializer. The next three fields follow as indexes 1
     * to 3 with bits 2, 4 and 8, so the full mask is 1 + 2 + 4 + 8 = 15.
     */
    public final List<String> collections;
    public final Map<String, String> covers;
    public final Map<String, List<String>> content;
    public final JsonObject folders;

    /**
     * Called by deserialize with i as the mask of elements actually read. For example, input
     * holding only collections and covers gives i = 1 | 2 = 3, and 3 & 15 = 3 is not 15, so
     * missingField is called with the descriptor to report the absent elements.
     */
    public CollectionData(int i, List list, Map map, Map map2, JsonObject jsonObject) {
        // All four fields are required; each bit of the mask marks one that was read.
        if (15 != (i & 15)) {
            FieldErrors.missingField(i, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.collections = list;
        this.covers = map;
        this.content = map2;
        this.folders = jsonObject;
    }

    /**
     * The only instance of this serializer, reachable through INSTANCE or Companion.serializer();
     * the descriptor is built once in the static block and shared by every call.
     */
    public static final class $serializer implements GeneratedSerializer<CollectionData> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer collectionDataSerializer = new $serializer();
            INSTANCE = collectionDataSerializer;
            // The element count of 4 must match the four addElement calls and the indexes 0 to 3
            // used in deserialize and serialize. Each false flag marks the element as not
            // optional, which matches the constructor's demand for a full mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.effect.serialization.CollectionData", collectionDataSerializer, 4);
            pluginGeneratedSerialDescriptor.addElement("collections", false);
            pluginGeneratedSerialDescriptor.addElement("covers", false);
            pluginGeneratedSerialDescriptor.addElement("content", false);
            pluginGeneratedSerialDescriptor.addElement("folders", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{new ListSetSerializer(stringSerializer, 0), new MapSerializer(stringSerializer, stringSerializer), new MapSerializer(stringSerializer, new ListSetSerializer(stringSerializer, 0)), JsonObjectSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return Empties.EMPTY;
        }

        @Override
        public CollectionData deserialize(Decoder decoder) {
            int mask;
            Object folders;
            Object collections;
            Object covers;
            Object content;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // In sequential mode the decoder delivers the elements in index order, so all four are
            // read directly and the mask is set to 15 without a loop.
            if (composite.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                collections = composite.decodeSerializableElement(serialDescriptor, 0, new ListSetSerializer(stringSerializer, 0), null);
                Object decodedCovers = composite.decodeSerializableElement(serialDescriptor, 1, new MapSerializer(stringSerializer, stringSerializer), null);
                Object decodedContent = composite.decodeSerializableElement(serialDescriptor, 2, new MapSerializer(stringSerializer, new ListSetSerializer(stringSerializer, 0)), null);
                folders = composite.decodeSerializableElement(serialDescriptor, 3, JsonObjectSerializer.INSTANCE, null);
                content = decodedContent;
                covers = decodedCovers;
                mask = 15;
            } else {
                int seen = 0;
                boolean reading = true;
                content = null;
                Object decodedFolders = null;
                covers = null;
                collections = null;
                // Otherwise elements may arrive in any order and any subset; decodeElementIndex
                // returns -1 when the structure ends. Each read passes the value already held for
                // that index, so a repeated index hands the earlier value back to the decoder.
                while (reading) {
                    int index = composite.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            collections = composite.decodeSerializableElement(serialDescriptor, 0, new ListSetSerializer(StringSerializer.INSTANCE, 0), collections);
                            seen |= 1;
                        } else if (index == 1) {
                            StringSerializer stringSerializer = StringSerializer.INSTANCE;
                            covers = composite.decodeSerializableElement(serialDescriptor, 1, new MapSerializer(stringSerializer, stringSerializer), covers);
                            seen |= 2;
                        } else if (index == 2) {
                            StringSerializer stringSerializer = StringSerializer.INSTANCE;
                            content = composite.decodeSerializableElement(serialDescriptor, 2, new MapSerializer(stringSerializer, new ListSetSerializer(stringSerializer, 0)), content);
                            seen |= 4;
                        } else if (index == 3) {
                            decodedFolders = composite.decodeSerializableElement(serialDescriptor, 3, JsonObjectSerializer.INSTANCE, decodedFolders);
                            seen |= 8;
                        } else {
                            // Any index outside 0 to 3 stops decoding with an exception instead of
                            // being skipped.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        reading = false;
                    }
                }
                mask = seen;
                folders = decodedFolders;
            }
            // The structure is closed before the constructor runs, so the mask check for missing
            // fields happens after endStructure.
            composite.endStructure(serialDescriptor);
            return new CollectionData(mask, (List) collections, (Map) covers, (Map) content, (JsonObject) folders);
        }

        @Override
        public void serialize(Encoder encoder, CollectionData collectionData) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            composite.encodeSerializableElement(serialDescriptor, 0, new ListSetSerializer(stringSerializer, 0), collectionData.collections);
            composite.encodeSerializableElement(serialDescriptor, 1, new MapSerializer(stringSerializer, stringSerializer), collectionData.covers);
            composite.encodeSerializableElement(serialDescriptor, 2, new MapSerializer(stringSerializer, new ListSetSerializer(stringSerializer, 0)), collectionData.content);
            composite.encodeSerializableElement(serialDescriptor, 3, JsonObjectSerializer.INSTANCE, collectionData.folders);
            composite.endStructure(serialDescriptor);
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Entry point for callers that need a KSerializer for this class; it returns the same
         * shared $serializer.INSTANCE.
         */
        public final KSerializer<CollectionData> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionData)) {
            return false;
        }
        CollectionData collectionData = (CollectionData) obj;
        // Fields are compared in declaration order with Objects.areEqual, stopping at the first
        // difference.
        if (!Objects.areEqual(this.collections, collectionData.collections)) {
            return false;
        }
        if (!Objects.areEqual(this.covers, collectionData.covers)) {
            return false;
        }
        if (!Objects.areEqual(this.content, collectionData.content)) {
            return false;
        }
        return Objects.areEqual(this.folders, collectionData.folders);
    }

    @Override
    public int hashCode() {
        // Computes ((collections * 31 + covers) * 31 + content) * 31 + folders, and int overflow
        // wraps silently. Every field is dereferenced directly, so this relies on all four being
        // non-null.
        return this.folders.hashCode() + ((this.content.hashCode() + ((this.covers.hashCode() + (this.collections.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Produces text such as CollectionData(collections=[...], covers={...}, content={...},
        // folders={...}), using each field's own toString.
        StringBuilder builder = StringBuilders.newBuilder("CollectionData(collections=");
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
}
