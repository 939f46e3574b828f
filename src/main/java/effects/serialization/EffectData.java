/*
 * Describes a record read from and written to structured data through kotlinx.serialization: an
 * int element named id on the wire (field libId), a title, an optional JSON config, an optional
 * string map, an optional nested OptionalSettings, a required set of MediaType values, a resource
 * list, devName, an optional releaseDate and an int version. Each serializer class reads elements
 * by index, builds a bit mask of the ones seen and passes it to a constructor that throws when a
 * required bit is missing and fills absent optional fields with null or an empty list. On writing,
 * an optional element is skipped while it holds that default, unless the format asks for defaults.
 * Two enums map lowercase wire names to constants by position, and several fields are aliases that
 * share an object with another field.
 */
package effects.serialization;

import kotlinx.serialization.internal.ArrayListSerializer;


import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

import app.effects2.Hashing;

import app.domain.StringBuilders;

@Serializable
public final class EffectData {
    public static final EffectDataCompanion Companion = new EffectDataCompanion(null);

    /**
     * Element 0, read and written under the wire name id rather than libId.
     */
    public final int libId;
    /** libId under the name the effects reader reads it by. */
    public final int index;

    /**
     * Element 1, a required string.
     */
    public final String title;

    /**
     * Element 2; null when the input lacks it, and only readable through the JSON format because
     * JsonObjectSerializer handles it.
     */
    public final JsonObject config;

    /**
     * Element 3; stays null rather than becoming an empty map when the input omits it.
     */
    public final Map<String, String> localizedSettings;

    /**
     * Element 4, a nested object decoded by OptionalSettingsSerializer; null when absent.
     */
    public final OptionalSettings optionals;

    /**
     * Element 5, required; decoded into a LinkedHashSet, so a media type listed twice is kept only
     * once.
     */
    public final Set<MediaType> pipelineTypes;
    /** The pipeline types and localized settings under the names the effects reader reads them by. */
    public final Set<MediaType> mediaTypes;
    public final Map<String, String> defaultProperties;

    /**
     * Element 6; when omitted it holds the shared empty list, not null.
     */
    public final List<String> resources;

    /**
     * Element 7, a required string.
     */
    public final String devName;

    /**
     * Element 8, optional and null when absent.
     */
    public final String releaseDate;

    /**
     * Element 9, a required int.
     */
    public final int version;

    /**
     * Used by the deserializer; seen holds bit 1 << i for each element i that was read, for
     * example 4 for config, 64 for resources and 256 for releaseDate.
     */
    public EffectData(int seen, int libId, String title, JsonObject config, Map localizedSettings, OptionalSettings optionals, Set pipelineTypes, List resources, String devName, String releaseDate, int version) {
        // bits of the required fields: id, title, pipelineTypes, devName, version
        if (675 != (seen & 675)) {
            EffectDataSerializer serializer = EffectDataSerializer.INSTANCE;
            // Example: input with everything but version leaves bit 512 clear, so seen & 675 is
            // 163, not 675, and the exception names version; the helper throws, so the throw null
            // is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 675, EffectDataSerializer.descriptor);
            throw null;
        }
        this.libId = libId;
        this.index = libId;
        this.title = title;
        // Each optional field takes its argument only when its bit is set; with the bit clear the
        // default is stored even if a non-null argument was passed.
        if ((seen & 4) == 0) {
            this.config = null;
        } else {
            this.config = config;
        }
        if ((seen & 8) == 0) {
            this.localizedSettings = null;
        } else {
            this.localizedSettings = localizedSettings;
        }
        if ((seen & 16) == 0) {
            this.optionals = null;
        } else {
            this.optionals = optionals;
        }
        // The bits for pipelineTypes and devName need no test here because the required check
        // above already guarantees them.
        this.pipelineTypes = pipelineTypes;
        this.mediaTypes = pipelineTypes;
        // Must follow the assignment of localizedSettings so the alias picks up the null default
        // when element 3 was absent.
        this.defaultProperties = this.localizedSettings;
        // Example: seen without bit 64 stores the shared EmptyList, which serialize later
        // recognises as the default and omits.
        if ((seen & 64) == 0) {
            this.resources = EmptyList.INSTANCE;
        } else {
            this.resources = resources;
        }
        this.devName = devName;
        if ((seen & 256) == 0) {
            this.releaseDate = null;
        } else {
            this.releaseDate = releaseDate;
        }
        this.version = version;
    }

