/*
 * Holds a preset made of a title id, a required effect and an optional filter, and converts it to
 * and from a serialized form with kotlinx.serialization. Each of the three classes has a
 * $serializer singleton that builds its SerialDescriptor once in a static block and walks elements
 * by index in serialize and deserialize. Deserialize passes a bit mask of the indices it read to a
 * constructor that refuses to finish when a required bit is missing. The outer serializer hands
 * elements 1 and 2 to the PresetEffect and PresetFilter serializers, so data flows from outer to
 * inner. Each Companion returns its matching singleton.
 */
package com.velbero.app.data.repository.effects.entity;

import android.support.v4.media.c_2;

import bb.r1_2;
import bb.z_2;

import bq.k_2;
import bq.o_2;

import com.revenuecat.purchases.a_2;

import dq.b_2;

import ec.e_2;

import eq.h0_2;
import eq.k0_2;
import eq.k1_2;
import eq.y0_2;
import eq.y_2;
import eq.z0;

import fq.u_2;

import ip.f_2;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import l1.d_2;

@k_2
public final class PresetConfig {
    public final String titleId;
    public final PresetEffect presetEffect;
    /**
     * Null whenever the mask given to the constructor lacks the value 4, even if a filter object
     * was passed in.
     */
    public final PresetFilter presetFilter;
    public static final Companion Companion = new Companion(null);

    @k_2
    public static final class PresetEffect {
        /**
         * Read and written as element 0, which the descriptor lists beside the name "id".
         */
        public final int libId;
        /**
         * Element 1, listed beside the name "title" in the descriptor, not "id".
         */
        public final String id;
        public final int type;
        public final String defaultJson;
        /**
         * Element 4, a map of string keys to string values; hashCode calls config.hashCode()
         * directly, so it must be non-null there.
         */
        public final Map<String, String> config;
        public static final Companion Companion = new Companion(null);

        public static final class $serializer implements y_2<PresetEffect> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // The array order follows element indices 0 to 4: int, string, int, string, then a
                // string-to-string map.
                h0_2 intSerializer = h0_2.a;
                k1_2 stringSerializer = k1_2.a;
                return new KSerializer[]{intSerializer, stringSerializer, intSerializer, stringSerializer, new k0_2(stringSerializer, stringSerializer)};
            }

            @Override
            public PresetEffect deserialize(Decoder decoder) {
                String defaultJson;
                int libId;
                String id;
                Object config;
                int type;
                SerialDescriptor descriptor2 = getDescriptor();
                b_2 input = decoder.c(descriptor2);
                // bit mask of the elements read so far
                int mask = 0;
                // In this branch each element is read once in index order and the mask is set to
                // 31 (1+2+4+8+16), marking all five present without a per-element check.
                if (input.E()) {
                    int decodedLibId = input.n(descriptor2, 0);
                    String decodedId = input.x(descriptor2, 1);
                    int decodedType = input.n(descriptor2, 2);
                    defaultJson = input.x(descriptor2, 3);
                    k1_2 stringSerializer = k1_2.a;
                    config = input.g(descriptor2, 4, new k0_2(stringSerializer, stringSerializer), null);
                    libId = decodedLibId;
                    id = decodedId;
                    type = decodedType;
                    mask = 31;
                } else {
                    defaultJson = null;
                    Object decodedConfig = null;
                    boolean reading = true;
                    int decodedType = 0;
                    int decodedLibId = 0;
                    id = null;
                    // Elements may come in any order; each index sets its own bit, -1 ends the
                    // loop, and any index other than -1 to 4 throws o_2. A repeated index
                    // overwrites the earlier value, and for index 4 the previous map is passed
                    // back into the read.
                    while (reading) {
                        int index = input.D(descriptor2);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            decodedLibId = input.n(descriptor2, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            id = input.x(descriptor2, 1);
                            mask |= 2;
                        } else if (index == 2) {
                            decodedType = input.n(descriptor2, 2);
                            mask |= 4;
                        } else if (index == 3) {
                            defaultJson = input.x(descriptor2, 3);
                            mask |= 8;
                        } else {
                            if (index != 4) {
                                throw new o_2(index);
                            }
                            k1_2 stringSerializer = k1_2.a;
                            decodedConfig = input.g(descriptor2, 4, new k0_2(stringSerializer, stringSerializer), decodedConfig);
                            mask |= 16;
                        }
                    }
                    libId = decodedLibId;
                    config = decodedConfig;
                    type = decodedType;
                }
                // input.a is called once after all reads and before construction, matching the
                // output.a call that ends serialize.
                input.a(descriptor2);
                // A missing element leaves its bit clear; if type never arrives the mask is 27 (31
                // minus 4), and the constructor does not complete.
                return new PresetEffect(mask, libId, id, type, defaultJson, (Map) config);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, PresetEffect value) {
                SerialDescriptor descriptor2 = getDescriptor();
                dq.c_2 output = encoder.c(descriptor2);
                // All five elements are passed to output in index order with no conditions, so
                // config is written even when it is empty.
                output.p(descriptor2, 0, value.libId);
                output.r(descriptor2, 1, value.id);
                output.p(descriptor2, 2, value.type);
                output.r(descriptor2, 3, value.defaultJson);
                k1_2 stringSerializer = k1_2.a;
                output.l(descriptor2, 4, new k0_2(stringSerializer, stringSerializer), value.config);
                output.a(descriptor2);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return z0.a;
            }

