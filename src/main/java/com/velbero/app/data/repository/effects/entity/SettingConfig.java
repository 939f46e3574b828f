/*
 * Models a closed family of named setting records and the optional constraints on their values,
 * and serializes both with kotlinx.serialization. Each concrete record pairs a name with a typed
 * value. The string, integer, float and file records also carry an optional constraint, drawn from
 * its own small sealed set and told apart in JSON by a "mode" key. Every class has a nested
 * $serializer that writes its fields in declaration order and reads them in any order, recording
 * which fields arrived in a bit mask that the mask-taking constructor checks before assigning. The
 * base and constraint classes hand out polymorphic serializers through Companion.serializer(),
 * which reads a lazily built SealedClassSerializer.
 */
package com.velbero.app.data.repository.effects.entity;

import android.support.v4.media.c_2;

import androidx.recyclerview.widget.v_2;

import bb.r1_2;
import bb.z_2;

import ec.e_2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonClassDiscriminator;

import l1.d_2;

import o2.a_2;

@Serializable
public abstract class SettingConfig {
    public static final Companion Companion = new Companion(null);
    // Polymorphic serializer over all setting types, created on first use.
    public static final Lazy<KSerializer<Object>> lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            SettingConfigSerializer.INSTANCE);

    public SettingConfig() {}

    /**
     * Each subclass's mask constructor calls this one. The mask is not kept here because every
     * subclass checks its own required bits before assigning any field.
     */
    public SettingConfig(int seen) {}

    /**
     * Each of the six record classes answers with its name field, which is also element 0 of its
     * serial form.
     */
    public abstract String getName();

    /**
     * Boolean setting with serial name "boolean" and two required elements, name and value. It has
     * no constraints element. Through SettingConfig's polymorphic serializer it appears as
     * {"name":"x","value":true} plus the Json instance's configured class-discriminator key set to
     * "boolean".
     */
    @Serializable
    public static final class BoolConfig extends SettingConfig {
        public static final SettingConfig.BoolConfig.Companion Companion = new SettingConfig.BoolConfig.Companion(null);
        public final String name;
        public final boolean value;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingConfig.BoolConfig)) {
                return false;
            }
            SettingConfig.BoolConfig config = (SettingConfig.BoolConfig) o;
            if (!e_2.d(name, config.name)) {
                return false;
            }
            return value == config.value;
        }

        @Override
        public int hashCode() {
            // The hash is name.hashCode() * 31 plus 1 for true or 0 for false; the ternary below
            // just yields flag again. Example: a name hashing to 10 gives 311 when true and 310
            // when false.
            int i = name.hashCode() * 31;
            int flag = this.value ? 1 : 0;
            return i + (flag != 0 ? 1 : flag);
        }

        @Override
        public String toString() {
            return v_2.a(c_2.a("BoolConfig(name=").append(name).append(", value="), value, ')');
        }

        /**
         * The only constructor takes the presence mask, so code that builds a BoolConfig directly
         * must pass 3. Example: input holding only value gives seen = 2, and 2 & 3 = 2, not 3, so
         * the object is rejected.
         */
        public BoolConfig(int seen, String name, boolean value) {
            super(seen);
            // Bits 0 and 1 of seen mark the required name and value fields.
            if (3 != (seen & 3)) {
                // Passes the actual mask, the required mask 3 and this class's descriptor to
                // r1_2.o. If that call returns, throw null still raises a NullPointerException, so
                // the assignments below run only when both bits are set.
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            /**
             * Returns the concrete serializer, which writes no discriminator key. Output made with
             * it lacks the key that SettingConfig's polymorphic serializer needs to select a
             * subtype when decoding.
             */
            public final KSerializer<SettingConfig.BoolConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Encodes a BoolConfig as a two-element structure and decodes it back through the mask
         * constructor. The private constructor leaves INSTANCE as the only instance.
         */
        public static final class $serializer implements GeneratedSerializer<SettingConfig.BoolConfig> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // "boolean" is the serial name that the polymorphic serializer writes as the type
                // value and matches on decode. 2 is the element count, and element indexes follow
                // the addElement order below.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("boolean", INSTANCE, 2);
                // false marks the element as not optional; both elements here are required, in
                // line with the mask 3 that the constructor demands.
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                descriptor = serialDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, SettingConfig.BoolConfig config) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                composite.encodeStringElement(descriptor, 0, config.name);
                composite.encodeBooleanElement(descriptor, 1, config.value);
                composite.endStructure(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
            }

            @Override
            public SettingConfig.BoolConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                String name;
                boolean value;
                int i;
                if (composite.decodeSequentially()) {
                    name = composite.decodeStringElement(descriptor, 0);
                    value = composite.decodeBooleanElement(descriptor, 1);
                    // The sequential path reads every element, so the mask is set to 3 without
                    // tracking individual reads.
                    i = 3;
                } else {
                    name = null;
                    value = false;
                    i = 0;
                    int reading = 1;
                    while (reading != 0) {
                        // Elements may arrive in any order, and each read ORs its bit into i.
                        // Example: {"value":true,"name":"a"} yields index 1 then index 0, so i
                        // goes 0, then 2, then 3.
                        int index = composite.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    // Any index other than 0, 1 or -1 ends decoding with
                                    // UnknownFieldException instead of being skipped.
                                    throw new UnknownFieldException(index);
                                }
                                value = composite.decodeBooleanElement(descriptor, 1);
                                i |= 2;
                                continue;
                            }
                            name = composite.decodeStringElement(descriptor, 0);
                            i |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                // The structure is closed before construction, so a missing required field is
                // reported only after the whole object has been consumed.
                composite.endStructure(descriptor);
                return new SettingConfig.BoolConfig(i, name, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * String setting with serial name "string". name and value are required; constraints is
     * optional and holds a Regex or a Variants object, or null.
     */
    @Serializable
    public static final class StringConfig extends SettingConfig {
        public static final SettingConfig.StringConfig.Companion Companion = new SettingConfig.StringConfig.Companion(null);
        public final String name;
        public final String value;
        /**
         * Null when the input had no constraints element. Otherwise it holds whichever subtype the
         * nested "mode" value selected.
         */
        public final StringConstraint constraints;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingConfig.StringConfig)) {
                return false;
            }
            SettingConfig.StringConfig config = (SettingConfig.StringConfig) o;
            if (!e_2.d(name, config.name)) {
                return false;
            }
            if (!e_2.d(value, config.value)) {
                return false;
            }
            if (!e_2.d(constraints, config.constraints)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = name.hashCode() * 31;
            int result = d_2.a(value, i, 31);
            StringConstraint constraint = constraints;
            return result + (constraint == null ? 0 : constraint.hashCode());
        }

        @Override
        public String toString() {
            return c_2.a("StringConfig(name=").append(name).append(", value=").append(value).append(", constraints=")
                    .append(constraints).append(')').toString();
        }

        /**
         * The name and value bits follow the same rule as in BoolConfig. Example: seen = 3 gives
         * null constraints even if a non-null object is passed, and seen = 7 keeps the argument.
         */
        public StringConfig(int seen, String name, String value, StringConstraint constraints) {
            super(seen);
            if (3 != (seen & 3)) {
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.value = value;
            // Bit 2 marks the optional constraints field.
            if ((seen & 4) == 0) {
                this.constraints = null;
            } else {
                this.constraints = constraints;
            }
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Sealed set of rules for a string value, written as a JSON object whose "mode" key is
         * "regexp" or "variants". Its polymorphic serializer comes from StringConstraintSerializer
         * through lazySerializer.
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class StringConstraint {
            public static final Companion Companion = new Companion(null);
            /**
             * In PUBLICATION mode, concurrent first callers may each run
             * StringConstraintSerializer.invoke, but all of them then see the single value that
             * was stored first.
             */
            public static final Lazy<KSerializer<Object>> lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    StringConstraintSerializer.INSTANCE);

            public StringConstraint() {}

            /**
             * Receives the subtype's mask and ignores it; Regex and Variants do their own checks.
             */
            public StringConstraint(int seen) {}

            /**
             * Constraint holding one required pattern string. Its serial name is "regexp", not the
             * class name, and that name is what must appear as the "mode" value.
             */
            @Serializable
            public static final class Regex extends StringConstraint {
                public static final StringConstraint.Regex.Companion Companion = new StringConstraint.Regex.Companion(null);
                public final String pattern;

                /**
                 * Bit 0 stands for pattern. Example: {"mode":"regexp"} with no pattern leaves seen
                 * = 0, and 0 & 1 = 0, so construction stops.
                 */
                public Regex(int seen, String pattern) {
                    super(seen);
                    if (1 != (seen & 1)) {
                        r1_2.o(seen, 1, $serializer.INSTANCE.getDescriptor());
                        throw null;
                    }
                    this.pattern = pattern;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof StringConstraint.Regex)) {
                        return false;
                    }
                    StringConstraint.Regex regex = (StringConstraint.Regex) o;
                    if (!e_2.d(pattern, regex.pattern)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // The hash is the pattern's own, so two Regex objects with equal patterns hash
                    // alike.
                    return pattern.hashCode();
                }

                @Override
                public String toString() {
                    return a_2.a(c_2.a("Regex(pattern="), pattern, ')');
                }

                public static final class Companion {
                    public Companion(DefaultConstructorMarker marker) {}

                    public Companion() {}

                    /**
                     * Returns the concrete Regex serializer. StringConfig does not use it;
                     * StringConfig goes through StringConstraint.Companion.serializer() so that
                     * the "mode" key is written.
                     */
                    public final KSerializer<StringConstraint.Regex> serializer() {
                        return $serializer.INSTANCE;
                    }
                }

                /**
                 * Serializes a Regex as a one-element structure holding pattern.
                 */
                public static final class $serializer implements GeneratedSerializer<StringConstraint.Regex> {
                    public static final $serializer INSTANCE = new $serializer();
                    public static final SerialDescriptor descriptor;

                    static {
                        // One element, required, in line with the mask 1 that the constructor
                        // demands.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("regexp", INSTANCE, 1);
                        serialDescriptor.addElement("pattern", false);
                        // Each constraint subtype carries the same "mode" discriminator annotation
                        // as its base, so its descriptor agrees with the key used by the base's
                        // sealed serializer.
                        serialDescriptor.pushClassAnnotation(new JsonClassDiscriminator.Impl("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public void serialize(Encoder encoder, StringConstraint.Regex regex) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(descriptor);
                        composite.encodeStringElement(descriptor, 0, regex.pattern);
                        composite.endStructure(descriptor);
                    }

                    private $serializer() {}

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        return new KSerializer[]{StringSerializer.INSTANCE};
                    }

                    @Override
                    public StringConstraint.Regex deserialize(Decoder decoder) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeDecoder composite = decoder.beginStructure(descriptor);
                        boolean z = composite.decodeSequentially();
                        int i = 1;
                        String pattern;
                        if (z) {
                            pattern = composite.decodeStringElement(descriptor, 0);
                        } else {
                            pattern = null;
                            int mask = 0;
                            while (i != 0) {
                                int index = composite.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    if (index != 0) {
                                        throw new UnknownFieldException(index);
                                    }
                                    pattern = composite.decodeStringElement(descriptor, 0);
                                    mask |= 1;
                                    continue;
                                }
                                i = 0;
                            }
                            // i now holds the mask: an object with a pattern gives 1, and an
                            // object without one gives 0, which the constructor rejects.
                            i = mask;
                        }
                        composite.endStructure(descriptor);
                        return new StringConstraint.Regex(i, pattern);
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }
                }
            }

            /**
             * Constraint listing the allowed strings in options. Its serial name "variants" is
             * also used by IntConstraint.Variants; this works because each serial name only has to
             * be unique inside its own sealed serializer.
             */
            @Serializable
            public static final class Variants extends StringConstraint {
                public static final StringConstraint.Variants.Companion Companion = new StringConstraint.Variants.Companion(null);
                public final List<String> options;

                /**
                 * options is required. An empty list still sets bit 0, so only an absent element
                 * fails the check.
                 */
                public Variants(int seen, List options) {
                    super(seen);
                    if (1 != (seen & 1)) {
                        r1_2.o(seen, 1, $serializer.INSTANCE.getDescriptor());
                        throw null;
                    }
                    this.options = options;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof StringConstraint.Variants)) {
                        return false;
                    }
                    StringConstraint.Variants variants = (StringConstraint.Variants) o;
                    if (!e_2.d(options, variants.options)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // Takes the list's own hash, which depends on element order under the List
                    // contract, so ["a","b"] and ["b","a"] hash differently.
                    return options.hashCode();
                }

                @Override
                public String toString() {
                    return l1.e_2.a(c_2.a("Variants(options="), options, ')');
                }

                public static final class Companion {
                    public Companion(DefaultConstructorMarker marker) {}

                    public Companion() {}

                    public final KSerializer<StringConstraint.Variants> serializer() {
                        return $serializer.INSTANCE;
                    }
                }

                public static final class $serializer implements GeneratedSerializer<StringConstraint.Variants> {
                    public static final $serializer INSTANCE = new $serializer();
                    public static final SerialDescriptor descriptor;

                    static {
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("variants", INSTANCE, 1);
                        serialDescriptor.addElement("options", false);
                        serialDescriptor.pushClassAnnotation(new JsonClassDiscriminator.Impl("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public void serialize(Encoder encoder, StringConstraint.Variants variants) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(descriptor);
                        StringConstraint.Variants.Companion companion = StringConstraint.Variants.Companion;
                        composite.encodeSerializableElement(descriptor, 0, new eq.e_2(StringSerializer.INSTANCE, 0), variants.options);
                        composite.endStructure(descriptor);
                    }

                    private $serializer() {}

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        return new KSerializer[]{new eq.e_2(StringSerializer.INSTANCE, 0)};
                    }

                    @Override
                    public StringConstraint.Variants deserialize(Decoder decoder) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeDecoder composite = decoder.beginStructure(descriptor);
                        // Both paths build a fresh eq.e_2 for the read. The loop path passes the
                        // previously read options as the old-value argument; the sequential path
                        // passes null because nothing was read before.
                        boolean z = composite.decodeSequentially();
                        int i = 1;
                        Object options = null;
                        if (z) {
                            options = composite.decodeSerializableElement(descriptor, 0, new eq.e_2(StringSerializer.INSTANCE, 0), null);
                        } else {
                            int mask = 0;
                            while (i != 0) {
                                int index = composite.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    if (index != 0) {
                                        throw new UnknownFieldException(index);
                                    }
                                    options = composite.decodeSerializableElement(descriptor, 0, new eq.e_2(StringSerializer.INSTANCE, 0), options);
                                    mask |= 1;
                                    continue;
                                }
                                i = 0;
                            }
                            i = mask;
                        }
                        composite.endStructure(descriptor);
                        // options stays null unless index 0 was read, and in that case bit 0 is
                        // clear and the constructor rejects it.
                        return new StringConstraint.Variants(i, (List) options);
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }
                }
            }

            /**
             * Gives StringConfig's serializer the polymorphic serializer for its constraints
             * element.
             */
            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {}

                public final KSerializer<StringConstraint> serializer() {
                    // lazySerializer is typed over Object, so the value is cast through the raw
                    // KSerializer to the constraint type.
                    return (KSerializer<StringConstraint>) (KSerializer) StringConstraint.lazySerializer.getValue();
                }

                public Companion() {}
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            public final KSerializer<SettingConfig.StringConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Serializes a StringConfig with two required string elements and one optional polymorphic
         * constraints element.
         */
        public static final class $serializer implements GeneratedSerializer<SettingConfig.StringConfig> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("string", INSTANCE, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                // true marks constraints as optional, so input may leave it out; the constructor
                // then sees bit 2 clear and stores null.
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, SettingConfig.StringConfig config) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                composite.encodeStringElement(descriptor, 0, config.name);
                composite.encodeStringElement(descriptor, 1, config.value);
                // Writes constraints when it is non-null or when the encoder asks for defaults.
                // With a Json whose encodeDefaults is off, StringConfig("a","b",null) becomes
                // {"name":"a","value":"b"} plus the discriminator, and decoding that leaves bit 2
                // clear, which again gives null.
                if ((composite.shouldEncodeElementDefault(descriptor, 2) || config.constraints != null ? 1 : 0) != 0) {
                    // A non-null value goes through StringConstraint's polymorphic serializer, so
                    // the nested object gets its "mode" key.
                    composite.encodeNullableSerializableElement(descriptor, 2, StringConstraint.Companion.serializer(), config.constraints);
                }
                composite.endStructure(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer[] serializers = new KSerializer[3];
                serializers[1] = serializers[0] = StringSerializer.INSTANCE;
                serializers[2] = z_2.w(StringConstraint.Companion.serializer());
                return serializers;
            }

            @Override
            public SettingConfig.StringConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                boolean z = composite.decodeSequentially();
                String name = null;
                String value;
                Object constraints;
                int i;
                if (z) {
                    name = composite.decodeStringElement(descriptor, 0);
                    value = composite.decodeStringElement(descriptor, 1);
                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, StringConstraint.Companion.serializer(), null);
                    // Sequential decoding reads all three elements, so the mask is 7 and whatever
                    // was decoded for constraints, null included, is stored.
                    i = 7;
                } else {
                    value = null;
                    constraints = null;
                    i = 0;
                    int reading = 1;
                    while (reading != 0) {
                        int index = composite.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    if (index != 2) {
                                        throw new UnknownFieldException(index);
                                    }
                                    // A repeated key gets the earlier constraints passed back. i
                                    // |= 4 sets bit 2 even when the decoded value is null, so an
                                    // explicit null and an absent element both end as null
                                    // constraints.
                                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, StringConstraint.Companion.serializer(), constraints);
                                    i |= 4;
                                    continue;
                                }
                                value = composite.decodeStringElement(descriptor, 1);
                                i |= 2;
                                continue;
                            }
                            name = composite.decodeStringElement(descriptor, 0);
                            i |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                composite.endStructure(descriptor);
                // The constraint was decoded as Object by the polymorphic serializer, so it is
                // cast here. A non-null value is a Regex or a Variants because only those two are
                // registered.
                return new SettingConfig.StringConfig(i, name, value, (StringConstraint) constraints);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Integer setting with serial name "integer". name and value are required; constraints is an
     * optional IntConstraint whose mode is "bounds" or "variants".
     */
    @Serializable
    public static final class IntConfig extends SettingConfig {
        public static final SettingConfig.IntConfig.Companion Companion = new SettingConfig.IntConfig.Companion(null);
        public final String name;
        public final int value;
        public final IntConstraint constraints;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingConfig.IntConfig)) {
                return false;
            }
            SettingConfig.IntConfig config = (SettingConfig.IntConfig) o;
            if (!e_2.d(name, config.name)) {
                return false;
            }
            if (value != config.value) {
                return false;
            }
            if (!e_2.d(constraints, config.constraints)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = name.hashCode() * 31;
            int result = com.revenuecat.purchases.a_2.a(value, i, 31);
            IntConstraint constraint = constraints;
            return result + (constraint == null ? 0 : constraint.hashCode());
        }

        @Override
        public String toString() {
            return c_2.a("IntConfig(name=").append(name).append(", value=").append(value).append(", constraints=")
                    .append(constraints).append(')').toString();
        }

        /**
         * Example: seen = 5 (name and constraints present, value absent) fails because 5 & 3 = 1.
         * seen = 3 passes and sets constraints to null.
         */
        public IntConfig(int seen, String name, int value, IntConstraint constraints) {
            super(seen);
            if (3 != (seen & 3)) {
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.value = value;
            if ((seen & 4) == 0) {
                this.constraints = null;
            } else {
                this.constraints = constraints;
            }
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Sealed rules for an integer value: Bounds carries min and max, and Variants carries a
         * list of allowed integers. JSON tells them apart by the "mode" key.
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class IntConstraint {
            public static final Companion Companion = new Companion(null);
            /**
             * IntConstraintSerializer builds this on the first serializer() call, and later calls
             * return the same instance.
             */
            public static final Lazy<KSerializer<Object>> lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    IntConstraintSerializer.INSTANCE);

            /**
             * super(null) in Bounds(int, int) selects this constructor, since null cannot bind to
             * the int overload, and so it skips any mask.
             */
            public IntConstraint(DefaultConstructorMarker marker) {}

            public IntConstraint() {}

            public IntConstraint(int seen) {}

            /**
             * Holds a min and a max, with serial name "bounds". Together with
             * FloatConstraint.Bounds, it is the only class in this family with a constructor that
             * needs no mask.
             */
            @Serializable
            public static final class Bounds extends IntConstraint {
                public static final IntConstraint.Bounds.Companion Companion = new IntConstraint.Bounds.Companion(null);
                public final int min;
                public final int max;

                /**
                 * Stores the pair as given; this class checks no ordering between min and max.
                 */
                public Bounds(int min, int max) {
                    super(null);
                    this.min = min;
                    this.max = max;
                }

                /**
                 * Both elements are required: bit 0 stands for min and bit 1 for max, so the mask
                 * must include 3.
                 */
                public Bounds(int seen, int min, int max) {
                    super(seen);
                    if (3 != (seen & 3)) {
                        r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                        throw null;
                    }
                    this.min = min;
                    this.max = max;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof IntConstraint.Bounds)) {
                        return false;
                    }
                    IntConstraint.Bounds bounds = (IntConstraint.Bounds) o;
                    if (min != bounds.min) {
                        return false;
                    }
                    return max == bounds.max;
                }

                @Override
                public int hashCode() {
                    int i = Integer.hashCode(min) * 31;
                    return Integer.hashCode(max) + i;
                }

                @Override
                public String toString() {
                    return h0.b_2.a(c_2.a("Bounds(min=").append(min).append(", max="), max, ')');
                }

                public static final class Companion {
                    public Companion(DefaultConstructorMarker marker) {}

                    public Companion() {}

                    public final KSerializer<IntConstraint.Bounds> serializer() {
                        return $serializer.INSTANCE;
                    }
                }

                public static final class $serializer implements GeneratedSerializer<IntConstraint.Bounds> {
                    public static final $serializer INSTANCE = new $serializer();
                    public static final SerialDescriptor descriptor;

                    static {
                        // Uses the same serial name "bounds" as FloatConstraint.Bounds. The two
                        // never clash because each is registered in a different sealed serializer.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("bounds", INSTANCE, 2);
                        serialDescriptor.addElement("min", false);
                        serialDescriptor.addElement("max", false);
                        serialDescriptor.pushClassAnnotation(new JsonClassDiscriminator.Impl("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public void serialize(Encoder encoder, IntConstraint.Bounds bounds) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(descriptor);
                        composite.encodeIntElement(descriptor, 0, bounds.min);
                        composite.encodeIntElement(descriptor, 1, bounds.max);
                        composite.endStructure(descriptor);
                    }

                    private $serializer() {}

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        KSerializer[] serializers = new KSerializer[2];
                        serializers[1] = serializers[0] = IntSerializer.INSTANCE;
                        return serializers;
                    }

                    @Override
                    public IntConstraint.Bounds deserialize(Decoder decoder) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeDecoder composite = decoder.beginStructure(descriptor);
                        int min;
                        int max;
                        int i;
                        if (composite.decodeSequentially()) {
                            min = composite.decodeIntElement(descriptor, 0);
                            max = composite.decodeIntElement(descriptor, 1);
                            i = 3;
                        } else {
                            int reading = 1;
                            min = 0;
                            max = 0;
                            i = 0;
                            while (reading != 0) {
                                int index = composite.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    if (index != 0) {
                                        if (index != 1) {
                                            throw new UnknownFieldException(index);
                                        }
                                        max = composite.decodeIntElement(descriptor, 1);
                                        i |= 2;
                                        continue;
                                    }
                                    min = composite.decodeIntElement(descriptor, 0);
                                    i |= 1;
                                    continue;
                                }
                                reading = 0;
                            }
                        }
                        composite.endStructure(descriptor);
                        return new IntConstraint.Bounds(i, min, max);
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }
                }
            }

            /**
             * Constraint listing the allowed integers in options. The element serializer is built
             * from eq.e_2 with IntSerializer.INSTANCE.
             */
            @Serializable
            public static final class Variants extends IntConstraint {
                public static final IntConstraint.Variants.Companion Companion = new IntConstraint.Variants.Companion(null);
                public final List<Integer> options;

                /**
                 * An empty list still counts as present and sets bit 0; only an absent options
                 * element fails.
                 */
                public Variants(int seen, List options) {
                    super(seen);
                    if (1 != (seen & 1)) {
                        r1_2.o(seen, 1, $serializer.INSTANCE.getDescriptor());
                        throw null;
                    }
                    this.options = options;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof IntConstraint.Variants)) {
                        return false;
                    }
                    IntConstraint.Variants variants = (IntConstraint.Variants) o;
                    if (!e_2.d(options, variants.options)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // Takes the list's own order-dependent hash, so [1,2] and [2,1] hash
                    // differently.
                    return options.hashCode();
                }

                @Override
                public String toString() {
                    return l1.e_2.a(c_2.a("Variants(options="), options, ')');
                }

                public static final class Companion {
                    public Companion(DefaultConstructorMarker marker) {}

                    public Companion() {}

                    public final KSerializer<IntConstraint.Variants> serializer() {
                        return $serializer.INSTANCE;
                    }
                }

                public static final class $serializer implements GeneratedSerializer<IntConstraint.Variants> {
                    public static final $serializer INSTANCE = new $serializer();
                    public static final SerialDescriptor descriptor;

                    static {
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("variants", INSTANCE, 1);
                        serialDescriptor.addElement("options", false);
                        serialDescriptor.pushClassAnnotation(new JsonClassDiscriminator.Impl("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public void serialize(Encoder encoder, IntConstraint.Variants variants) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(descriptor);
                        IntConstraint.Variants.Companion companion = IntConstraint.Variants.Companion;
                        composite.encodeSerializableElement(descriptor, 0, new eq.e_2(IntSerializer.INSTANCE, 0), variants.options);
                        composite.endStructure(descriptor);
                    }

                    private $serializer() {}

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        return new KSerializer[]{new eq.e_2(IntSerializer.INSTANCE, 0)};
                    }

                    @Override
                    public IntConstraint.Variants deserialize(Decoder decoder) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeDecoder composite = decoder.beginStructure(descriptor);
                        boolean z = composite.decodeSequentially();
                        int i = 1;
                        Object options = null;
                        if (z) {
                            options = composite.decodeSerializableElement(descriptor, 0, new eq.e_2(IntSerializer.INSTANCE, 0), null);
                        } else {
                            int mask = 0;
                            while (i != 0) {
                                int index = composite.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    if (index != 0) {
                                        throw new UnknownFieldException(index);
                                    }
                                    options = composite.decodeSerializableElement(descriptor, 0, new eq.e_2(IntSerializer.INSTANCE, 0), options);
                                    mask |= 1;
                                    continue;
                                }
                                i = 0;
                            }
                            i = mask;
                        }
                        composite.endStructure(descriptor);
                        return new IntConstraint.Variants(i, (List) options);
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }
                }
            }

            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {}

                public final KSerializer<IntConstraint> serializer() {
                    // Hands IntConfig the polymorphic constraint serializer, cast from the
                    // Object-typed lazy value.
                    return (KSerializer<IntConstraint>) (KSerializer) IntConstraint.lazySerializer.getValue();
                }

                public Companion() {}
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            public final KSerializer<SettingConfig.IntConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Serializes an IntConfig as name, int value and optional polymorphic constraints.
         */
        public static final class $serializer implements GeneratedSerializer<SettingConfig.IntConfig> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // "integer" is the serial name matched on decode; element 2, constraints, is
                // marked optional.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("integer", INSTANCE, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, SettingConfig.IntConfig config) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                composite.encodeStringElement(descriptor, 0, config.name);
                composite.encodeIntElement(descriptor, 1, config.value);
                // Example of the written form when constraints is set:
                // {"name":"n","value":5,"constraints":{"mode":"bounds","min":0,"max":10}} plus the
                // outer discriminator key.
                if ((composite.shouldEncodeElementDefault(descriptor, 2) || config.constraints != null ? 1 : 0) != 0) {
                    composite.encodeNullableSerializableElement(descriptor, 2, IntConstraint.Companion.serializer(), config.constraints);
                }
                composite.endStructure(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                // Index 2 applies z_2.w to IntConstraint's serializer, so building this array
                // triggers IntConstraint.lazySerializer.
                return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, z_2.w(IntConstraint.Companion.serializer())};
            }

            @Override
            public SettingConfig.IntConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                boolean z = composite.decodeSequentially();
                String name = null;
                int value;
                Object constraints;
                int i;
                if (z) {
                    name = composite.decodeStringElement(descriptor, 0);
                    value = composite.decodeIntElement(descriptor, 1);
                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, IntConstraint.Companion.serializer(), null);
                    i = 7;
                } else {
                    constraints = null;
                    i = 0;
                    // The zero start value is a placeholder. If index 1 never arrives, bit 1 stays
                    // clear and the constructor rejects the object, so it never becomes a real
                    // value.
                    value = 0;
                    int reading = 1;
                    while (reading != 0) {
                        int index = composite.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    if (index != 2) {
                                        throw new UnknownFieldException(index);
                                    }
                                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, IntConstraint.Companion.serializer(), constraints);
                                    i |= 4;
                                    continue;
                                }
                                value = composite.decodeIntElement(descriptor, 1);
                                i |= 2;
                                continue;
                            }
                            name = composite.decodeStringElement(descriptor, 0);
                            i |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                composite.endStructure(descriptor);
                // The cast is on the polymorphic result, which can only be a Bounds, a Variants or
                // null.
                return new SettingConfig.IntConfig(i, name, value, (IntConstraint) constraints);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Floating-point setting whose value is a double, with serial name "float" and an optional
     * FloatConstraint.
     */
    @Serializable
    public static final class FloatConfig extends SettingConfig {
        public static final SettingConfig.FloatConfig.Companion Companion = new SettingConfig.FloatConfig.Companion(null);
        public final String name;
        public final double value;
        public final FloatConstraint constraints;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingConfig.FloatConfig)) {
                return false;
            }
            SettingConfig.FloatConfig config = (SettingConfig.FloatConfig) o;
            if (!e_2.d(name, config.name)) {
                return false;
            }
            if (!e_2.d(value, config.value)) {
                return false;
            }
            if (!e_2.d(constraints, config.constraints)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = name.hashCode() * 31;
            int result = (Double.hashCode(value) + i) * 31;
            FloatConstraint constraint = constraints;
            return result + (constraint == null ? 0 : constraint.hashCode());
        }

        @Override
        public String toString() {
            return c_2.a("FloatConfig(name=").append(name).append(", value=").append(value).append(", constraints=")
                    .append(constraints).append(')').toString();
        }

        /**
         * Uses the same mask rule as the other records: bits 0 and 1 are required, and bit 2
         * decides whether constraints is kept.
         */
        public FloatConfig(int seen, String name, double value, FloatConstraint constraints) {
            super(seen);
            if (3 != (seen & 3)) {
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.value = value;
            if ((seen & 4) == 0) {
                this.constraints = null;
            } else {
                this.constraints = constraints;
            }
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Bounds is the only subtype, yet input must still say "mode":"bounds" for the sealed
         * serializer to select it.
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class FloatConstraint {
            public static final Companion Companion = new Companion(null);
            public static final Lazy<KSerializer<Object>> lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    FloatConstraintSerializer.INSTANCE);

            /**
             * super(null) in Bounds(double, double) selects this constructor, bypassing the mask.
             */
            public FloatConstraint(DefaultConstructorMarker marker) {}

            public FloatConstraint() {}

            public FloatConstraint(int seen) {}

            /**
             * Holds double min and max, with serial name "bounds", inside FloatConstraint's own
             * sealed serializer.
             */
            @Serializable
            public static final class Bounds extends FloatConstraint {
                public static final FloatConstraint.Bounds.Companion Companion = new FloatConstraint.Bounds.Companion(null);
                public final double min;
                public final double max;

                /**
                 * Stores both values as given, with no ordering check in this class.
                 */
                public Bounds(double min, double max) {
                    super(null);
                    this.min = min;
                    this.max = max;
                }

                public Bounds(int seen, double min, double max) {
                    super(seen);
                    if (3 != (seen & 3)) {
                        r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                        throw null;
                    }
                    this.min = min;
                    this.max = max;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof FloatConstraint.Bounds)) {
                        return false;
                    }
                    FloatConstraint.Bounds bounds = (FloatConstraint.Bounds) o;
                    if (!e_2.d(min, bounds.min)) {
                        return false;
                    }
                    if (!e_2.d(max, bounds.max)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // Double.hashCode works on the bit pattern, so 0.0 and -0.0 produce different
                    // hashes.
                    int i = Double.hashCode(min) * 31;
                    return Double.hashCode(max) + i;
                }

                @Override
                public String toString() {
                    return c_2.a("Bounds(min=").append(min).append(", max=").append(max).append(')').toString();
                }

                public static final class Companion {
                    public Companion(DefaultConstructorMarker marker) {}

                    public Companion() {}

                    public final KSerializer<FloatConstraint.Bounds> serializer() {
                        return $serializer.INSTANCE;
                    }
                }

                public static final class $serializer implements GeneratedSerializer<FloatConstraint.Bounds> {
                    public static final $serializer INSTANCE = new $serializer();
                    public static final SerialDescriptor descriptor;

                    static {
                        // Both elements are required, and the "mode" annotation matches the base's
                        // discriminator key.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("bounds", INSTANCE, 2);
                        serialDescriptor.addElement("min", false);
                        serialDescriptor.addElement("max", false);
                        serialDescriptor.pushClassAnnotation(new JsonClassDiscriminator.Impl("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public void serialize(Encoder encoder, FloatConstraint.Bounds bounds) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(descriptor);
                        composite.encodeDoubleElement(descriptor, 0, bounds.min);
                        composite.encodeDoubleElement(descriptor, 1, bounds.max);
                        composite.endStructure(descriptor);
                    }

                    private $serializer() {}

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        KSerializer[] serializers = new KSerializer[2];
                        serializers[1] = serializers[0] = DoubleSerializer.INSTANCE;
                        return serializers;
                    }

                    @Override
                    public FloatConstraint.Bounds deserialize(Decoder decoder) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeDecoder composite = decoder.beginStructure(descriptor);
                        double min;
                        double max;
                        int i;
                        if (composite.decodeSequentially()) {
                            min = composite.decodeDoubleElement(descriptor, 0);
                            max = composite.decodeDoubleElement(descriptor, 1);
                            i = 3;
                        } else {
                            min = 0.0;
                            i = 0;
                            int reading = 1;
                            max = 0.0;
                            while (reading != 0) {
                                int index = composite.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    if (index != 0) {
                                        if (index != 1) {
                                            throw new UnknownFieldException(index);
                                        }
                                        max = composite.decodeDoubleElement(descriptor, 1);
                                        i |= 2;
                                        continue;
                                    }
                                    min = composite.decodeDoubleElement(descriptor, 0);
                                    i |= 1;
                                    continue;
                                }
                                reading = 0;
                            }
                        }
                        composite.endStructure(descriptor);
                        return new FloatConstraint.Bounds(i, min, max);
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }
                }
            }

            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {}

                public final KSerializer<FloatConstraint> serializer() {
                    // Hands FloatConfig the polymorphic constraint serializer, cast from the
                    // Object-typed lazy value.
                    return (KSerializer<FloatConstraint>) (KSerializer) FloatConstraint.lazySerializer.getValue();
                }

                public Companion() {}
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            public final KSerializer<SettingConfig.FloatConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements GeneratedSerializer<SettingConfig.FloatConfig> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // "float" is the serial name for this record; only constraints is optional.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("float", INSTANCE, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, SettingConfig.FloatConfig config) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                composite.encodeStringElement(descriptor, 0, config.name);
                composite.encodeDoubleElement(descriptor, 1, config.value);
                // Follows the same rule as the other records: null constraints are left out unless
                // the encoder asks for defaults.
                if ((composite.shouldEncodeElementDefault(descriptor, 2) || config.constraints != null ? 1 : 0) != 0) {
                    composite.encodeNullableSerializableElement(descriptor, 2, FloatConstraint.Companion.serializer(), config.constraints);
                }
                composite.endStructure(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                // DoubleSerializer for value. Index 2 applies z_2.w to the float constraint
                // serializer and forces its lazy construction.
                return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, z_2.w(FloatConstraint.Companion.serializer())};
            }

            @Override
            public SettingConfig.FloatConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                boolean z = composite.decodeSequentially();
                String name = null;
                Object constraints;
                int i;
                double value;
                if (z) {
                    name = composite.decodeStringElement(descriptor, 0);
                    value = composite.decodeDoubleElement(descriptor, 1);
                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, FloatConstraint.Companion.serializer(), null);
                    i = 7;
                } else {
                    constraints = null;
                    int reading = 1;
                    value = 0.0;
                    i = 0;
                    while (reading != 0) {
                        int index = composite.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    if (index != 2) {
                                        throw new UnknownFieldException(index);
                                    }
                                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, FloatConstraint.Companion.serializer(), constraints);
                                    i |= 4;
                                    continue;
                                }
                                value = composite.decodeDoubleElement(descriptor, 1);
                                i |= 2;
                                continue;
                            }
                            name = composite.decodeStringElement(descriptor, 0);
                            i |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                composite.endStructure(descriptor);
                // The cast result can only be a Bounds or null, since Bounds is the one registered
                // subtype.
                return new SettingConfig.FloatConfig(i, name, value, (FloatConstraint) constraints);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Color setting whose value is kept as a String, with no format check in this class. Its
     * serial name is "color", and its descriptor has only name and value, with no constraints
     * element.
     */
    @Serializable
    public static final class ColorConfig extends SettingConfig {
        public static final SettingConfig.ColorConfig.Companion Companion = new SettingConfig.ColorConfig.Companion(null);
        public final String name;
        public final String value;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingConfig.ColorConfig)) {
                return false;
            }
            SettingConfig.ColorConfig config = (SettingConfig.ColorConfig) o;
            if (!e_2.d(name, config.name)) {
                return false;
            }
            if (!e_2.d(value, config.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // name hash times 31 plus value hash. Example: a name hashing to 2 and a value hashing
            // to 5 give 67.
            int i = name.hashCode() * 31;
            return value.hashCode() + i;
        }

        @Override
        public String toString() {
            return a_2.a(c_2.a("ColorConfig(name=").append(name).append(", value="), value, ')');
        }

        /**
         * Both elements are required: bit 0 stands for name and bit 1 for value, so the mask must
         * include 3.
         */
        public ColorConfig(int seen, String name, String value) {
            super(seen);
            if (3 != (seen & 3)) {
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            public final KSerializer<SettingConfig.ColorConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements GeneratedSerializer<SettingConfig.ColorConfig> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Two required elements; "color" is the serial name matched by SettingConfig's
                // sealed serializer.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("color", INSTANCE, 2);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                descriptor = serialDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, SettingConfig.ColorConfig config) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                composite.encodeStringElement(descriptor, 0, config.name);
                composite.encodeStringElement(descriptor, 1, config.value);
                composite.endStructure(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer[] serializers = new KSerializer[2];
                serializers[1] = serializers[0] = StringSerializer.INSTANCE;
                return serializers;
            }

            @Override
            public SettingConfig.ColorConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                String name;
                String value;
                int i;
                if (composite.decodeSequentially()) {
                    name = composite.decodeStringElement(descriptor, 0);
                    value = composite.decodeStringElement(descriptor, 1);
                    i = 3;
                } else {
                    name = null;
                    value = null;
                    i = 0;
                    int reading = 1;
                    while (reading != 0) {
                        int index = composite.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                value = composite.decodeStringElement(descriptor, 1);
                                i |= 2;
                                continue;
                            }
                            name = composite.decodeStringElement(descriptor, 0);
                            i |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                composite.endStructure(descriptor);
                // Reaching the constructor with i below 3 means an element never arrived, and
                // construction stops there.
                return new SettingConfig.ColorConfig(i, name, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * File setting: a name, a String value and an optional FileConstraint, whose only subtype is
     * Regexp (mode "regexp").
     */
    @Serializable
    public static final class FileConfig extends SettingConfig {
        public static final SettingConfig.FileConfig.Companion Companion = new SettingConfig.FileConfig.Companion(null);
        public final String name;
        public final String value;
        public final FileConstraint constraints;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingConfig.FileConfig)) {
                return false;
            }
            SettingConfig.FileConfig config = (SettingConfig.FileConfig) o;
            if (!e_2.d(name, config.name)) {
                return false;
            }
            if (!e_2.d(value, config.value)) {
                return false;
            }
            if (!e_2.d(constraints, config.constraints)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = name.hashCode() * 31;
            // Uses the same layout as StringConfig's hash, including 0 for absent constraints.
            int result = d_2.a(value, i, 31);
            FileConstraint constraint = constraints;
            return result + (constraint == null ? 0 : constraint.hashCode());
        }

        @Override
        public String toString() {
            return c_2.a("FileConfig(name=").append(name).append(", value=").append(value).append(", constraints=")
                    .append(constraints).append(')').toString();
        }

        /**
         * Example: seen = 7 keeps the decoded constraint; seen = 3 stores null whatever argument
         * was passed.
         */
        public FileConfig(int seen, String name, String value, FileConstraint constraints) {
            super(seen);
            if (3 != (seen & 3)) {
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.value = value;
            if ((seen & 4) == 0) {
                this.constraints = null;
            } else {
                this.constraints = constraints;
            }
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Sealed rules for the file value; Regexp is the one subtype, and JSON tells it by
         * "mode":"regexp".
         */
        @Serializable
        @JsonClassDiscriminator(discriminator = "mode")
        public abstract static class FileConstraint {
            public static final Companion Companion = new Companion(null);
            public static final Lazy<KSerializer<Object>> lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                    FileConstraintSerializer.INSTANCE);

            public FileConstraint() {}

            public FileConstraint(int seen) {}

            /**
             * Has the same serial name and shape as StringConstraint.Regex but is a separate
             * class, so its equals never accepts a StringConstraint.Regex, even with an identical
             * pattern.
             */
            @Serializable
            public static final class Regexp extends FileConstraint {
                public static final FileConstraint.Regexp.Companion Companion = new FileConstraint.Regexp.Companion(null);
                public final String pattern;

                /**
                 * pattern is required. A mask without bit 0 stops construction.
                 */
                public Regexp(int seen, String pattern) {
                    super(seen);
                    if (1 != (seen & 1)) {
                        r1_2.o(seen, 1, $serializer.INSTANCE.getDescriptor());
                        throw null;
                    }
                    this.pattern = pattern;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof FileConstraint.Regexp)) {
                        return false;
                    }
                    FileConstraint.Regexp regexp = (FileConstraint.Regexp) o;
                    if (!e_2.d(pattern, regexp.pattern)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    return pattern.hashCode();
                }

                @Override
                public String toString() {
                    return a_2.a(c_2.a("Regexp(pattern="), pattern, ')');
                }

                public static final class Companion {
                    public Companion(DefaultConstructorMarker marker) {}

                    public Companion() {}

                    public final KSerializer<FileConstraint.Regexp> serializer() {
                        return $serializer.INSTANCE;
                    }
                }

                public static final class $serializer implements GeneratedSerializer<FileConstraint.Regexp> {
                    public static final $serializer INSTANCE = new $serializer();
                    public static final SerialDescriptor descriptor;

                    static {
                        // One required element, pattern; the "mode" annotation keeps this
                        // descriptor in line with FileConstraint's key.
                        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("regexp", INSTANCE, 1);
                        serialDescriptor.addElement("pattern", false);
                        serialDescriptor.pushClassAnnotation(new JsonClassDiscriminator.Impl("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public void serialize(Encoder encoder, FileConstraint.Regexp regexp) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(descriptor);
                        composite.encodeStringElement(descriptor, 0, regexp.pattern);
                        composite.endStructure(descriptor);
                    }

                    private $serializer() {}

                    @Override
                    public KSerializer<?>[] childSerializers() {
                        return new KSerializer[]{StringSerializer.INSTANCE};
                    }

                    @Override
                    public FileConstraint.Regexp deserialize(Decoder decoder) {
                        SerialDescriptor descriptor = getDescriptor();
                        CompositeDecoder composite = decoder.beginStructure(descriptor);
                        boolean z = composite.decodeSequentially();
                        int i = 1;
                        String pattern;
                        if (z) {
                            pattern = composite.decodeStringElement(descriptor, 0);
                        } else {
                            pattern = null;
                            int mask = 0;
                            while (i != 0) {
                                int index = composite.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    if (index != 0) {
                                        throw new UnknownFieldException(index);
                                    }
                                    pattern = composite.decodeStringElement(descriptor, 0);
                                    mask |= 1;
                                    continue;
                                }
                                i = 0;
                            }
                            i = mask;
                        }
                        composite.endStructure(descriptor);
                        return new FileConstraint.Regexp(i, pattern);
                    }

                    @Override
                    public SerialDescriptor getDescriptor() {
                        return descriptor;
                    }

                    @Override
                    public KSerializer<?>[] typeParametersSerializers() {
                        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                    }
                }
            }

            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {}

                public final KSerializer<FileConstraint> serializer() {
                    // Hands FileConfig the polymorphic constraint serializer, built by
                    // FileConstraintSerializer on first use.
                    return (KSerializer<FileConstraint>) (KSerializer) FileConstraint.lazySerializer.getValue();
                }

                public Companion() {}
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            public final KSerializer<SettingConfig.FileConfig> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements GeneratedSerializer<SettingConfig.FileConfig> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // "file" is the serial name for this record; only constraints is optional.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("file", INSTANCE, 3);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("value", false);
                serialDescriptor.addElement("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, SettingConfig.FileConfig config) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder composite = encoder.beginStructure(descriptor);
                composite.encodeStringElement(descriptor, 0, config.name);
                composite.encodeStringElement(descriptor, 1, config.value);
                // A non-null constraint is written through FileConstraint's polymorphic serializer
                // with its "mode" key; a null one is omitted unless the encoder asks for defaults.
                if ((composite.shouldEncodeElementDefault(descriptor, 2) || config.constraints != null ? 1 : 0) != 0) {
                    composite.encodeNullableSerializableElement(descriptor, 2, FileConstraint.Companion.serializer(), config.constraints);
                }
                composite.endStructure(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                KSerializer[] serializers = new KSerializer[3];
                serializers[1] = serializers[0] = StringSerializer.INSTANCE;
                // Index 2 applies z_2.w to FileConstraint's serializer, which forces
                // FileConstraint.lazySerializer to be built.
                serializers[2] = z_2.w(FileConstraint.Companion.serializer());
                return serializers;
            }

            @Override
            public SettingConfig.FileConfig deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder composite = decoder.beginStructure(descriptor);
                boolean z = composite.decodeSequentially();
                String name = null;
                String value;
                Object constraints;
                int i;
                if (z) {
                    name = composite.decodeStringElement(descriptor, 0);
                    value = composite.decodeStringElement(descriptor, 1);
                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, FileConstraint.Companion.serializer(), null);
                    i = 7;
                } else {
                    value = null;
                    constraints = null;
                    i = 0;
                    int reading = 1;
                    while (reading != 0) {
                        int index = composite.decodeElementIndex(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    if (index != 2) {
                                        throw new UnknownFieldException(index);
                                    }
                                    constraints = composite.decodeNullableSerializableElement(descriptor, 2, FileConstraint.Companion.serializer(), constraints);
                                    i |= 4;
                                    continue;
                                }
                                value = composite.decodeStringElement(descriptor, 1);
                                i |= 2;
                                continue;
                            }
                            name = composite.decodeStringElement(descriptor, 0);
                            i |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                composite.endStructure(descriptor);
                // The decoded constraint can only be a Regexp or null, so the cast holds for
                // anything this serializer read.
                return new SettingConfig.FileConfig(i, name, value, (FileConstraint) constraints);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Main entry point for reading and writing any setting polymorphically. It covers the six
     * record types registered in SettingConfigSerializer.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<SettingConfig> serializer() {
            // The first call builds the sealed serializer through lazySerializer. Because the base
            // class has no "mode" annotation, the type key here comes from the Json instance's
            // configuration.
            return (KSerializer<SettingConfig>) (KSerializer) SettingConfig.lazySerializer.getValue();
        }

        public Companion() {}
    }
}
