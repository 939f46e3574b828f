/*
 * Defines the editor's settings model as two closed families of serializable value types: six
 * setting kinds and three constraint kinds. Every setting kind pairs a name with a typed value,
 * and the integer and float kinds can also carry optional bounds. Each kind has a stateless
 * singleton serializer that writes fields at fixed element indices and reads them back in any
 * order. While reading, the serializer records each field it sees in a bit mask and passes that
 * mask to a constructor, which throws MissingFieldException for any required field that did not
 * arrive. The Companion serializers of the two base classes join the kinds into
 * SealedClassSerializer instances, and those instances choose a kind by its serial name.
 */
package com.velbero.app.feature.editor.data.repository.entity;

import androidx.appcompat.widget.d_2;

import builtins.BuiltinSerializers;

import encoding.CompositeDecoder;
import encoding.CompositeEncoder;

import format.DataClassHelpers;

import internal.ArrayListSerializer;
import internal.BooleanSerializer;
import internal.DoubleSerializer;
import internal.GeneratedSerializer;
import internal.IntSerializer;
import internal.PluginGeneratedSerialDescriptor;
import internal.PluginHelperInterfaces;
import internal.StringSerializer;

import intrinsics.Intrinsics;

import java.util.List;

import jvm.DefaultConstructorMarker;
import jvm.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import reflect.KClass;

import serialization.MissingFieldException;
import serialization.SealedClassSerializer;
import serialization.UnknownFieldException;

import text.IntAppender;

/**
 * Abstract base of the six setting kinds. Its only abstract member is getName, so code that
 * handles settings generically can read a setting's name without knowing its kind.
 */
@Serializable
public abstract class SettingConfig {
    /**
     * Shared entry point for getting the polymorphic serializer of the whole setting family.
     */
    public static final Companion Companion = new Companion(null);

    // Used by the generated serializers; the argument is the mask of decoded fields.
    public SettingConfig(int seen) {
    }

    /**
     * No-argument constructor for subclasses. The kinds shown here all go through the mask
     * constructor instead.
     */
    public SettingConfig() {
    }

    /**
     * Each kind implements this by returning its own name field. Every deserializer treats that
     * field as required.
     */
    public abstract String getName();

    public static final class Companion {
        /**
         * Marker-taking constructor used to create the static Companion field with a null
         * argument.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * Returns a polymorphic serializer that covers all six setting kinds. A new
         * SealedClassSerializer is built on every call, so callers that serialize often may want
         * to keep the result.
         */
        public final KSerializer<SettingConfig> serializer() {
            // The KClass array and the serializer array are matched by position: the fourth class,
            // FloatConfig, pairs with the fourth serializer. Adding a kind means appending to both
            // arrays at the same index. On decode, the subclass is chosen by the serial name in
            // the input, so "integer" selects IntConfig and "file" selects FileConfig.
            return new SealedClassSerializer<>("com.velbero.app.feature.editor.data.repository.entity.SettingConfig", Reflection.getOrCreateKotlinClass(SettingConfig.class), new KClass[]{Reflection.getOrCreateKotlinClass(BoolConfig.class), Reflection.getOrCreateKotlinClass(StringConfig.class), Reflection.getOrCreateKotlinClass(IntConfig.class), Reflection.getOrCreateKotlinClass(FloatConfig.class), Reflection.getOrCreateKotlinClass(ColorConfig.class), Reflection.getOrCreateKotlinClass(FileConfig.class)}, new KSerializer[]{BoolConfig.$serializer.INSTANCE, StringConfig.$serializer.INSTANCE, IntConfig.$serializer.INSTANCE, FloatConfig.$serializer.INSTANCE, ColorConfig.$serializer.INSTANCE, FileConfig.$serializer.INSTANCE});
        }
    }

    /**
     * Setting whose value is a boolean. It travels under the serial name "boolean" and has two
     * required elements.
     */
    @Serializable
    public static final class BoolConfig extends SettingConfig {
        /**
         * Holds the accessor for this kind's singleton serializer.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * Element 0 on the wire. Decoding fails if it is absent.
         */
        public final String name;
        /**
         * Element 1 on the wire. It is required, so a missing value raises an error instead of
         * defaulting to false.
         */
        public final boolean value;

        /**
         * Singleton serializer for BoolConfig. It keeps no per-call state, so one instance serves
         * every caller.
         */
        public static final class $serializer implements GeneratedSerializer<BoolConfig> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                // The instance exists before the descriptor because the descriptor is built around
                // it.
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // The serial name "boolean" is the tag the SettingConfig sealed serializer matches
                // on. The count 2 must equal the number of addElement calls below.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("boolean", instance, 2);
                // Call order fixes the element indices: name is 0 and value is 1. serialize and
                // deserialize use those same numbers. The false flag marks an element as required.
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                $$serialDesc = serialDescriptor;
            }

            /**
             * Private so that INSTANCE stays the only serializer of this kind.
             */
            private $serializer() {
            }

