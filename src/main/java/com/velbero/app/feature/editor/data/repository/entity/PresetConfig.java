/*
 * Describes an editor preset: a title id, a required effect and an optional filter. Each nested
 * type has its own kotlinx serialization $serializer, Companion and mask-checking constructor.
 * Decoding runs from outer to inner: PresetConfig.$serializer reads the title string itself and
 * hands elements 1 and 2 to the PresetEffect and PresetFilter serializers. Their results come back
 * as Object locals and are cast when the outer constructor is called. Each deserialize either
 * reads every element in index order, when composite.x() is true, or loops over the indices from
 * composite.w until -1, setting one mask bit per element read. The constructor then rejects any
 * mask that lacks a required bit, and encoding writes the elements in the same index order.
 */
package com.velbero.app.feature.editor.data.repository.entity;

import android.support.v4.media.b_2;

import bq.c_2;
import bq.d_2;

import cq.a0_2;
import cq.g0_2;
import cq.j1_2;
import cq.x0_2;
import cq.y0_2;
import cq.y_2;

import dq.v_2;

import fn.i_2;

import gp.f_2;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

import l1.e_2;

import mg.n_2;

@Serializable
public final class PresetConfig {
    /**
     * Built through the overload that ignores its argument, passing null.
     */
    public static final Companion Companion = new Companion(null);
    public final PresetEffect presetEffect;
    /**
     * Holds null when the "presetFilter" element was absent from the decoded input.
     */
    public final PresetFilter presetFilter;
    /**
     * Serialized under the name "title_id" as element 0.
     */
    public final String titleId;

    public static final class $serializer implements y_2<PresetConfig> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Elements are registered in index order, so the indices 0 to 2 used in deserialize
            // and serialize mean title_id, presetEffect and presetFilter.
            x0_2 generatedDescriptor = new x0_2("com.velbero.app.feature.editor.data.repository.entity.PresetConfig", INSTANCE, 3);
            generatedDescriptor.k("title_id", false);
            generatedDescriptor.k("presetEffect", false);
            // Only this element is registered with true, matching the constructor, which lets bit
            // 4 be missing.
            generatedDescriptor.k("presetFilter", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The array order follows the element indices, and only the filter's serializer is
            // wrapped by i_2.l.
            return new KSerializer[]{j1_2.a, PresetEffect.$serializer.INSTANCE, i_2.l(PresetFilter.$serializer.INSTANCE)};
        }

