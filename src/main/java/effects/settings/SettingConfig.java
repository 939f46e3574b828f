/*
 * Models typed settings (file, float, integer, string, color, boolean) as a sealed hierarchy
 * serialized with kotlinx.serialization. Every subclass carries a name, a nullable isRealtime flag
 * that defaults to false, and a typed value; four of them add an optional nested constraint whose
 * own sealed hierarchy is chosen by a "mode" key. Decoding runs deserializer, then a bit mask of
 * the elements seen, then a mask-checking constructor that rejects missing required elements and
 * fills defaults. Encoding writes elements in descriptor index order and skips optional ones left
 * at their defaults. Base and constraint serializers are built lazily by the *Descriptor function
 * objects.
 */
package effects.settings;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.json.JsonClassDiscriminator;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import java.util.List;




@Serializable
public abstract class SettingConfig {
    /**
     * Static entry point; Companion.serializer() hands out the polymorphic serializer that accepts
     * any of the six subclasses.
     */
    public static final SettingConfigCompanion Companion = new SettingConfigCompanion(null);
    /**
     * Filled on the first getValue() by running SettingConfigDescriptor; PUBLICATION mode lets
     * racing threads each run the initializer, but all of them see one published serializer.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy;

    /**
     * Each subclass returns its own name field; decoded input that lacks the name element is
     * rejected by the subclass constructor, so no decoded config reaches this getter without it.
     */
    public abstract String getName();

    /**
     * Boxed and nullable: decoded input may set it to an explicit null, while an absent element
     * becomes Boolean.FALSE in the subclass constructor.
     */
    public abstract Boolean isRealtime();

    /** isRealtime under the getter name the settings job calls. */
    public final Boolean getIsRealtime() {
        return isRealtime();
    }

