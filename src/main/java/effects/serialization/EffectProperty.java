/*
 * Holds the optional settings read for one effect, together with the kotlinx.serialization
 * serializer that reads and writes them. All six serialized elements are optional. The serializer
 * decodes whichever elements appear and records each one in a bit mask. It then hands the mask to
 * the seven-argument constructor, which keeps the supplied values and puts null or false in the
 * rest. The values, keys and hidden fields mirror localizedSettings, invertedSettings and
 * debugOnly. Encoding leaves out any element still at its default unless the format asks for
 * defaults.
 */
package effects.serialization;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;


import java.util.Map;
import java.util.Set;




@Serializable
public final class EffectProperty {
    public static final EffectPropertyCompanion Companion = new EffectPropertyCompanion(null);
    public final String releaseDate;
    public final boolean debugOnly;
    public final Map<String, String> localizedSettings;
    public final Set<String> invertedSettings;
    /** The localized settings and inverted settings under the names the effects reader reads them by. */
    public final Map<String, String> values;
    public final Set<String> keys;
    /** debugOnly under the name the effects reader reads it by. */
    public final boolean hidden;
    public final boolean isVulkanEffect;
    public final String resourcePrefix;

    /**
     * Builds an instance with every element at its default: both strings and both collections
     * null, both flags false. These are exactly the values the serializer treats as omissible.
     */
    public EffectProperty() {
        this.releaseDate = null;
        this.debugOnly = false;
        this.localizedSettings = null;
        this.invertedSettings = null;
        this.isVulkanEffect = false;
        this.resourcePrefix = null;
        this.values = this.localizedSettings;
        this.keys = this.invertedSettings;
        this.hidden = this.debugOnly;
    }