        @Override
        public PresetConfig deserialize(Decoder decoder) {
            String titleId;
            Object presetEffect;
            Object presetFilter;
            SerialDescriptor serialDescriptor = getDescriptor();
            c_2 composite = decoder.c(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            // This branch reads all three elements without a loop and sets seen to 7 (1 | 2 | 4),
            // so the filter's bit is set even if r yields null.
            if (composite.x()) {
                titleId = composite.t(serialDescriptor, 0);
                presetEffect = composite.y(serialDescriptor, 1, PresetEffect.$serializer.INSTANCE, null);
                // The filter is read with r, not y, which is the same split as the i_2.l wrapping
                // in childSerializers.
                presetFilter = composite.r(serialDescriptor, 2, PresetFilter.$serializer.INSTANCE, null);
                seen = 7;
            } else {
                // The locals start as null so that absent elements reach the constructor as null;
                // the mask, not these values, decides whether the input is accepted.
                presetEffect = null;
                presetFilter = null;
                titleId = null;
                while (reading) {
                    // w yields the next element index, and -1 ends the loop.
                    int index = composite.w(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            titleId = composite.t(serialDescriptor, 0);
                            seen |= 1;
                        } else if (index == 1) {
                            // The effect read so far is passed back in; it is null on the first
                            // occurrence.
                            presetEffect = composite.y(serialDescriptor, 1, PresetEffect.$serializer.INSTANCE, presetEffect);
                            seen |= 2;
                        } else if (index != 2) {
                            // Any index outside 0 to 2 throws zp.n_2 carrying that index.
                            throw new zp.n_2(index);
                        } else {
                            presetFilter = composite.r(serialDescriptor, 2, PresetFilter.$serializer.INSTANCE, presetFilter);
                            seen |= 4;
                        }
                    } else {
                        reading = false;
                    }
                }
            }
            // The composite is closed before the mask check runs in the constructor.
            composite.b(serialDescriptor);
            return new PresetConfig(seen, titleId, (PresetEffect) presetEffect, (PresetFilter) presetFilter);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, PresetConfig presetConfig) {
            SerialDescriptor serialDescriptor = getDescriptor();
            d_2 composite = encoder.c(serialDescriptor);
            // Elements are written in descriptor order, and the title and the effect are always
            // written.
            composite.s(serialDescriptor, 0, presetConfig.titleId);
            composite.m(serialDescriptor, 1, PresetEffect.$serializer.INSTANCE, presetConfig.presetEffect);
            // The optional filter is written only when present or when defaults are to be encoded
            if (composite.w(serialDescriptor, 2) || presetConfig.presetFilter != null) {
                composite.q(serialDescriptor, 2, PresetFilter.$serializer.INSTANCE, presetConfig.presetFilter);
            }
            composite.b(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return y0_2.a;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<PresetConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Serializable
    public static final class PresetEffect {
        public static final Companion Companion = new Companion(null);
        public final Map<String, String> config;
        public final String defaultJSON;
        /**
         * Filled from element 1, which the descriptor names "title".
         */
        public final String id;
        /**
         * Filled from element 0, which the descriptor names "id", and read as an int.
         */
        public final int libId;
        public final int type;

        public static final class $serializer implements y_2<PresetEffect> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Five elements are registered, none with true, so all are required: 0 "id" fills
                // libId, 1 "title" fills id, 2 "type", 3 "defaultJSON" and 4 "config" (a map from
                // string to string).
                x0_2 generatedDescriptor = new x0_2("com.velbero.app.feature.editor.data.repository.entity.PresetConfig.PresetEffect", INSTANCE, 5);
                generatedDescriptor.k("id", false);
                generatedDescriptor.k("title", false);
                generatedDescriptor.k("type", false);
                generatedDescriptor.k("defaultJSON", false);
                generatedDescriptor.k("config", false);
                descriptor = generatedDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                g0_2 intSerializer = g0_2.a;
                j1_2 stringSerializer = j1_2.a;
                // The order is int, string, int, string, map, matching the element indices 0 to 4.
                return new KSerializer[]{intSerializer, stringSerializer, intSerializer, stringSerializer, new a0_2(stringSerializer, stringSerializer, 1)};
            }

            @Override
            public PresetEffect deserialize(Decoder decoder) {
                int libId;
                String id;
                int type;
                String defaultJSON;
                Object config;
                int seen;
                SerialDescriptor serialDescriptor = getDescriptor();
                c_2 composite = decoder.c(serialDescriptor);
                boolean reading = true;
                // Reads the five elements in order and sets seen to 31 (bits 1, 2, 4, 8 and 16).
                if (composite.x()) {
                    libId = composite.k(serialDescriptor, 0);
                    id = composite.t(serialDescriptor, 1);
                    type = composite.k(serialDescriptor, 2);
                    defaultJSON = composite.t(serialDescriptor, 3);
                    j1_2 stringSerializer = j1_2.a;
                    config = composite.y(serialDescriptor, 4, new a0_2(stringSerializer, stringSerializer, 1), null);
                    seen = 31;
                } else {
                    seen = 0;
                    config = null;
                    id = null;
                    defaultJSON = null;
                    // The ints start at 0, so a missing libId or type looks like 0 until the
                    // constructor's mask check rejects it.
                    type = 0;
                    libId = 0;
                    while (reading) {
                        int index = composite.w(serialDescriptor);
                        if (index != -1) {
                            if (index == 0) {
                                libId = composite.k(serialDescriptor, 0);
                                seen |= 1;
                            } else if (index == 1) {
                                id = composite.t(serialDescriptor, 1);
                                seen |= 2;
                            } else if (index == 2) {
                                type = composite.k(serialDescriptor, 2);
                                seen |= 4;
                            } else if (index == 3) {
                                defaultJSON = composite.t(serialDescriptor, 3);
                                seen |= 8;
                            } else if (index != 4) {
                                throw new zp.n_2(index);
                            } else {
                                j1_2 stringSerializer = j1_2.a;
                                // A new map serializer is built on each read, and the map read so
                                // far is passed back in.
                                config = composite.y(serialDescriptor, 4, new a0_2(stringSerializer, stringSerializer, 1), config);
                                seen |= 16;
                            }
                        } else {
                            reading = false;
                        }
                    }
                }
                composite.b(serialDescriptor);
                return new PresetEffect(seen, libId, id, type, defaultJSON, (Map) config);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, PresetEffect presetEffect) {
                SerialDescriptor serialDescriptor = getDescriptor();
                d_2 composite = encoder.c(serialDescriptor);
                // All five elements are written unconditionally, because none of them is optional.
                composite.p(serialDescriptor, 0, presetEffect.libId);
                composite.s(serialDescriptor, 1, presetEffect.id);
                composite.p(serialDescriptor, 2, presetEffect.type);
                composite.s(serialDescriptor, 3, presetEffect.defaultJSON);
                j1_2 stringSerializer = j1_2.a;
                composite.m(serialDescriptor, 4, new a0_2(stringSerializer, stringSerializer, 1), presetEffect.config);
                composite.b(serialDescriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return y0_2.a;
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(f_2 marker) {
                this();
            }

            public final KSerializer<PresetEffect> serializer() {
                return $serializer.INSTANCE;
            }
        }

        // seen is the bit mask of decoded fields; all five are required
        public PresetEffect(int seen, int libId, String id, int type, String defaultJSON, Map config) {
            // For example, seen = 23 (1 + 2 + 4 + 16) lacks bit 8 for defaultJSON; 23 & 31 = 23,
            // not 31, so it is rejected.
            if (31 == (seen & 31)) {
                this.libId = libId;
                this.id = id;
                this.type = type;
                this.defaultJSON = defaultJSON;
                this.config = config;
                return;
            }
            lg.a_2.t(seen, 31, $serializer.INSTANCE.getDescriptor());
            // Reached only if the call above returns; throw null then raises a
            // NullPointerException.
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof PresetEffect) {
                PresetEffect presetEffect = (PresetEffect) obj;
                // The ints are compared with == and the strings and the map with s1.a_2.d,
                // stopping at the first mismatch.
                return this.libId == presetEffect.libId && s1.a_2.d(this.id, presetEffect.id) && this.type == presetEffect.type && s1.a_2.d(this.defaultJSON, presetEffect.defaultJSON) && s1.a_2.d(this.config, presetEffect.config);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order libId, id, type, defaultJSON, starting from the libId
            // hash times 31, and passes 31 to each helper step; the config hash is added last.
            return this.config.hashCode() + e_2.a(this.defaultJSON, n_2.a(this.type, e_2.a(this.id, Integer.hashCode(this.libId) * 31, 31), 31), 31);
        }

        @Override
        public String toString() {
            // Labels use the Java field names, not the serialized names shown in the descriptor.
            StringBuilder builder = b_2.a("PresetEffect(libId=");
            builder.append(this.libId);
            builder.append(", id=");
            builder.append(this.id);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", defaultJSON=");
            builder.append(this.defaultJSON);
            builder.append(", config=");
            builder.append(this.config);
            builder.append(')');
            return builder.toString();
        }
    }

    @Serializable
    public static final class PresetFilter {
        public static final Companion Companion = new Companion(null);
        /**
         * Holds null when the "filterSettings" element was absent from the decoded input.
         */
        public final List<JsonObject> filterSettings;
        public final String title;

        public static final class $serializer implements y_2<PresetFilter> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // Two elements: "title" is required and "filterSettings" is registered with true.
                x0_2 generatedDescriptor = new x0_2("com.velbero.app.feature.editor.data.repository.entity.PresetConfig.PresetFilter", INSTANCE, 2);
                generatedDescriptor.k("title", false);
                generatedDescriptor.k("filterSettings", true);
                descriptor = generatedDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // The settings serializer is a list of v_2.a elements wrapped by i_2.l.
                return new KSerializer[]{j1_2.a, i_2.l(new cq.e_2(v_2.a, 0))};
            }

            @Override
            public PresetFilter deserialize(Decoder decoder) {
                int seen;
                String title;
                Object filterSettings;
                SerialDescriptor serialDescriptor = getDescriptor();
                c_2 composite = decoder.c(serialDescriptor);
                boolean reading = true;
                // Reads both elements without a loop and sets seen to 3.
                if (composite.x()) {
                    title = composite.t(serialDescriptor, 0);
                    filterSettings = composite.r(serialDescriptor, 1, new cq.e_2(v_2.a, 0), null);
                    seen = 3;
                } else {
                    filterSettings = null;
                    title = null;
                    seen = 0;
                    while (reading) {
                        int index = composite.w(serialDescriptor);
                        if (index != -1) {
                            if (index == 0) {
                                title = composite.t(serialDescriptor, 0);
                                seen |= 1;
                            } else if (index != 1) {
                                throw new zp.n_2(index);
                            } else {
                                // The list read so far is passed back in; it is null on the first
                                // occurrence.
                                filterSettings = composite.r(serialDescriptor, 1, new cq.e_2(v_2.a, 0), filterSettings);
                                seen |= 2;
                            }
                        } else {
                            reading = false;
                        }
                    }
                }
                composite.b(serialDescriptor);
                return new PresetFilter(seen, title, (List) filterSettings);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, PresetFilter presetFilter) {
                SerialDescriptor serialDescriptor = getDescriptor();
                d_2 composite = encoder.c(serialDescriptor);
                // The title is always written first as element 0.
                composite.s(serialDescriptor, 0, presetFilter.title);
                // The optional settings are written only when present or when defaults are to be encoded
                if (composite.w(serialDescriptor, 1) || presetFilter.filterSettings != null) {
                    composite.q(serialDescriptor, 1, new cq.e_2(v_2.a, 0), presetFilter.filterSettings);
                }
                composite.b(serialDescriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return y0_2.a;
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(f_2 marker) {
                this();
            }

            public final KSerializer<PresetFilter> serializer() {
                return $serializer.INSTANCE;
            }
        }

        // seen is the bit mask of decoded fields; title is required, the settings default to null
        public PresetFilter(int seen, String title, List filterSettings) {
            // For example, seen = 1 keeps the title and forces the settings to null whatever list
            // is passed, while seen = 2 fails because bit 1 is missing.
            if (1 == (seen & 1)) {
                this.title = title;
                if ((seen & 2) == 0) {
                    this.filterSettings = null;
                } else {
                    this.filterSettings = filterSettings;
                }
            } else {
                // This path ends in an exception: if the call returns, throw null raises a
                // NullPointerException.
                lg.a_2.t(seen, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof PresetFilter) {
                PresetFilter presetFilter = (PresetFilter) obj;
                return s1.a_2.d(this.title, presetFilter.title) && s1.a_2.d(this.filterSettings, presetFilter.filterSettings);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For example, a title hash of 3 with null settings gives 3 * 31 + 0 = 93.
            int hashCode = this.title.hashCode() * 31;
            List<JsonObject> list = this.filterSettings;
            return hashCode + (list == null ? 0 : list.hashCode());
        }

        @Override
        public String toString() {
            // The title is printed under the label "id=".
            StringBuilder builder = b_2.a("PresetFilter(id=");
            builder.append(this.title);
            builder.append(", filterSettings=");
            builder.append(this.filterSettings);
            builder.append(')');
            return builder.toString();
        }
    }

    // seen is the bit mask of decoded fields; id and effect are required, the filter defaults to null
    public PresetConfig(int seen, String titleId, PresetEffect presetEffect, PresetFilter presetFilter) {
        // For example, seen = 5 (title and filter, no effect) gives 5 & 3 = 1, so it is rejected;
        // seen = 3 is accepted and the filter becomes null.
        if (3 == (seen & 3)) {
            this.titleId = titleId;
            this.presetEffect = presetEffect;
            if ((seen & 4) == 0) {
                this.presetFilter = null;
            } else {
                this.presetFilter = presetFilter;
            }
        } else {
            // Reached only when the title or effect bit is missing; throw null ensures that no
            // instance is returned.
            lg.a_2.t(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PresetConfig) {
            PresetConfig presetConfig = (PresetConfig) obj;
            // All three fields are compared with s1.a_2.d, including the filter, which may be
            // null.
            return s1.a_2.d(this.titleId, presetConfig.titleId) && s1.a_2.d(this.presetEffect, presetConfig.presetEffect) && s1.a_2.d(this.presetFilter, presetConfig.presetFilter);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, a titleId hash of 2 and an effect hash of 5 give (5 + 62) * 31 = 2077, and
        // a null filter then adds 0.
        int hashCode = (this.presetEffect.hashCode() + (this.titleId.hashCode() * 31)) * 31;
        PresetFilter presetFilter = this.presetFilter;
        return hashCode + (presetFilter == null ? 0 : presetFilter.hashCode());
    }

    @Override
    public String toString() {
        // The titleId is printed under the label "id=".
        StringBuilder builder = b_2.a("PresetConfig(id=");
        builder.append(this.titleId);
        builder.append(", effect=");
        builder.append(this.presetEffect);
        builder.append(", filter=");
        builder.append(this.presetFilter);
        builder.append(')');
        return builder.toString();
    }
}