            static {
                // The five names given here line up in order with indices 0 to 4 used above; false
                // on each matches the constructor requiring all five bits.
                y0_2 serialDescriptor = new y0_2("com.velbero.app.data.repository.effects.entity.PresetConfig.PresetEffect", INSTANCE, 5);
                serialDescriptor.k("id", false);
                serialDescriptor.k("title", false);
                serialDescriptor.k("type", false);
                serialDescriptor.k("defaultJSON", false);
                serialDescriptor.k("config", false);
                descriptor = serialDescriptor;
            }
        }

        public static final class Companion {
            public Companion(f_2 marker) {
            }

            public Companion() {
            }

            /**
             * Returns the same singleton whose descriptor the constructor passes to r1_2.o on a
             * bad mask.
             */
            public final KSerializer<PresetEffect> serializer() {
                return $serializer.INSTANCE;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PresetEffect)) {
                return false;
            }
            PresetEffect presetEffect = (PresetEffect) other;
            // Fields are compared in declaration order, and the first mismatch ends the
            // comparison.
            return this.libId == presetEffect.libId && e_2.d(this.id, presetEffect.id) && this.type == presetEffect.type && e_2.d(this.defaultJson, presetEffect.defaultJson) && e_2.d(this.config, presetEffect.config);
        }

        @Override
        public int hashCode() {
            // The running hash is threaded through d_2.a and a_2.a with 31 for id, type and
            // defaultJson, and config's hash is added last without a further multiply.
            int hash = Integer.hashCode(this.libId) * 31;
            hash = d_2.a(this.id, hash, 31);
            hash = a_2.a(this.type, hash, 31);
            hash = d_2.a(this.defaultJson, hash, 31);
            return this.config.hashCode() + hash;
        }

        @Override
        public String toString() {
            // The label for defaultJson is printed as defaultJSON, the same spelling as its
            // element name.
            return c_2.a("PresetEffect(libId=").append(this.libId).append(", id=").append(this.id).append(", type=").append(this.type)
                    .append(", defaultJSON=").append(this.defaultJson).append(", config=").append(this.config).append(')').toString();
        }

        // Used by the serializer; every one of the five elements is required.
        public PresetEffect(int mask, int libId, String id, int type, String defaultJson, Map config) {
            // 31 covers the five low bits, so mask & 31 equals 31 only when every element was
            // read. Otherwise r1_2.o gets the mask and descriptor, and if it returns, throw null
            // raises a NullPointerException, so construction never finishes.
            if (31 != (mask & 31)) {
                r1_2.o(mask, 31, PresetConfig.PresetEffect.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.libId = libId;
            this.id = id;
            this.type = type;
            this.defaultJson = defaultJson;
            this.config = config;
        }
    }

    @k_2
    public static final class PresetFilter {
        /**
         * Element 0, the only required element of this class; hashCode calls title.hashCode() with
         * no null check.
         */
        public final String title;
        /**
         * Null when the settings element was not read on input.
         */
        public final List<JsonObject> filterSettings;
        public static final Companion Companion = new Companion(null);

        public static final class $serializer implements y_2<PresetFilter> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{k1_2.a, z_2.w(new eq.e_2(u_2.a, 0))};
            }

            @Override
            public PresetFilter deserialize(Decoder decoder) {
                int mask;
                Object settings;
                SerialDescriptor descriptor2 = getDescriptor();
                b_2 input = decoder.c(descriptor2);
                String title = null;
                // Here the mask is set to 3 (title 1, settings 2), so whatever input.o returns for
                // settings is kept, null included.
                if (input.E()) {
                    String decodedTitle = input.x(descriptor2, 0);
                    settings = input.o(descriptor2, 1, new eq.e_2(u_2.a, 0), null);
                    title = decodedTitle;
                    mask = 3;
                } else {
                    settings = null;
                    boolean reading = true;
                    int readMask = 0;
                    // Indices other than -1, 0 and 1 throw o_2. If settings never arrive, readMask
                    // stays 1 and the constructor stores null.
                    while (reading) {
                        int index = input.D(descriptor2);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            title = input.x(descriptor2, 0);
                            readMask |= 1;
                        } else {
                            if (index != 1) {
                                throw new o_2(index);
                            }
                            settings = input.o(descriptor2, 1, new eq.e_2(u_2.a, 0), settings);
                            readMask |= 2;
                        }
                    }
                    mask = readMask;
                }
                input.a(descriptor2);
                return new PresetFilter(mask, title, (List) settings);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, PresetFilter value) {
                SerialDescriptor descriptor2 = getDescriptor();
                dq.c_2 output = encoder.c(descriptor2);
                output.r(descriptor2, 0, value.title);
                // Settings are written when output.w(descriptor2, 1) is true or the list is
                // non-null; a null list with w false leaves the element out, which deserialize
                // reads back as a clear value 2 and so as null.
                if (output.w(descriptor2, 1) || value.filterSettings != null) {
                    output.t(descriptor2, 1, new eq.e_2(u_2.a, 0), value.filterSettings);
                }
                output.a(descriptor2);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return z0.a;
            }

            static {
                y0_2 serialDescriptor = new y0_2("com.velbero.app.data.repository.effects.entity.PresetConfig.PresetFilter", INSTANCE, 2);
                // true only on filterSettings matches the constructor, which demands value 1 and
                // treats value 2 as optional.
                serialDescriptor.k("title", false);
                serialDescriptor.k("filterSettings", true);
                descriptor = serialDescriptor;
            }
        }

        public static final class Companion {
            public Companion(f_2 marker) {
            }

            public Companion() {
            }

            public final KSerializer<PresetFilter> serializer() {
                return $serializer.INSTANCE;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PresetFilter)) {
                return false;
            }
            PresetFilter presetFilter = (PresetFilter) other;
            return e_2.d(this.title, presetFilter.title) && e_2.d(this.filterSettings, presetFilter.filterSettings);
        }

        @Override
        public int hashCode() {
            // Only the optional list gets a null check and adds 0 when absent; title is hashed
            // directly.
            int hash = this.title.hashCode() * 31;
            List<JsonObject> list = this.filterSettings;
            return hash + (list == null ? 0 : list.hashCode());
        }

        @Override
        public String toString() {
            // The title is printed under the label id=.
            return l1.e_2.a(c_2.a("PresetFilter(id=").append(this.title).append(", filterSettings="), this.filterSettings, ')');
        }

        // Used by the serializer; the title is required, the settings are optional.
        public PresetFilter(int mask, String title, List filterSettings) {
            // mask & 1 tests only the title bit; a mask of 2 (settings only) fails, and
            // construction does not finish.
            if (1 != (mask & 1)) {
                r1_2.o(mask, 1, PresetConfig.PresetFilter.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.title = title;
            // Value 2 decides the list: with mask 1 the field is null whatever list was passed.
            if ((mask & 2) == 0) {
                this.filterSettings = null;
            } else {
                this.filterSettings = filterSettings;
            }
        }
    }

    public static final class Companion {
        public Companion(f_2 marker) {
        }

        public Companion() {
        }

        public final KSerializer<PresetConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements y_2<PresetConfig> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order follows indices 0 to 2; the nested serializers are the same singletons that
            // deserialize and serialize delegate to.
            return new KSerializer[]{k1_2.a, PresetEffect.$serializer.INSTANCE, z_2.w(PresetFilter.$serializer.INSTANCE)};
        }

        @Override
        public PresetConfig deserialize(Decoder decoder) {
            int mask;
            Object effect;
            Object filter;
            String titleId;
            SerialDescriptor descriptor2 = getDescriptor();
            b_2 input = decoder.c(descriptor2);
            Object decodedTitleId = null;
            // Here title, effect and filter are read once each and the mask is set to 7, marking
            // all three present.
            if (input.E()) {
                String decodedTitle = input.x(descriptor2, 0);
                effect = input.g(descriptor2, 1, PresetConfig.PresetEffect.$serializer.INSTANCE, null);
                titleId = decodedTitle;
                filter = input.o(descriptor2, 2, PresetConfig.PresetFilter.$serializer.INSTANCE, null);
                mask = 7;
            } else {
                effect = null;
                boolean reading = true;
                int readMask = 0;
                filter = null;
                // Indices other than -1 to 2 throw o_2. A repeated effect or filter index passes
                // the earlier decoded object back into the nested read.
                while (reading) {
                    int index = input.D(descriptor2);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        decodedTitleId = input.x(descriptor2, 0);
                        readMask |= 1;
                    } else if (index == 1) {
                        effect = input.g(descriptor2, 1, PresetConfig.PresetEffect.$serializer.INSTANCE, effect);
                        readMask |= 2;
                    } else {
                        if (index != 2) {
                            throw new o_2(index);
                        }
                        filter = input.o(descriptor2, 2, PresetConfig.PresetFilter.$serializer.INSTANCE, filter);
                        readMask |= 4;
                    }
                }
                mask = readMask;
                titleId = (String) decodedTitleId;
            }
            input.a(descriptor2);
            // Input with only title_id and presetFilter yields mask 5 (1+4), which fails the
            // constructor's mask & 3 check.
            return new PresetConfig(mask, titleId, (PresetEffect) effect, (PresetFilter) filter);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, PresetConfig value) {
            SerialDescriptor descriptor2 = getDescriptor();
            dq.c_2 output = encoder.c(descriptor2);
            // Title and effect are written unconditionally as required elements; the filter
            // follows the same rule as filterSettings, written when output.w(descriptor2, 2) is
            // true or the filter is non-null.
            output.r(descriptor2, 0, value.titleId);
            output.l(descriptor2, 1, PresetEffect.$serializer.INSTANCE, value.presetEffect);
            if (output.w(descriptor2, 2) || value.presetFilter != null) {
                output.t(descriptor2, 2, PresetFilter.$serializer.INSTANCE, value.presetFilter);
            }
            output.a(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return z0.a;
        }

        static {
            y0_2 serialDescriptor = new y0_2("com.velbero.app.data.repository.effects.entity.PresetConfig", INSTANCE, 3);
            // The serial name title_id carries titleId; true marks only the filter, matching value
            // 4 being optional in the constructor.
            serialDescriptor.k("title_id", false);
            serialDescriptor.k("presetEffect", false);
            serialDescriptor.k("presetFilter", true);
            descriptor = serialDescriptor;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresetConfig)) {
            return false;
        }
        PresetConfig presetConfig = (PresetConfig) other;
        return e_2.d(this.titleId, presetConfig.titleId) && e_2.d(this.presetEffect, presetConfig.presetEffect) && e_2.d(this.presetFilter, presetConfig.presetFilter);
    }

    @Override
    public int hashCode() {
        // titleId and presetEffect are hashed without null checks, while a null filter adds 0.
        int hash = ((this.titleId.hashCode() * 31) + this.presetEffect.hashCode()) * 31;
        PresetFilter presetFilter = this.presetFilter;
        return hash + (presetFilter == null ? 0 : presetFilter.hashCode());
    }

    @Override
    public String toString() {
        return c_2.a("PresetConfig(id=").append(this.titleId).append(", effect=").append(this.presetEffect).append(", filter=").append(this.presetFilter)
                .append(')').toString();
    }

    // Used by the serializer; the id and effect are required, the filter is optional.
    public PresetConfig(int mask, String titleId, PresetEffect presetEffect, PresetFilter presetFilter) {
        // 3 covers titleId (1) and presetEffect (2); both must be set, while the filter bit (4) is
        // checked separately below.
        if (3 != (mask & 3)) {
            r1_2.o(mask, 3, PresetConfig.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.titleId = titleId;
        this.presetEffect = presetEffect;
        // With mask 3 the filter is stored as null even if a non-null object was passed; only mask
        // 7 keeps it.
        if ((mask & 4) == 0) {
            this.presetFilter = null;
        } else {
            this.presetFilter = presetFilter;
        }
    }
}
