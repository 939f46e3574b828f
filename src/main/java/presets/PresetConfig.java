/*
 * Models a preset as a title id, a required effect and an optional filter, and serializes all
 * three levels with kotlinx.serialization. Each serializer reads elements in whatever order the
 * decoder supplies, sets one bit per element in a seen mask, and passes the mask to a constructor.
 * That constructor throws a missing-field exception when a required bit is clear and applies the
 * default when an optional bit is clear. Writing skips an optional element holding its default
 * unless the format wants defaults, so decoding restores it. Each descriptor's element order fixes
 * the indices shared by decode, encode and childSerializers.
 */
package presets;

import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;


import java.util.List;
import java.util.Map;






@Serializable
public final class PresetConfig {
    //region Companion
    public static final PresetConfigCompanion Companion = new PresetConfigCompanion(null);
    /**
     * Element 1, named presetEffect. It is always set, since the constructor rejects any mask
     * without bit 2.
     */
    public final PresetEffect presetEffect;
    /**
     * Serialized under the name title_id, not titleId; it is required and tracked by mask bit 1.
     */
    public final String titleId;
    /**
     * Optional element 2: it is null whenever bit 4 is clear, and on write a null value is omitted
     * unless the format encodes defaults.
     */
    public final PresetFilter presetFilter;

    /**
     * Exposes the serializer through Companion.serializer(). The static field uses the marker
     * constructor, passing null.
     */
    public static final class PresetConfigCompanion {
        public PresetConfigCompanion(DefaultConstructorMarker marker) {
        }

        public PresetConfigCompanion() {
        }

        public final KSerializer<PresetConfig> serializer() {
            return PresetConfigSerializer.INSTANCE;
        }
    }
    //endregion

