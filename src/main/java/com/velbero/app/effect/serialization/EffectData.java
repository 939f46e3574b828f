/*
 * Holds one effect record as immutable values: its typed default settings, additional settings,
 * dependency flags and string restrictions. Each of these types is paired with a KSerializer that
 * maps it to numbered, named elements. The record types' $serializer.deserialize methods read
 * elements either straight through in index order or by looping on the next index until -1,
 * setting bit 1 << i of seenFields for element i. They then call the type's seenFields
 * constructor, which rejects input lacking a required element and fills each optional field with
 * the default that serialize skips writing. The top-level $serializer reaches nested types through
 * their Companion.serializer() calls, and the two abstract setting bases get theirs from
 * cachedSerializer.
 */
package com.velbero.app.effect.serialization;

import android.support.v4.media.c_2;

import androidx.recyclerview.widget.v_2;

import bb.r1_2;
import bb.w_2;
import bb.z_2;

import bq.k_2;
import bq.o_2;

import ec.e_2;

import eq.h0_2;
import eq.k0_2;
import eq.k1_2;
import eq.p0_2;
import eq.x_2;
import eq.y0_2;
import eq.y_2;
import eq.z0;

import fq.u_2;

import ip.f_2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import l1.d_2;

import o2.b_2;

import vo.h_2;
import vo.i_2;
import vo.j;

import wo.t_2;

/**
 * Top-level effect record. effectId is encoded under the element name "id" and defaultJson under
 * "defaultJSON", so encoded data uses those keys rather than the Java field names; toString uses
 * the same two labels.
 */
@k_2
public final class EffectData {
    public static final Companion Companion = new Companion(null);
    public final int effectId;
    public final String title;
    /**
     * Zero when element 2 was not read, and serialize leaves it out again when it is 0L, so a
     * stored 0 and a missing value look the same after a round trip.
     */
    public final long availableFrom;
    /**
     * availableFor, config, defaultJson, additionalSettings, dependencies and devName are set to
     * null by the constructor whenever their element was not read, so every reader of these fields
     * has to handle null.
     */
    public final String availableFor;
    public final Map<String, String> config;
    public final JsonObject defaultJson;
    /**
     * Set to t_2.a, not null, when element 6 was not read. serialize compares against that same
     * t_2.a to decide whether to write the list, so the default and the skip test have to stay in
     * step.
     */
    public final List<DefaultSetting> defaultSettings;
    public final List<AdditionalSetting> additionalSettings;
    public final List<Dependencies> dependencies;
    public final String releaseStatus;
    /**
     * Like defaultSettings, falls back to t_2.a when element 10 is absent, and serialize tests
     * element 10 against t_2.a before writing it.
     */
    public final List<String> resources;
    /**
     * Read and written only through TypeSerializer. Any stored string other than the photo and
     * video spellings it knows therefore comes back as PHOTO_VIDEO.
     */
    public final Type type;
    public final boolean isPro;
    public final String devName;