    // Deserialization constructor: each bit of seq marks a field that was present in the input.
    public EffectProperty(int seq, String releaseDateValue, boolean debugOnlyValue, Map localizedSettingsValue, Set invertedSettingsValue, boolean isVulkanEffectValue, String resourcePrefixValue) {
        // No element is required, so the mask tested here is 0 and the constructor never throws
        // for missing fields.
        if ((seq & 0) != 0) {
            EffectPropertySerializer serializer = EffectPropertySerializer.instance;
            PluginExceptionsKt.throwMissingFieldException(seq, 0, EffectPropertySerializer.descriptor);
            throw null;
        }
        // Bit n matches element index n in the descriptor: 1 releaseDate, 2 debugOnly, 4
        // localizedSettings, 8 invertedSettings, 0x10 isVulkanEffect, 0x20 resourcePrefix. For
        // example, seq 34 (0x22) keeps only debugOnlyValue and resourcePrefixValue and ignores the
        // other four arguments.
        if ((seq & 1) == 0) {
            this.releaseDate = null;
        } else {
            this.releaseDate = releaseDateValue;
        }
        if ((seq & 2) == 0) {
            this.debugOnly = false;
        } else {
            this.debugOnly = debugOnlyValue;
        }
        if ((seq & 4) == 0) {
            this.localizedSettings = null;
        } else {
            this.localizedSettings = localizedSettingsValue;
        }
        if ((seq & 8) == 0) {
            this.invertedSettings = null;
        } else {
            this.invertedSettings = invertedSettingsValue;
        }
        if ((seq & 0x10) == 0) {
            this.isVulkanEffect = false;
        } else {
            this.isVulkanEffect = isVulkanEffectValue;
        }
        if ((seq & 0x20) == 0) {
            this.resourcePrefix = null;
        } else {
            this.resourcePrefix = resourcePrefixValue;
        }
        // The aliases copy the results of the mask checks above, so an absent localizedSettings
        // also leaves values null.
        this.values = this.localizedSettings;
        this.keys = this.invertedSettings;
        this.hidden = this.debugOnly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EffectProperty)) {
            return false;
        }
        EffectProperty other = (EffectProperty) o;
        // Compares the six serialized fields with null-safe equality. The alias fields are skipped
        // because both constructors set each one to its source field.
        if (!Intrinsics.areEqual(this.releaseDate, other.releaseDate)) {
            return false;
        }
        if (this.debugOnly != other.debugOnly) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localizedSettings, other.localizedSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invertedSettings, other.invertedSettings)) {
            return false;
        }
        if (this.isVulkanEffect != other.isVulkanEffect) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourcePrefix, other.resourcePrefix)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String releaseDateValue = this.releaseDate;
        // Folds the six fields in descriptor order as (h + part) * 31, counting null as 0 and a
        // boolean as 1 or 0, with no multiply after the last part. With only debugOnly true the
        // steps run 31, 961, 29791, 923521 and end at 923521 + 0 = 923521. An all-default instance
        // hashes to 0.
        int result = (releaseDateValue == null ? 0 : releaseDateValue.hashCode()) * 31;
        int debugOnlyBit = this.debugOnly ? 1 : 0;
        int result1 = (result + (debugOnlyBit != 0 ? 1 : debugOnlyBit)) * 31;
        Map<String, String> localizedSettingsValue = this.localizedSettings;
        int result2 = (result1 + (localizedSettingsValue == null ? 0 : localizedSettingsValue.hashCode())) * 31;
        Set<String> invertedSettingsValue = this.invertedSettings;
        int result3 = (result2 + (invertedSettingsValue == null ? 0 : invertedSettingsValue.hashCode())) * 31;
        int isVulkanEffectBit = this.isVulkanEffect ? 1 : 0;
        int result4 = (result3 + (isVulkanEffectBit == 0 ? isVulkanEffectBit : 1)) * 31;
        String resourcePrefixValue = this.resourcePrefix;
        return result4 + (resourcePrefixValue != null ? resourcePrefixValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists only the six serialized fields; values, keys and hidden are left out.
        return new StringBuilder("EffectProperty(releaseDate=").append(this.releaseDate).append(", debugOnly=").append(this.debugOnly).append(", localizedSettings=").append(this.localizedSettings).append(", invertedSettings=").append(this.invertedSettings).append(", isVulkanEffect=").append(this.isVulkanEffect).append(", resourcePrefix=").append(this.resourcePrefix).append(')').toString();
    }

    public static final class EffectPropertyCompanion {
        /**
         * The marker argument is ignored; both constructors build the same stateless companion.
         */
        public EffectPropertyCompanion(DefaultConstructorMarker marker) {
        }

        public EffectPropertyCompanion() {
        }

        public final KSerializer<EffectProperty> serializer() {
            // Always the one shared serializer instance; no new serializer is created per call.
            return EffectPropertySerializer.instance;
        }
    }

    public static final class EffectPropertySerializer implements GeneratedSerializer {
        public static final EffectPropertySerializer instance = new EffectPropertySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Registers the six elements in the order their indices and mask bits use. The true
            // flag marks each one as optional, so input may leave any of them out.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.velbero.sdk.vochieffects.effects.data.serialization.EffectProperty", instance, 6);
            descriptorBuilder.addElement("releaseDate", true);
            descriptorBuilder.addElement("debugOnly", true);
            descriptorBuilder.addElement("localizedSettings", true);
            descriptorBuilder.addElement("invertedSettings", true);
            descriptorBuilder.addElement("isVulkanEffect", true);
            descriptorBuilder.addElement("resourcePrefix", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            // Every element read goes through the returned CompositeDecoder, between this
            // beginStructure and the endStructure below.
            CompositeDecoder input = decoder.beginStructure(desc);
            Object releaseDateObj;
            Object localizedSettingsObj;
            Object invertedSettingsObj;
            Object resourcePrefixObj;
            boolean debugOnlyValue;
            boolean isVulkanEffectValue;
            int bitMask;
            if (input.decodeSequentially()) {
                // Sequential decoding: all fields come in declaration order.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                releaseDateObj = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                debugOnlyValue = input.decodeBooleanElement(desc, 1);
                // Maps and sets are decoded as LinkedHashMap and LinkedHashSet, which keep entries
                // in input order.
                localizedSettingsObj = input.decodeNullableSerializableElement(desc, 2, new LinkedHashMapSerializer(stringSerializer, stringSerializer), null);
                invertedSettingsObj = input.decodeNullableSerializableElement(desc, 3, new LinkedHashSetSerializer(stringSerializer), null);
                isVulkanEffectValue = input.decodeBooleanElement(desc, 4);
                resourcePrefixObj = input.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
                // 63 is 0x3F, every one of the six presence bits, so the constructor takes all
                // decoded values.
                bitMask = 63;
            } else {
                releaseDateObj = null;
                resourcePrefixObj = null;
                localizedSettingsObj = null;
                invertedSettingsObj = null;
                // reading stays 1 until decodeElementIndex returns -1, which marks the end of the
                // structure. Any element never seen keeps these null or false defaults, and its
                // mask bit stays clear.
                int reading = 1;
                bitMask = 0;
                debugOnlyValue = false;
                isVulkanEffectValue = false;
                // decodeElementIndex yields element indices in any order until -1. An index seen twice is decoded
                // again with the previous value passed in. Any index outside 0..5 throws UnknownFieldException
                // carrying that index.
                while (reading != 0) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = 0;
                            break;
                        case 0:
                            releaseDateObj = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, releaseDateObj);
                            // Each case sets its element's bit so the constructor knows the value
                            // came from the input. Input holding only debugOnly and resourcePrefix
                            // ends with mask 2 | 0x20 = 34.
                            bitMask |= 1;
                            break;
                        case 1:
                            debugOnlyValue = input.decodeBooleanElement(desc, 1);
                            bitMask |= 2;
                            break;
                        case 2:
                            {
                                StringSerializer stringSerializer;
                                localizedSettingsObj = input.decodeNullableSerializableElement(desc, 2, new LinkedHashMapSerializer(stringSerializer = StringSerializer.INSTANCE, stringSerializer), localizedSettingsObj);
                                bitMask |= 4;
                            }
                            break;
                        case 3:
                            invertedSettingsObj = input.decodeNullableSerializableElement(desc, 3, new LinkedHashSetSerializer(StringSerializer.INSTANCE), invertedSettingsObj);
                            bitMask |= 8;
                            break;
                        case 4:
                            isVulkanEffectValue = input.decodeBooleanElement(desc, 4);
                            bitMask |= 0x10;
                            break;
                        case 5:
                            resourcePrefixObj = input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, resourcePrefixObj);
                            bitMask |= 0x20;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure opened by beginStructure; this runs on both the sequential and
            // the indexed path.
            input.endStructure(desc);
            // The casts match the serializer used for each index. A decoded null stays null, and
            // an element never seen arrives as the default set above.
            return new EffectProperty(bitMask, (String) releaseDateObj, debugOnlyValue, (Map) localizedSettingsObj, (Set) invertedSettingsObj, isVulkanEffectValue, (String) resourcePrefixObj);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            EffectProperty self = (EffectProperty) value;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            int zero = 0;
            // Fields holding their default value are written only when the format asks for defaults.
            if ((output.shouldEncodeElementDefault(desc, 0) || self.releaseDate != null ? 1 : 0) != 0) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, self.releaseDate);
            }
            // For the flags the default is false: true is always written, while false is written
            // only when defaults are requested. A default-built instance with no defaults
            // requested encodes as an empty structure.
            if ((output.shouldEncodeElementDefault(desc, 1) || self.debugOnly ? 1 : 0) != 0) {
                output.encodeBooleanElement(desc, 1, self.debugOnly);
            }
            if ((output.shouldEncodeElementDefault(desc, 2) || self.localizedSettings != null ? 1 : 0) != 0) {
                StringSerializer stringSerializer;
                // Uses the same key and value string serializers that deserialize uses for index
                // 2, so written maps read back with the same shape.
                output.encodeNullableSerializableElement(desc, 2, new LinkedHashMapSerializer(stringSerializer = StringSerializer.INSTANCE, stringSerializer), self.localizedSettings);
            }
            if ((output.shouldEncodeElementDefault(desc, 3) || self.invertedSettings != null ? 1 : 0) != 0) {
                output.encodeNullableSerializableElement(desc, 3, new LinkedHashSetSerializer(StringSerializer.INSTANCE), self.invertedSettings);
            }
            if ((output.shouldEncodeElementDefault(desc, 4) || self.isVulkanEffect ? 1 : 0) != 0) {
                output.encodeBooleanElement(desc, 4, self.isVulkanEffect);
            }
            if ((output.shouldEncodeElementDefault(desc, 5) || self.resourcePrefix != null ? 1 : zero) != 0) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, self.resourcePrefix);
            }
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * One entry per element in descriptor order. The four reference fields go through BuiltinSerializersKt.getNullable
         * and the two booleans do not.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[6];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[1] = booleanSerializer;
            // Keys and values both use StringSerializer, matching the serializers that deserialize
            // and serialize build for index 2.
            serializers[2] = BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(stringSerializer, stringSerializer));
            serializers[3] = BuiltinSerializersKt.getNullable(new LinkedHashSetSerializer(stringSerializer));
            serializers[4] = booleanSerializer;
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }
    }
}