    //region toString, hashCode, equals
    @Override
    public boolean equals(Object other) {
        // Compares titleId, presetEffect and presetFilter through null-tolerant
        // Intrinsics.areEqual. These are the same three fields hashCode mixes, so equal configs
        // hash equally.
        if (this == other) return true;
        if (other instanceof PresetConfig) {
            PresetConfig config = (PresetConfig) other;
            if (!Intrinsics.areEqual(this.titleId, config.titleId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.presetEffect, config.presetEffect)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.presetFilter, config.presetFilter)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // titleId and presetEffect are dereferenced directly, since the constructor only accepts
        // masks with both present. presetFilter may be null and then contributes 0. The result is
        // (title*31 + effect)*31 + filter.
        int result = this.titleId.hashCode() * 31;
        result = (this.presetEffect.hashCode() + result) * 31;
        PresetFilter presetFilter = this.presetFilter;
        int filterHash;
        if (presetFilter == null) {
            filterHash = 0;
        } else {
            filterHash = presetFilter.hashCode();
        }
        return result + filterHash;
    }

    @Override
    public String toString() {
        return "PresetConfig(id=" + this.titleId + ", effect=" + this.presetEffect + ", filter=" + this.presetFilter + ')';
    }
    //endregion

    @Serializable
    public static final class PresetFilter {
        //region Companion
        public static final PresetFilterCompanion Companion = new PresetFilterCompanion(null);
        /**
         * Optional element 1; null when absent from the input.
         */
        public final List<JsonObject> filterSettings;
        /**
         * Required element 0, serialized as title.
         */
        public final String title;

        public static final class PresetFilterCompanion {
            public PresetFilterCompanion(DefaultConstructorMarker marker) {
            }

            public PresetFilterCompanion() {
            }

            public final KSerializer<PresetFilter> serializer() {
                return PresetFilterSerializer.INSTANCE;
            }
        }
        //endregion

        //region toString, hashCode, equals
        @Override
        public boolean equals(Object other) {
            // Both fields go through Intrinsics.areEqual, so a null filterSettings equals only
            // another null.
            if (this == other) return true;
            if (other instanceof PresetFilter) {
                PresetFilter filter = (PresetFilter) other;
                if (!Intrinsics.areEqual(this.title, filter.title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.filterSettings, filter.filterSettings)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is title*31 plus the list hash, with 0 used for a null list.
            int hashCode = this.title.hashCode() * 31;
            List<JsonObject> list = this.filterSettings;
            int listHash;
            if (list == null) {
                listHash = 0;
            } else {
                listHash = list.hashCode();
            }
            return hashCode + listHash;
        }

        @Override
        public String toString() {
            return "PresetFilter(id=" + this.title + ", filterSettings=" + this.filterSettings + ')';
        }
        //endregion

        public PresetFilter(int seen1, String id, List filterSettings) {
            // Bit 1 marks title. Without it, throwMissingFieldException throws a missing-field
            // exception built from the descriptor, and the throw null after it is never reached.
            // For example, seen1 = 2 fails, while seen1 = 1 yields a filter with null settings
            // whatever list was passed.
            if (1 != (seen1 & 1)) {
                PresetFilterSerializer serializer = PresetFilterSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen1, 1, PresetFilterSerializer.descriptor);
                throw null;
            }
            this.title = id;
            if ((seen1 & 2) == 0) {
                this.filterSettings = null;
            } else {
                this.filterSettings = filterSettings;
            }
        }

        public static final class PresetFilterSerializer implements GeneratedSerializer {
            public static final SerialDescriptor descriptor;
            public static final PresetFilterSerializer INSTANCE;

            static {
                // The descriptor is created with this instance and two elements, title required
                // and filterSettings optional. Their order defines indices 0 and 1, which every
                // decode and encode call uses.
                PresetFilterSerializer filterSerializer = new PresetFilterSerializer();
                INSTANCE = filterSerializer;
                PluginGeneratedSerialDescriptor ColorPickerMarkerKt = new PluginGeneratedSerialDescriptor("com.velbero.app.data.repository.presets.entity.PresetConfig.PresetFilter", filterSerializer, 2);
                ColorPickerMarkerKt.addElement("title", false);
                ColorPickerMarkerKt.addElement("filterSettings", true);
                descriptor = ColorPickerMarkerKt;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // There are no type parameters, so the shared empty serializer array is returned.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Element serializers are listed in index order. The list serializer is wrapped by
                // getNullable because filterSettings may be null.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(new ArrayListSerializer(JsonObjectSerializer.INSTANCE))};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                List<JsonObject> list;
                String title;
                int seen;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // In sequential mode the decoder supplies every element in index order, so both
                // are read directly and the mask is set to 3 outright.
                if (input.decodeSequentially()) {
                    title = input.decodeStringElement(desc, 0);
                    list = (List) input.decodeNullableSerializableElement(desc, 1, new ArrayListSerializer(JsonObjectSerializer.INSTANCE), null);
                    seen = 3;
                } else {
                    seen = 0;
                    String readTitle = null;
                    boolean readMore = true;
                    list = null;
                    while (readMore) {
                        // Otherwise elements arrive by index until -1. Each branch sets its bit,
                        // and any other index throws UnknownFieldException. A missing title leaves
                        // bit 1 clear, and the constructor then throws.
                        int index = input.decodeElementIndex(desc);
                        if (index == -1) {
                            readMore = false;
                        } else if (index == 0) {
                            readTitle = input.decodeStringElement(desc, 0);
                            seen |= 1;
                        } else if (index == 1) {
                            // Bit 2 is set even when the value read is null, so an explicit null
                            // and an absent key both end up as null but differ in the mask.
                            list = (List) input.decodeNullableSerializableElement(desc, 1, new ArrayListSerializer(JsonObjectSerializer.INSTANCE), list);
                            seen |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    title = readTitle;
                }
                // Closes the structure opened by beginStructure. Both decode paths reach it before
                // the object is built.
                input.endStructure(desc);
                return new PresetFilter(seen, title, list);
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                PresetFilter value = (PresetFilter) obj;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, value.title);
                // filterSettings is written when it is non-null, or when the format asks for
                // defaults, in which case a null is written explicitly. Otherwise it is left out,
                // and a later decode leaves bit 2 clear, producing null again.
                if (output.shouldEncodeElementDefault(desc, 1) || value.filterSettings != null) {
                    output.encodeNullableSerializableElement(desc, 1, new ArrayListSerializer(JsonObjectSerializer.INSTANCE), value.filterSettings);
                }
                output.endStructure(desc);
            }
        }
    }

    @Serializable
    public static final class PresetEffect {
        //region Companion
        public static final PresetEffectCompanion Companion = new PresetEffectCompanion(null);
        /**
         * Serialized under the name id, element 0.
         */
        public final int libId;
        public final String title;
        public final int type;
        /**
         * Serialized under the name defaultJSON.
         */
        public final String defaultJson;
        public final Map<String, String> config;
        /**
         * Optional element 5. It is an empty list when absent from the input and is omitted on
         * write when empty.
         */
        public final List<String> resources;

        public static final class PresetEffectCompanion {
            public PresetEffectCompanion(DefaultConstructorMarker marker) {
            }

            public PresetEffectCompanion() {
            }

            public final KSerializer<PresetEffect> serializer() {
                return PresetEffectSerializer.INSTANCE;
            }
        }
        //endregion

        //region toString, hashCode, equals
        @Override
        public boolean equals(Object other) {
            // The two ints are compared directly and the other fields through Intrinsics.areEqual.
            // These are the same six fields hashCode mixes.
            if (this == other) return true;
            if (other instanceof PresetEffect) {
                PresetEffect effect = (PresetEffect) other;
                if (this.libId != effect.libId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, effect.title)) {
                    return false;
                }
                if (this.type != effect.type) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.defaultJson, effect.defaultJson)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.config, effect.config)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.resources, effect.resources)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Every field except the last is folded in as h = (h + field) * 31; resources is added
            // without the final multiply. None of the fields is null-checked, so every required
            // element plus the emptyList default must leave them non-null.
            int result = Integer.hashCode(this.libId) * 31;
            result = (this.title.hashCode() + result) * 31;
            result = (Integer.hashCode(this.type) + result) * 31;
            result = (this.defaultJson.hashCode() + result) * 31;
            result = (this.config.hashCode() + result) * 31;
            return this.resources.hashCode() + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("PresetEffect(libId=");
            sb.append(this.libId);
            sb.append("");
            sb.append(this.title);
            sb.append(", type=");
            sb.append(this.type);
            sb.append(", defaultJSON=");
            sb.append(this.defaultJson);
            sb.append(", config=");
            sb.append(this.config);
            sb.append(", resources=");
            sb.append(this.resources);
            sb.append(')');
            return sb.toString();
        }
        //endregion

        public PresetEffect(int seen1, int id, String title2, int type2, String defaultJson2, Map config2, List resources2) {
            // Mask 31 covers bits 1 through 16, the five required elements id, title, type,
            // defaultJSON and config. For example, seen1 = 47 lacks config (16), and 47 & 31 = 15,
            // so it throws. Bit 32 only chooses between resources2 and an empty list.
            if (31 != (seen1 & 31)) {
                PresetEffectSerializer serializer = PresetEffectSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen1, 31, PresetEffectSerializer.descriptor);
                throw null;
            }
            this.libId = id;
            this.title = title2;
            this.type = type2;
            this.defaultJson = defaultJson2;
            this.config = config2;
            if ((seen1 & 32) == 0) {
                this.resources = CollectionsKt.emptyList();
            } else {
                this.resources = resources2;
            }
        }