    /**
     * Called by $serializer.deserialize with seenFields, in which bit i is set when descriptor
     * element i was read. The parameters follow element order, from 0 effectId through 13 devName.
     * For an optional element whose bit is clear, the argument passed in is ignored and the
     * default assigned below is stored instead.
     */
    public EffectData(int seenFields, int effectId, String title, long availableFrom, String availableFor, Map config,
            JsonObject defaultJson, List defaultSettings, List additionalSettings, List dependencies,
            String releaseStatus, List resources, Type type, boolean isPro, String devName) {
        // Every required field must have been read
        if (6659 != (seenFields & 0x1a03)) {
            // 0x1a03 covers bits 0, 1, 9, 11 and 12, the elements id, title, releaseStatus, type
            // and isPro that the descriptor registers with false. Example: seenFields 0x1a07
            // passes and keeps availableFrom, while 0x1a01, missing title, reaches this call. The
            // throw null that follows stops construction even if r1_2.o returns, since throwing
            // null raises a NullPointerException.
            r1_2.o(seenFields, 6659, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.effectId = effectId;
        this.title = title;
        // Bit 2 decides whether the availableFrom argument is used. When the element was not read,
        // the argument, which deserialize left at its placeholder, is replaced by 0L, the same
        // value serialize omits.
        this.availableFrom = (seenFields & 4) == 0 ? 0L : availableFrom;
        if ((seenFields & 8) == 0) {
            this.availableFor = null;
        } else {
            this.availableFor = availableFor;
        }
        if ((seenFields & 0x10) == 0) {
            this.config = null;
        } else {
            this.config = config;
        }
        if ((seenFields & 0x20) == 0) {
            this.defaultJson = null;
        } else {
            this.defaultJson = defaultJson;
        }
        // An absent list becomes t_2.a rather than null, unlike additionalSettings and
        // dependencies below, which become null. Code that walks defaultSettings or resources can
        // rely on a non-null default, but not on additionalSettings or dependencies.
        this.defaultSettings = (seenFields & 0x40) == 0 ? t_2.a : defaultSettings;
        if ((seenFields & 0x80) == 0) {
            this.additionalSettings = null;
        } else {
            this.additionalSettings = additionalSettings;
        }
        if ((seenFields & 0x100) == 0) {
            this.dependencies = null;
        } else {
            this.dependencies = dependencies;
        }
        // releaseStatus, type and isPro are stored unconditionally because the mask check above
        // already guaranteed that bits 9, 11 and 12 are set.
        this.releaseStatus = releaseStatus;
        this.resources = (seenFields & 0x400) == 0 ? t_2.a : resources;
        this.type = type;
        this.isPro = isPro;
        // devName is element 13, so its bit is 0x2000. Without it the field is null, the default
        // serialize checks before writing element 13.
        if ((seenFields & 0x2000) == 0) {
            this.devName = null;
        } else {
            this.devName = devName;
        }
    }

    /**
     * Compares all fourteen fields in declaration order: references through e_2.d, and the int,
     * long, boolean and enum fields with ==. It returns false at the first mismatch. Because type
     * is an enum, identity comparison is enough for it.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectData)) {
            return false;
        }
        EffectData data = (EffectData) other;
        if (effectId != data.effectId) {
            return false;
        }
        if (!e_2.d(title, data.title)) {
            return false;
        }
        if (availableFrom != data.availableFrom) {
            return false;
        }
        if (!e_2.d(availableFor, data.availableFor)) {
            return false;
        }
        if (!e_2.d(config, data.config)) {
            return false;
        }
        if (!e_2.d(defaultJson, data.defaultJson)) {
            return false;
        }
        if (!e_2.d(defaultSettings, data.defaultSettings)) {
            return false;
        }
        if (!e_2.d(additionalSettings, data.additionalSettings)) {
            return false;
        }
        if (!e_2.d(dependencies, data.dependencies)) {
            return false;
        }
        if (!e_2.d(releaseStatus, data.releaseStatus)) {
            return false;
        }
        if (!e_2.d(resources, data.resources)) {
            return false;
        }
        if (type != data.type) {
            return false;
        }
        if (isPro != data.isPro) {
            return false;
        }
        if (!e_2.d(devName, data.devName)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fourteen fields as equals, in the same order, multiplying the running result
     * by 31 after each one. Null fields add 0 and isPro adds 1 or 0. The field list here and in
     * equals must stay identical, or two equal records could produce different hashes.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(effectId) * 31;
        result = d_2.a(title, result, 31);
        // Long.hashCode mixes the upper and lower 32 bits of availableFrom, so two timestamps that
        // differ only in the high half still change the result.
        result = (Long.hashCode(availableFrom) + result) * 31;
        String availableFor = this.availableFor;
        result = (result + (availableFor == null ? 0 : availableFor.hashCode())) * 31;
        Map<String, String> config = this.config;
        result = (result + (config == null ? 0 : config.hashCode())) * 31;
        JsonObject defaultJson = this.defaultJson;
        result = (result + (defaultJson == null ? 0 : defaultJson.hashCode())) * 31;
        result = b_2.a(defaultSettings, result, 31);
        List<AdditionalSetting> additionalSettings = this.additionalSettings;
        result = (result + (additionalSettings == null ? 0 : additionalSettings.hashCode())) * 31;
        List<Dependencies> dependencies = this.dependencies;
        result = (result + (dependencies == null ? 0 : dependencies.hashCode())) * 31;
        result = d_2.a(releaseStatus, result, 31);
        result = b_2.a(resources, result, 31);
        result = (type.hashCode() + result) * 31;
        result = (result + (isPro ? 1 : 0)) * 31;
        String devName = this.devName;
        // The last term is added without the trailing multiply by 31 that every earlier field
        // receives.
        return result + (devName != null ? devName.hashCode() : 0);
    }

    /**
     * Labels effectId as "id" and defaultJson as "defaultJSON", matching the element names in the
     * descriptor rather than the Java field names.
     */
    @Override
    public String toString() {
        return c_2.a("EffectData(id=").append(effectId).append(", title=").append(title).append(", availableFrom=")
                .append(availableFrom).append(", availableFor=").append(availableFor).append(", config=")
                .append(config).append(", defaultJSON=").append(defaultJson).append(", defaultSettings=")
                .append(defaultSettings).append(", additionalSettings=").append(additionalSettings)
                .append(", dependencies=").append(dependencies).append(", releaseStatus=").append(releaseStatus)
                .append(", resources=").append(resources).append(", type=").append(type).append(", isPro=")
                .append(isPro).append(", devName=").append(devName).append(')').toString();
    }

    /**
     * The annotation's with argument names TypeSerializer, and Companion.serializer() below
     * returns TypeSerializer.INSTANCE as well. The constant names are therefore never written as
     * they stand: serialize lower-cases them.
     */
    @k_2(with = TypeSerializer.class)
    public enum Type {
        PHOTO,
        VIDEO,
        /**
         * Besides its own spelling, PHOTO_VIDEO is also what TypeSerializer returns for any string
         * it does not recognise, which makes it the fallback value.
         */
        PHOTO_VIDEO;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            public Companion(f_2 marker) {}

            public Companion() {}

            public final KSerializer<Type> serializer() {
                return TypeSerializer.INSTANCE;
            }
        }
    }

    /**
     * Maps Type to and from a lower-case string. Not every input maps back to what it was written
     * from. PHOTO_VIDEO writes "photo_video" and reads back only through the default branch.
     * "PHOTO" or "Photo" read as PHOTO_VIDEO rather than PHOTO because the match is
     * case-sensitive.
     */
    public static final class TypeSerializer implements KSerializer {
        public static final TypeSerializer INSTANCE = new TypeSerializer();
        /**
         * Descriptor named "Type", created once when the class is initialised. getDescriptor
         * returns it, and EffectData's serializer reaches it through element 11.
         */
        public static final SerialDescriptor descriptor = w_2.a("Type", cq.d_2.i_2.a);

        @Override
        public Object deserialize(Decoder decoder) {
            // The match below is exact. A string with a leading space or two trailing spaces, such
            // as "video  ", falls to the default branch and becomes PHOTO_VIDEO instead of VIDEO.
            String value = decoder.r();
            // Values may carry a trailing space; anything unknown means both kinds
            switch (value) {
                case "photo":
                case "photo ":
                    return Type.PHOTO;
                case "video":
                case "video ":
                    return Type.VIDEO;
                default:
                    return Type.PHOTO_VIDEO;
            }
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encoder.encodeString(((Type) value).name().toLowerCase(Locale.ROOT));
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Encoded by position. The descriptor lists one element name per constant, and serialize and
     * deserialize exchange the constant's ordinal. The name list in the static block therefore has
     * to stay in the same order as the constants, and a constant inserted in the middle shifts
     * every later index.
     */
    @k_2
    public enum Dependencies {
        ALL,
        RANDOM_OFF,
        INPAINTING,
        CANVAS,
        DOUBLE_RUN;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            public Companion(f_2 marker) {}

            public Companion() {}

            public final KSerializer<Dependencies> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements y_2<Dependencies> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Five element names, index 0 "all" through index 4 "double_run", each the
                // lower-case form of the constant at the same position. The count 5 matches the
                // number of constants.
                y0_2 pluginDescriptor = new eq.t_2("com.velbero.app.effect.serialization.EffectData.Dependencies", 5);
                pluginDescriptor.k("all", false);
                pluginDescriptor.k("random_off", false);
                pluginDescriptor.k("inpainting", false);
                pluginDescriptor.k("canvas", false);
                pluginDescriptor.k("double_run", false);
                descriptor = pluginDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                // Returns an empty array because the constants carry no fields of their own to
                // encode.
                return new KSerializer[0];
            }

            @Override
            public Dependencies deserialize(Decoder decoder) {
                // The int returned by decoder.i for this descriptor indexes values() directly: 1
                // gives RANDOM_OFF and 4 gives DOUBLE_RUN. values() builds a fresh array on every
                // call.
                return Dependencies.values()[decoder.i(getDescriptor())];
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Dependencies dependencies) {
                // Writes the ordinal, the inverse of deserialize. Renaming a constant leaves the
                // encoding unchanged, but reordering the constants changes which index each one is
                // written as.
                encoder.encodeEnum(getDescriptor(), dependencies.ordinal());
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return z0.a;
            }
        }
    }

    /**
     * Base for BooleanSetting, the one subclass AdditionalSettingSerializerProvider lists. getName
     * is the only member a subclass has to supply. Companion.serializer() hands out the serializer
     * held in cachedSerializer, which EffectData's serializer uses for the items of element 7.
     */
    @k_2
    public abstract static class AdditionalSetting {
        public static final Companion Companion = new Companion(null);
        /**
         * Created by i_2.b from j.PUBLICATION and AdditionalSettingSerializerProvider.INSTANCE.
         * Companion.serializer() reads it through getValue() and casts the result.
         */
        public static final h_2<KSerializer<Object>> cachedSerializer = i_2.b(j.PUBLICATION, AdditionalSettingSerializerProvider.INSTANCE);

        public AdditionalSetting() {}

        /**
         * Exists so that subclass seenFields constructors can chain through super(seenFields). The
         * mask is not inspected here; each subclass checks its own required bits.
         */
        public AdditionalSetting(int seenFields) {}

        public abstract String getName();

        /**
         * Additional setting with three required elements, name, type and value. Unlike
         * DefaultSetting.BooleanSetting it has no opposite or free element and no defaults, so
         * each decoded entry must carry all three.
         */
        @k_2
        public static final class BooleanSetting extends AdditionalSetting {
            public static final AdditionalSetting.BooleanSetting.Companion Companion = new AdditionalSetting.BooleanSetting.Companion(null);
            public final String name;
            public final String type;
            public final boolean value;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AdditionalSetting.BooleanSetting)) {
                    return false;
                }
                AdditionalSetting.BooleanSetting setting = (AdditionalSetting.BooleanSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                return value == setting.value;
            }

            @Override
            public int hashCode() {
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                // name and type are folded with multiplier 31, then value adds 1 for true or 0 for
                // false, in the same field order that equals compares.
                return result + (value ? 1 : 0);
            }

            @Override
            public String toString() {
                return v_2.a(c_2.a("BooleanSetting(name=").append(name).append(", type=").append(type).append(", value="), value,
                        ')');
            }

            /**
             * seenFields comes from $serializer.deserialize with bits 1, 2 and 4 for name, type
             * and value. All three are required, so the mask is 7.
             */
            public BooleanSetting(int seenFields, String name, String type, boolean value) {
                super(seenFields);
                // Every required field must have been read
                if (7 != (seenFields & 7)) {
                    // Example: an entry holding only name and value gives seenFields 1 | 4 = 5,
                    // and 5 & 7 is not 7, so this call is reached and the entry is not built.
                    r1_2.o(seenFields, 7, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                // There are no defaults, so all three arguments are stored as they arrive once the
                // mask check has passed.
                this.name = name;
                this.type = type;
                this.value = value;
            }

            @Override
            public String getName() {
                return name;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<AdditionalSetting.BooleanSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<AdditionalSetting.BooleanSetting> {
                /**
                 * INSTANCE is declared before the static block, and Java runs static initialisers
                 * in textual order. The block below therefore passes an already assigned INSTANCE
                 * to y0_2; placing the block above this field would pass null instead.
                 */
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Serial name "boolean", the same one DefaultSetting.BooleanSetting uses, with
                    // three elements. The element names are the keys in encoded form, and the
                    // count 3 bounds the indices 0 to 2 that serialize and deserialize use.
                    y0_2 pluginDescriptor = new y0_2("boolean", INSTANCE, 3);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", false);
                    pluginDescriptor.k("value", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, AdditionalSetting.BooleanSetting setting) {
                    // Writes all three elements unconditionally, in index order: name and type
                    // through output.r and value through output.q. No element has a default that
                    // could be skipped.
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    output.r(descriptor, 0, setting.name);
                    output.r(descriptor, 1, setting.type);
                    output.q(descriptor, 2, setting.value);
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    // One entry per descriptor element, at the same index: k1_2.a for the two
                    // String elements and eq.h_2.a for the boolean value. Index 1 is filled from
                    // the same reference as index 0.
                    KSerializer[] serializers = new KSerializer[3];
                    serializers[1] = serializers[0] = k1_2.a;
                    serializers[2] = eq.h_2.a;
                    return serializers;
                }

                @Override
                public AdditionalSetting.BooleanSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    String name;
                    String type;
                    boolean value;
                    int seenFields;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        value = input.w(descriptor, 2);
                        seenFields = 7;
                    } else {
                        name = null;
                        type = null;
                        value = false;
                        seenFields = 0;
                        int reading = 1;
                        // Each index returned by input.D sets bit 1 << index for the element just
                        // read. -1 ends the loop, and an index outside 0 to 2 throws o_2. An
                        // element that never arrives leaves its bit clear, and the constructor
                        // then rejects the entry.
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            if (index != -1) {
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index != 2) {
                                            throw new o_2(index);
                                        }
                                        value = input.w(descriptor, 2);
                                        seenFields |= 4;
                                        continue;
                                    }
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                }
                                name = input.x(descriptor, 0);
                                seenFields |= 1;
                                continue;
                            }
                            reading = 0;
                        }
                    }
                    input.a(descriptor);
                    return new AdditionalSetting.BooleanSetting(seenFields, name, type, value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * serializer() turns cachedSerializer's KSerializer<Object> into
         * KSerializer<AdditionalSetting> by casting through the raw type. The cast is unchecked
         * and holds only because every class the provider lists extends AdditionalSetting.
         */
        public static final class Companion {
            public Companion(f_2 marker) {}

            public final KSerializer<AdditionalSetting> serializer() {
                return (KSerializer<AdditionalSetting>) (KSerializer) AdditionalSetting.cachedSerializer.getValue();
            }

            public Companion() {}
        }
    }