    /**
     * Compares the ten serialized fields in element order; index, mediaTypes and defaultProperties
     * are left out because they share references with libId, pipelineTypes and localizedSettings.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectData)) {
            return false;
        }
        EffectData other = (EffectData) obj;
        if (this.libId != other.libId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.config, other.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localizedSettings, other.localizedSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionals, other.optionals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pipelineTypes, other.pipelineTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resources, other.resources)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devName, other.devName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.releaseDate, other.releaseDate)) {
            return false;
        }
        return this.version == other.version;
    }

    /**
     * Folds the fields in element order with factor 31, counting a null optional field as 0. With
     * libId 2 the first step gives 2 * 31 = 62. title and devName are dereferenced directly, so
     * they must be non-null.
     */
    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.libId) * 31;
        int hashCode2 = (hashCode + this.title.hashCode()) * 31;
        JsonObject jsonObject = this.config;
        int hashCode3 = (hashCode2 + (jsonObject == null ? 0 : jsonObject.hashCode())) * 31;
        Map<String, String> map = this.localizedSettings;
        int hashCode4 = (hashCode3 + (map == null ? 0 : map.hashCode())) * 31;
        OptionalSettings optionalSettings = this.optionals;
        int hashCode5 = (hashCode4 + (optionalSettings == null ? 0 : optionalSettings.hashCode())) * 31;
        int hashCode6 = this.pipelineTypes.hashCode();
        // resources is mixed in by Hashing.combineHash, which receives the list, the running value
        // already multiplied by 31, and 31.
        int combineHash = Hashing.combineHash(this.resources, (hashCode5 + hashCode6) * 31, 31);
        int combine = (combineHash + this.devName.hashCode()) * 31;
        String str = this.releaseDate;
        return Integer.hashCode(this.version) + ((combine + (str == null ? 0 : str.hashCode())) * 31);
    }

    /**
     * Lists the ten serialized fields and leaves out the aliases.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EffectData(libId=");
        builder.append(this.libId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", config=");
        builder.append(this.config);
        builder.append(", localizedSettings=");
        builder.append(this.localizedSettings);
        builder.append(", optionals=");
        builder.append(this.optionals);
        builder.append(", pipelineTypes=");
        builder.append(this.pipelineTypes);
        builder.append(", resources=");
        builder.append(this.resources);
        builder.append(", devName=");
        builder.append(this.devName);
        builder.append(", releaseDate=");
        builder.append(this.releaseDate);
        builder.append(", version=");
        // The version value and the closing parenthesis go to StringBuilders.appendAndBuild, and
        // its return value is the method's result.
        return StringBuilders.appendAndBuild(builder, this.version, ')');
    }

    /**
     * Wire names photo and video are matched to constants by position: decodeEnum returns a
     * descriptor index and values() picks the constant at that index, so the constant order must
     * match the addElement order.
     */
    @Serializable
    public enum MediaType {
        PHOTO,
        VIDEO;

        public static final MediaTypeCompanion Companion = new MediaTypeCompanion((DefaultConstructorMarker) null);

        /**
         * serializer() always returns the single MediaTypeSerializer instance.
         */
        public static final class MediaTypeCompanion {
            public MediaTypeCompanion() {
            }

            public MediaTypeCompanion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer<MediaType> serializer() {
                return MediaTypeSerializer.INSTANCE;
            }
        }

        public static final class MediaTypeSerializer implements GeneratedSerializer {
            public static final MediaTypeSerializer INSTANCE = new MediaTypeSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // 2 is the number of constants; the element names are indexed in the order they
                // are added.
                PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor("com.velbero.sdk.vochieffects.effects.data.serialization.EffectData.Type", 2);
                enumDescriptor.addElement("photo", false);
                enumDescriptor.addElement("video", false);
                descriptor = enumDescriptor;
            }

            @Override
            public Object deserialize(Decoder decoding) {
                // Example: the name video gives index 1, which selects VIDEO.
                return MediaType.values()[decoding.decodeEnum(descriptor)];
            }

            @Override
            public void serialize(Encoder encoding, Object obj) {
                // Writes the ordinal, so PHOTO goes out as element 0, named photo.
                encoding.encodeEnum(descriptor, ((MediaType) obj).ordinal());
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            /**
             * An enum has no child elements, so this array is empty.
             */
            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[0];
            }
        }
    }

    /**
     * Same positional mapping over five constants: random_off decodes to index 1 and RANDOM_OFF,
     * and double_run to index 4 and DOUBLE_RUN.
     */
    @Serializable
    public enum EffectDependencies {
        ALL,
        RANDOM_OFF,
        INPAINTING,
        CANVAS,
        DOUBLE_RUN;

        public static final EffectDependenciesCompanion Companion = new EffectDependenciesCompanion((DefaultConstructorMarker) null);

        public static final class EffectDependenciesCompanion {
            public EffectDependenciesCompanion(DefaultConstructorMarker marker) {
                this();
            }

            public EffectDependenciesCompanion() {
            }

            /**
             * Always returns the single EffectDependenciesSerializer instance.
             */
            public final KSerializer<EffectDependencies> serializer() {
                return EffectDependenciesSerializer.INSTANCE;
            }
        }

        public static final class EffectDependenciesSerializer implements GeneratedSerializer {
            public static final EffectDependenciesSerializer INSTANCE = new EffectDependenciesSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // 5 is the constant count; each addElement call fixes the wire name for the next
                // index.
                PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor("com.velbero.sdk.vochieffects.effects.data.serialization.EffectData.Dependencies", 5);
                enumDescriptor.addElement("all", false);
                enumDescriptor.addElement("random_off", false);
                enumDescriptor.addElement("inpainting", false);
                enumDescriptor.addElement("canvas", false);
                enumDescriptor.addElement("double_run", false);
                descriptor = enumDescriptor;
            }

            @Override
            public Object deserialize(Decoder decoding) {
                // The decoded index selects the constant by declaration order, so reordering the
                // constants changes which one each name maps to.
                return EffectDependencies.values()[decoding.decodeEnum(descriptor)];
            }

            @Override
            public void serialize(Encoder encoding, Object obj) {
                // The ordinal is written, so the constant's position decides its wire name.
                encoding.encodeEnum(descriptor, ((EffectDependencies) obj).ordinal());
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[0];
            }
        }
    }

    /**
     * A nested object whose three elements are all optional; any missing one stays null, and an
     * input with none of them yields an object equal to one made by the no-arg constructor.
     */
    @Serializable
    public static final class OptionalSettings {
        public static final OptionalSettingsCompanion Companion = new OptionalSettingsCompanion(null);

        /**
         * Element 0, decoded as a LinkedHashSet of EffectDependencies, so repeated entries
         * collapse into one.
         */
        public final Set<EffectDependencies> dependencies;

        /**
         * Element 1, a set of strings; null rather than empty when absent.
         */
        public final Set<String> invertedSettings;

        /** invertedSettings under the name the effects reader reads them by. */
        public final Set<String> keys;

        /**
         * Element 2, a boxed Boolean, so an absent value is null and distinct from false.
         */
        public final Boolean invertedMask;

        public OptionalSettings() {
            this.dependencies = null;
            this.invertedSettings = null;
            this.invertedMask = null;
            // Assigned last so it copies the null already stored in invertedSettings.
            this.keys = this.invertedSettings;
        }

        /**
         * seen bits are 1 for dependencies, 2 for invertedSettings and 4 for invertedMask.
         */
        public OptionalSettings(int seen, Set dependencies, Set invertedSettings, Boolean invertedMask) {
            if ((seen & 0) != 0) {
                OptionalSettingsSerializer serializer = OptionalSettingsSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen, 0, OptionalSettingsSerializer.descriptor);
                throw null;
            }
            // Example: seen 2 keeps only invertedSettings; the other two arguments are ignored and
            // both fields are stored as null.
            if ((seen & 1) == 0) {
                this.dependencies = null;
            } else {
                this.dependencies = dependencies;
            }
            if ((seen & 2) == 0) {
                this.invertedSettings = null;
            } else {
                this.invertedSettings = invertedSettings;
            }
            if ((seen & 4) == 0) {
                this.invertedMask = null;
            } else {
                this.invertedMask = invertedMask;
            }
            // Placed after invertedSettings is set so the alias mirrors the stored value,
            // including a null default.
            this.keys = this.invertedSettings;
        }

        /**
         * Compares the three serialized fields; keys needs no check because it shares a reference
         * with invertedSettings.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OptionalSettings)) {
                return false;
            }
            OptionalSettings other = (OptionalSettings) obj;
            if (!Intrinsics.areEqual(this.dependencies, other.dependencies)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.invertedSettings, other.invertedSettings)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.invertedMask, other.invertedMask)) {
                return false;
            }
            return true;
        }

        /**
         * Null fields count as 0, so an object with all three null hashes to (0*31+0)*31+0 = 0.
         */
        @Override
        public int hashCode() {
            Set<EffectDependencies> set = this.dependencies;
            int hashCode = (set == null ? 0 : set.hashCode()) * 31;
            Set<String> set2 = this.invertedSettings;
            int hashCode2 = (hashCode + (set2 == null ? 0 : set2.hashCode())) * 31;
            Boolean bool = this.invertedMask;
            return hashCode2 + (bool != null ? bool.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("OptionalSettings(dependencies=");
            builder.append(this.dependencies);
            builder.append(", invertedSettings=");
            builder.append(this.invertedSettings);
            builder.append(", invertedMask=");
            builder.append(this.invertedMask);
            builder.append(')');
            return builder.toString();
        }

        public static final class OptionalSettingsCompanion {
            public OptionalSettingsCompanion() {
            }

            public OptionalSettingsCompanion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer<OptionalSettings> serializer() {
                return OptionalSettingsSerializer.INSTANCE;
            }
        }

        /**
         * Singleton serializer for OptionalSettings with no per-call state.
         */
        public static final class OptionalSettingsSerializer implements GeneratedSerializer {
            public static final OptionalSettingsSerializer INSTANCE = new OptionalSettingsSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // 3 is the element count, and true marks each element optional, so the input may
                // leave any of them out.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.sdk.vochieffects.effects.data.serialization.EffectData.OptionalSettings", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("dependencies", true);
                pluginGeneratedSerialDescriptor.addElement("invertedSettings", true);
                pluginGeneratedSerialDescriptor.addElement("invertedMask", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            /**
             * With sequential decoding all three elements are read in order with no previous value
             * and the mask is reported as 7; otherwise the loop accepts any subset in any order.
             */
            @Override
            public Object deserialize(Decoder decoding) {
                Object dependencySet;
                int seenMask;
                Object invertedSet;
                SerialDescriptor descriptor2 = descriptor;
                CompositeDecoder beginStructure = decoding.beginStructure(descriptor2);
                // Declared before the branch because both paths fill it and the constructor call
                // reads it.
                Object invertedMaskRead = null;
                if (beginStructure.decodeSequentially()) {
                    dependencySet = beginStructure.decodeNullableSerializableElement(descriptor2, 0, new LinkedHashSetSerializer(EffectDependencies.EffectDependenciesSerializer.INSTANCE), null);
                    invertedSet = beginStructure.decodeNullableSerializableElement(descriptor2, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), null);
                    Object sequentialInvertedMask = beginStructure.decodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, null);
                    seenMask = 7;
                    invertedMaskRead = sequentialInvertedMask;
                } else {
                    boolean reading = true;
                    dependencySet = null;
                    Object invertedRead = null;
                    int readMask = 0;
                    while (reading) {
                        // -1 ends the loop; an index above 2 throws UnknownFieldException.
                        int index = beginStructure.decodeElementIndex(descriptor2);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            dependencySet = beginStructure.decodeNullableSerializableElement(descriptor2, 0, new LinkedHashSetSerializer(EffectDependencies.EffectDependenciesSerializer.INSTANCE), dependencySet);
                            readMask |= 1;
                        } else if (index == 1) {
                            invertedRead = beginStructure.decodeNullableSerializableElement(descriptor2, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), invertedRead);
                            readMask |= 2;
                        } else if (index == 2) {
                            invertedMaskRead = beginStructure.decodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, invertedMaskRead);
                            readMask |= 4;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    seenMask = readMask;
                    invertedSet = invertedRead;
                }
                beginStructure.endStructure(descriptor2);
                return new OptionalSettings(seenMask, (Set) dependencySet, (Set) invertedSet, (Boolean) invertedMaskRead);
            }

            /**
             * Each element is written only when the format asks for defaults or the value is
             * non-null, so an all-null object becomes an empty structure in a format that skips
             * defaults.
             */
            @Override
            public void serialize(Encoder encoding, Object obj) {
                OptionalSettings value = (OptionalSettings) obj;
                SerialDescriptor descriptor2 = descriptor;
                CompositeEncoder structure = encoding.beginStructure(descriptor2);
                if (structure.shouldEncodeElementDefault(descriptor2, 0) || value.dependencies != null) {
                    structure.encodeNullableSerializableElement(descriptor2, 0, new LinkedHashSetSerializer(EffectDependencies.EffectDependenciesSerializer.INSTANCE), value.dependencies);
                }
                if (structure.shouldEncodeElementDefault(descriptor2, 1) || value.invertedSettings != null) {
                    structure.encodeNullableSerializableElement(descriptor2, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), value.invertedSettings);
                }
                if (structure.shouldEncodeElementDefault(descriptor2, 2) || value.invertedMask != null) {
                    structure.encodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, value.invertedMask);
                }
                structure.endStructure(descriptor2);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Each child serializer is wrapped as nullable, matching the nullable element
                // reads and writes above, in descriptor index order.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(new LinkedHashSetSerializer(EffectDependencies.EffectDependenciesSerializer.INSTANCE)), BuiltinSerializersKt.getNullable(new LinkedHashSetSerializer(StringSerializer.INSTANCE)), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
            }
        }
    }

    public static final class EffectDataCompanion {
        public EffectDataCompanion() {
        }

        public EffectDataCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Always returns the single EffectDataSerializer instance.
         */
        public final KSerializer<EffectData> serializer() {
            return EffectDataSerializer.INSTANCE;
        }
    }

    /**
     * Singleton KSerializer for EffectData; one instance serves every read and write.
     */
    public static final class EffectDataSerializer implements GeneratedSerializer {
        public static final EffectDataSerializer INSTANCE = new EffectDataSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // 10 is the element count. true marks config, localizedSettings, optionals, resources
            // and releaseDate as optional, and element index i corresponds to bit 1 << i in the
            // constructor's seen mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.sdk.vochieffects.effects.data.serialization.EffectData", INSTANCE, 10);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("config", true);
            pluginGeneratedSerialDescriptor.addElement("localizedSettings", true);
            pluginGeneratedSerialDescriptor.addElement("optionals", true);
            pluginGeneratedSerialDescriptor.addElement("pipelineTypes", false);
            pluginGeneratedSerialDescriptor.addElement("resources", true);
            pluginGeneratedSerialDescriptor.addElement("devName", false);
            pluginGeneratedSerialDescriptor.addElement("releaseDate", true);
            pluginGeneratedSerialDescriptor.addElement("version", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Reads one structure into locals and hands them with the seen mask to the constructor,
         * which applies defaults and rejects missing required elements.
         */
        @Override
        public Object deserialize(Decoder decoding) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder beginStructure = decoding.beginStructure(descriptor2);
            // With sequential decoding every element, including the optional ones, is read once in
            // index order and the mask is 1023, all ten bits, so no default is applied on that
            // path.
            boolean decodeSequentially = beginStructure.decodeSequentially();
            Object optionals = null;
            Object config;
            Object localizedSettings;
            Object pipelineTypes;
            Object resources;
            Object releaseDate;
            String devName;
            int version;
            String title;
            int seen;
            int libId;
            if (decodeSequentially) {
                // The ints and strings are read with primitive element calls rather than through
                // serializer objects.
                libId = beginStructure.decodeIntElement(descriptor2, 0);
                title = beginStructure.decodeStringElement(descriptor2, 1);
                config = beginStructure.decodeNullableSerializableElement(descriptor2, 2, JsonObjectSerializer.INSTANCE, null);
                localizedSettings = beginStructure.decodeNullableSerializableElement(descriptor2, 3, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), null);
                optionals = beginStructure.decodeNullableSerializableElement(descriptor2, 4, OptionalSettings.OptionalSettingsSerializer.INSTANCE, null);
                pipelineTypes = beginStructure.decodeSerializableElement(descriptor2, 5, new LinkedHashSetSerializer(MediaType.MediaTypeSerializer.INSTANCE), null);
                // resources is read as a non-nullable list, matching its empty-list default.
                resources = beginStructure.decodeSerializableElement(descriptor2, 6, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                devName = beginStructure.decodeStringElement(descriptor2, 7);
                releaseDate = beginStructure.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, null);
                version = beginStructure.decodeIntElement(descriptor2, 9);
                seen = 1023;
            } else {
                localizedSettings = null;
                pipelineTypes = null;
                releaseDate = null;
                config = null;
                title = null;
                devName = null;
                boolean reading = true;
                // libId and version start at 0, but if their bits are never set the constructor
                // throws, so that 0 never reaches a built object.
                libId = 0;
                seen = 0;
                version = 0;
                resources = null;
                while (reading) {
                    int index = beginStructure.decodeElementIndex(descriptor2);
                    // Each case records its bit and continues back to the loop test; -1 clears the
                    // reading flag to end the loop.
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            libId = beginStructure.decodeIntElement(descriptor2, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            title = beginStructure.decodeStringElement(descriptor2, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            config = beginStructure.decodeNullableSerializableElement(descriptor2, 2, JsonObjectSerializer.INSTANCE, config);
                            seen |= 4;
                            continue;
                        case 3:
                            localizedSettings = beginStructure.decodeNullableSerializableElement(descriptor2, 3, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), localizedSettings);
                            seen |= 8;
                            continue;
                        case 4:
                            optionals = beginStructure.decodeNullableSerializableElement(descriptor2, 4, OptionalSettings.OptionalSettingsSerializer.INSTANCE, optionals);
                            seen |= 16;
                            continue;
                        case 5:
                            pipelineTypes = beginStructure.decodeSerializableElement(descriptor2, 5, new LinkedHashSetSerializer(MediaType.MediaTypeSerializer.INSTANCE), pipelineTypes);
                            seen |= 32;
                            continue;
                        case 6:
                            resources = beginStructure.decodeSerializableElement(descriptor2, 6, new ArrayListSerializer(StringSerializer.INSTANCE), resources);
                            seen |= 64;
                            continue;
                        case 7:
                            devName = beginStructure.decodeStringElement(descriptor2, 7);
                            seen |= 128;
                            continue;
                        case 8:
                            releaseDate = beginStructure.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, releaseDate);
                            seen |= 256;
                            continue;
                        case 9:
                            version = beginStructure.decodeIntElement(descriptor2, 9);
                            seen |= 512;
                            continue;
                        // Any index above 9 throws UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            // The locals are cast from Object here; the constructor then checks the mask before
            // any field is stored.
            return new EffectData(seen, libId, title, (JsonObject) config, (Map) localizedSettings, (OptionalSettings) optionals, (Set) pipelineTypes, (List) resources, devName, (String) releaseDate, version);
        }

        /**
         * Required elements 0, 1, 5, 7 and 9 are always written; each optional one is skipped
         * while it holds its default, unless the format asks for defaults.
         */
        @Override
        public void serialize(Encoder encoding, Object obj) {
            EffectData value = (EffectData) obj;
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder structure = encoding.beginStructure(descriptor2);
            structure.encodeIntElement(descriptor2, 0, value.libId);
            structure.encodeStringElement(descriptor2, 1, value.title);
            if (structure.shouldEncodeElementDefault(descriptor2, 2) || value.config != null) {
                structure.encodeNullableSerializableElement(descriptor2, 2, JsonObjectSerializer.INSTANCE, value.config);
            }
            if (structure.shouldEncodeElementDefault(descriptor2, 3) || value.localizedSettings != null) {
                structure.encodeNullableSerializableElement(descriptor2, 3, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), value.localizedSettings);
            }
            if (structure.shouldEncodeElementDefault(descriptor2, 4) || value.optionals != null) {
                structure.encodeNullableSerializableElement(descriptor2, 4, OptionalSettings.OptionalSettingsSerializer.INSTANCE, value.optionals);
            }
            structure.encodeSerializableElement(descriptor2, 5, new LinkedHashSetSerializer(MediaType.MediaTypeSerializer.INSTANCE), value.pipelineTypes);
            // The default for resources is the empty list, and an empty list compares equal to
            // EmptyList, so an empty resources list is left out.
            if (structure.shouldEncodeElementDefault(descriptor2, 6) || !Intrinsics.areEqual(value.resources, EmptyList.INSTANCE)) {
                structure.encodeSerializableElement(descriptor2, 6, new ArrayListSerializer(StringSerializer.INSTANCE), value.resources);
            }
            structure.encodeStringElement(descriptor2, 7, value.devName);
            if (structure.shouldEncodeElementDefault(descriptor2, 8) || value.releaseDate != null) {
                structure.encodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, value.releaseDate);
            }
            structure.encodeIntElement(descriptor2, 9, value.version);
            structure.endStructure(descriptor2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * EffectData has no type parameters, so the array is empty.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * One serializer per element in descriptor index order; the optional elements other than
         * resources are wrapped as nullable, and resources is not because its default is an empty
         * list.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), BuiltinSerializersKt.getNullable(OptionalSettings.OptionalSettingsSerializer.INSTANCE), new LinkedHashSetSerializer(MediaType.MediaTypeSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE};
        }
    }
}