        public static final class PresetEffectSerializer implements GeneratedSerializer {
            public static final SerialDescriptor descriptor;
            public static final PresetEffectSerializer INSTANCE;

            static {
                // Six elements are added in the order id, title, type, defaultJSON, config,
                // resources, and only resources is optional. Two serial names differ from the
                // fields: id holds libId and defaultJSON holds defaultJson.
                PresetEffectSerializer effectSerializer = new PresetEffectSerializer();
                INSTANCE = effectSerializer;
                PluginGeneratedSerialDescriptor ColorPickerMarkerKt = new PluginGeneratedSerialDescriptor("com.velbero.app.data.repository.presets.entity.PresetConfig.PresetEffect", effectSerializer, 6);
                ColorPickerMarkerKt.addElement("id", false);
                ColorPickerMarkerKt.addElement("title", false);
                ColorPickerMarkerKt.addElement("type", false);
                ColorPickerMarkerKt.addElement("defaultJSON", false);
                ColorPickerMarkerKt.addElement("config", false);
                ColorPickerMarkerKt.addElement("resources", true);
                descriptor = ColorPickerMarkerKt;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // One serializer per element index: int, string, int, string, a string-to-string
                // LinkedHashMap and a string ArrayList. This order must match the descriptor.
                KSerializer[] childSerializers = new KSerializer[6];
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                childSerializers[0] = intSerializer;
                childSerializers[1] = stringSerializer;
                childSerializers[2] = intSerializer;
                childSerializers[3] = stringSerializer;
                childSerializers[4] = new LinkedHashMapSerializer(stringSerializer, stringSerializer);
                childSerializers[5] = new ArrayListSerializer(stringSerializer);
                return childSerializers;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                Object config = null;
                Object resources;
                int libId;
                String title;
                int seen;
                String defaultJson;
                int type;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // Sequential decoding reads all six elements in order, so seen is 63 with every
                // bit set.
                if (input.decodeSequentially()) {
                    libId = input.decodeIntElement(desc, 0);
                    title = input.decodeStringElement(desc, 1);
                    type = input.decodeIntElement(desc, 2);
                    defaultJson = input.decodeStringElement(desc, 3);
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    config = input.decodeSerializableElement(desc, 4, new LinkedHashMapSerializer(stringSerializer, stringSerializer), null);
                    resources = input.decodeSerializableElement(desc, 5, new ArrayListSerializer(stringSerializer), null);
                    seen = 63;
                } else {
                    resources = null;
                    defaultJson = null;
                    title = null;
                    libId = 0;
                    seen = 0;
                    type = 0;
                    boolean readMore = true;
                    // Each case reads its element and sets its bit (1, 2, 4, 8, 16, 32); -1 ends
                    // the loop and an unknown index throws. Unread ints stay 0 and unread
                    // references stay null, which the constructor rejects unless only resources is
                    // missing.
                    while (readMore) {
                        int index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                readMore = false;
                                continue;
                            case 0:
                                libId = input.decodeIntElement(desc, 0);
                                seen |= 1;
                                continue;
                            case 1:
                                title = input.decodeStringElement(desc, 1);
                                seen |= 2;
                                continue;
                            case 2:
                                type = input.decodeIntElement(desc, 2);
                                seen |= 4;
                                continue;
                            case 3:
                                defaultJson = input.decodeStringElement(desc, 3);
                                seen |= 8;
                                continue;
                            case 4: {
                                StringSerializer stringSerializer2 = StringSerializer.INSTANCE;
                                // config is read as a LinkedHashMap, so the map keeps the key
                                // order of the input.
                                config = input.decodeSerializableElement(desc, 4, new LinkedHashMapSerializer(stringSerializer2, stringSerializer2), config);
                                seen |= 16;
                                continue;
                            }
                            case 5:
                                resources = input.decodeSerializableElement(desc, 5, new ArrayListSerializer(StringSerializer.INSTANCE), resources);
                                seen |= 32;
                                continue;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(desc);
                return new PresetEffect(seen, libId, title, type, defaultJson, (Map) config, (List) resources);
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                PresetEffect value = (PresetEffect) obj;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeIntElement(desc, 0, value.libId);
                output.encodeStringElement(desc, 1, value.title);
                output.encodeIntElement(desc, 2, value.type);
                output.encodeStringElement(desc, 3, value.defaultJson);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                output.encodeSerializableElement(desc, 4, new LinkedHashMapSerializer(stringSerializer, stringSerializer), value.config);
                // resources is written when the format asks for defaults or when it differs from
                // an empty list. An empty list is therefore left out, and decoding restores it
                // through the constructor default.
                if (output.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(value.resources, CollectionsKt.emptyList())) {
                    output.encodeSerializableElement(desc, 5, new ArrayListSerializer(stringSerializer), value.resources);
                }
                output.endStructure(desc);
            }
        }
    }