    /**
     * Base for six setting kinds. Each kind has name, type, opposite, free and value elements, and
     * some add more (constraints and extras for floats, restrictions for strings). The value's
     * Java type differs per kind. getName and getOpposite expose the shared parts, and
     * cachedSerializer supplies the serializer EffectData uses for the items of element 6.
     */
    @k_2
    public abstract static class DefaultSetting {
        public static final Companion Companion = new Companion(null);
        /**
         * Created by i_2.b from j.PUBLICATION and DefaultSettingSerializerProvider.INSTANCE.
         * Companion.serializer() reads it through getValue().
         */
        public static final h_2<KSerializer<Object>> cachedSerializer = i_2.b(j.PUBLICATION, DefaultSettingSerializerProvider.INSTANCE);

        public DefaultSetting() {}

        public DefaultSetting(int seenFields) {}

        public abstract String getName();

        /**
         * Returns a Boolean object rather than a primitive: a null result means the opposite
         * element was absent, which each subclass's constructor records as null.
         */
        public abstract Boolean getOpposite();

        /**
         * Setting whose value is kept as a raw JsonPrimitive, under serial name "null". Only name
         * and value are required. type is optional here with "" as its default, unlike the other
         * five kinds, which require type.
         */
        @k_2
        public static final class UnknownSetting extends DefaultSetting {
            public static final DefaultSetting.UnknownSetting.Companion Companion = new DefaultSetting.UnknownSetting.Companion(null);
            public final String name;
            public final String type;
            public final Boolean opposite;
            public final Boolean free;
            public final JsonPrimitive value;

            /**
             * Compares name, type, opposite, free and value in that order through e_2.d. Two
             * entries that differ only in whether type was present compare equal when the absent
             * one was filled with "" and the present one is "".
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DefaultSetting.UnknownSetting)) {
                    return false;
                }
                DefaultSetting.UnknownSetting setting = (DefaultSetting.UnknownSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                if (!e_2.d(opposite, setting.opposite)) {
                    return false;
                }
                if (!e_2.d(free, setting.free)) {
                    return false;
                }
                if (!e_2.d(value, setting.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // name is folded first, then type, then the nullable opposite and free, which add
                // 0 when null. value's hash is added last without a trailing multiply, following
                // the field order equals uses.
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                Boolean opposite = this.opposite;
                result = (result + (opposite == null ? 0 : opposite.hashCode())) * 31;
                Boolean free = this.free;
                result = (result + (free != null ? free.hashCode() : 0)) * 31;
                return value.hashCode() + result;
            }

            @Override
            public String toString() {
                return c_2.a("UnknownSetting(name=").append(name).append(", type=").append(type).append(", opposite=")
                        .append(opposite).append(", free=").append(free).append(", value=").append(value).append(')').toString();
            }

            public UnknownSetting(int seenFields, String name, String type, Boolean opposite, Boolean free, JsonPrimitive value) {
                super(seenFields);
                // Every required field must have been read
                if (17 != (seenFields & 0x11)) {
                    // Mask 0x11 is bits 0 and 4, name and value. Example: an entry with only name
                    // and type has seenFields 3, and 3 & 0x11 = 1, so it lands here.
                    r1_2.o(seenFields, 17, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.name = name;
                // A missing type becomes "", the exact value serialize compares against when
                // deciding whether to skip element 1. An omitted type therefore comes back as ""
                // after a round trip.
                if ((seenFields & 2) == 0) {
                    this.type = "";
                } else {
                    this.type = type;
                }
                if ((seenFields & 4) == 0) {
                    this.opposite = null;
                } else {
                    this.opposite = opposite;
                }
                if ((seenFields & 8) == 0) {
                    this.free = null;
                } else {
                    this.free = free;
                }
                this.value = value;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public Boolean getOpposite() {
                return opposite;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<DefaultSetting.UnknownSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<DefaultSetting.UnknownSetting> {
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Serial name "null" with five elements. The true flags on type, opposite and
                    // free match the elements the constructor defaults, and those three are the
                    // only ones serialize may skip.
                    y0_2 pluginDescriptor = new y0_2("null", INSTANCE, 5);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", true);
                    pluginDescriptor.k("opposite", true);
                    pluginDescriptor.k("free", true);
                    pluginDescriptor.k("value", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, DefaultSetting.UnknownSetting setting) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    String name = setting.name;
                    int none = 0;
                    output.r(descriptor, 0, name);
                    // Element 1 is written when output.w(descriptor, 1) returns true or type
                    // differs from "". Otherwise it is skipped, and on reading the clear bit makes
                    // the constructor restore "".
                    if ((output.w(descriptor, 1) || !e_2.d(setting.type, "") ? 1 : 0) != 0) {
                        output.r(descriptor, 1, setting.type);
                    }
                    // opposite and free use the same skip test with null as the default and are
                    // written through output.t with eq.h_2.a, the call paired with the
                    // z_2.w-wrapped entries in childSerializers.
                    if ((output.w(descriptor, 2) || setting.opposite != null ? 1 : 0) != 0) {
                        output.t(descriptor, 2, eq.h_2.a, setting.opposite);
                    }
                    if ((output.w(descriptor, 3) || setting.free != null ? 1 : none) != 0) {
                        output.t(descriptor, 3, eq.h_2.a, setting.free);
                    }
                    // value has no default, so it is written every time, through output.l with
                    // fq.v_2.a, the call used for elements whose serializer is not wrapped.
                    output.l(descriptor, 4, fq.v_2.a, setting.value);
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[5];
                    serializers[1] = serializers[0] = k1_2.a;
                    eq.h_2 booleanSerializer = eq.h_2.a;
                    // Elements 2 and 3 wrap eq.h_2.a in z_2.w, matching the Boolean fields that
                    // may be null and the o and t calls used for them. Element 4 is unwrapped,
                    // matching the g and l calls for value.
                    serializers[2] = z_2.w(booleanSerializer);
                    serializers[3] = z_2.w(booleanSerializer);
                    serializers[4] = fq.v_2.a;
                    return serializers;
                }

                @Override
                public DefaultSetting.UnknownSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    Object opposite;
                    Object free;
                    Object value;
                    String name;
                    String type;
                    int seenFields;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        eq.h_2 booleanSerializer = eq.h_2.a;
                        opposite = input.o(descriptor, 2, booleanSerializer, null);
                        free = input.o(descriptor, 3, booleanSerializer, null);
                        // value goes through input.g, while opposite and free go through input.o.
                        // The choice follows whether the element's child serializer is wrapped in
                        // z_2.w.
                        value = input.g(descriptor, 4, fq.v_2.a, null);
                        // 31 is (1 << 5) - 1, one bit for each of the five elements, so the
                        // constructor keeps every value read on this path, including type.
                        seenFields = 31;
                    } else {
                        name = null;
                        type = null;
                        opposite = null;
                        free = null;
                        value = null;
                        int reading = 1;
                        seenFields = 0;
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            if (index != -1) {
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index != 2) {
                                            if (index != 3) {
                                                if (index != 4) {
                                                    throw new o_2(index);
                                                }
                                                // The value held so far is passed as the last
                                                // argument, as with opposite and free, so a repeated
                                                // index is handed what was read for it before.
                                                value = input.g(descriptor, 4, fq.v_2.a, value);
                                                seenFields |= 0x10;
                                                continue;
                                            }
                                            free = input.o(descriptor, 3, eq.h_2.a, free);
                                            seenFields |= 8;
                                            continue;
                                        }
                                        opposite = input.o(descriptor, 2, eq.h_2.a, opposite);
                                        seenFields |= 4;
                                        continue;
                                    }
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                }
                                name = input.x(descriptor, 0);
                                seenFields |= 1;
                                continue;
                            }
                            reading = 0;
                        }
                    }
                    input.a(descriptor);
                    return new DefaultSetting.UnknownSetting(seenFields, name, type, (Boolean) opposite, (Boolean) free, (JsonPrimitive) value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * Boolean-valued default setting under serial name "boolean". name, type and value are all
         * required, so value has no default; only opposite and free can be absent.
         */
        @k_2
        public static final class BooleanSetting extends DefaultSetting {
            public static final DefaultSetting.BooleanSetting.Companion Companion = new DefaultSetting.BooleanSetting.Companion(null);
            public final String name;
            public final String type;
            public final Boolean opposite;
            public final Boolean free;
            public final boolean value;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DefaultSetting.BooleanSetting)) {
                    return false;
                }
                DefaultSetting.BooleanSetting setting = (DefaultSetting.BooleanSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                if (!e_2.d(opposite, setting.opposite)) {
                    return false;
                }
                if (!e_2.d(free, setting.free)) {
                    return false;
                }
                return value == setting.value;
            }

            @Override
            public int hashCode() {
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                Boolean opposite = this.opposite;
                result = (result + (opposite == null ? 0 : opposite.hashCode())) * 31;
                Boolean free = this.free;
                result = (result + (free != null ? free.hashCode() : 0)) * 31;
                return result + (value ? 1 : 0);
            }

            @Override
            public String toString() {
                return v_2.a(c_2.a("BooleanSetting(name=").append(name).append(", type=").append(type).append(", opposite=")
                        .append(opposite).append(", free=").append(free).append(", value="), value, ')');
            }