            /**
             * Child serializers are listed in element-index order: a string for name, then a
             * boolean for value.
             */
            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
            }

            /**
             * Writes name at index 0 and value at index 1 inside a single structure. Every
             * beginStructure is paired with endStructure so the format can close the object.
             */
            @Override
            public void serialize(Encoder encoder, BoolConfig config) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, config.name);
                output.encodeBooleanElement(descriptor, 1, config.value);
                output.endStructure(descriptor);
            }

            /**
             * Reads a BoolConfig along one of two paths and hands the field mask to the
             * constructor, which enforces that both fields were present.
             */
            @Override
            public BoolConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String name;
                boolean value;
                int seen;
                // In sequential mode the format promises every element in declared order. No
                // indices are read, and the mask is set so that every presence check passes.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(descriptor, 0);
                    value = input.decodeBooleanElement(descriptor, 1);
                    // 0x7FFFFFFF has every bit the constructor tests set, so bits 1 and 2 both
                    // count as present.
                    seen = 0x7FFFFFFF;
                }
                else {
                    // These defaults only hold until the loop replaces them. A field left at its
                    // default also leaves its bit clear, so the constructor rejects the object
                    // rather than using the default.
                    name = null;
                    value = false;
                    seen = 0;
                    boolean reading = true;
                    while(reading) {
                        // An index of -1 ends the structure and 0 and 1 are the two fields; any
                        // other index throws UnknownFieldException. If an index repeats, the later
                        // value overwrites the earlier one.
                        int index = input.decodeElementIndex(descriptor);
                        if(index == -1) {
                            reading = false;
                        }
                        else if(index == 0) {
                            name = input.decodeStringElement(descriptor, 0);
                            // Bit 1 records name and bit 2 records value. Input holding only a
                            // value ends with mask 2, and the constructor then throws
                            // MissingFieldException("name").
                            seen |= 1;
                        }
                        else {
                            if(index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            value = input.decodeBooleanElement(descriptor, 1);
                            seen |= 2;
                        }
                    }
                }
                // The structure is closed before validation, so a missing field is reported only
                // after all input for this object has been consumed.
                input.endStructure(descriptor);
                return new BoolConfig(seen, name, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            /**
             * BoolConfig has no type parameters, so there are no type-argument serializers to
             * report.
             */
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
            }
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            /**
             * Returns the shared singleton instead of building a new serializer.
             */
            public final KSerializer<BoolConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Identity short-circuits first. Otherwise the other object must be a BoolConfig whose
         * name (compared with Intrinsics.areEqual) and boolean value both match.
         */
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof BoolConfig) {
                    return Intrinsics.areEqual(this.name, ((BoolConfig)other).name) && this.value == ((BoolConfig)other).value;
                }
                return false;
            }
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * The result is nameHash * 31 plus 1 for true or 0 for false, and a null name counts as 0.
         * For name "a" (hash 97) and value true, that is 97 * 31 + 1 = 3008.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int nameHash = name == null ? 0 : name.hashCode();
            return this.value ? nameHash * 0x1F + 1 : nameHash * 0x1F;
        }

        /**
         * The output starts with "BoolConfig(name=" and lists name before value.
         */
        @Override
        public String toString() {
            return DataClassHelpers.appendBooleanAndClose(DataClassHelpers.newBuilder("BoolConfig(name=").append(this.name).append(", value="), this.value, ")");
        }

        /**
         * The only constructor, and its first argument is the field mask. Code that builds a
         * setting directly must pass both bits, for example 3 or 0x7FFFFFFF.
         */
        public BoolConfig(int seen, String name, boolean value) {
            super(seen);
            // Name is checked before value, so when both are missing the exception names "name".
            if((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if((seen & 2) == 0) {
                throw new MissingFieldException("value");
            }
            this.value = value;
        }
    }

    /**
     * Setting whose value is held as a string. It travels under the serial name "color" with two
     * required elements.
     */
    @Serializable
    public static final class ColorConfig extends SettingConfig {
        public static final Companion Companion = new Companion(null);
        /**
         * Element 0, required.
         */
        public final String name;
        /**
         * Element 1, required. The shown code keeps it as an opaque string and does not parse or
         * check it.
         */
        public final String value;

        /**
         * Singleton serializer for ColorConfig. It follows the same index and mask scheme as the
         * BoolConfig serializer.
         */
        public static final class $serializer implements GeneratedSerializer<ColorConfig> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // "color" is the tag that routes input to this kind inside the SettingConfig
                // sealed serializer.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("color", instance, 2);
                // name becomes index 0 and value becomes index 1. Both are marked required.
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                $$serialDesc = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Both elements are strings, listed in index order.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            /**
             * Writes name, then value, at their fixed indices within one structure.
             */
            @Override
            public void serialize(Encoder encoder, ColorConfig config) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, config.name);
                output.encodeStringElement(descriptor, 1, config.value);
                output.endStructure(descriptor);
            }

            /**
             * Decodes both strings and builds the object only if the mask shows both were present.
             */
            @Override
            public ColorConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String name;
                String value;
                int seen;
                // Sequential input carries both strings in order, so the mask is set to all ones
                // and no indices are read.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(descriptor, 0);
                    value = input.decodeStringElement(descriptor, 1);
                    seen = 0x7FFFFFFF;
                }
                else {
                    // Both start as null with a zero mask. The mask, not the null check, decides
                    // whether a field arrived.
                    name = null;
                    value = null;
                    seen = 0;
                    boolean reading = true;
                    while(reading) {
                        // -1 stops the loop, 0 and 1 are read, and any other index throws
                        // UnknownFieldException.
                        int index = input.decodeElementIndex(descriptor);
                        if(index == -1) {
                            reading = false;
                        }
                        else if(index == 0) {
                            name = input.decodeStringElement(descriptor, 0);
                            // Bits 1 and 2 mark name and value. An object with both fields yields
                            // mask 3.
                            seen |= 1;
                        }
                        else {
                            if(index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            value = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                        }
                    }
                }
                input.endStructure(descriptor);
                // The constructor throws MissingFieldException if either bit is clear.
                return new ColorConfig(seen, name, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // No type parameters, so the array is empty.
                return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
            }
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            public final KSerializer<ColorConfig> serializer() {
                // Returns the singleton serializer.
                return $serializer.INSTANCE;
            }
        }

        /**
         * Equal when both name and value match under Intrinsics.areEqual, or when both references
         * are the same object.
         */
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof ColorConfig) {
                    return Intrinsics.areEqual(this.name, ((ColorConfig)other).name) && Intrinsics.areEqual(this.value, ((ColorConfig)other).value);
                }
                return false;
            }
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * The result is nameHash * 31 + valueHash, where a null field counts as 0. For name "a"
         * (97) and value "b" (98), that is 3007 + 98 = 3105.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int valueHash = 0;
            int nameHash = name == null ? 0 : name.hashCode();
            String value = this.value;
            if(value != null) {
                valueHash = value.hashCode();
            }
            return nameHash * 0x1F + valueHash;
        }

        @Override
        public String toString() {
            return d_2.o(DataClassHelpers.newBuilder("ColorConfig(name=").append(this.name).append(", value="), this.value, ")");
        }

        /**
         * Mask constructor, and the only way to build a ColorConfig. Pass 3 when both fields are
         * known.
         */
        public ColorConfig(int seen, String name, String value) {
            super(seen);
            // Name is validated first, so with mask 0 the error names "name".
            if((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if((seen & 2) == 0) {
                throw new MissingFieldException("value");
            }
            this.value = value;
        }
    }

    /**
     * Setting whose value is held as a string. It travels under the serial name "file" with two
     * required elements.
     */
    @Serializable
    public static final class FileConfig extends SettingConfig {
        public static final Companion Companion = new Companion(null);
        /**
         * Element 0, required.
         */
        public final String name;
        /**
         * Element 1, required. The shown code stores it as plain text and does not open or check
         * it.
         */
        public final String value;

        /**
         * Singleton serializer for FileConfig. Its structure matches the other two-string kinds,
         * and only its serial name differs.
         */
        public static final class $serializer implements GeneratedSerializer<FileConfig> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // "file" is the discriminator the sealed setting serializer uses to choose this
                // kind.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("file", instance, 2);
                // The addElement order assigns name index 0 and value index 1.
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                $$serialDesc = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Two string serializers, listed in index order.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            /**
             * Writes name and value at indices 0 and 1.
             */
            @Override
            public void serialize(Encoder encoder, FileConfig config) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, config.name);
                output.encodeStringElement(descriptor, 1, config.value);
                output.endStructure(descriptor);
            }

            /**
             * Reads the two strings in sequential or indexed mode and validates them through the
             * mask constructor.
             */
            @Override
            public FileConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String name;
                String value;
                int seen;
                // The sequential path trusts the format's ordering and marks every field as
                // present.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(descriptor, 0);
                    value = input.decodeStringElement(descriptor, 1);
                    seen = 0x7FFFFFFF;
                }
                else {
                    // Start state for indexed reading: nothing decoded and mask 0.
                    name = null;
                    value = null;
                    seen = 0;
                    boolean reading = true;
                    while(reading) {
                        // Indices outside 0 and 1, other than the -1 end marker, throw
                        // UnknownFieldException.
                        int index = input.decodeElementIndex(descriptor);
                        if(index == -1) {
                            reading = false;
                        }
                        else if(index == 0) {
                            name = input.decodeStringElement(descriptor, 0);
                            // Name sets bit 1 and value sets bit 2. Input with only a name leaves
                            // mask 1, and the constructor then rejects it for "value".
                            seen |= 1;
                        }
                        else {
                            if(index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            value = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                        }
                    }
                }
                input.endStructure(descriptor);
                // Validation happens inside the constructor after the structure is closed.
                return new FileConfig(seen, name, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
            }
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            public final KSerializer<FileConfig> serializer() {
                // Returns the shared singleton.
                return $serializer.INSTANCE;
            }
        }

        /**
         * Identity first, then a FileConfig with the same name and value under
         * Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof FileConfig) {
                    return Intrinsics.areEqual(this.name, ((FileConfig)other).name) && Intrinsics.areEqual(this.value, ((FileConfig)other).value);
                }
                return false;
            }
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * The result is nameHash * 31 + valueHash with null treated as 0. A FileConfig and a
         * StringConfig holding the same strings therefore hash alike, but equals still separates
         * them by class.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int valueHash = 0;
            int nameHash = name == null ? 0 : name.hashCode();
            String value = this.value;
            if(value != null) {
                valueHash = value.hashCode();
            }
            return nameHash * 0x1F + valueHash;
        }

        @Override
        public String toString() {
            return d_2.o(DataClassHelpers.newBuilder("FileConfig(name=").append(this.name).append(", value="), this.value, ")");
        }

        /**
         * Mask constructor. Bit 1 must be set for name and bit 2 for value.
         */
        public FileConfig(int seen, String name, String value) {
            super(seen);
            if((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if((seen & 2) == 0) {
                throw new MissingFieldException("value");
            }
            this.value = value;
        }
    }

    /**
     * Setting with a double value and optional FloatBounds. It travels under the serial name
     * "float".
     */
    @Serializable
    public static final class FloatConfig extends SettingConfig {
        public static final Companion Companion = new Companion(null);
        /**
         * Null means no bounds. The field is typed as FloatBounds rather than Constraint, so it is
         * written with FloatBounds' own serializer and carries no sealed-class discriminator.
         */
        public final Constraint.FloatBounds constraints;
        public final String name;
        /**
         * Stored as a double even though the kind is named float.
         */
        public final double value;

        /**
         * Singleton serializer for FloatConfig. Unlike the two-field kinds, it handles an optional
         * third element.
         */
        public static final class $serializer implements GeneratedSerializer<FloatConfig> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // The element count is 3, matching the three addElement calls.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("float", instance, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                // The true flag marks constraints as optional, so input without it still decodes
                // and the field becomes null.
                serialDescriptor.addElement("constraints", true);
                $$serialDesc = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // A nullable wrapper around FloatBounds' serializer lets an explicit null
                // round-trip at index 2.
                return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, BuiltinSerializers.nullable(Constraint.FloatBounds.$serializer.INSTANCE)};
            }

            @Override
            public void serialize(Encoder encoder, FloatConfig config) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, config.name);
                // The value is written as a double at index 1.
                output.encodeDoubleElement(descriptor, 1, config.value);
                // The optional constraints are written only when set or when defaults are encoded.
                if (!Intrinsics.areEqual(config.constraints, null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                    // When defaults are encoded, a null here is written explicitly as a null
                    // element.
                    output.encodeNullableSerializableElement(descriptor, 2, Constraint.FloatBounds.$serializer.INSTANCE, config.constraints);
                }
                output.endStructure(descriptor);
            }

            /**
             * Decodes name, value and optional constraints. Only name and value are enforced by
             * the mask.
             */
            @Override
            public FloatConfig deserialize(Decoder decoder) {
                Constraint.FloatBounds constraints;
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                // The sequential path decodes all three elements in order and returns at once with
                // a full mask, so constraints keeps whatever was decoded, possibly null.
                if(input.decodeSequentially()) {
                    String name = input.decodeStringElement(descriptor, 0);
                    double value = input.decodeDoubleElement(descriptor, 1);
                    // No earlier value exists yet, so null is passed as the previous value.
                    constraints = input.decodeNullableSerializableElement(descriptor, 2, Constraint.FloatBounds.$serializer.INSTANCE, null);
                    input.endStructure(descriptor);
                    return new FloatConfig(0x7FFFFFFF, name, value, constraints);
                }
                // Start values for indexed reading. value stays 0.0 only until index 1 is read,
                // and it is never used unread, because bit 2 would then be clear.
                double value = 0.0;
                String name = null;
                constraints = null;
                int seen = 0;
                boolean reading = true;
                while(reading) {
                    int index = input.decodeElementIndex(descriptor);
                    // -1 ends the loop, 0 to 2 are fields, and anything else throws
                    // UnknownFieldException.
                    switch(index) {
                        case -1: {
                            reading = false;
                            break;
                        }
                        case 0: {
                            name = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            break;
                        }
                        case 1: {
                            value = input.decodeDoubleElement(descriptor, 1);
                            seen |= 2;
                            break;
                        }
                        case 2: {
                            // The value read so far is passed as the previous value, so on a
                            // repeated constraints key the decoder has the earlier object at hand.
                            constraints = input.decodeNullableSerializableElement(descriptor, 2, Constraint.FloatBounds.$serializer.INSTANCE, constraints);
                            // Bit 4 marks constraints. A full object gives 1 | 2 | 4 = 7, and one
                            // without bounds gives 3.
                            seen |= 4;
                            break;
                        }
                        default: {
                            throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(descriptor);
                // With mask 3 the constructor leaves constraints null.
                return new FloatConfig(seen, name, value, constraints);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
            }
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            public final KSerializer<FloatConfig> serializer() {
                // Returns the singleton.
                return $serializer.INSTANCE;
            }
        }

        /**
         * The value is compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
         * This keeps equals consistent with the Double.hashCode used below.
         */
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof FloatConfig) {
                    return Intrinsics.areEqual(this.name, ((FloatConfig)other).name) && Double.compare(this.value, ((FloatConfig)other).value) == 0 && Intrinsics.areEqual(this.constraints, ((FloatConfig)other).constraints);
                }
                return false;
            }
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * The result is (Double.hashCode(value) + nameHash * 31) * 31 + constraintsHash. With a
         * null name, value 0.0 and no constraints, every term is 0 and the result is 0.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int nameHash = name == null ? 0 : name.hashCode();
            int valueHash = (Double.hashCode(this.value) + nameHash * 0x1F) * 0x1F;
            Constraint.FloatBounds constraints = this.constraints;
            return valueHash + (constraints == null ? 0 : constraints.hashCode());
        }

        @Override
        public String toString() {
            // Fields appear in declaration order name, value, constraints, matching the wire
            // order.
            return DataClassHelpers.newBuilder("FloatConfig(name=").append(this.name).append(", value=").append(this.value).append(", constraints=").append(this.constraints).append(")").toString();
        }

        /**
         * Mask constructor. name and value are required, and constraints is optional.
         */
        public FloatConfig(int seen, String name, double value, Constraint.FloatBounds constraints) {
            super(seen);
            if((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if((seen & 2) == 0) {
                throw new MissingFieldException("value");
            }
            this.value = value;
            // If bit 4 is clear the argument is ignored and the field is set to null. A caller
            // passing mask 3 therefore loses any constraints it supplied and must use 7 to keep
            // them.
            if((seen & 4) == 0) {
                this.constraints = null;
            }
            else {
                this.constraints = constraints;
            }
        }
    }

    /**
     * Setting with an int value and optional IntBounds. It travels under the serial name
     * "integer".
     */
    @Serializable
    public static final class IntConfig extends SettingConfig {
        public static final Companion Companion = new Companion(null);
        /**
         * Optional. Typed as IntBounds, so it is written with that concrete serializer and carries
         * no discriminator.
         */
        public final Constraint.IntBounds constraints;
        public final String name;
        /**
         * Element 1, required.
         */
        public final int value;

        /**
         * Singleton serializer for IntConfig. It mirrors the FloatConfig serializer with int
         * elements in place of double ones.
         */
        public static final class $serializer implements GeneratedSerializer<IntConfig> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // "integer" is the tag that selects this kind inside the sealed setting
                // serializer.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("integer", instance, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                // Optional third element. When it is absent, decoding leaves constraints null.
                serialDescriptor.addElement("constraints", true);
                $$serialDesc = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Child serializers in index order. The third is nullable so that a written null
                // can be read back.
                return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializers.nullable(Constraint.IntBounds.$serializer.INSTANCE)};
            }

            @Override
            public void serialize(Encoder encoder, IntConfig config) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, config.name);
                // The value is written as an int at index 1.
                output.encodeIntElement(descriptor, 1, config.value);
                // The optional constraints are written only when set or when defaults are encoded.
                if (!Intrinsics.areEqual(config.constraints, null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                    output.encodeNullableSerializableElement(descriptor, 2, Constraint.IntBounds.$serializer.INSTANCE, config.constraints);
                }
                output.endStructure(descriptor);
            }

            /**
             * Decodes the three elements and validates name and value through the mask.
             */
            @Override
            public IntConfig deserialize(Decoder decoder) {
                int seen;
                Constraint.IntBounds constraints;
                int value;
                String name;
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                // Sequential input yields all three elements in order, and the full mask keeps the
                // decoded constraints.
                if(input.decodeSequentially()) {
                    name = input.decodeStringElement(descriptor, 0);
                    value = input.decodeIntElement(descriptor, 1);
                    constraints = input.decodeNullableSerializableElement(descriptor, 2, Constraint.IntBounds.$serializer.INSTANCE, null);
                    seen = 0x7FFFFFFF;
                }
                else {
                    name = null;
                    constraints = null;
                    // The mask is built in a local and copied to seen after the loop.
                    int readMask = 0;
                    value = 0;
                    boolean reading = true;
                    while(reading) {
                        // -1 ends the loop, 0 to 2 are fields, and any other index throws
                        // UnknownFieldException.
                        int index = input.decodeElementIndex(descriptor);
                        switch(index) {
                            case -1: {
                                reading = false;
                                break;
                            }
                            case 0: {
                                name = input.decodeStringElement(descriptor, 0);
                                readMask |= 1;
                                break;
                            }
                            case 1: {
                                value = input.decodeIntElement(descriptor, 1);
                                readMask |= 2;
                                break;
                            }
                            case 2: {
                                // The previous constraints value is passed through, so a repeated
                                // key hands the decoder the earlier object.
                                constraints = input.decodeNullableSerializableElement(descriptor, 2, Constraint.IntBounds.$serializer.INSTANCE, constraints);
                                // Bit 4 marks constraints. For input with name and value only the
                                // mask is 3, and constraints stays null.
                                readMask |= 4;
                                break;
                            }
                            default: {
                                throw new UnknownFieldException(index);
                            }
                        }
                    }
                    seen = readMask;
                }
                input.endStructure(descriptor);
                // The constructor throws if bit 1 or bit 2 is missing.
                return new IntConfig(seen, name, value, constraints);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
            }
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            public final KSerializer<IntConfig> serializer() {
                // Returns the singleton.
                return $serializer.INSTANCE;
            }
        }

        /**
         * Equal when name matches under Intrinsics.areEqual, the ints are equal and the
         * constraints match.
         */
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof IntConfig) {
                    return Intrinsics.areEqual(this.name, ((IntConfig)other).name) && this.value == ((IntConfig)other).value && Intrinsics.areEqual(this.constraints, ((IntConfig)other).constraints);
                }
                return false;
            }
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * Same shape as FloatConfig's hash, with the int value folded in through
         * DataClassHelpers.hashStep. A null name or null constraints each contribute 0.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int nameHash = name == null ? 0 : name.hashCode();
            int valueHash = DataClassHelpers.hashStep(this.value, nameHash * 0x1F, 0x1F);
            Constraint.IntBounds constraints = this.constraints;
            return valueHash + (constraints == null ? 0 : constraints.hashCode());
        }

        @Override
        public String toString() {
            return DataClassHelpers.newBuilder("IntConfig(name=").append(this.name).append(", value=").append(this.value).append(", constraints=").append(this.constraints).append(")").toString();
        }

        /**
         * Mask constructor. Pass 7 to keep a supplied IntBounds, or 3 to store null.
         */
        public IntConfig(int seen, String name, int value, Constraint.IntBounds constraints) {
            super(seen);
            if((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if((seen & 2) == 0) {
                throw new MissingFieldException("value");
            }
            this.value = value;
            // A clear bit 4 overrides the argument with null.
            if((seen & 4) == 0) {
                this.constraints = null;
            }
            else {
                this.constraints = constraints;
            }
        }
    }

    /**
     * Abstract base of the constraint kinds. It declares no members of its own.
     */
    @Serializable
    public abstract static class Constraint {
        public static final Companion Companion = new Companion(null);

        /**
         * No-argument constructor for subclasses.
         */
        public Constraint() {
        }

        /**
         * Used by the FloatBounds and IntBounds value constructors through super(null).
         */
        public Constraint(DefaultConstructorMarker marker) {
        }

        // Used by the generated serializers; the argument is the mask of decoded fields.
        public Constraint(int seen) {
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            /**
             * Polymorphic serializer over FloatBounds, IntBounds and StringOptions, matched by
             * position as in the setting family. A new instance is built on each call.
             */
            public final KSerializer<Constraint> serializer() {
                // The constraint kinds use fully qualified class names as serial names, so the
                // tags this serializer matches on are those long names, not short words like
                // "float".
                return new SealedClassSerializer<>("com.velbero.app.feature.editor.data.repository.entity.SettingConfig.Constraint", Reflection.getOrCreateKotlinClass(Constraint.class), new KClass[]{Reflection.getOrCreateKotlinClass(FloatBounds.class), Reflection.getOrCreateKotlinClass(IntBounds.class), Reflection.getOrCreateKotlinClass(StringOptions.class)}, new KSerializer[]{FloatBounds.$serializer.INSTANCE, IntBounds.$serializer.INSTANCE, StringOptions.$serializer.INSTANCE});
            }
        }

        /**
         * Inclusive or exclusive use is not set here. The class only holds a double min and max,
         * and both are required on the wire.
         */
        @Serializable
        public static final class FloatBounds extends Constraint {
            public static final Companion Companion = new Companion(null);
            /**
             * Wire index 1, even though it is declared before min.
             */
            public final double max;
            /**
             * Wire index 0.
             */
            public final double min;

            /**
             * Singleton serializer for FloatBounds. It writes two doubles and reads them in any
             * order.
             */
            public static final class $serializer implements GeneratedSerializer<FloatBounds> {
                public static final $serializer INSTANCE;
                private static final SerialDescriptor $$serialDesc;

                static {
                    $serializer instance = new $serializer();
                    INSTANCE = instance;
                    // The serial name is the fully qualified class name. It only matters when
                    // FloatBounds goes through the Constraint sealed serializer.
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.editor.data.repository.entity.SettingConfig.Constraint.FloatBounds", instance, 2);
                    // min is added first and gets index 0, so the wire order is min then max,
                    // regardless of field declaration order.
                    serialDescriptor.addElement("min", false);
                    serialDescriptor.addElement("max", false);
                    $$serialDesc = serialDescriptor;
                }

                private $serializer() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
                }

                @Override
                public void serialize(Encoder encoder, FloatBounds bounds) {
                    SerialDescriptor descriptor = $serializer.$$serialDesc;
                    CompositeEncoder output = encoder.beginStructure(descriptor);
                    output.encodeDoubleElement(descriptor, 0, bounds.min);
                    output.encodeDoubleElement(descriptor, 1, bounds.max);
                    output.endStructure(descriptor);
                }

                /**
                 * Decodes both doubles and requires both through the mask.
                 */
                @Override
                public FloatBounds deserialize(Decoder decoder) {
                    double max;
                    double min;
                    int seen;
                    SerialDescriptor descriptor = $serializer.$$serialDesc;
                    CompositeDecoder input = decoder.beginStructure(descriptor);
                    // The sequential path reads min then max in order and sets the full mask.
                    if(input.decodeSequentially()) {
                        min = input.decodeDoubleElement(descriptor, 0);
                        max = input.decodeDoubleElement(descriptor, 1);
                        seen = 0x7FFFFFFF;
                    }
                    else {
                        // Both doubles start at 0.0. A zero that was never read is caught by its
                        // clear mask bit, not by its value.
                        min = 0.0;
                        double readMax = 0.0;
                        seen = 0;
                        boolean reading = true;
                        while(reading) {
                            int index = input.decodeElementIndex(descriptor);
                            if(index == -1) {
                                reading = false;
                            }
                            else if(index != 0) {
                                // Any index other than 0, 1 or the -1 end marker throws
                                // UnknownFieldException.
                                if(index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                // Here the bit is set before the read. If the read throws, the
                                // exception leaves the method and the mask is discarded with it.
                                seen |= 2;
                                readMax = input.decodeDoubleElement(descriptor, 1);
                            }
                            else {
                                seen |= 1;
                                min = input.decodeDoubleElement(descriptor, 0);
                            }
                        }
                        // max is copied from the loop's local before validation.
                        max = readMax;
                    }
                    input.endStructure(descriptor);
                    // The constructor rejects the object if either bit is clear. Input holding
                    // only min gives mask 1 and throws MissingFieldException("max").
                    return new FloatBounds(seen, min, max);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return $$serialDesc;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
                }
            }


            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {
                }

                public Companion() {
                }

                public final KSerializer<FloatBounds> serializer() {
                    // Returns the singleton.
                    return $serializer.INSTANCE;
                }
            }

            /**
             * Value constructor for building bounds in code. Both values are always supplied, so
             * there is no mask to check.
             */
            public FloatBounds(double min, double max) {
                super(null);
                this.min = min;
                this.max = max;
            }

            /**
             * Both doubles are compared with Double.compare, so NaN bounds equal each other and
             * 0.0 differs from -0.0.
             */
            @Override
            public boolean equals(Object other) {
                if(this != other) {
                    if(other instanceof FloatBounds) {
                        return Double.compare(this.min, ((FloatBounds)other).min) == 0 && Double.compare(this.max, ((FloatBounds)other).max) == 0;
                    }
                    return false;
                }
                return true;
            }

            /**
             * The result is Double.hashCode(max) + Double.hashCode(min) * 31. For min 0.0 and max
             * 1.0, that is 1072693248 + 0.
             */
            @Override
            public int hashCode() {
                return Double.hashCode(this.max) + Double.hashCode(this.min) * 31;
            }

            @Override
            public String toString() {
                // Prints min before max, matching the wire order.
                return DataClassHelpers.newBuilder("FloatBounds(min=").append(this.min).append(", max=").append(this.max).append(")").toString();
            }

            /**
             * Mask constructor used by deserialize. min is checked before max.
             */
            public FloatBounds(int seen, double min, double max) {
                super(seen);
                if((seen & 1) == 0) {
                    throw new MissingFieldException("min");
                }
                this.min = min;
                if((seen & 2) == 0) {
                    throw new MissingFieldException("max");
                }
                this.max = max;
            }
        }

        /**
         * Holds an int min and max. Both are required on the wire.
         */
        @Serializable
        public static final class IntBounds extends Constraint {
            public static final Companion Companion = new Companion(null);
            /**
             * Wire index 1.
             */
            public final int max;
            /**
             * Wire index 0.
             */
            public final int min;

            /**
             * Singleton serializer for IntBounds, built like the FloatBounds serializer but with
             * int elements.
             */
            public static final class $serializer implements GeneratedSerializer<IntBounds> {
                public static final $serializer INSTANCE;
                private static final SerialDescriptor $$serialDesc;

                static {
                    $serializer instance = new $serializer();
                    INSTANCE = instance;
                    // The fully qualified serial name is used only when IntBounds travels through
                    // the Constraint sealed serializer.
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.editor.data.repository.entity.SettingConfig.Constraint.IntBounds", instance, 2);
                    // Index 0 is min and index 1 is max.
                    serialDescriptor.addElement("min", false);
                    serialDescriptor.addElement("max", false);
                    $$serialDesc = serialDescriptor;
                }

                private $serializer() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
                }

                @Override
                public void serialize(Encoder encoder, IntBounds bounds) {
                    SerialDescriptor descriptor = $serializer.$$serialDesc;
                    CompositeEncoder output = encoder.beginStructure(descriptor);
                    output.encodeIntElement(descriptor, 0, bounds.min);
                    output.encodeIntElement(descriptor, 1, bounds.max);
                    output.endStructure(descriptor);
                }

                /**
                 * Decodes both ints. The mask constructor enforces that each one arrived.
                 */
                @Override
                public IntBounds deserialize(Decoder decoder) {
                    int max;
                    int min;
                    int seen;
                    SerialDescriptor descriptor = $serializer.$$serialDesc;
                    CompositeDecoder input = decoder.beginStructure(descriptor);
                    // Sequential input supplies min then max, so the full mask is used.
                    if(input.decodeSequentially()) {
                        min = input.decodeIntElement(descriptor, 0);
                        max = input.decodeIntElement(descriptor, 1);
                        seen = 0x7FFFFFFF;
                    }
                    else {
                        // An unread zero stays distinguishable from a decoded zero by its mask
                        // bit.
                        seen = 0;
                        min = 0;
                        max = 0;
                        boolean reading = true;
                        while(reading) {
                            int index = input.decodeElementIndex(descriptor);
                            if(index == -1) {
                                reading = false;
                            }
                            else if(index != 0) {
                                // Unknown indices throw UnknownFieldException instead of being
                                // skipped.
                                if(index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                max = input.decodeIntElement(descriptor, 1);
                                seen |= 2;
                            }
                            else {
                                min = input.decodeIntElement(descriptor, 0);
                                seen |= 1;
                            }
                        }
                    }
                    input.endStructure(descriptor);
                    // A missing min or max makes the constructor throw.
                    return new IntBounds(seen, min, max);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return $$serialDesc;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
                }
            }


            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {
                }

                public Companion() {
                }

                public final KSerializer<IntBounds> serializer() {
                    // Returns the singleton.
                    return $serializer.INSTANCE;
                }
            }

            /**
             * Value constructor with no mask and no checks.
             */
            public IntBounds(int min, int max) {
                super(null);
                this.min = min;
                this.max = max;
            }

            @Override
            public boolean equals(Object other) {
                if(this != other) {
                    if(other instanceof IntBounds) {
                        // Both ints must be equal.
                        return this.min == ((IntBounds)other).min && this.max == ((IntBounds)other).max;
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // The result is max + min * 31. For min 1 and max 10, that is 10 + 31 = 41.
                return Integer.hashCode(this.max) + Integer.hashCode(this.min) * 31;
            }

            @Override
            public String toString() {
                // Prints min before max.
                return IntAppender.appendAndClose(DataClassHelpers.newBuilder("IntBounds(min=").append(this.min).append(", max="), this.max, ")");
            }

            /**
             * Mask constructor. Bit 1 is min and bit 2 is max.
             */
            public IntBounds(int seen, int min, int max) {
                super(seen);
                if((seen & 1) == 0) {
                    throw new MissingFieldException("min");
                }
                this.min = min;
                if((seen & 2) == 0) {
                    throw new MissingFieldException("max");
                }
                this.max = max;
            }
        }

        /**
         * Constraint holding a list of string options. It has a single required element.
         */
        @Serializable
        public static final class StringOptions extends Constraint {
            public static final Companion Companion = new Companion(null);
            /**
             * Held as whatever List the deserializer returned.
             */
            public final List<String> options;

            /**
             * Singleton serializer for StringOptions. It has one element, a list of strings.
             */
            public static final class $serializer implements GeneratedSerializer<StringOptions> {
                public static final $serializer INSTANCE;
                private static final SerialDescriptor $$serialDesc;

                static {
                    $serializer instance = new $serializer();
                    INSTANCE = instance;
                    // One element, so only bit 1 of the mask is meaningful.
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.editor.data.repository.entity.SettingConfig.Constraint.StringOptions", instance, 1);
                    // options is index 0 and required.
                    serialDescriptor.addElement("options", false);
                    $$serialDesc = serialDescriptor;
                }

                private $serializer() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    // The single child serializer is a list of strings.
                    return new KSerializer[]{new ArrayListSerializer<>(StringSerializer.INSTANCE, 0)};
                }

                @Override
                public void serialize(Encoder encoder, StringOptions stringOptions) {
                    SerialDescriptor descriptor = $serializer.$$serialDesc;
                    CompositeEncoder output = encoder.beginStructure(descriptor);
                    output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE, 0), stringOptions.options);
                    output.endStructure(descriptor);
                }

                /**
                 * Decodes the list and builds the object only if index 0 was seen.
                 */
                @Override
                public StringOptions deserialize(Decoder decoder) {
                    List list;
                    int seen;
                    SerialDescriptor descriptor = $serializer.$$serialDesc;
                    CompositeDecoder input = decoder.beginStructure(descriptor);
                    if(input.decodeSequentially()) {
                        // No earlier list exists yet, so null is passed as the previous value.
                        list = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE, 0), null);
                        seen = 0x7FFFFFFF;
                    }
                    else {
                        // Start state for indexed reading: no list and mask 0.
                        seen = 0;
                        list = null;
                        boolean reading = true;
                        while(reading) {
                            int index = input.decodeElementIndex(descriptor);
                            if(index == -1) {
                                reading = false;
                            }
                            else {
                                // Any index other than 0 or -1 throws UnknownFieldException.
                                if(index != 0) {
                                    throw new UnknownFieldException(index);
                                }
                                // The list read so far is passed as the previous value, so a
                                // repeated options key gives the decoder the earlier list.
                                list = input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE, 0), list);
                                seen |= 1;
                            }
                        }
                    }
                    input.endStructure(descriptor);
                    // An object without options fails here with MissingFieldException("options").
                    return new StringOptions(seen, list);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return $$serialDesc;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
                }
            }


            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {
                }

                public Companion() {
                }

                public final KSerializer<StringOptions> serializer() {
                    // Returns the singleton.
                    return $serializer.INSTANCE;
                }
            }

            /**
             * Equal when options match under Intrinsics.areEqual, which relies on the list's own
             * equals.
             */
            @Override
            public boolean equals(Object other) {
                if(this != other) {
                    return other instanceof StringOptions ? Intrinsics.areEqual(this.options, ((StringOptions)other).options) : false;
                }
                return true;
            }

            /**
             * A null list hashes to 0. Otherwise the List contract's element-based hash is used.
             */
            @Override
            public int hashCode() {
                return this.options == null ? 0 : this.options.hashCode();
            }

            @Override
            public String toString() {
                return DataClassHelpers.newBuilder("StringOptions(options=").append(this.options).append(")").toString();
            }

            /**
             * Mask constructor and the only constructor. Pass 1 to build one directly.
             */
            public StringOptions(int seen, List options) {
                super(seen);
                if((seen & 1) == 0) {
                    throw new MissingFieldException("options");
                }
                this.options = options;
            }
        }
    }

    /**
     * Setting whose value is free text. It travels under the serial name "string" with two
     * required elements.
     */
    @Serializable
    public static final class StringConfig extends SettingConfig {
        public static final Companion Companion = new Companion(null);
        /**
         * Element 0, required.
         */
        public final String name;
        /**
         * Element 1, required.
         */
        public final String value;

        /**
         * Singleton serializer for StringConfig. It follows the same two-string layout as
         * ColorConfig and FileConfig.
         */
        public static final class $serializer implements GeneratedSerializer<StringConfig> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // "string" is the tag the sealed setting serializer maps to this kind.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("string", instance, 2);
                // name gets index 0 and value gets index 1. Both are required.
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                $$serialDesc = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Two string serializers in index order.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            /**
             * Writes name and value at their fixed indices.
             */
            @Override
            public void serialize(Encoder encoder, StringConfig config) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, config.name);
                output.encodeStringElement(descriptor, 1, config.value);
                output.endStructure(descriptor);
            }

            /**
             * Decodes both strings and defers validation to the mask constructor.
             */
            @Override
            public StringConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.$$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String name;
                String value;
                int seen;
                // In sequential mode both fields arrive in order and the full mask is set.
                if (input.decodeSequentially()) {
                    name = input.decodeStringElement(descriptor, 0);
                    value = input.decodeStringElement(descriptor, 1);
                    seen = 0x7FFFFFFF;
                }
                else {
                    // Null start values with mask 0. Only the mask decides presence.
                    name = null;
                    value = null;
                    seen = 0;
                    boolean reading = true;
                    while(reading) {
                        // -1 ends the loop, 0 and 1 are fields, and others throw
                        // UnknownFieldException.
                        int index = input.decodeElementIndex(descriptor);
                        if(index == -1) {
                            reading = false;
                        }
                        else if(index == 0) {
                            name = input.decodeStringElement(descriptor, 0);
                            // Bit 1 is name and bit 2 is value. A complete object yields 3.
                            seen |= 1;
                        }
                        else {
                            if(index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            value = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                        }
                    }
                }
                input.endStructure(descriptor);
                // The constructor rejects the object if either bit is clear.
                return new StringConfig(seen, name, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfaces.EMPTY_SERIALIZER_ARRAY;
            }
        }


        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }

            public Companion() {
            }

            public final KSerializer<StringConfig> serializer() {
                // Returns the singleton.
                return $serializer.INSTANCE;
            }
        }

        /**
         * Identity first, then matching name and value under Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof StringConfig) {
                    return Intrinsics.areEqual(this.name, ((StringConfig)other).name) && Intrinsics.areEqual(this.value, ((StringConfig)other).value);
                }
                return false;
            }
            return true;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * The result is nameHash * 31 + valueHash with null as 0. Name "a" with value "" gives
         * 3007 + 0 = 3007.
         */
        @Override
        public int hashCode() {
            String name = this.name;
            int valueHash = 0;
            int nameHash = name == null ? 0 : name.hashCode();
            String value = this.value;
            if(value != null) {
                valueHash = value.hashCode();
            }
            return nameHash * 0x1F + valueHash;
        }

        @Override
        public String toString() {
            return d_2.o(DataClassHelpers.newBuilder("StringConfig(name=").append(this.name).append(", value="), this.value, ")");
        }

        /**
         * Mask constructor and the only constructor. Pass 3 when both fields are supplied.
         */
        public StringConfig(int seen, String name, String value) {
            super(seen);
            // Name is checked first, so mask 0 reports "name".
            if((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if((seen & 2) == 0) {
                throw new MissingFieldException("value");
            }
            this.value = value;
        }
    }

}