    /**
     * Top-level serializer. It nests PresetEffectSerializer for element 1 and a nullable
     * PresetFilterSerializer for element 2.
     */
    public static final class PresetConfigSerializer implements GeneratedSerializer {
        public static final SerialDescriptor descriptor;
        public static final PresetConfigSerializer INSTANCE;

        static {
            PresetConfigSerializer configSerializer = new PresetConfigSerializer();
            INSTANCE = configSerializer;
            // There are three elements: title_id and presetEffect are required and presetFilter is
            // optional. Indices 0 to 2 correspond to mask bits 1, 2 and 4.
            PluginGeneratedSerialDescriptor ColorPickerMarkerKt = new PluginGeneratedSerialDescriptor("com.velbero.app.data.repository.presets.entity.PresetConfig", configSerializer, 3);
            ColorPickerMarkerKt.addElement("title_id", false);
            ColorPickerMarkerKt.addElement("presetEffect", false);
            ColorPickerMarkerKt.addElement("presetFilter", true);
            descriptor = ColorPickerMarkerKt;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // presetFilter is wrapped by getNullable, while presetEffect is not, matching which of
            // the two may be null.
            return new KSerializer[]{StringSerializer.INSTANCE, PresetEffect.PresetEffectSerializer.INSTANCE, BuiltinSerializersKt.getNullable(PresetFilter.PresetFilterSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Object effect = null;
            String titleId;
            Object filter;
            int seen;
            // Sequential mode reads title, effect and filter in order and sets seen to 7. The
            // filter uses the nullable reader because the value may be null.
            if (input.decodeSequentially()) {
                titleId = input.decodeStringElement(desc, 0);
                effect = input.decodeSerializableElement(desc, 1, PresetEffect.PresetEffectSerializer.INSTANCE, null);
                filter = input.decodeNullableSerializableElement(desc, 2, PresetFilter.PresetFilterSerializer.INSTANCE, null);
                seen = 7;
            } else {
                boolean readMore = true;
                seen = 0;
                String readTitleId = null;
                Object readFilter = null;
                // Elements are read by index until -1. effect starts as null, so a missing
                // presetEffect leaves bit 2 clear and the constructor throws.
                while (readMore) {
                    int index = input.decodeElementIndex(desc);
                    if (index == -1) {
                        readMore = false;
                    } else if (index == 0) {
                        readTitleId = input.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        effect = input.decodeSerializableElement(desc, 1, PresetEffect.PresetEffectSerializer.INSTANCE, effect);
                        seen |= 2;
                    } else if (index == 2) {
                        // As with the filter's list, bit 4 is set even when the decoded filter is
                        // null.
                        readFilter = input.decodeNullableSerializableElement(desc, 2, PresetFilter.PresetFilterSerializer.INSTANCE, readFilter);
                        seen |= 4;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                titleId = readTitleId;
                filter = readFilter;
            }
            input.endStructure(desc);
            return new PresetConfig(seen, titleId, (PresetEffect) effect, (PresetFilter) filter);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            PresetConfig value = (PresetConfig) obj;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.titleId);
            output.encodeSerializableElement(desc, 1, PresetEffect.PresetEffectSerializer.INSTANCE, value.presetEffect);
            // presetFilter is written only when non-null or when the format encodes defaults.
            if (output.shouldEncodeElementDefault(desc, 2) || value.presetFilter != null) {
                output.encodeNullableSerializableElement(desc, 2, PresetFilter.PresetFilterSerializer.INSTANCE, value.presetFilter);
            }
            output.endStructure(desc);
        }
    }

    public PresetConfig(int seen1, String titleId2, PresetEffect presetEffect2, PresetFilter presetFilter2) {
        // Mask 3 requires title_id (1) and presetEffect (2). For example, seen1 = 5 gives 5 & 3 =
        // 1 and throws, while seen1 = 3 builds a config whose presetFilter is null regardless of
        // presetFilter2.
        if (3 != (seen1 & 3)) {
            PresetConfigSerializer serializer = PresetConfigSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, PresetConfigSerializer.descriptor);
            throw null;
        }
        this.titleId = titleId2;
        this.presetEffect = presetEffect2;
        if ((seen1 & 4) == 0) {
            this.presetFilter = null;
        } else {
            this.presetFilter = presetFilter2;
        }
    }
}
