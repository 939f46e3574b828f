/*
 * Holds optional settings for an effect: an availability time in seconds, a debug flag, a string
 * config map, a set of inverted setting names, a Vulkan flag and a resource prefix. Each field
 * defaults to null or false. The nested $serializer reads and writes them through
 * kotlinx.serialization. deserialize records which of the six elements appeared in a bit mask, and
 * the mask-taking constructor gives every unmarked field its default. serialize leaves out any
 * field still at its default unless the encoder asks for defaults, so a default value comes back
 * from a round trip as an absent element.
 */
package com.velbero.app.effect.serialization;

import android.support.v4.media.StringBuilders;

import plugin.FieldErrors;
import plugin.Serializers;

import serialization.Serializable;
import serialization.UnknownFieldException;

import encoding.CompositeDecoder;
import encoding.CompositeEncoder;

import intrinsics.Objects;

import internal.BooleanSerializer;
import internal.Empties;
import internal.GeneratedSerializer;
import internal.ListSetSerializer;
import internal.LongSerializer;
import internal.MapSerializer;
import internal.PluginGeneratedSerialDescriptor;
import internal.StringSerializer;

import jvm.DefaultConstructorMarker;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class EffectProperty {
    public static final Companion Companion = new Companion(null);
    /**
     * Element index 0 and mask bit 1, default null. The declaration order of these fields differs
     * from the element order: debugOnly is element 1 and config is element 2. Each field's index
     * and bit come from the descriptor, not from where it is declared.
     */
    public final Long availableFromSec;
    /**
     * Element index 2 and mask bit 4, default null.
     */
    public final Map<String, String> config;
    /**
     * Element index 1 and mask bit 2, default false.
     */
    public final boolean debugOnly;
    /**
     * Element index 3 and mask bit 8, default null.
     */
    public final Set<String> invertedSettings;
    /**
     * Element index 4 and mask bit 16, default false.
     */
    public final boolean isVulkanEffect;
    /**
     * Element index 5 and mask bit 32, default null.
     */
    public final String resourcePrefix;

    // Each bit of seen1 marks a field read from the input; missing fields take their defaults.
    public EffectProperty(int seen1, Long availableFromSec, boolean debugOnly, Map config, Set invertedSettings, boolean isVulkanEffect, String resourcePrefix) {
        if ((seen1 & 0) != 0) {
            FieldErrors.missingField(seen1, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // For example, input holding only debugOnly and resourcePrefix gives seen1 = 2 | 32 = 34.
        // Those two fields take the passed values, while the other four fall back to null or false
        // whatever arguments were passed for them.
        if ((seen1 & 1) == 0) {
            this.availableFromSec = null;
        } else {
            this.availableFromSec = availableFromSec;
        }
        if ((seen1 & 2) == 0) {
            this.debugOnly = false;
        } else {
            this.debugOnly = debugOnly;
        }
        if ((seen1 & 4) == 0) {
            this.config = null;
        } else {
            this.config = config;
        }
        if ((seen1 & 8) == 0) {
            this.invertedSettings = null;
        } else {
            this.invertedSettings = invertedSettings;
        }
        if ((seen1 & 16) == 0) {
            this.isVulkanEffect = false;
        } else {
            this.isVulkanEffect = isVulkanEffect;
        }
        if ((seen1 & 32) == 0) {
            this.resourcePrefix = null;
        } else {
            this.resourcePrefix = resourcePrefix;
        }
    }

    /**
     * Builds the all-default instance, the same field values the mask constructor produces for
     * seen1 = 0.
     */
    public EffectProperty() {
        this.availableFromSec = null;
        this.debugOnly = false;
        this.config = null;
        this.invertedSettings = null;
        this.isVulkanEffect = false;
        this.resourcePrefix = null;
    }

    public static final class $serializer implements GeneratedSerializer<EffectProperty> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer effectPropertySerializer = new $serializer();
            INSTANCE = effectPropertySerializer;
            // All six elements are added with the optional flag true, so any subset of them may be
            // absent from the input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.effect.serialization.EffectProperty", effectPropertySerializer, 6);
            pluginGeneratedSerialDescriptor.addElement("availableFromSec", true);
            pluginGeneratedSerialDescriptor.addElement("debugOnly", true);
            pluginGeneratedSerialDescriptor.addElement("config", true);
            pluginGeneratedSerialDescriptor.addElement("invertedSettings", true);
            pluginGeneratedSerialDescriptor.addElement("isVulkanEffect", true);
            pluginGeneratedSerialDescriptor.addElement("resourcePrefix", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Returns the element serializers in index order. The four object-typed fields are
            // wrapped as nullable and the two boolean fields are plain; this must match the
            // serializers used in deserialize and serialize.
            return new KSerializer[]{Serializers.nullable(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE, Serializers.nullable(new MapSerializer(stringSerializer, stringSerializer)), Serializers.nullable(new ListSetSerializer(stringSerializer, 1)), BooleanSerializer.INSTANCE, Serializers.nullable(stringSerializer)};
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
        public EffectProperty deserialize(Decoder decoder) {
            Object invertedSettings;
            Object availableFrom;
            Object resourcePrefix;
            boolean debugOnly;
            Object config;
            int mask;
            boolean vulkanEffect;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // In sequential mode all six elements are read in order. The mask is set to 63 = 1 + 2
            // + 4 + 8 + 16 + 32, so the constructor keeps every decoded value, including nulls.
            if (composite.decodeSequentially()) {
                Object decodedAvailableFrom = composite.decodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, null);
                boolean decodedDebugOnly = composite.decodeBooleanElement(serialDescriptor, 1);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                config = composite.decodeNullableSerializableElement(serialDescriptor, 2, new MapSerializer(stringSerializer, stringSerializer), null);
                Object decodedInvertedSettings = composite.decodeNullableSerializableElement(serialDescriptor, 3, new ListSetSerializer(stringSerializer, 1), null);
                boolean decodedVulkanEffect = composite.decodeBooleanElement(serialDescriptor, 4);
                resourcePrefix = composite.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
                debugOnly = decodedDebugOnly;
                availableFrom = decodedAvailableFrom;
                mask = 63;
                invertedSettings = decodedInvertedSettings;
                vulkanEffect = decodedVulkanEffect;
            } else {
                boolean reading = true;
                Object decodedAvailableFrom = null;
                Object decodedConfig = null;
                invertedSettings = null;
                resourcePrefix = null;
                int seen = 0;
                boolean decodedVulkanEffect = false;
                boolean decodedDebugOnly = false;
                // Otherwise the loop reads elements in whatever order the decoder reports and
                // stops at -1. Each case ORs in its own bit so that the constructor can tell which
                // fields appeared.
                while (reading) {
                    int index = composite.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            decodedAvailableFrom = composite.decodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, decodedAvailableFrom);
                            seen |= 1;
                            break;
                        case 1:
                            // Booleans are read directly, with no earlier value passed in; if the
                            // index repeats, the later value replaces the earlier one.
                            decodedDebugOnly = composite.decodeBooleanElement(serialDescriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            StringSerializer stringSerializer = StringSerializer.INSTANCE;
                            decodedConfig = composite.decodeNullableSerializableElement(serialDescriptor, 2, new MapSerializer(stringSerializer, stringSerializer), decodedConfig);
                            seen |= 4;
                            break;
                        case 3:
                            invertedSettings = composite.decodeNullableSerializableElement(serialDescriptor, 3, new ListSetSerializer(StringSerializer.INSTANCE, 1), invertedSettings);
                            seen |= 8;
                            break;
                        case 4:
                            decodedVulkanEffect = composite.decodeBooleanElement(serialDescriptor, 4);
                            seen |= 16;
                            break;
                        case 5:
                            resourcePrefix = composite.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, resourcePrefix);
                            seen |= 32;
                            break;
                        default:
                            // Any index outside 0 to 5 stops decoding with an exception instead of
                            // being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
                availableFrom = decodedAvailableFrom;
                config = decodedConfig;
                mask = seen;
                vulkanEffect = decodedVulkanEffect;
                debugOnly = decodedDebugOnly;
            }
            composite.endStructure(serialDescriptor);
            // The mask decides which of these arguments the constructor keeps. Variables for
            // unseen elements still hold their null or false starting values, which match the
            // defaults anyway.
            return new EffectProperty(mask, (Long) availableFrom, debugOnly, (Map) config, (Set) invertedSettings, vulkanEffect, (String) resourcePrefix);
        }

        @Override
        public void serialize(Encoder encoder, EffectProperty effectProperty) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || effectProperty.availableFromSec != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, effectProperty.availableFromSec);
            }
            // A false debugOnly equals its default, so it is omitted unless the encoder asks for
            // defaults.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || effectProperty.debugOnly) {
                composite.encodeBooleanElement(serialDescriptor, 1, effectProperty.debugOnly);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || effectProperty.config != null) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                composite.encodeNullableSerializableElement(serialDescriptor, 2, new MapSerializer(stringSerializer, stringSerializer), effectProperty.config);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || effectProperty.invertedSettings != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, new ListSetSerializer(StringSerializer.INSTANCE, 1), effectProperty.invertedSettings);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || effectProperty.isVulkanEffect) {
                composite.encodeBooleanElement(serialDescriptor, 4, effectProperty.isVulkanEffect);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || effectProperty.resourcePrefix != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, effectProperty.resourcePrefix);
            }
            composite.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<EffectProperty> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectProperty)) {
            return false;
        }
        EffectProperty effectProperty = (EffectProperty) obj;
        // Nullable fields are compared with Objects.areEqual and the two booleans with !=,
        // stopping at the first difference.
        if (!Objects.areEqual(this.availableFromSec, effectProperty.availableFromSec)) {
            return false;
        }
        if (this.debugOnly != effectProperty.debugOnly) {
            return false;
        }
        if (!Objects.areEqual(this.config, effectProperty.config)) {
            return false;
        }
        if (!Objects.areEqual(this.invertedSettings, effectProperty.invertedSettings)) {
            return false;
        }
        if (this.isVulkanEffect != effectProperty.isVulkanEffect) {
            return false;
        }
        return Objects.areEqual(this.resourcePrefix, effectProperty.resourcePrefix);
    }

    @Override
    public int hashCode() {
        // Each field adds its hash and the running total is multiplied by 31, with null and false
        // counting as 0 and true as 1. For example, availableFromSec = 5 with all other fields at
        // their defaults gives 155, then 4805, then 148955, then 4617605, then 143145755, plus 0
        // for the prefix. Larger inputs overflow and wrap.
        Long availableFrom = this.availableFromSec;
        int availableFromHash = (availableFrom == null ? 0 : availableFrom.hashCode()) * 31;
        int debugOnlyHash = this.debugOnly ? 1 : 0;
        int withDebugOnly = (availableFromHash + debugOnlyHash) * 31;
        Map<String, String> configMap = this.config;
        int withConfig = (withDebugOnly + (configMap == null ? 0 : configMap.hashCode())) * 31;
        Set<String> settings = this.invertedSettings;
        int withSettings = (withConfig + (settings == null ? 0 : settings.hashCode())) * 31;
        int vulkanHash = this.isVulkanEffect ? 1 : 0;
        int withVulkan = (withSettings + vulkanHash) * 31;
        String prefix = this.resourcePrefix;
        return withVulkan + (prefix != null ? prefix.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces text such as EffectProperty(availableFromSec=null, debugOnly=false, ...),
        // printing null fields as null.
        StringBuilder builder = StringBuilders.newBuilder("EffectProperty(availableFromSec=");
        builder.append(this.availableFromSec);
        builder.append(", debugOnly=");
        builder.append(this.debugOnly);
        builder.append(", config=");
        builder.append(this.config);
        builder.append(", invertedSettings=");
        builder.append(this.invertedSettings);
        builder.append(", isVulkanEffect=");
        builder.append(this.isVulkanEffect);
        builder.append(", resourcePrefix=");
        builder.append(this.resourcePrefix);
        builder.append(')');
        return builder.toString();
    }
}