    static {
        // The descriptor object is only handed over as the initializer; nothing is built until
        // Companion.serializer() first reads serializerLazy.
        Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SettingConfigDescriptor.instance);
        serializerLazy = lazySerializer;
    }

    public SettingConfig() {
    }

    /**
     * Accepts the mask only so the subclass mask constructors can chain to it; the base class
     * keeps no serialized state and ignores the value.
     */
    public SettingConfig(int seen) {
    }

    /**
     * Setting whose value is a string, with an optional FileConstraint; its serial name "file"
     * selects it when a SettingConfig is decoded polymorphically.
     */
    @Serializable
    public static final class FileConfig extends SettingConfig {
        public static final FileConfigCompanion Companion = new FileConfigCompanion(null);
        /**
         * Null when the input had no constraints element or gave it as an explicit null.
         */
        public final FileConstraint constraints;
        public final String name;
        /**
         * Stays null only when the input carried an explicit null; an omitted element yields
         * Boolean.FALSE.
         */
        public final Boolean isRealtime;
        public final String value;

        // seen is the bit mask of the properties present in the decoded input
        public FileConfig(int seen, String name, Boolean isRealtime, String value, FileConstraint constraints) {
            super(seen);
            // Mask 5 is bit 1 (name) plus bit 4 (value), the two required elements. Example: seen
            // = 13 (0b1101) gives 13 & 5 = 5 and passes; seen = 6 (0b0110) gives 6 & 5 = 4, so the
            // helper throws MissingFieldException naming name as absent.
            if (5 != (seen & 5)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 5, FileConfigSerializer.descriptor);
                // Never reached, because the helper throws; the statement only ends the branch.
                throw null;
            }
            this.name = name;
            // Bit 2 clear means isRealtime was omitted, so the default false is stored; bit 2 set
            // keeps the decoded value, null included.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            // Bit 8 clear means no constraints element was read, so the field falls back to null.
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        /**
         * Base of the file constraints; the "mode" key names the subtype in JSON, and FileRegex,
         * serial name "regexp", is the one registered subtype.
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class FileConstraint {
            public static final FileConstraintCompanion Companion = new FileConstraintCompanion(null);
            /**
             * Created on first getValue() from FileConstraintDescriptor and then shared by every
             * FileConfig serializer call that reaches Companion.serializer().
             */
            public static final Lazy<KSerializer<Object>> serializerLazy;

            static {
                Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, FileConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            public FileConstraint() {
            }

            public FileConstraint(int seen) {
            }

            /**
             * Constraint holding a single pattern string, which is its only and required element.
             */
            @Serializable
            public static final class FileRegex extends FileConstraint {
                public static final FileRegexCompanion Companion = new FileRegexCompanion(null);
                public final String pattern;

                public FileRegex(int seen, String pattern) {
                    super(seen);
                    // Bit 1 is the pattern bit; an object decoded without a pattern key leaves
                    // seen at 0, and construction fails here.
                    if (1 != (seen & 1)) {
                        PluginExceptionsKt.throwMissingFieldException(seen, 1, FileRegexSerializer.descriptor);
                        throw null;
                    }
                    this.pattern = pattern;
                }

                @Override
                public String toString() {
                    // The printed prefix is Regexp, which differs from the class name.
                    return "Regexp(pattern=" + this.pattern + ")";
                }

                @Override
                public int hashCode() {
                    // Hashes only the pattern, the same single field that equals compares, so
                    // equal constraints hash alike.
                    return this.pattern.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof FileRegex)) return false;
                    FileRegex otherRegex = (FileRegex) other;
                    if (!Intrinsics.areEqual(this.pattern, otherRegex.pattern)) return false;
                    return true;
                }

                public static final class FileRegexCompanion {
                    public FileRegexCompanion() {
                    }

                    public FileRegexCompanion(DefaultConstructorMarker marker) {
                    }

                    /**
                     * Returns the concrete serializer rather than the sealed one, so encoding with
                     * it writes a plain object with no "mode" entry.
                     */
                    public final KSerializer<FileRegex> serializer() {
                        return FileConstraint.FileRegex.FileRegexSerializer.instance;
                    }
                }

                /**
                 * Reads and writes the one-element "regexp" object; instance and descriptor are
                 * static singletons set in the static block below.
                 */
                public static final class FileRegexSerializer implements GeneratedSerializer {
                    public static final FileRegexSerializer instance;
                    public static final SerialDescriptor descriptor;

                    static {
                        // The instance exists before the descriptor is built, because the
                        // descriptor constructor receives this serializer and later draws its
                        // element serializers from it.
                        FileRegexSerializer serializer = new FileRegexSerializer();
                        instance = serializer;
                        // Descriptor with one element. The count passed here must equal the number
                        // of addElement calls below.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("regexp", serializer, 1);
                        // false marks pattern as required, in step with the mask check in
                        // FileRegex's constructor.
                        serialDescriptor.addElement("pattern", false);
                        // Copies FileConstraint's discriminator annotation onto this subtype's
                        // descriptor, so anything reading this descriptor's annotations sees the
                        // same "mode" key as the base.
                        serialDescriptor.pushClassAnnotation(FileConfig.FileConstraint.class.getAnnotation(JsonClassDiscriminator.class));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        // Element serializers in index order; the descriptor takes its element
                        // descriptors from this array, so it must stay aligned with the addElement
                        // calls.
                        return new KSerializer[]{StringSerializer.INSTANCE};
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        // No type parameters, so the shared empty array is returned.
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public Object deserialize(Decoder decoder) {
                        // Stays null if the input never supplies index 0; the constructor's mask
                        // check then rejects the object.
                        String pattern = null;
                        int seen = 0;
                        boolean reading = true;
                        int index;
                        SerialDescriptor desc = descriptor;
                        CompositeDecoder input = decoder.beginStructure(desc);
                        // When the input reports sequential order, the element is read by its
                        // fixed index and marked present without consulting decodeElementIndex().
                        if (input.decodeSequentially()) {
                            pattern = input.decodeStringElement(desc, 0);
                            seen = 1;
                        } else {
                            while (reading) {
                                // -1 ends the object. Any index the descriptor does not define
                                // raises UnknownFieldException rather than being skipped.
                                index = input.decodeElementIndex(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        pattern = input.decodeStringElement(desc, 0);
                                        seen |= 0x1;
                                        break;
                                    default:
                                        throw new UnknownFieldException(index);
                                }
                            }
                        }

                        // Closes the object in the decoder before the mask check, so a
                        // missing-field error comes only after the whole object has been consumed.
                        input.endStructure(desc);
                        return new FileRegex(seen, pattern);
                    }

                    @Override
                    public void serialize(Encoder encoder, Object value) {
                        // Unchecked cast: any value that is not a FileRegex raises
                        // ClassCastException here.
                        FileRegex regex = (FileRegex) value;
                        SerialDescriptor desc = descriptor;
                        CompositeEncoder output = encoder.beginStructure(desc);
                        // Pattern is always written, even when empty, since the descriptor marks
                        // it required.
                        output.encodeStringElement(desc, 0, regex.pattern);
                        output.endStructure(desc);
                    }
                }
            }

            public static final class FileConstraintCompanion {
                public FileConstraintCompanion() {
                }

                public FileConstraintCompanion(DefaultConstructorMarker marker) {
                }

                public final KSerializer<FileConstraint> serializer() {
                    // Casting through the raw KSerializer narrows the lazily built
                    // KSerializer<Object> to the typed view; the underlying object is the shared
                    // sealed serializer.
                    return (KSerializer<FileConstraint>) (KSerializer) FileConstraint.serializerLazy.getValue();
                }
            }
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Boolean isRealtime() {
            return this.isRealtime;
        }

        @Override
        public String toString() {
            // Prints the constraint through its own toString, or "null" when it is absent.
            return "FileConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            // Mixes name, isRealtime, value and constraints in that order with multiplier 31; a
            // null isRealtime or null constraints contributes 0. Example with both null: ((h(name)
            // * 31 + 0) * 31 + h(value)) * 31 + 0.
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            result = result * 31 + this.value.hashCode();
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            // Compares the same four fields hashCode mixes, so equal configs hash alike; areEqual
            // treats two nulls as equal.
            if (this == other) return true;
            if (!(other instanceof FileConfig)) return false;
            FileConfig otherConfig = (FileConfig) other;
            if (!Intrinsics.areEqual(this.getName(), otherConfig.getName())) return false;
            if (!Intrinsics.areEqual(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (!Intrinsics.areEqual(this.value, otherConfig.value)) return false;
            if (!Intrinsics.areEqual(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class FileConfigCompanion {
            public FileConfigCompanion() {
            }

            public FileConfigCompanion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<FileConfig> serializer() {
                // Returns the concrete serializer; encoding through it writes no class
                // discriminator, unlike the SettingConfig companion.
                return FileConfig.FileConfigSerializer.instance;
            }
        }

        /**
         * Translates FileConfig to and from its four-element structure; deserialize builds a mask
         * of the elements read, and the FileConfig constructor checks it.
         */
        public static final class FileConfigSerializer implements GeneratedSerializer {
            public static final FileConfigSerializer instance;
            public static final SerialDescriptor descriptor;

            static {
                FileConfigSerializer serializer = new FileConfigSerializer();
                instance = serializer;
                // Serial name "file" with four elements. The order of the addElement calls fixes indices
                // 0 to 3, which the decoder switch and the mask bits both use.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("file", serializer, 4);
                serialDescriptor.addElement("name", false);
                // true marks isRealtime optional: input may omit it, and the constructor then
                // supplies false.
                serialDescriptor.addElement("isRealtime", true);
                serialDescriptor.addElement("value", false);
                // Optional as well; an omitted constraints element leaves the field null.
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Positions 1 and 3 are wrapped as nullable because those elements accept explicit
                // null; position 3 reads the lazy FileConstraint serializer, creating it on first
                // call.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(FileConstraint.Companion.serializer())};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                // isRealtime and constraints are held as Object because the generic element
                // decoder returns Object; the cast to their real types happens at construction.
                String name = null;
                Object isRealtime = null;
                String value = null;
                Object constraints = null;
                boolean reading = true;
                int index;
                int seen = 0;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // All four elements are read in index order and seen = 15 (bits 1, 2, 4 and 8), so
                // the constructor keeps whatever was decoded, including a null isRealtime instead
                // of the false default.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(desc, 0);
                    isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, null);
                    value = input.decodeStringElement(desc, 2);
                    constraints = input.decodeNullableSerializableElement(desc, 3, FileConstraint.Companion.serializer(), null);
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.decodeStringElement(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                // The value read so far is passed back as the previous value; what
                                // a repeated key yields is left to the decoder.
                                isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.decodeStringElement(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.decodeNullableSerializableElement(desc, 3, FileConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                // Indices outside 0 to 3 abort decoding; a decoder that ignores
                                // unknown keys skips them before returning an index.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(desc);
                // The constructor applies the mask rules: it throws without name or value and
                // fills isRealtime and constraints defaults.
                return new FileConfig(seen, name, (Boolean) isRealtime, value, (FileConstraint) constraints);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                FileConfig config = (FileConfig) value;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, config.name);
                // isRealtime is written when the format asks for defaults or when it differs from
                // false. Example: false with defaults off is left out and decodes back to false;
                // true and null are both written.
                if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(config.isRealtime, Boolean.FALSE)) output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, config.isRealtime);
                output.encodeStringElement(desc, 2, config.value);
                // Constraints are left out when null unless the format asks for defaults, in which
                // case an explicit null is written.
                if (output.shouldEncodeElementDefault(desc, 3) || config.constraints != null) output.encodeNullableSerializableElement(desc, 3, FileConstraint.Companion.serializer(), config.constraints);
                output.endStructure(desc);
            }
        }
    }

    /**
     * Setting whose value is a double, with an optional FloatConstraint; its serial name "float"
     * selects it on polymorphic decode.
     */
    @Serializable
    public static final class FloatConfig extends SettingConfig {
        public static final FloatConfigCompanion Companion = new FloatConfigCompanion(null);
        public final FloatConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        /**
         * Required: a decoded object without value fails the mask check instead of falling back to
         * 0.0.
         */
        public final double value;

        // seen is the bit mask of the properties present in the decoded input
        public FloatConfig(int seen, String name, Boolean isRealtime, double value, FloatConstraint constraints) {
            super(seen);
            // Same required pair as the other configs: bits 1 and 4, name and value, must both be
            // set or construction stops with MissingFieldException.
            if (5 != (seen & 5)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 5, FloatConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // Omitted isRealtime becomes false here; a present one, even null, is kept.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            // Omitted constraints become null.
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        /**
         * Base of the float constraints; FloatBounds under serial name "bounds" is the one
         * registered subtype, named in JSON by "mode".
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class FloatConstraint {
            public static final FloatConstraintCompanion Companion = new FloatConstraintCompanion(null);
            /**
             * Filled once from FloatConstraintDescriptor on first access through the companion.
             */
            public static final Lazy<KSerializer<Object>> serializerLazy;

            static {
                Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, FloatConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            /**
             * Used by FloatBounds' direct constructor; the marker carries no data.
             */
            public FloatConstraint(DefaultConstructorMarker marker) {
            }

            public FloatConstraint() {
            }

            public FloatConstraint(int seen) {
            }

            @Serializable
            public static final class FloatBounds extends FloatConstraint {
                public static final FloatBoundsCompanion Companion = new FloatBoundsCompanion(null);
                public final double min;
                public final double max;

                /**
                 * Mask constructor used when decoding; the direct constructor below skips the
                 * presence check.
                 */
                public FloatBounds(int seen, double min, double max) {
                    super(seen);
                    // Mask 3 requires min (bit 1) and max (bit 2). Example: input with only min
                    // gives seen = 1, 1 & 3 = 1, and the helper reports max as missing.
                    if (3 != (seen & 3)) {
                        PluginExceptionsKt.throwMissingFieldException(seen, 3, FloatBoundsSerializer.descriptor);
                        throw null;
                    }
                    this.min = min;
                    this.max = max;
                }

                /**
                 * Builds bounds directly in code without a mask, so no presence check runs; min
                 * and max are stored as given, and neither constructor compares them.
                 */
                public FloatBounds(double min, double max) {
                    super((DefaultConstructorMarker) null);
                    this.min = min;
                    this.max = max;
                }

                @Override
                public String toString() {
                    // The prefix Bounds is also what IntBounds prints, so the text alone does not
                    // tell the two apart.
                    return "Bounds(min=" + this.min + ", max=" + this.max + ")";
                }

                @Override
                public int hashCode() {
                    // Mixes min then max with multiplier 31, each hashed from its double bit
                    // pattern.
                    int result = Double.hashCode(this.min);
                    result = result * 31 + Double.hashCode(this.max);
                    return result;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof FloatBounds)) return false;
                    FloatBounds otherBounds = (FloatBounds) other;
                    // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0, which
                    // keeps equals consistent with the bit-pattern hash.
                    if (Double.compare(this.min, otherBounds.min) != 0) return false;
                    if (Double.compare(this.max, otherBounds.max) != 0) return false;
                    return true;
                }

                public static final class FloatBoundsCompanion {
                    public FloatBoundsCompanion() {
                    }

                    public FloatBoundsCompanion(DefaultConstructorMarker marker) {
                    }

                    public final KSerializer<FloatBounds> serializer() {
                        // The concrete serializer, without the "mode" entry the sealed serializer
                        // would add.
                        return FloatConstraint.FloatBounds.FloatBoundsSerializer.instance;
                    }
                }

                /**
                 * Reads and writes the two-element "bounds" object for floats.
                 */
                public static final class FloatBoundsSerializer implements GeneratedSerializer {
                    public static final FloatBoundsSerializer instance;
                    public static final SerialDescriptor descriptor;

                    static {
                        FloatBoundsSerializer serializer = new FloatBoundsSerializer();
                        instance = serializer;
                        // Serial name "bounds" is the "mode" value that selects this subtype;
                        // IntBounds shares it without conflict because each name is looked up only
                        // within its own sealed base.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("bounds", serializer, 2);
                        // Both elements are required, matching mask 3 in the mask constructor.
                        serialDescriptor.addElement("min", false);
                        serialDescriptor.addElement("max", false);
                        serialDescriptor.pushClassAnnotation(FloatConfig.FloatConstraint.class.getAnnotation(JsonClassDiscriminator.class));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        // One double serializer per element, in index order min then max.
                        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public Object deserialize(Decoder decoder) {
                        int seen = 0;
                        // The zeros never reach an instance: if either element is missing, the
                        // mask check throws.
                        double min = 0.0D;
                        double max = 0.0D;
                        boolean reading = true;
                        SerialDescriptor desc = descriptor;
                        CompositeDecoder input = decoder.beginStructure(desc);
                        // Sequential input supplies both elements, so seen is set to 3 directly.
                        if (input.decodeSequentially()) {
                            min = input.decodeDoubleElement(desc, 0);
                            max = input.decodeDoubleElement(desc, 1);
                            seen = 3;
                        } else {
                            while (reading) {
                                int index = input.decodeElementIndex(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        min = input.decodeDoubleElement(desc, 0);
                                        seen |= 1;
                                        break;
                                    case 1:
                                        max = input.decodeDoubleElement(desc, 1);
                                        seen |= 2;
                                        break;
                                    default:
                                        throw new UnknownFieldException(index);
                                }
                            }
                        }

                        input.endStructure(desc);
                        // Construction runs the mask check on the gathered bits.
                        return new FloatBounds(seen, min, max);
                    }

                    @Override
                    public void serialize(Encoder encoder, Object value) {
                        FloatBounds bounds = (FloatBounds) value;
                        SerialDescriptor desc = descriptor;
                        CompositeEncoder output = encoder.beginStructure(desc);
                        // Written in index order, min then max, matching the descriptor.
                        output.encodeDoubleElement(desc, 0, bounds.min);
                        output.encodeDoubleElement(desc, 1, bounds.max);
                        output.endStructure(desc);
                    }
                }
            }

            public static final class FloatConstraintCompanion {
                public FloatConstraintCompanion() {
                }

                public FloatConstraintCompanion(DefaultConstructorMarker marker) {
                }

                public final KSerializer<FloatConstraint> serializer() {
                    // Returns the shared sealed serializer from FloatConstraintDescriptor,
                    // narrowed to the typed view.
                    return (KSerializer<FloatConstraint>) (KSerializer) FloatConstraint.serializerLazy.getValue();
                }
            }
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Boolean isRealtime() {
            return this.isRealtime;
        }

        @Override
        public String toString() {
            // Prints value with Java's double formatting, for example 0.5 or NaN.
            return "FloatConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            // Same 31-based mix as the other configs, with value hashed by Double.hashCode.
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            result = result * 31 + Double.hashCode(this.value);
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FloatConfig)) return false;
            FloatConfig otherConfig = (FloatConfig) other;
            if (!Intrinsics.areEqual(this.getName(), otherConfig.getName())) return false;
            if (!Intrinsics.areEqual(this.isRealtime(), otherConfig.isRealtime())) return false;
            // Double.compare makes NaN values equal and keeps 0.0 and -0.0 apart.
            if (Double.compare(this.value, otherConfig.value) != 0) return false;
            if (!Intrinsics.areEqual(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class FloatConfigCompanion {
            public FloatConfigCompanion() {
            }

            public FloatConfigCompanion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<FloatConfig> serializer() {
                // Concrete serializer with no class discriminator.
                return FloatConfig.FloatConfigSerializer.instance;
            }
        }

        /**
         * Translates FloatConfig to and from its four-element structure using the same mask scheme
         * as FileConfigSerializer.
         */
        public static final class FloatConfigSerializer implements GeneratedSerializer {
            public static final FloatConfigSerializer instance;
            public static final SerialDescriptor descriptor;

            static {
                FloatConfigSerializer serializer = new FloatConfigSerializer();
                instance = serializer;
                // Serial name "float" is the discriminator value that picks this subclass under
                // SettingConfig.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("float", serializer, 4);
                serialDescriptor.addElement("name", false);
                // isRealtime and constraints are optional; name and value are required.
                serialDescriptor.addElement("isRealtime", true);
                serialDescriptor.addElement("value", false);
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // value uses the plain double serializer since a double cannot be null; positions
                // 1 and 3 accept null.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), DoubleSerializer.INSTANCE, BuiltinSerializersKt.getNullable(FloatConstraint.Companion.serializer())};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                int index;
                String name = null;
                Object isRealtime = null;
                int seen = 0;
                // Starts at 0.0; if the element is never read, the mask check throws before the
                // zero is used.
                double value = 0.0D;
                Object constraints = null;
                boolean reading = true;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // Sequential input yields all four elements and seen = 15.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(desc, 0);
                    isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, null);
                    value = input.decodeDoubleElement(desc, 2);
                    constraints = input.decodeNullableSerializableElement(desc, 3, FloatConstraint.Companion.serializer(), null);
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.decodeStringElement(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.decodeDoubleElement(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.decodeNullableSerializableElement(desc, 3, FloatConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                // Any index beyond the four declared elements ends decoding with
                                // UnknownFieldException.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(desc);
                // The casts restore the types of the two Object locals before the mask check.
                return new FloatConfig(seen, name, (Boolean) isRealtime, value, (FloatConstraint) constraints);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                FloatConfig config = (FloatConfig) value;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, config.name);
                // false with defaults off is omitted; any other isRealtime, null included, is
                // written.
                if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(config.isRealtime, Boolean.FALSE)) output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, config.isRealtime);
                output.encodeDoubleElement(desc, 2, config.value);
                // A null constraints is written only when the format asks for defaults.
                if (output.shouldEncodeElementDefault(desc, 3) || config.constraints != null) output.encodeNullableSerializableElement(desc, 3, FloatConstraint.Companion.serializer(), config.constraints);
                output.endStructure(desc);
            }
        }
    }

    /**
     * Setting whose value is an int, with an optional IntConstraint of bounds or variants; its
     * serial name is "integer".
     */
    @Serializable
    public static final class IntConfig extends SettingConfig {
        public static final IntConfigCompanion Companion = new IntConfigCompanion(null);
        public final IntConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        /**
         * Required: missing value fails the mask check rather than defaulting to 0.
         */
        public final int value;

        // seen is the bit mask of the properties present in the decoded input
        public IntConfig(int seen, String name, Boolean isRealtime, int value, IntConstraint constraints) {
            super(seen);
            // Bits 1 and 4, name and value, must be present.
            if (5 != (seen & 5)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 5, IntConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // Default false applies only when bit 2 is clear.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            // Absent constraints become null.
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        /**
         * Base of the int constraints: IntBounds as "bounds" and IntVariants as "variants", told
         * apart by the "mode" key.
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class IntConstraint {
            public static final IntConstraintCompanion Companion = new IntConstraintCompanion(null);
            /**
             * Filled once from IntConstraintDescriptor on first access.
             */
            public static final Lazy<KSerializer<Object>> serializerLazy;

            static {
                Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, IntConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            /**
             * Used by IntBounds' direct constructor; the marker is ignored.
             */
            public IntConstraint(DefaultConstructorMarker marker) {
            }

            public IntConstraint() {
            }

            public IntConstraint(int seen) {
            }

            @Serializable
            public static final class IntBounds extends IntConstraint {
                public static final IntBoundsCompanion Companion = new IntBoundsCompanion(null);
                public final int min;
                public final int max;

                /**
                 * Mask constructor for decoded bounds.
                 */
                public IntBounds(int seen, int min, int max) {
                    super(seen);
                    // Both bits of mask 3 are required. Example: only max present gives seen = 2,
                    // 2 & 3 = 2, and min is reported missing.
                    if (3 != (seen & 3)) {
                        PluginExceptionsKt.throwMissingFieldException(seen, 3, IntBoundsSerializer.descriptor);
                        throw null;
                    }
                    this.min = min;
                    this.max = max;
                }

                /**
                 * Direct construction in code: no mask, no check, and min and max are stored
                 * unchanged.
                 */
                public IntBounds(int min, int max) {
                    super((DefaultConstructorMarker) null);
                    this.min = min;
                    this.max = max;
                }

                @Override
                public String toString() {
                    return "Bounds(min=" + this.min + ", max=" + this.max + ")";
                }

                @Override
                public int hashCode() {
                    // Integer.hashCode returns the int itself. Example: min = 1, max = 5 gives 1 *
                    // 31 + 5 = 36.
                    int result = Integer.hashCode(this.min);
                    result = result * 31 + Integer.hashCode(this.max);
                    return result;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof IntBounds)) return false;
                    IntBounds otherBounds = (IntBounds) other;
                    // Primitive comparison of both ends.
                    if (this.min != otherBounds.min) return false;
                    if (this.max != otherBounds.max) return false;
                    return true;
                }

                public static final class IntBoundsCompanion {
                    public IntBoundsCompanion() {
                    }

                    public IntBoundsCompanion(DefaultConstructorMarker marker) {
                    }

                    public final KSerializer<IntBounds> serializer() {
                        // Concrete serializer; it writes no "mode" entry.
                        return IntConstraint.IntBounds.IntBoundsSerializer.instance;
                    }
                }

                /**
                 * Reads and writes the two-element "bounds" object for ints.
                 */
                public static final class IntBoundsSerializer implements GeneratedSerializer {
                    public static final IntBoundsSerializer instance;
                    public static final SerialDescriptor descriptor;

                    static {
                        IntBoundsSerializer serializer = new IntBoundsSerializer();
                        instance = serializer;
                        // Serial name "bounds" selects this subtype within IntConstraint only.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("bounds", serializer, 2);
                        serialDescriptor.addElement("min", false);
                        serialDescriptor.addElement("max", false);
                        serialDescriptor.pushClassAnnotation(IntConfig.IntConstraint.class.getAnnotation(JsonClassDiscriminator.class));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        // Two int serializers, min then max.
                        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public Object deserialize(Decoder decoder) {
                        int seen = 0;
                        // Placeholder zeros; a missing element is caught by the mask check before
                        // construction completes.
                        int min = 0;
                        int max = 0;
                        boolean reading = true;
                        SerialDescriptor desc = descriptor;
                        CompositeDecoder input = decoder.beginStructure(desc);
                        // Sequential input gives both ints and seen = 3.
                        if (input.decodeSequentially()) {
                            min = input.decodeIntElement(desc, 0);
                            max = input.decodeIntElement(desc, 1);
                            seen = 3;
                        } else {
                            while (reading) {
                                int index = input.decodeElementIndex(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        min = input.decodeIntElement(desc, 0);
                                        seen |= 1;
                                        break;
                                    case 1:
                                        max = input.decodeIntElement(desc, 1);
                                        seen |= 2;
                                        break;
                                    default:
                                        // Only indices 0 and 1 are defined; anything else ends
                                        // decoding.
                                        throw new UnknownFieldException(index);
                                }
                            }
                        }

                        input.endStructure(desc);
                        // The mask check runs here after the structure is closed.
                        return new IntBounds(seen, min, max);
                    }

                    @Override
                    public void serialize(Encoder encoder, Object value) {
                        IntBounds bounds = (IntBounds) value;
                        SerialDescriptor desc = descriptor;
                        CompositeEncoder output = encoder.beginStructure(desc);
                        // Order min then max mirrors the descriptor indices.
                        output.encodeIntElement(desc, 0, bounds.min);
                        output.encodeIntElement(desc, 1, bounds.max);
                        output.endStructure(desc);
                    }
                }
            }

            public static final class IntConstraintCompanion {
                public IntConstraintCompanion() {
                }

                public IntConstraintCompanion(DefaultConstructorMarker marker) {
                }

                public final KSerializer<IntConstraint> serializer() {
                    // Returns the shared sealed serializer built by IntConstraintDescriptor.
                    return (KSerializer<IntConstraint>) (KSerializer) IntConstraint.serializerLazy.getValue();
                }
            }

            /**
             * Constraint listing the allowed integer options; serial name "variants".
             */
            @Serializable
            public static final class IntVariants extends IntConstraint {
                public static final IntVariantsCompanion Companion = new IntVariantsCompanion(null);
                /**
                 * Holds the list passed in without copying it; an empty list is accepted.
                 */
                public final List<Integer> options;

                public IntVariants(int seen, List options) {
                    super(seen);
                    // Bit 1 marks options present; without it construction fails.
                    if (1 != (seen & 1)) {
                        PluginExceptionsKt.throwMissingFieldException(seen, 1, IntVariantsSerializer.descriptor);
                        throw null;
                    }
                    this.options = options;
                }

                @Override
                public String toString() {
                    // Uses the list's toString, for example Variants(options=[1, 2, 3]).
                    return "Variants(options=" + this.options + ")";
                }

                @Override
                public int hashCode() {
                    // List hash depends on order, so [1, 2] and [2, 1] hash differently, and
                    // equals, using list equality, also tells them apart.
                    return this.options.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof IntVariants)) return false;
                    IntVariants otherVariants = (IntVariants) other;
                    if (!Intrinsics.areEqual(this.options, otherVariants.options)) return false;
                    return true;
                }

                public static final class IntVariantsCompanion {
                    public IntVariantsCompanion() {
                    }

                    public IntVariantsCompanion(DefaultConstructorMarker marker) {
                    }

                    public final KSerializer<IntVariants> serializer() {
                        // Concrete serializer; no "mode" entry is written through it.
                        return IntConstraint.IntVariants.IntVariantsSerializer.instance;
                    }
                }

                /**
                 * Reads and writes the one-element "variants" object whose element is a list of
                 * ints.
                 */
                public static final class IntVariantsSerializer implements GeneratedSerializer {
                    public static final IntVariantsSerializer instance;
                    public static final SerialDescriptor descriptor;

                    static {
                        IntVariantsSerializer serializer = new IntVariantsSerializer();
                        instance = serializer;
                        // Serial name "variants" selects this subtype within IntConstraint.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("variants", serializer, 1);
                        serialDescriptor.addElement("options", false);
                        serialDescriptor.pushClassAnnotation(IntConfig.IntConstraint.class.getAnnotation(JsonClassDiscriminator.class));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        // A new ArrayListSerializer over ints; deserialize and serialize each
                        // build their own equivalent instance.
                        return new KSerializer[]{new ArrayListSerializer(IntSerializer.INSTANCE)};
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public Object deserialize(Decoder decoder) {
                        int seen = 0;
                        // Object because the generic element decoder returns Object; it becomes a
                        // List at construction.
                        Object options = null;
                        boolean reading = true;
                        SerialDescriptor desc = descriptor;
                        CompositeDecoder input = decoder.beginStructure(desc);
                        if (input.decodeSequentially()) {
                            // Sequential input supplies the list directly, with no previous value.
                            options = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(IntSerializer.INSTANCE), null);
                            seen = 1;
                        } else {
                            while (reading) {
                                int index = input.decodeElementIndex(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        // The list read so far is handed in as the previous value;
                                        // what a repeated options key yields is left to the
                                        // decoder.
                                        options = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(IntSerializer.INSTANCE), options);
                                        seen |= 1;
                                        break;
                                    default:
                                        throw new UnknownFieldException(index);
                                }
                            }
                        }

                        input.endStructure(desc);
                        // Construction fails if options was never read.
                        return new IntVariants(seen, (List) options);
                    }

                    @Override
                    public void serialize(Encoder encoder, Object value) {
                        IntVariants variants = (IntVariants) value;
                        SerialDescriptor desc = descriptor;
                        CompositeEncoder output = encoder.beginStructure(desc);
                        // The list is written as a whole through its own serializer.
                        output.encodeSerializableElement(desc, 0, new ArrayListSerializer(IntSerializer.INSTANCE), variants.options);
                        output.endStructure(desc);
                    }
                }
            }
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Boolean isRealtime() {
            return this.isRealtime;
        }

        @Override
        public String toString() {
            // Prints the constraint through its own toString, such as Bounds(...) or
            // Variants(...).
            return "IntConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            // Same 31-based mix; value contributes itself through Integer.hashCode.
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            result = result * 31 + Integer.hashCode(this.value);
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IntConfig)) return false;
            IntConfig otherConfig = (IntConfig) other;
            if (!Intrinsics.areEqual(this.getName(), otherConfig.getName())) return false;
            if (!Intrinsics.areEqual(this.isRealtime(), otherConfig.isRealtime())) return false;
            // Primitive comparison of value between the null-safe checks.
            if (this.value != otherConfig.value) return false;
            if (!Intrinsics.areEqual(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class IntConfigCompanion {
            public IntConfigCompanion() {
            }

            public IntConfigCompanion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<IntConfig> serializer() {
                // Concrete serializer with no class discriminator.
                return IntConfig.IntConfigSerializer.instance;
            }
        }

        /**
         * Translates IntConfig to and from its four-element structure with the shared mask scheme.
         */
        public static final class IntConfigSerializer implements GeneratedSerializer {
            public static final IntConfigSerializer instance;
            public static final SerialDescriptor descriptor;

            static {
                IntConfigSerializer serializer = new IntConfigSerializer();
                instance = serializer;
                // Serial name "integer" is the discriminator value for this subclass.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("integer", serializer, 4);
                serialDescriptor.addElement("name", false);
                // Optional elements are isRealtime and constraints; name and value must appear.
                serialDescriptor.addElement("isRealtime", true);
                serialDescriptor.addElement("value", false);
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Position 3 pulls the lazy IntConstraint serializer and wraps it to accept null.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntConstraint.Companion.serializer())};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                String name = null;
                Object isRealtime = null;
                // Placeholder zero; an absent value fails the mask check.
                int value = 0;
                Object constraints = null;
                boolean reading = true;
                int index;
                int seen = 0;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // Sequential input reads all four elements and sets seen = 15.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(desc, 0);
                    isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, null);
                    value = input.decodeIntElement(desc, 2);
                    constraints = input.decodeNullableSerializableElement(desc, 3, IntConstraint.Companion.serializer(), null);
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.decodeStringElement(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.decodeIntElement(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.decodeNullableSerializableElement(desc, 3, IntConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                // Indices other than 0 to 3 abort decoding.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(desc);
                // Mask check and defaults happen in the constructor.
                return new IntConfig(seen, name, (Boolean) isRealtime, value, (IntConstraint) constraints);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                IntConfig config = (IntConfig) value;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, config.name);
                // Omitted only when isRealtime equals false and defaults are off.
                if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(config.isRealtime, Boolean.FALSE)) output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, config.isRealtime);
                output.encodeIntElement(desc, 2, config.value);
                // Null constraints are skipped unless defaults are requested.
                if (output.shouldEncodeElementDefault(desc, 3) || config.constraints != null) output.encodeNullableSerializableElement(desc, 3, IntConstraint.Companion.serializer(), config.constraints);
                output.endStructure(desc);
            }
        }
    }

    /**
     * Setting whose value is a string, with an optional StringConstraint of pattern or option
     * list; its serial name is "string".
     */
    @Serializable
    public static final class StringConfig extends SettingConfig {
        public static final StringConfigCompanion Companion = new StringConfigCompanion(null);
        public final StringConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        public final String value;

        // seen is the bit mask of the properties present in the decoded input
        public StringConfig(int seen, String name, Boolean isRealtime, String value, StringConstraint constraints) {
            super(seen);
            // Name and value, bits 1 and 4, are required.
            if (5 != (seen & 5)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 5, StringConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // Omitted isRealtime falls back to false.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            // Omitted constraints fall back to null.
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        /**
         * Base of the string constraints: StringRegex as "regexp" and StringVariants as
         * "variants", told apart by "mode".
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class StringConstraint {
            public static final StringConstraintCompanion Companion = new StringConstraintCompanion(null);
            /**
             * Filled once from StringConstraintDescriptor on first access.
             */
            public static final Lazy<KSerializer<Object>> serializerLazy;

            static {
                Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, StringConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            public StringConstraint() {
            }

            public StringConstraint(int seen) {
            }

            @Serializable
            public static final class StringRegex extends StringConstraint {
                public static final StringRegexCompanion Companion = new StringRegexCompanion(null);
                public final String pattern;

                /**
                 * Mask constructor for a decoded pattern constraint.
                 */
                public StringRegex(int seen, String pattern) {
                    super(seen);
                    // Bit 1 is pattern; without it construction fails.
                    if (1 != (seen & 1)) {
                        PluginExceptionsKt.throwMissingFieldException(seen, 1, StringRegexSerializer.descriptor);
                        throw null;
                    }
                    this.pattern = pattern;
                }

                @Override
                public String toString() {
                    // Prints the prefix Regex, whereas FileRegex prints Regexp.
                    return "Regex(pattern=" + this.pattern + ")";
                }

                @Override
                public int hashCode() {
                    // Hashes only pattern, the field equals compares.
                    return this.pattern.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof StringRegex)) return false;
                    StringRegex otherRegex = (StringRegex) other;
                    if (!Intrinsics.areEqual(this.pattern, otherRegex.pattern)) return false;
                    return true;
                }

                public static final class StringRegexCompanion {
                    public StringRegexCompanion() {
                    }

                    public StringRegexCompanion(DefaultConstructorMarker marker) {
                    }

                    public final KSerializer<StringRegex> serializer() {
                        // Concrete serializer; no "mode" entry is written through it.
                        return StringConstraint.StringRegex.StringRegexSerializer.instance;
                    }
                }

                /**
                 * Reads and writes the one-element "regexp" object for strings.
                 */
                public static final class StringRegexSerializer implements GeneratedSerializer {
                    public static final StringRegexSerializer instance;
                    public static final SerialDescriptor descriptor;

                    static {
                        StringRegexSerializer serializer = new StringRegexSerializer();
                        instance = serializer;
                        // Same serial name as FileRegex; the two never clash because each is
                        // looked up within its own base.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("regexp", serializer, 1);
                        serialDescriptor.addElement("pattern", false);
                        serialDescriptor.pushClassAnnotation(StringConfig.StringConstraint.class.getAnnotation(JsonClassDiscriminator.class));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        // A single string serializer for pattern.
                        return new KSerializer[]{StringSerializer.INSTANCE};
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public Object deserialize(Decoder decoder) {
                        // Null until index 0 is read; a missing pattern fails the mask check.
                        String pattern = null;
                        int seen = 0;
                        boolean reading = true;
                        int index;
                        SerialDescriptor desc = descriptor;
                        CompositeDecoder input = decoder.beginStructure(desc);
                        // Sequential input gives the pattern and sets seen = 1.
                        if (input.decodeSequentially()) {
                            pattern = input.decodeStringElement(desc, 0);
                            seen = 1;
                        } else {
                            while (reading) {
                                index = input.decodeElementIndex(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        pattern = input.decodeStringElement(desc, 0);
                                        seen |= 0x1;
                                        break;
                                    default:
                                        // Only index 0 is defined for this object.
                                        throw new UnknownFieldException(index);
                                }
                            }
                        }

                        input.endStructure(desc);
                        // Mask check runs after the structure is closed.
                        return new StringRegex(seen, pattern);
                    }

                    @Override
                    public void serialize(Encoder encoder, Object value) {
                        StringRegex regex = (StringRegex) value;
                        SerialDescriptor desc = descriptor;
                        CompositeEncoder output = encoder.beginStructure(desc);
                        // Pattern is always written since it is required.
                        output.encodeStringElement(desc, 0, regex.pattern);
                        output.endStructure(desc);
                    }
                }
            }

            public static final class StringConstraintCompanion {
                public StringConstraintCompanion() {
                }

                public StringConstraintCompanion(DefaultConstructorMarker marker) {
                }

                public final KSerializer<StringConstraint> serializer() {
                    // Returns the shared sealed serializer from StringConstraintDescriptor.
                    return (KSerializer<StringConstraint>) (KSerializer) StringConstraint.serializerLazy.getValue();
                }
            }

            /**
             * Constraint listing the allowed string options; serial name "variants".
             */
            @Serializable
            public static final class StringVariants extends StringConstraint {
                public static final StringVariantsCompanion Companion = new StringVariantsCompanion(null);
                /**
                 * Keeps the list passed in without copying; an empty list is accepted.
                 */
                public final List<String> options;

                public StringVariants(int seen, List options) {
                    super(seen);
                    // Options are required: bit 1 must be set.
                    if (1 != (seen & 1)) {
                        PluginExceptionsKt.throwMissingFieldException(seen, 1, StringVariantsSerializer.descriptor);
                        throw null;
                    }
                    this.options = options;
                }

                @Override
                public String toString() {
                    // List formatting, for example Variants(options=[a, b]).
                    return "Variants(options=" + this.options + ")";
                }

                @Override
                public int hashCode() {
                    // Order-sensitive list hash, matching order-sensitive list equality.
                    return this.options.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof StringVariants)) return false;
                    StringVariants otherVariants = (StringVariants) other;
                    if (!Intrinsics.areEqual(this.options, otherVariants.options)) return false;
                    return true;
                }

                public static final class StringVariantsCompanion {
                    public StringVariantsCompanion() {
                    }

                    public StringVariantsCompanion(DefaultConstructorMarker marker) {
                    }

                    public final KSerializer<StringVariants> serializer() {
                        // Concrete serializer without the "mode" entry.
                        return StringConstraint.StringVariants.StringVariantsSerializer.instance;
                    }
                }

                /**
                 * Reads and writes the one-element "variants" object whose element is a list of
                 * strings.
                 */
                public static final class StringVariantsSerializer implements GeneratedSerializer {
                    public static final StringVariantsSerializer instance;
                    public static final SerialDescriptor descriptor;

                    static {
                        StringVariantsSerializer serializer = new StringVariantsSerializer();
                        instance = serializer;
                        // Serial name "variants" selects this subtype within StringConstraint;
                        // IntVariants uses the same name under its own base.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("variants", serializer, 1);
                        serialDescriptor.addElement("options", false);
                        serialDescriptor.pushClassAnnotation(StringConfig.StringConstraint.class.getAnnotation(JsonClassDiscriminator.class));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        // A new ArrayListSerializer over strings for the single element.
                        return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE)};
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public Object deserialize(Decoder decoder) {
                        int seen = 0;
                        // Held as Object until the cast to List at construction.
                        Object options = null;
                        boolean reading = true;
                        SerialDescriptor desc = descriptor;
                        CompositeDecoder input = decoder.beginStructure(desc);
                        if (input.decodeSequentially()) {
                            // Sequential input reads the list in one call, with no previous value.
                            options = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                            seen = 1;
                        } else {
                            while (reading) {
                                int index = input.decodeElementIndex(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        // The earlier list, if any, is passed as the previous
                                        // value; the decoder decides what a repeated key produces.
                                        options = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), options);
                                        seen |= 1;
                                        break;
                                    default:
                                        throw new UnknownFieldException(index);
                                }
                            }
                        }

                        input.endStructure(desc);
                        // Construction fails if options was never seen.
                        return new StringVariants(seen, (List) options);
                    }

                    @Override
                    public void serialize(Encoder encoder, Object value) {
                        StringVariants variants = (StringVariants) value;
                        SerialDescriptor desc = descriptor;
                        CompositeEncoder output = encoder.beginStructure(desc);
                        // Writes the list through a fresh list serializer.
                        output.encodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), variants.options);
                        output.endStructure(desc);
                    }
                }
            }
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Boolean isRealtime() {
            return this.isRealtime;
        }

        @Override
        public String toString() {
            // Value is printed raw, so an empty string shows as value=.
            return "StringConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            // Same 31-based mix over name, isRealtime, value and constraints.
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            result = result * 31 + this.value.hashCode();
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof StringConfig)) return false;
            StringConfig otherConfig = (StringConfig) other;
            if (!Intrinsics.areEqual(this.getName(), otherConfig.getName())) return false;
            if (!Intrinsics.areEqual(this.isRealtime(), otherConfig.isRealtime())) return false;
            // Value compared null-safely like the other reference fields.
            if (!Intrinsics.areEqual(this.value, otherConfig.value)) return false;
            if (!Intrinsics.areEqual(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class StringConfigCompanion {
            public StringConfigCompanion() {
            }

            public StringConfigCompanion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<StringConfig> serializer() {
                // Concrete serializer with no class discriminator.
                return StringConfig.StringConfigSerializer.instance;
            }
        }

        /**
         * Translates StringConfig to and from its four-element structure with the shared mask
         * scheme.
         */
        public static final class StringConfigSerializer implements GeneratedSerializer {
            public static final StringConfigSerializer instance;
            public static final SerialDescriptor descriptor;

            static {
                StringConfigSerializer serializer = new StringConfigSerializer();
                instance = serializer;
                // Serial name "string" is the discriminator value for this subclass.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("string", serializer, 4);
                serialDescriptor.addElement("name", false);
                // isRealtime and constraints are the optional pair.
                serialDescriptor.addElement("isRealtime", true);
                serialDescriptor.addElement("value", false);
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Position 3 wraps the lazy StringConstraint serializer to accept null.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringConstraint.Companion.serializer())};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                String name = null;
                Object isRealtime = null;
                // Null until index 2 is read; an absent value fails the mask check.
                String value = null;
                Object constraints = null;
                boolean reading = true;
                int index;
                int seen = 0;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // Sequential input sets all four bits at once.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(desc, 0);
                    isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, null);
                    value = input.decodeStringElement(desc, 2);
                    constraints = input.decodeNullableSerializableElement(desc, 3, StringConstraint.Companion.serializer(), null);
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.decodeStringElement(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.decodeStringElement(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.decodeNullableSerializableElement(desc, 3, StringConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                // Indices other than 0 to 3 abort decoding.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(desc);
                // Casts restore the Object locals before the mask check and defaults.
                return new StringConfig(seen, name, (Boolean) isRealtime, value, (StringConstraint) constraints);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                StringConfig config = (StringConfig) value;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, config.name);
                // false with defaults off is omitted; true and null are written.
                if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(config.isRealtime, Boolean.FALSE)) output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, config.isRealtime);
                output.encodeStringElement(desc, 2, config.value);
                // Null constraints are skipped unless defaults are requested.
                if (output.shouldEncodeElementDefault(desc, 3) || config.constraints != null) output.encodeNullableSerializableElement(desc, 3, StringConstraint.Companion.serializer(), config.constraints);
                output.endStructure(desc);
            }
        }
    }

    /**
     * Static helper exposing the polymorphic serializer for the whole hierarchy.
     */
    public static final class SettingConfigCompanion {
        public SettingConfigCompanion() {
        }

        public SettingConfigCompanion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<SettingConfig> serializer() {
            // Narrows the lazily built KSerializer<Object> to the typed view; the object behind it
            // is the shared sealed serializer.
            return (KSerializer<SettingConfig>) (KSerializer) SettingConfig.serializerLazy.getValue();
        }
    }

    /**
     * Setting whose value is a string, with no constraint element; its serial name is "color".
     */
    @Serializable
    public static final class ColorConfig extends SettingConfig {
        public static final ColorConfigCompanion Companion = new ColorConfigCompanion(null);
        public final String name;
        public final Boolean isRealtime;
        public final String value;

        // seen is the bit mask of the properties present in the decoded input
        public ColorConfig(int seen, String name, Boolean isRealtime, String value) {
            super(seen);
            // With three elements, mask 5 still means name (bit 1) and value (bit 4), since value
            // sits at index 2.
            if (5 != (seen & 5)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 5, ColorConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // Omitted isRealtime becomes false.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Boolean isRealtime() {
            return this.isRealtime;
        }

        @Override
        public String toString() {
            // Prints three fields; there is no constraints part.
            return "ColorConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ")";
        }

        @Override
        public int hashCode() {
            // Mixes only name, isRealtime and value, so the result differs from the four-field
            // configs' scheme.
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            result = result * 31 + this.value.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ColorConfig)) return false;
            ColorConfig otherConfig = (ColorConfig) other;
            if (!Intrinsics.areEqual(this.getName(), otherConfig.getName())) return false;
            // Null-safe comparison; two null flags count as equal.
            if (!Intrinsics.areEqual(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (!Intrinsics.areEqual(this.value, otherConfig.value)) return false;
            return true;
        }

        public static final class ColorConfigCompanion {
            public ColorConfigCompanion() {
            }

            public ColorConfigCompanion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<ColorConfig> serializer() {
                // Concrete serializer with no class discriminator.
                return ColorConfig.ColorConfigSerializer.instance;
            }
        }

        /**
         * Translates ColorConfig to and from its three-element structure.
         */
        public static final class ColorConfigSerializer implements GeneratedSerializer {
            public static final ColorConfigSerializer instance;
            public static final SerialDescriptor descriptor;

            static {
                ColorConfigSerializer serializer = new ColorConfigSerializer();
                instance = serializer;
                // Serial name "color" with three elements; indices 0 to 2 feed mask bits 1, 2 and
                // 4.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("color", serializer, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("isRealtime", true);
                serialDescriptor.addElement("value", false);
                descriptor = serialDescriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Only position 1 accepts null; name and value use the plain string serializer.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), StringSerializer.INSTANCE};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                String name = null;
                Object isRealtime = null;
                String value = null;
                boolean reading = true;
                int index;
                int seen = 0;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // Sequential input reads all three elements and sets seen = 7.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(desc, 0);
                    isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, null);
                    value = input.decodeStringElement(desc, 2);
                    seen = 7;
                } else {
                    while (reading) {
                        index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.decodeStringElement(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.decodeStringElement(desc, 2);
                                seen |= 4;
                                break;
                            default:
                                // Any index beyond 2 aborts decoding.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(desc);
                // Mask check requires name and value.
                return new ColorConfig(seen, name, (Boolean) isRealtime, value);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                ColorConfig config = (ColorConfig) value;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, config.name);
                // The same omit-if-false rule for isRealtime as in the other configs.
                if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(config.isRealtime, Boolean.FALSE)) output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, config.isRealtime);
                output.encodeStringElement(desc, 2, config.value);
                output.endStructure(desc);
            }
        }
    }

    /**
     * Setting whose value is a primitive boolean, with no constraint element; its serial name is
     * "boolean".
     */
    @Serializable
    public static final class BoolConfig extends SettingConfig {
        public static final BoolConfigCompanion Companion = new BoolConfigCompanion(null);
        public final String name;
        public final Boolean isRealtime;
        /**
         * Required despite being primitive: a missing value fails the mask check instead of taking
         * false.
         */
        public final boolean value;

        // seen is the bit mask of the properties present in the decoded input
        public BoolConfig(int seen, String name, Boolean isRealtime, boolean value) {
            super(seen);
            // Name and value, bits 1 and 4, are required.
            if (5 != (seen & 5)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 5, BoolConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // Omitted isRealtime becomes false.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Boolean isRealtime() {
            return this.isRealtime;
        }

        @Override
        public String toString() {
            return "BoolConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ")";
        }

        @Override
        public int hashCode() {
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            // value contributes 1 or 0 rather than Boolean.hashCode's 1231 or 1237. Example with
            // isRealtime false and value true: (h(name) * 31 + 1237) * 31 + 1.
            result = result * 31 + (this.value != false ? 1 : 0);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BoolConfig)) return false;
            BoolConfig otherConfig = (BoolConfig) other;
            if (!Intrinsics.areEqual(this.getName(), otherConfig.getName())) return false;
            if (!Intrinsics.areEqual(this.isRealtime(), otherConfig.isRealtime())) return false;
            // Primitive comparison of value.
            if (this.value != otherConfig.value) return false;
            return true;
        }

        public static final class BoolConfigCompanion {
            public BoolConfigCompanion() {
            }

            public BoolConfigCompanion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<BoolConfig> serializer() {
                // Concrete serializer with no class discriminator.
                return BoolConfig.BoolConfigSerializer.instance;
            }
        }

        /**
         * Translates BoolConfig to and from its three-element structure.
         */
        public static final class BoolConfigSerializer implements GeneratedSerializer {
            public static final BoolConfigSerializer instance;
            public static final SerialDescriptor descriptor;

            static {
                BoolConfigSerializer serializer = new BoolConfigSerializer();
                instance = serializer;
                // Serial name "boolean" with three elements, indexed 0 to 2.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("boolean", serializer, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("isRealtime", true);
                serialDescriptor.addElement("value", false);
                descriptor = serialDescriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // value uses the plain boolean serializer, while position 1 uses the nullable
                // form.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BooleanSerializer.INSTANCE};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                String name = null;
                Object isRealtime = null;
                // Placeholder false; the mask check catches a missing value before it is kept.
                boolean value = false;
                boolean reading = true;
                int index;
                int seen = 0;
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                // Sequential input reads all three elements and sets seen = 7.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(desc, 0);
                    isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, null);
                    value = input.decodeBooleanElement(desc, 2);
                    seen = 7;
                } else {
                    while (reading) {
                        index = input.decodeElementIndex(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.decodeStringElement(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.decodeBooleanElement(desc, 2);
                                seen |= 4;
                                break;
                            default:
                                // Indices beyond 2 end decoding with an exception.
                                throw new UnknownFieldException(index);
                        }
                    }
                }

                input.endStructure(desc);
                // Mask check runs after the structure is closed.
                return new BoolConfig(seen, name, (Boolean) isRealtime, value);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                BoolConfig config = (BoolConfig) value;
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeStringElement(desc, 0, config.name);
                // isRealtime is written unless it equals false and defaults are off.
                if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(config.isRealtime, Boolean.FALSE)) output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, config.isRealtime);
                // The boolean value is always written, true or false.
                output.encodeBooleanElement(desc, 2, config.value);
                output.endStructure(desc);
            }
        }
    }
}