            public BooleanSetting(int seenFields, String name, String type, Boolean opposite, Boolean free, boolean value) {
                super(seenFields);
                // Every required field must have been read
                if (19 != (seenFields & 0x13)) {
                    // Mask 0x13 is bits 0, 1 and 4: name, type and value. Example: an entry with
                    // name, type and opposite but no value has seenFields 7, and 7 & 0x13 = 3, so
                    // it fails here.
                    r1_2.o(seenFields, 19, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.name = name;
                this.type = type;
                if ((seenFields & 4) == 0) {
                    this.opposite = null;
                } else {
                    this.opposite = opposite;
                }
                if ((seenFields & 8) == 0) {
                    this.free = null;
                } else {
                    this.free = free;
                }
                this.value = value;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public Boolean getOpposite() {
                return opposite;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<DefaultSetting.BooleanSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<DefaultSetting.BooleanSetting> {
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Five elements whose true flags sit only on opposite and free, the two fields
                    // the constructor fills with null when their bits are clear.
                    y0_2 pluginDescriptor = new y0_2("boolean", INSTANCE, 5);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", false);
                    pluginDescriptor.k("opposite", true);
                    pluginDescriptor.k("free", true);
                    pluginDescriptor.k("value", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, DefaultSetting.BooleanSetting setting) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    String name = setting.name;
                    int none = 0;
                    output.r(descriptor, 0, name);
                    // type is required in this kind, so it is written unconditionally, while
                    // UnknownSetting may skip it.
                    output.r(descriptor, 1, setting.type);
                    if ((output.w(descriptor, 2) || setting.opposite != null ? 1 : 0) != 0) {
                        output.t(descriptor, 2, eq.h_2.a, setting.opposite);
                    }
                    if ((output.w(descriptor, 3) || setting.free != null ? 1 : none) != 0) {
                        output.t(descriptor, 3, eq.h_2.a, setting.free);
                    }
                    output.q(descriptor, 4, setting.value);
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[5];
                    serializers[1] = serializers[0] = k1_2.a;
                    eq.h_2 booleanSerializer = eq.h_2.a;
                    serializers[2] = z_2.w(booleanSerializer);
                    serializers[3] = z_2.w(booleanSerializer);
                    // Element 4 reuses the unwrapped eq.h_2.a because value is a primitive boolean
                    // that cannot be null. Elements 2 and 3 use the z_2.w form for the Boolean
                    // objects.
                    serializers[4] = booleanSerializer;
                    return serializers;
                }

                @Override
                public DefaultSetting.BooleanSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    Object opposite;
                    Object free;
                    String name;
                    boolean value;
                    int seenFields;
                    String type;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        eq.h_2 booleanSerializer = eq.h_2.a;
                        opposite = input.o(descriptor, 2, booleanSerializer, null);
                        free = input.o(descriptor, 3, booleanSerializer, null);
                        value = input.w(descriptor, 4);
                        seenFields = 31;
                    } else {
                        name = null;
                        type = null;
                        opposite = null;
                        free = null;
                        // false is only a placeholder. If index 4 never arrives, bit 0x10 stays
                        // clear and the constructor rejects the entry rather than storing false.
                        value = false;
                        seenFields = 0;
                        int reading = 1;
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            if (index != -1) {
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index != 2) {
                                            if (index != 3) {
                                                if (index != 4) {
                                                    throw new o_2(index);
                                                }
                                                value = input.w(descriptor, 4);
                                                seenFields |= 0x10;
                                                continue;
                                            }
                                            free = input.o(descriptor, 3, eq.h_2.a, free);
                                            seenFields |= 8;
                                            continue;
                                        }
                                        opposite = input.o(descriptor, 2, eq.h_2.a, opposite);
                                        seenFields |= 4;
                                        continue;
                                    }
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                }
                                name = input.x(descriptor, 0);
                                seenFields |= 1;
                                continue;
                            }
                            reading = 0;
                        }
                    }
                    input.a(descriptor);
                    return new DefaultSetting.BooleanSetting(seenFields, name, type, (Boolean) opposite, (Boolean) free, value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * Float-valued setting under serial name "float". It carries two extra JsonObject
         * elements, constraints at index 3 and extras at index 4. Only name and type are required,
         * and value falls back to 0.0F.
         */
        @k_2
        public static final class FloatSetting extends DefaultSetting {
            public static final DefaultSetting.FloatSetting.Companion Companion = new DefaultSetting.FloatSetting.Companion(null);
            public final String name;
            public final String type;
            public final Boolean opposite;
            /**
             * constraints and extras are null when elements 3 and 4 were not read. extras is
             * encoded under the name registered at index 4 of the descriptor, and toString prints
             * it under the label "a=".
             */
            public final JsonObject constraints;
            public final JsonObject extras;
            public final Boolean free;
            public final float value;

            /**
             * Compares all seven fields in element order through e_2.d, including the float value,
             * which is boxed for the call.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DefaultSetting.FloatSetting)) {
                    return false;
                }
                DefaultSetting.FloatSetting setting = (DefaultSetting.FloatSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                if (!e_2.d(opposite, setting.opposite)) {
                    return false;
                }
                if (!e_2.d(constraints, setting.constraints)) {
                    return false;
                }
                if (!e_2.d(extras, setting.extras)) {
                    return false;
                }
                if (!e_2.d(free, setting.free)) {
                    return false;
                }
                if (!e_2.d(value, setting.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                Boolean opposite = this.opposite;
                result = (result + (opposite == null ? 0 : opposite.hashCode())) * 31;
                JsonObject constraints = this.constraints;
                result = (result + (constraints == null ? 0 : constraints.hashCode())) * 31;
                JsonObject extras = this.extras;
                result = (result + (extras == null ? 0 : extras.hashCode())) * 31;
                Boolean free = this.free;
                result = (result + (free != null ? free.hashCode() : 0)) * 31;
                // Float.hashCode is computed from the float's bit pattern, so 0.0F and -0.0F
                // produce different contributions here.
                return Float.hashCode(value) + result;
            }

            @Override
            public String toString() {
                return eh.h_2.a(c_2.a("FloatSetting(name=").append(name).append(", type=").append(type).append(", opposite=")
                        .append(opposite).append(", constraints=").append(constraints).append(", a=").append(extras).append(", free=")
                        .append(free).append(", value="), value, ')');
            }

            public FloatSetting(int seenFields, String name, String type, Boolean opposite, JsonObject constraints, JsonObject extras,
                    Boolean free, float value) {
                super(seenFields);
                // Every required field must have been read
                if (3 != (seenFields & 3)) {
                    // Mask 3 is bits 0 and 1, name and type; everything from index 2 up is
                    // optional. Example: seenFields 3 yields null for opposite, constraints,
                    // extras and free, and 0.0F for value.
                    r1_2.o(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.name = name;
                this.type = type;
                if ((seenFields & 4) == 0) {
                    this.opposite = null;
                } else {
                    this.opposite = opposite;
                }
                if ((seenFields & 8) == 0) {
                    this.constraints = null;
                } else {
                    this.constraints = constraints;
                }
                if ((seenFields & 0x10) == 0) {
                    this.extras = null;
                } else {
                    this.extras = extras;
                }
                if ((seenFields & 0x20) == 0) {
                    this.free = null;
                } else {
                    this.free = free;
                }
                // Bit 0x40 is element 6. When it is clear the float argument is ignored, so a
                // decoded entry without value always stores exactly 0.0F.
                if ((seenFields & 0x40) == 0) {
                    this.value = 0.0F;
                } else {
                    this.value = value;
                }
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public Boolean getOpposite() {
                return opposite;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<DefaultSetting.FloatSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<DefaultSetting.FloatSetting> {
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Seven elements. Their order here fixes the bit each optional one sets during
                    // deserialize: opposite 4, constraints 8, extras 0x10, free 0x20 and value
                    // 0x40.
                    y0_2 pluginDescriptor = new y0_2("float", INSTANCE, 7);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", false);
                    pluginDescriptor.k("opposite", true);
                    pluginDescriptor.k("constraints", true);
                    pluginDescriptor.k("\u00a7", true);
                    pluginDescriptor.k("free", true);
                    pluginDescriptor.k("value", true);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, DefaultSetting.FloatSetting setting) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    String name = setting.name;
                    int none = 0;
                    output.r(descriptor, 0, name);
                    output.r(descriptor, 1, setting.type);
                    if ((output.w(descriptor, 2) || setting.opposite != null ? 1 : 0) != 0) {
                        output.t(descriptor, 2, eq.h_2.a, setting.opposite);
                    }
                    if ((output.w(descriptor, 3) || setting.constraints != null ? 1 : 0) != 0) {
                        output.t(descriptor, 3, u_2.a, setting.constraints);
                    }
                    if ((output.w(descriptor, 4) || setting.extras != null ? 1 : 0) != 0) {
                        output.t(descriptor, 4, u_2.a, setting.extras);
                    }
                    if ((output.w(descriptor, 5) || setting.free != null ? 1 : 0) != 0) {
                        output.t(descriptor, 5, eq.h_2.a, setting.free);
                    }
                    // value is skipped when output.w(descriptor, 6) is false and e_2.d finds it
                    // matches 0.0F. The reader then gets 0.0F back from the constructor through
                    // the clear 0x40 bit.
                    if ((output.w(descriptor, 6) || !e_2.d(Float.valueOf(setting.value), Float.valueOf(0.0F)) ? 1 : none) != 0) {
                        output.k(descriptor, 6, setting.value);
                    }
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[7];
                    serializers[1] = serializers[0] = k1_2.a;
                    eq.h_2 booleanSerializer = eq.h_2.a;
                    serializers[2] = z_2.w(booleanSerializer);
                    u_2 jsonObjectSerializer = u_2.a;
                    serializers[3] = z_2.w(jsonObjectSerializer);
                    serializers[4] = z_2.w(jsonObjectSerializer);
                    serializers[5] = z_2.w(booleanSerializer);
                    // x_2.a serves element 6, the primitive float. The two JsonObject elements
                    // share u_2.a wrapped in z_2.w, the same serializer the o and t calls use for
                    // them.
                    serializers[6] = x_2.a;
                    return serializers;
                }

                @Override
                public DefaultSetting.FloatSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    Object opposite;
                    Object constraints;
                    Object extras;
                    Object free;
                    String name;
                    float value;
                    String type;
                    int seenFields;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        eq.h_2 booleanSerializer = eq.h_2.a;
                        opposite = input.o(descriptor, 2, booleanSerializer, null);
                        u_2 jsonObjectSerializer = u_2.a;
                        constraints = input.o(descriptor, 3, jsonObjectSerializer, null);
                        extras = input.o(descriptor, 4, jsonObjectSerializer, null);
                        free = input.o(descriptor, 5, booleanSerializer, null);
                        value = input.N(descriptor, 6);
                        // 127 is (1 << 7) - 1, all seven bits, so on this path value keeps what
                        // input.N returned even when that is 0.0F.
                        seenFields = 127;
                    } else {
                        // 0.0F is a placeholder. The constructor picks the stored value from bit
                        // 0x40, not from this initial value.
                        value = 0.0F;
                        int reading = 1;
                        name = null;
                        type = null;
                        opposite = null;
                        constraints = null;
                        extras = null;
                        seenFields = 0;
                        free = null;
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            // Switch form of the index dispatch that the nested-if loops in the
                            // other setting serializers use. Each case ORs in 1 << index, and -1
                            // ends the loop by clearing reading.
                            switch (index) {
                                case -1:
                                    reading = 0;
                                    continue;
                                case 0:
                                    name = input.x(descriptor, 0);
                                    seenFields |= 1;
                                    continue;
                                case 1:
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                case 2:
                                    opposite = input.o(descriptor, 2, eq.h_2.a, opposite);
                                    seenFields |= 4;
                                    continue;
                                case 3:
                                    constraints = input.o(descriptor, 3, u_2.a, constraints);
                                    seenFields |= 8;
                                    continue;
                                case 4:
                                    extras = input.o(descriptor, 4, u_2.a, extras);
                                    seenFields |= 0x10;
                                    continue;
                                case 5:
                                    free = input.o(descriptor, 5, eq.h_2.a, free);
                                    seenFields |= 0x20;
                                    continue;
                                case 6:
                                    value = input.N(descriptor, 6);
                                    seenFields |= 0x40;
                                    continue;
                                default:
                                    throw new o_2(index);
                            }
                        }
                    }
                    input.a(descriptor);
                    return new DefaultSetting.FloatSetting(seenFields, name, type, (Boolean) opposite, (JsonObject) constraints,
                            (JsonObject) extras, (Boolean) free, value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * Int-valued setting under serial name "integer". name and type are required; value
         * defaults to 0 when element 4 is absent, and opposite and free default to null.
         */
        @k_2
        public static final class IntSetting extends DefaultSetting {
            public static final DefaultSetting.IntSetting.Companion Companion = new DefaultSetting.IntSetting.Companion(null);
            public final String name;
            public final String type;
            public final Boolean opposite;
            public final Boolean free;
            public final int value;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DefaultSetting.IntSetting)) {
                    return false;
                }
                DefaultSetting.IntSetting setting = (DefaultSetting.IntSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                if (!e_2.d(opposite, setting.opposite)) {
                    return false;
                }
                if (!e_2.d(free, setting.free)) {
                    return false;
                }
                return value == setting.value;
            }

            @Override
            public int hashCode() {
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                Boolean opposite = this.opposite;
                result = (result + (opposite == null ? 0 : opposite.hashCode())) * 31;
                Boolean free = this.free;
                result = (result + (free != null ? free.hashCode() : 0)) * 31;
                return Integer.hashCode(value) + result;
            }

            @Override
            public String toString() {
                return h0.b_2.a(c_2.a("IntSetting(name=").append(name).append(", type=").append(type).append(", opposite=")
                        .append(opposite).append(", free=").append(free).append(", value="), value, ')');
            }

            public IntSetting(int seenFields, String name, String type, Boolean opposite, Boolean free, int value) {
                super(seenFields);
                // Every required field must have been read
                if (3 != (seenFields & 3)) {
                    // Mask 3 again, name and type only. Example: seenFields 0x13 (name, type,
                    // value) keeps the incoming value, while seenFields 3 makes the constructor
                    // store 0.
                    r1_2.o(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.name = name;
                this.type = type;
                if ((seenFields & 4) == 0) {
                    this.opposite = null;
                } else {
                    this.opposite = opposite;
                }
                if ((seenFields & 8) == 0) {
                    this.free = null;
                } else {
                    this.free = free;
                }
                if ((seenFields & 0x10) == 0) {
                    this.value = 0;
                } else {
                    this.value = value;
                }
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public Boolean getOpposite() {
                return opposite;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<DefaultSetting.IntSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<DefaultSetting.IntSetting> {
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    y0_2 pluginDescriptor = new y0_2("integer", INSTANCE, 5);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", false);
                    pluginDescriptor.k("opposite", true);
                    pluginDescriptor.k("free", true);
                    pluginDescriptor.k("value", true);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, DefaultSetting.IntSetting setting) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    String name = setting.name;
                    int none = 0;
                    output.r(descriptor, 0, name);
                    output.r(descriptor, 1, setting.type);
                    if ((output.w(descriptor, 2) || setting.opposite != null ? 1 : 0) != 0) {
                        output.t(descriptor, 2, eq.h_2.a, setting.opposite);
                    }
                    if ((output.w(descriptor, 3) || setting.free != null ? 1 : 0) != 0) {
                        output.t(descriptor, 3, eq.h_2.a, setting.free);
                    }
                    // A value of 0 is skipped unless output.w(descriptor, 4) returns true. After
                    // reading, such an entry is indistinguishable from one that never had a value,
                    // since both come back as 0.
                    if ((output.w(descriptor, 4) || setting.value != 0 ? 1 : none) != 0) {
                        output.p(descriptor, 4, setting.value);
                    }
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[5];
                    serializers[1] = serializers[0] = k1_2.a;
                    eq.h_2 booleanSerializer = eq.h_2.a;
                    serializers[2] = z_2.w(booleanSerializer);
                    serializers[3] = z_2.w(booleanSerializer);
                    // h0_2.a serves the primitive int element 4, the same entry used for
                    // EffectData's id element and Restriction's value element.
                    serializers[4] = h0_2.a;
                    return serializers;
                }

                @Override
                public DefaultSetting.IntSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    Object opposite;
                    Object free;
                    String name;
                    int value;
                    int seenFields;
                    String type;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        eq.h_2 booleanSerializer = eq.h_2.a;
                        opposite = input.o(descriptor, 2, booleanSerializer, null);
                        free = input.o(descriptor, 3, booleanSerializer, null);
                        value = input.n(descriptor, 4);
                        // 31 covers all five bits, so the constructor keeps every field read on
                        // this path.
                        seenFields = 31;
                    } else {
                        name = null;
                        type = null;
                        opposite = null;
                        free = null;
                        value = 0;
                        seenFields = 0;
                        int reading = 1;
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            if (index != -1) {
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index != 2) {
                                            if (index != 3) {
                                                if (index != 4) {
                                                    throw new o_2(index);
                                                }
                                                value = input.n(descriptor, 4);
                                                seenFields |= 0x10;
                                                continue;
                                            }
                                            free = input.o(descriptor, 3, eq.h_2.a, free);
                                            seenFields |= 8;
                                            continue;
                                        }
                                        opposite = input.o(descriptor, 2, eq.h_2.a, opposite);
                                        seenFields |= 4;
                                        continue;
                                    }
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                }
                                name = input.x(descriptor, 0);
                                seenFields |= 1;
                                continue;
                            }
                            reading = 0;
                        }
                    }
                    input.a(descriptor);
                    return new DefaultSetting.IntSetting(seenFields, name, type, (Boolean) opposite, (Boolean) free, value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * String-valued setting under serial name "string" with an optional list of Restriction
         * entries at element 3. value defaults to "", as in ColorSetting.
         */
        @k_2
        public static final class StringSetting extends DefaultSetting {
            public static final DefaultSetting.StringSetting.Companion Companion = new DefaultSetting.StringSetting.Companion(null);
            public final String name;
            public final String type;
            public final Boolean opposite;
            /**
             * null, not an empty list, when element 3 was not read. Code iterating it has to test
             * for null first.
             */
            public final List<Restriction> restrictions;
            public final Boolean free;
            public final String value;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DefaultSetting.StringSetting)) {
                    return false;
                }
                DefaultSetting.StringSetting setting = (DefaultSetting.StringSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                if (!e_2.d(opposite, setting.opposite)) {
                    return false;
                }
                if (!e_2.d(restrictions, setting.restrictions)) {
                    return false;
                }
                if (!e_2.d(free, setting.free)) {
                    return false;
                }
                if (!e_2.d(value, setting.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                Boolean opposite = this.opposite;
                result = (result + (opposite == null ? 0 : opposite.hashCode())) * 31;
                List<Restriction> restrictions = this.restrictions;
                result = (result + (restrictions == null ? 0 : restrictions.hashCode())) * 31;
                Boolean free = this.free;
                result = (result + (free != null ? free.hashCode() : 0)) * 31;
                return value.hashCode() + result;
            }

            @Override
            public String toString() {
                return o2.a_2.a(c_2.a("StringSetting(name=").append(name).append(", type=").append(type).append(", opposite=")
                        .append(opposite).append(", restrictions=").append(restrictions).append(", free=").append(free).append(", value="),
                        value, ')');
            }

            public StringSetting(int seenFields, String name, String type, Boolean opposite, List restrictions, Boolean free, String value) {
                super(seenFields);
                // Every required field must have been read
                if (3 != (seenFields & 3)) {
                    // Mask 3 means only name and type. Example: seenFields 0x23 (name, type,
                    // value) keeps value and leaves opposite, restrictions and free null.
                    r1_2.o(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.name = name;
                this.type = type;
                if ((seenFields & 4) == 0) {
                    this.opposite = null;
                } else {
                    this.opposite = opposite;
                }
                if ((seenFields & 8) == 0) {
                    this.restrictions = null;
                } else {
                    this.restrictions = restrictions;
                }
                if ((seenFields & 0x10) == 0) {
                    this.free = null;
                } else {
                    this.free = free;
                }
                // Bit 0x20 is element 5. A missing value becomes "", which is what serialize
                // compares against before writing element 5, so hashCode can call value.hashCode()
                // on decoded entries.
                if ((seenFields & 0x20) == 0) {
                    this.value = "";
                } else {
                    this.value = value;
                }
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public Boolean getOpposite() {
                return opposite;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<DefaultSetting.StringSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<DefaultSetting.StringSetting> {
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Six elements. restrictions sits at index 3, so free moves to index 4 and
                    // value to index 5 here, unlike the five-element kinds.
                    y0_2 pluginDescriptor = new y0_2("string", INSTANCE, 6);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", false);
                    pluginDescriptor.k("opposite", true);
                    pluginDescriptor.k("restrictions", true);
                    pluginDescriptor.k("free", true);
                    pluginDescriptor.k("value", true);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, DefaultSetting.StringSetting setting) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    String name = setting.name;
                    int none = 0;
                    output.r(descriptor, 0, name);
                    output.r(descriptor, 1, setting.type);
                    if ((output.w(descriptor, 2) || setting.opposite != null ? 1 : 0) != 0) {
                        output.t(descriptor, 2, eq.h_2.a, setting.opposite);
                    }
                    if ((output.w(descriptor, 3) || setting.restrictions != null ? 1 : 0) != 0) {
                        // Each write builds a new eq.e_2 around Restriction's serializer. The same
                        // construction appears in childSerializers and in both deserialize paths,
                        // so all four have to change together if the list's element type changes.
                        output.t(descriptor, 3, new eq.e_2(Restriction.$serializer.INSTANCE, 0), setting.restrictions);
                    }
                    if ((output.w(descriptor, 4) || setting.free != null ? 1 : 0) != 0) {
                        output.t(descriptor, 4, eq.h_2.a, setting.free);
                    }
                    // value is skipped when output.w(descriptor, 5) is false and it equals "",
                    // matching the constructor's default for a clear 0x20 bit.
                    if ((output.w(descriptor, 5) || !e_2.d(setting.value, "") ? 1 : none) != 0) {
                        output.r(descriptor, 5, setting.value);
                    }
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[6];
                    k1_2 stringSerializer = k1_2.a;
                    serializers[0] = stringSerializer;
                    serializers[1] = stringSerializer;
                    eq.h_2 booleanSerializer = eq.h_2.a;
                    serializers[2] = z_2.w(booleanSerializer);
                    serializers[3] = z_2.w(new eq.e_2(Restriction.$serializer.INSTANCE, 0));
                    serializers[4] = z_2.w(booleanSerializer);
                    serializers[5] = stringSerializer;
                    return serializers;
                }

                @Override
                public DefaultSetting.StringSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    Object opposite;
                    Object restrictions;
                    Object free;
                    String name;
                    String value;
                    String type;
                    int seenFields;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        eq.h_2 booleanSerializer = eq.h_2.a;
                        opposite = input.o(descriptor, 2, booleanSerializer, null);
                        restrictions = input.o(descriptor, 3, new eq.e_2(Restriction.$serializer.INSTANCE, 0), null);
                        free = input.o(descriptor, 4, booleanSerializer, null);
                        value = input.x(descriptor, 5);
                        // 63 is (1 << 6) - 1, the six bits of this six-element descriptor, where
                        // the five-element kinds use 31.
                        seenFields = 63;
                    } else {
                        int reading = 1;
                        name = null;
                        type = null;
                        opposite = null;
                        restrictions = null;
                        free = null;
                        value = null;
                        seenFields = 0;
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            switch (index) {
                                case -1:
                                    reading = 0;
                                    continue;
                                case 0:
                                    name = input.x(descriptor, 0);
                                    seenFields |= 1;
                                    continue;
                                case 1:
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                case 2:
                                    opposite = input.o(descriptor, 2, eq.h_2.a, opposite);
                                    seenFields |= 4;
                                    continue;
                                case 3:
                                    restrictions = input.o(descriptor, 3, new eq.e_2(Restriction.$serializer.INSTANCE, 0), restrictions);
                                    seenFields |= 8;
                                    continue;
                                case 4:
                                    free = input.o(descriptor, 4, eq.h_2.a, free);
                                    seenFields |= 0x10;
                                    continue;
                                case 5:
                                    value = input.x(descriptor, 5);
                                    seenFields |= 0x20;
                                    continue;
                                default:
                                    throw new o_2(index);
                            }
                        }
                    }
                    input.a(descriptor);
                    return new DefaultSetting.StringSetting(seenFields, name, type, (Boolean) opposite, (List) restrictions, (Boolean) free, value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * Setting under serial name "color" whose value is kept as a String with "" as the
         * default. Apart from the serial name, class and value type, its elements match
         * IntSetting's: name, type, opposite, free, value.
         */
        @k_2
        public static final class ColorSetting extends DefaultSetting {
            public static final DefaultSetting.ColorSetting.Companion Companion = new DefaultSetting.ColorSetting.Companion(null);
            public final String name;
            public final String type;
            public final Boolean opposite;
            public final Boolean free;
            public final String value;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DefaultSetting.ColorSetting)) {
                    return false;
                }
                DefaultSetting.ColorSetting setting = (DefaultSetting.ColorSetting) other;
                if (!e_2.d(name, setting.name)) {
                    return false;
                }
                if (!e_2.d(type, setting.type)) {
                    return false;
                }
                if (!e_2.d(opposite, setting.opposite)) {
                    return false;
                }
                if (!e_2.d(free, setting.free)) {
                    return false;
                }
                if (!e_2.d(value, setting.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = name.hashCode() * 31;
                result = d_2.a(type, result, 31);
                Boolean opposite = this.opposite;
                result = (result + (opposite == null ? 0 : opposite.hashCode())) * 31;
                Boolean free = this.free;
                result = (result + (free != null ? free.hashCode() : 0)) * 31;
                return value.hashCode() + result;
            }

            @Override
            public String toString() {
                return o2.a_2.a(c_2.a("ColorSetting(name=").append(name).append(", type=").append(type).append(", opposite=")
                        .append(opposite).append(", free=").append(free).append(", value="), value, ')');
            }

            public ColorSetting(int seenFields, String name, String type, Boolean opposite, Boolean free, String value) {
                super(seenFields);
                // Every required field must have been read
                if (3 != (seenFields & 3)) {
                    // Mask 3, name and type. Example: seenFields 0x0B (name, type, free) stores
                    // free and leaves opposite null and value "".
                    r1_2.o(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.name = name;
                this.type = type;
                if ((seenFields & 4) == 0) {
                    this.opposite = null;
                } else {
                    this.opposite = opposite;
                }
                if ((seenFields & 8) == 0) {
                    this.free = null;
                } else {
                    this.free = free;
                }
                // Bit 0x10 is element 4. Absent values become "", the same default serialize
                // checks before writing element 4.
                if ((seenFields & 0x10) == 0) {
                    this.value = "";
                } else {
                    this.value = value;
                }
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public Boolean getOpposite() {
                return opposite;
            }

            public static final class Companion {
                public Companion(f_2 marker) {}

                public Companion() {}

                public final KSerializer<DefaultSetting.ColorSetting> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            public static final class $serializer implements y_2<DefaultSetting.ColorSetting> {
                public static final $serializer INSTANCE = new $serializer();
                public static final SerialDescriptor descriptor;

                static {
                    y0_2 pluginDescriptor = new y0_2("color", INSTANCE, 5);
                    pluginDescriptor.k("name", false);
                    pluginDescriptor.k("type", false);
                    pluginDescriptor.k("opposite", true);
                    pluginDescriptor.k("free", true);
                    pluginDescriptor.k("value", true);
                    descriptor = pluginDescriptor;
                }

                @Override
                public void serialize(Encoder encoder, DefaultSetting.ColorSetting setting) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.c_2 output = encoder.c(descriptor);
                    String name = setting.name;
                    int none = 0;
                    output.r(descriptor, 0, name);
                    output.r(descriptor, 1, setting.type);
                    if ((output.w(descriptor, 2) || setting.opposite != null ? 1 : 0) != 0) {
                        output.t(descriptor, 2, eq.h_2.a, setting.opposite);
                    }
                    if ((output.w(descriptor, 3) || setting.free != null ? 1 : 0) != 0) {
                        output.t(descriptor, 3, eq.h_2.a, setting.free);
                    }
                    // Skips element 4 when output.w(descriptor, 4) is false and value equals "",
                    // mirroring the constructor default.
                    if ((output.w(descriptor, 4) || !e_2.d(setting.value, "") ? 1 : none) != 0) {
                        output.r(descriptor, 4, setting.value);
                    }
                    output.a(descriptor);
                }

                private $serializer() {}

                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[5];
                    k1_2 stringSerializer = k1_2.a;
                    serializers[0] = stringSerializer;
                    serializers[1] = stringSerializer;
                    eq.h_2 booleanSerializer = eq.h_2.a;
                    serializers[2] = z_2.w(booleanSerializer);
                    serializers[3] = z_2.w(booleanSerializer);
                    serializers[4] = stringSerializer;
                    return serializers;
                }

                @Override
                public DefaultSetting.ColorSetting deserialize(Decoder decoder) {
                    SerialDescriptor descriptor = getDescriptor();
                    dq.b_2 input = decoder.c(descriptor);
                    Object opposite;
                    Object free;
                    String name;
                    String value;
                    String type;
                    int seenFields;
                    // Sequential decoding: all elements arrive in declaration order
                    if (input.E()) {
                        name = input.x(descriptor, 0);
                        type = input.x(descriptor, 1);
                        eq.h_2 booleanSerializer = eq.h_2.a;
                        opposite = input.o(descriptor, 2, booleanSerializer, null);
                        free = input.o(descriptor, 3, booleanSerializer, null);
                        value = input.x(descriptor, 4);
                        seenFields = 31;
                    } else {
                        name = null;
                        type = null;
                        opposite = null;
                        free = null;
                        value = null;
                        int reading = 1;
                        seenFields = 0;
                        while (reading != 0) {
                            int index = input.D(descriptor);
                            if (index != -1) {
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index != 2) {
                                            if (index != 3) {
                                                if (index != 4) {
                                                    throw new o_2(index);
                                                }
                                                value = input.x(descriptor, 4);
                                                seenFields |= 0x10;
                                                continue;
                                            }
                                            free = input.o(descriptor, 3, eq.h_2.a, free);
                                            seenFields |= 8;
                                            continue;
                                        }
                                        opposite = input.o(descriptor, 2, eq.h_2.a, opposite);
                                        seenFields |= 4;
                                        continue;
                                    }
                                    type = input.x(descriptor, 1);
                                    seenFields |= 2;
                                    continue;
                                }
                                name = input.x(descriptor, 0);
                                seenFields |= 1;
                                continue;
                            }
                            reading = 0;
                        }
                    }
                    input.a(descriptor);
                    return new DefaultSetting.ColorSetting(seenFields, name, type, (Boolean) opposite, (Boolean) free, value);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return z0.a;
                }
            }
        }

        /**
         * serializer() casts cachedSerializer's KSerializer<Object> to KSerializer<DefaultSetting>
         * through the raw type. That unchecked cast holds because all six classes the provider
         * lists extend DefaultSetting.
         */
        public static final class Companion {
            public Companion(f_2 marker) {}

            public final KSerializer<DefaultSetting> serializer() {
                return (KSerializer<DefaultSetting>) (KSerializer) DefaultSetting.cachedSerializer.getValue();
            }

            public Companion() {}
        }
    }

    /**
     * A type string paired with an int value, both required, used as the list items of
     * StringSetting.restrictions. With no defaults, serialize writes both elements every time.
     */
    @k_2
    public static final class Restriction {
        public static final Companion Companion = new Companion(null);
        public final String type;
        public final int value;

        public Restriction(int seenFields, String type, int value) {
            // Every required field must have been read
            if (3 != (seenFields & 3)) {
                // Example: an entry with only type gives seenFields 1, and 1 & 3 is not 3, so it
                // is rejected here.
                r1_2.o(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.type = type;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Restriction)) {
                return false;
            }
            Restriction restriction = (Restriction) other;
            if (!e_2.d(type, restriction.type)) {
                return false;
            }
            return value == restriction.value;
        }

        @Override
        public int hashCode() {
            // type's hash is multiplied by 31 and value's Integer.hashCode is added, the same two
            // fields equals compares.
            int result = type.hashCode() * 31;
            return Integer.hashCode(value) + result;
        }

        @Override
        public String toString() {
            return h0.b_2.a(c_2.a("Restriction(type=").append(type).append(", value="), value, ')');
        }

        public static final class Companion {
            public Companion(f_2 marker) {}

            public Companion() {}

            public final KSerializer<Restriction> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements y_2<Restriction> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Serial name is the full class path. The two elements are type at index 0 and
                // value at index 1, both registered with false.
                y0_2 pluginDescriptor = new y0_2("com.velbero.app.effect.serialization.EffectData.Restriction", INSTANCE, 2);
                pluginDescriptor.k("type", false);
                pluginDescriptor.k("value", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public void serialize(Encoder encoder, Restriction restriction) {
                SerialDescriptor descriptor = getDescriptor();
                dq.c_2 output = encoder.c(descriptor);
                output.r(descriptor, 0, restriction.type);
                output.p(descriptor, 1, restriction.value);
                output.a(descriptor);
            }

            private $serializer() {}

            @Override
            public KSerializer<?>[] childSerializers() {
                // k1_2.a for type at index 0 and h0_2.a for value at index 1, in the same order as
                // the descriptor.
                return new KSerializer[]{k1_2.a, h0_2.a};
            }

            @Override
            public Restriction deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                dq.b_2 input = decoder.c(descriptor);
                String type;
                int value;
                int seenFields;
                // Sequential decoding: all elements arrive in declaration order
                if (input.E()) {
                    type = input.x(descriptor, 0);
                    value = input.n(descriptor, 1);
                    // 3 sets both bits, so on this path the constructor's mask check always
                    // passes.
                    seenFields = 3;
                } else {
                    type = null;
                    value = 0;
                    seenFields = 0;
                    int reading = 1;
                    while (reading != 0) {
                        int index = input.D(descriptor);
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new o_2(index);
                                }
                                value = input.n(descriptor, 1);
                                seenFields |= 2;
                                continue;
                            }
                            type = input.x(descriptor, 0);
                            seenFields |= 1;
                            continue;
                        }
                        reading = 0;
                    }
                }
                input.a(descriptor);
                return new Restriction(seenFields, type, value);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return z0.a;
            }
        }
    }

    /**
     * serializer() returns $serializer.INSTANCE, the same object the top-level serializer code
     * uses directly.
     */
    public static final class Companion {
        public Companion(f_2 marker) {}

        public Companion() {}

        public final KSerializer<EffectData> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Maps EffectData to fourteen elements in field order. serialize omits optional elements that
     * sit at their defaults, and deserialize collects seenFields for the constructor's
     * required-field check.
     */
    public static final class $serializer implements y_2<EffectData> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The false flags here (id, title, releaseStatus, type, isPro) are exactly the bits in
            // the constructor's 0x1a03 mask. Changing a flag means changing that mask and the
            // constructor's default branch with it.
            y0_2 pluginDescriptor = new y0_2("com.velbero.app.effect.serialization.EffectData", INSTANCE, 14);
            pluginDescriptor.k("id", false);
            pluginDescriptor.k("title", false);
            pluginDescriptor.k("availableFrom", true);
            pluginDescriptor.k("availableFor", true);
            pluginDescriptor.k("config", true);
            pluginDescriptor.k("defaultJSON", true);
            pluginDescriptor.k("defaultSettings", true);
            pluginDescriptor.k("additionalSettings", true);
            pluginDescriptor.k("dependencies", true);
            pluginDescriptor.k("releaseStatus", false);
            pluginDescriptor.k("resources", true);
            pluginDescriptor.k("type", false);
            pluginDescriptor.k("isPro", false);
            pluginDescriptor.k("devName", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, EffectData data) {
            SerialDescriptor descriptor = getDescriptor();
            dq.c_2 output = encoder.c(descriptor);
            int effectId = data.effectId;
            int none = 0;
            output.p(descriptor, 0, effectId);
            output.r(descriptor, 1, data.title);
            // availableFrom is skipped when output.w(descriptor, 2) is false and it is 0L. On
            // reading, the clear bit 2 makes the constructor give 0L back.
            if ((output.w(descriptor, 2) || data.availableFrom != 0L ? 1 : 0) != 0) {
                output.D(descriptor, 2, data.availableFrom);
            }
            if ((output.w(descriptor, 3) || data.availableFor != null ? 1 : 0) != 0) {
                output.t(descriptor, 3, k1_2.a, data.availableFor);
            }
            if ((output.w(descriptor, 4) || data.config != null ? 1 : 0) != 0) {
                k1_2 stringSerializer = k1_2.a;
                // config uses k0_2 built from k1_2.a twice, once for the String keys and once for
                // the values, and the serializer is rebuilt on each call here and in deserialize.
                output.t(descriptor, 4, new k0_2<>(stringSerializer, stringSerializer), data.config);
            }
            if ((output.w(descriptor, 5) || data.defaultJson != null ? 1 : 0) != 0) {
                output.t(descriptor, 5, u_2.a, data.defaultJson);
            }
            // defaultSettings is compared with t_2.a, not null, because that is its constructor
            // default. It is written through output.l since its list serializer is not wrapped in
            // z_2.w.
            if ((output.w(descriptor, 6) || !e_2.d(data.defaultSettings, t_2.a) ? 1 : 0) != 0) {
                // Each item goes through DefaultSetting.Companion.serializer(), which returns
                // cachedSerializer's value, the serializer DefaultSettingSerializerProvider
                // builds.
                output.l(descriptor, 6, new eq.e_2(DefaultSetting.Companion.serializer(), 0), data.defaultSettings);
            }
            if ((output.w(descriptor, 7) || data.additionalSettings != null ? 1 : 0) != 0) {
                output.t(descriptor, 7, new eq.e_2(AdditionalSetting.Companion.serializer(), 0), data.additionalSettings);
            }
            if ((output.w(descriptor, 8) || data.dependencies != null ? 1 : 0) != 0) {
                output.t(descriptor, 8, new eq.e_2(Dependencies.$serializer.INSTANCE, 0), data.dependencies);
            }
            // Elements 9, 11 and 12 are required and written on every call. type goes through
            // TypeSerializer, so it is written as a lower-case name.
            output.r(descriptor, 9, data.releaseStatus);
            if ((output.w(descriptor, 10) || !e_2.d(data.resources, t_2.a) ? 1 : 0) != 0) {
                output.l(descriptor, 10, new eq.e_2(k1_2.a, 0), data.resources);
            }
            output.l(descriptor, 11, TypeSerializer.INSTANCE, data.type);
            output.q(descriptor, 12, data.isPro);
            if ((output.w(descriptor, 13) || data.devName != null ? 1 : none) != 0) {
                output.t(descriptor, 13, k1_2.a, data.devName);
            }
            output.a(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index-aligned with the descriptor. The fields that may be null (3, 4, 5, 7, 8, 13)
            // are wrapped in z_2.w. Elements 6 and 10, whose defaults are t_2.a, and the primitive
            // elements are not wrapped.
            KSerializer[] serializers = new KSerializer[14];
            serializers[0] = h0_2.a;
            k1_2 stringSerializer = k1_2.a;
            serializers[1] = stringSerializer;
            // p0_2.a serves element 2, the primitive long availableFrom.
            serializers[2] = p0_2.a;
            serializers[3] = z_2.w(stringSerializer);
            serializers[4] = z_2.w(new k0_2<>(stringSerializer, stringSerializer));
            serializers[5] = z_2.w(u_2.a);
            serializers[6] = new eq.e_2(DefaultSetting.Companion.serializer(), 0);
            serializers[7] = z_2.w(new eq.e_2(AdditionalSetting.Companion.serializer(), 0));
            serializers[8] = z_2.w(new eq.e_2(Dependencies.$serializer.INSTANCE, 0));
            serializers[9] = stringSerializer;
            serializers[10] = new eq.e_2(stringSerializer, 0);
            serializers[11] = TypeSerializer.INSTANCE;
            serializers[12] = eq.h_2.a;
            serializers[13] = z_2.w(stringSerializer);
            return serializers;
        }

        @Override
        public EffectData deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            dq.b_2 input = decoder.c(descriptor);
            Object availableFor;
            Object resources;
            Object devName;
            String releaseStatus;
            boolean isPro;
            long availableFrom;
            int effectId;
            Object config;
            Object type;
            Object defaultSettings;
            int seenFields;
            Object defaultJson;
            Object additionalSettings;
            Object dependencies;
            String title;
            // Sequential decoding: all elements arrive in declaration order
            if (input.E()) {
                effectId = input.n(descriptor, 0);
                title = input.x(descriptor, 1);
                availableFrom = input.j(descriptor, 2);
                k1_2 stringSerializer = k1_2.a;
                availableFor = input.o(descriptor, 3, stringSerializer, null);
                config = input.o(descriptor, 4, new k0_2<>(stringSerializer, stringSerializer), null);
                defaultJson = input.o(descriptor, 5, u_2.a, null);
                defaultSettings = input.g(descriptor, 6, new eq.e_2(DefaultSetting.Companion.serializer(), 0), null);
                additionalSettings = input.o(descriptor, 7, new eq.e_2(AdditionalSetting.Companion.serializer(), 0), null);
                dependencies = input.o(descriptor, 8, new eq.e_2(Dependencies.$serializer.INSTANCE, 0), null);
                releaseStatus = input.x(descriptor, 9);
                resources = input.g(descriptor, 10, new eq.e_2(stringSerializer, 0), null);
                type = input.g(descriptor, 11, TypeSerializer.INSTANCE, null);
                isPro = input.w(descriptor, 12);
                devName = input.o(descriptor, 13, stringSerializer, null);
                // 16383 is (1 << 14) - 1, all fourteen bits, so every value read on this path is
                // kept by the constructor.
                seenFields = 16383;
            } else {
                // Each placeholder below is replaced only when its index arrives. For an optional
                // element that never arrives, the constructor discards the placeholder and uses
                // its own default, for example t_2.a instead of the null given here to
                // defaultSettings.
                int reading = 1;
                config = null;
                type = null;
                resources = null;
                dependencies = null;
                defaultSettings = null;
                devName = null;
                additionalSettings = null;
                defaultJson = null;
                releaseStatus = null;
                seenFields = 0;
                isPro = false;
                availableFrom = 0L;
                title = null;
                availableFor = null;
                effectId = 0;
                while (reading != 0) {
                    int index = input.D(descriptor);
                    // Trace: an input holding id, title, releaseStatus, type and isPro yields 1 |
                    // 2 | 0x200 | 0x800 | 0x1000 = 0x1a03. That passes the constructor check and
                    // leaves all nine optional fields at their defaults.
                    switch (index) {
                        case -1:
                            reading = 0;
                            continue;
                        case 0:
                            effectId = input.n(descriptor, 0);
                            seenFields |= 1;
                            continue;
                        case 1:
                            title = input.x(descriptor, 1);
                            seenFields |= 2;
                            // break only leaves the switch. Nothing follows the switch in the loop
                            // body, so it has the same effect as the continue used by the other
                            // cases.
                            break;
                        case 2:
                            availableFrom = input.j(descriptor, 2);
                            seenFields |= 4;
                            break;
                        case 3:
                            availableFor = input.o(descriptor, 3, k1_2.a, availableFor);
                            seenFields |= 8;
                            break;
                        case 4:
                            {
                                k1_2 stringSerializer = k1_2.a;
                                config = input.o(descriptor, 4, new k0_2<>(stringSerializer, stringSerializer), config);
                                seenFields |= 0x10;
                                break;
                            }
                        case 5:
                            defaultJson = input.o(descriptor, 5, u_2.a, defaultJson);
                            seenFields |= 0x20;
                            break;
                        case 6:
                            defaultSettings = input.g(descriptor, 6, new eq.e_2(DefaultSetting.Companion.serializer(), 0), defaultSettings);
                            seenFields |= 0x40;
                            break;
                        case 7:
                            additionalSettings = input.o(descriptor, 7, new eq.e_2(AdditionalSetting.Companion.serializer(), 0), additionalSettings);
                            seenFields |= 0x80;
                            break;
                        case 8:
                            dependencies = input.o(descriptor, 8, new eq.e_2(Dependencies.$serializer.INSTANCE, 0), dependencies);
                            seenFields |= 0x100;
                            break;
                        case 9:
                            releaseStatus = input.x(descriptor, 9);
                            seenFields |= 0x200;
                            break;
                        case 10:
                            resources = input.g(descriptor, 10, new eq.e_2(k1_2.a, 0), resources);
                            seenFields |= 0x400;
                            break;
                        case 11:
                            type = input.g(descriptor, 11, TypeSerializer.INSTANCE, type);
                            seenFields |= 0x800;
                            continue;
                        case 12:
                            isPro = input.w(descriptor, 12);
                            seenFields |= 0x1000;
                            continue;
                        case 13:
                            devName = input.o(descriptor, 13, k1_2.a, devName);
                            seenFields |= 0x2000;
                            continue;
                        default:
                            // An index outside 0 to 13 throws o_2 carrying that index, ending
                            // decoding before the constructor runs.
                            throw new o_2(index);
                    }
                }
            }
            input.a(descriptor);
            // The casts from Object restore the types of the values the index-specific serializers
            // produced. Changing a child serializer's output type means updating its cast here as
            // well.
            return new EffectData(seenFields, effectId, title, availableFrom, (String) availableFor, (Map) config, (JsonObject) defaultJson,
                    (List) defaultSettings, (List) additionalSettings, (List) dependencies, releaseStatus, (List) resources, (Type) type,
                    isPro, (String) devName);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Returns z0.a, as the other $serializer classes here do. EffectData declares no type
            // parameters.
            return z0.a;
        }
    }
}
