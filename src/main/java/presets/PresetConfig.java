package presets;

import ab.g1_2;

import java.util.List;
import java.util.Map;

import mp.t_2;

import app.main.i_2;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.i0_2;
import rq.l0_2;
import rq.l1_2;

import sq.w_2;
import sq.y_2;

@l_2
public final class PresetConfig {
    //region Companion
    public static final PresetConfigCompanion Companion = new PresetConfigCompanion(null);
    public final PresetEffect presetEffect;
    public final String titleId;
    public final PresetFilter presetFilter;

    public static final class PresetConfigCompanion {
        public PresetConfigCompanion(i_2 marker) {
        }

        public PresetConfigCompanion() {
        }

        public final oq.b_2<PresetConfig> serializer() {
            return PresetConfigSerializer.INSTANCE;
        }
    }
    //endregion

    //region toString, hashCode, equals
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof PresetConfig) {
            PresetConfig config = (PresetConfig) other;
            if (!m3.a_2.c(this.titleId, config.titleId)) {
                return false;
            }
            if (!m3.a_2.c(this.presetEffect, config.presetEffect)) {
                return false;
            }
            if (!m3.a_2.c(this.presetFilter, config.presetFilter)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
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

    @l_2
    public static final class PresetFilter {
        //region Companion
        public static final PresetFilterCompanion Companion = new PresetFilterCompanion(null);
        public final List<w_2> filterSettings;
        public final String title;

        public static final class PresetFilterCompanion {
            public PresetFilterCompanion(i_2 marker) {
            }

            public PresetFilterCompanion() {
            }

            public final oq.b_2<PresetFilter> serializer() {
                return PresetFilterSerializer.INSTANCE;
            }
        }
        //endregion

        //region toString, hashCode, equals
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof PresetFilter) {
                PresetFilter filter = (PresetFilter) other;
                if (!m3.a_2.c(this.title, filter.title)) {
                    return false;
                }
                if (!m3.a_2.c(this.filterSettings, filter.filterSettings)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hashCode = this.title.hashCode() * 31;
            List<w_2> list = this.filterSettings;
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
            if (1 != (seen1 & 1)) {
                PresetFilterSerializer serializer = PresetFilterSerializer.INSTANCE;
                l4.b_2.i(seen1, 1, PresetFilterSerializer.descriptor);
                throw null;
            }
            this.title = id;
            if ((seen1 & 2) == 0) {
                this.filterSettings = null;
            } else {
                this.filterSettings = filterSettings;
            }
        }

        public static final class PresetFilterSerializer implements b0_2 {
            public static final pq.e_2 descriptor;
            public static final PresetFilterSerializer INSTANCE;

            static {
                PresetFilterSerializer filterSerializer = new PresetFilterSerializer();
                INSTANCE = filterSerializer;
                a1_2 ColorPickerMarkerKt = new a1_2("com.velbero.app.data.repository.presets.entity.PresetConfig.PresetFilter", filterSerializer, 2);
                ColorPickerMarkerKt.m("title", false);
                ColorPickerMarkerKt.m("filterSettings", true);
                descriptor = ColorPickerMarkerKt;
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public oq.b_2<?>[] d() {
                return new oq.b_2[]{l1_2.a, g1_2.l(new rq.e_2(y_2.a, 0))};
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                List<w_2> list;
                String title;
                int seen;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    title = input.R(desc, 0);
                    list = (List) input.Y(desc, 1, new rq.e_2(y_2.a, 0), null);
                    seen = 3;
                } else {
                    seen = 0;
                    String readTitle = null;
                    boolean readMore = true;
                    list = null;
                    while (readMore) {
                        int index = input.D(desc);
                        if (index == -1) {
                            readMore = false;
                        } else if (index == 0) {
                            readTitle = input.R(desc, 0);
                            seen |= 1;
                        } else if (index == 1) {
                            list = (List) input.Y(desc, 1, new rq.e_2(y_2.a, 0), list);
                            seen |= 2;
                        } else {
                            throw new p_2(index);
                        }
                    }
                    title = readTitle;
                }
                input.c(desc);
                return new PresetFilter(seen, title, list);
            }

            @Override
            public void e(qq.e_2 encoder, Object obj) {
                PresetFilter value = (PresetFilter) obj;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, value.title);
                if (output.u(desc, 1) || value.filterSettings != null) {
                    output.o(desc, 1, new rq.e_2(y_2.a, 0), value.filterSettings);
                }
                output.c(desc);
            }
        }
    }

    @l_2
    public static final class PresetEffect {
        //region Companion
        public static final PresetEffectCompanion Companion = new PresetEffectCompanion(null);
        public final int libId;
        public final String title;
        public final int type;
        public final String defaultJson;
        public final Map<String, String> config;
        public final List<String> resources;

        public static final class PresetEffectCompanion {
            public PresetEffectCompanion(i_2 marker) {
            }

            public PresetEffectCompanion() {
            }

            public final oq.b_2<PresetEffect> serializer() {
                return PresetEffectSerializer.INSTANCE;
            }
        }
        //endregion

        //region toString, hashCode, equals
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof PresetEffect) {
                PresetEffect effect = (PresetEffect) other;
                if (this.libId != effect.libId) {
                    return false;
                }
                if (!m3.a_2.c(this.title, effect.title)) {
                    return false;
                }
                if (this.type != effect.type) {
                    return false;
                }
                if (!m3.a_2.c(this.defaultJson, effect.defaultJson)) {
                    return false;
                }
                if (!m3.a_2.c(this.config, effect.config)) {
                    return false;
                }
                if (!m3.a_2.c(this.resources, effect.resources)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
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
            if (31 != (seen1 & 31)) {
                PresetEffectSerializer serializer = PresetEffectSerializer.INSTANCE;
                l4.b_2.i(seen1, 31, PresetEffectSerializer.descriptor);
                throw null;
            }
            this.libId = id;
            this.title = title2;
            this.type = type2;
            this.defaultJson = defaultJson2;
            this.config = config2;
            if ((seen1 & 32) == 0) {
                this.resources = t_2.a;
            } else {
                this.resources = resources2;
            }
        }

        public static final class PresetEffectSerializer implements b0_2 {
            public static final pq.e_2 descriptor;
            public static final PresetEffectSerializer INSTANCE;

            static {
                PresetEffectSerializer effectSerializer = new PresetEffectSerializer();
                INSTANCE = effectSerializer;
                a1_2 ColorPickerMarkerKt = new a1_2("com.velbero.app.data.repository.presets.entity.PresetConfig.PresetEffect", effectSerializer, 6);
                ColorPickerMarkerKt.m("", false);
                ColorPickerMarkerKt.m("title", false);
                ColorPickerMarkerKt.m("type", false);
                ColorPickerMarkerKt.m("defaultJSON", false);
                ColorPickerMarkerKt.m("config", false);
                ColorPickerMarkerKt.m("resources", true);
                descriptor = ColorPickerMarkerKt;
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public oq.b_2<?>[] d() {
                oq.b_2[] childSerializers = new oq.b_2[6];
                i0_2 intSerializer = i0_2.a;
                l1_2 stringSerializer = l1_2.a;
                childSerializers[0] = intSerializer;
                childSerializers[1] = stringSerializer;
                childSerializers[2] = intSerializer;
                childSerializers[3] = stringSerializer;
                childSerializers[4] = new l0_2(stringSerializer, stringSerializer);
                childSerializers[5] = new rq.e_2(stringSerializer, 0);
                return childSerializers;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                Object config = null;
                Object resources;
                int libId;
                String title;
                int seen;
                String defaultJson;
                int type;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    libId = input.O(desc, 0);
                    title = input.R(desc, 1);
                    type = input.O(desc, 2);
                    defaultJson = input.R(desc, 3);
                    l1_2 stringSerializer = l1_2.a;
                    config = input.n(desc, 4, new l0_2(stringSerializer, stringSerializer), null);
                    resources = input.n(desc, 5, new rq.e_2(stringSerializer, 0), null);
                    seen = 63;
                } else {
                    resources = null;
                    defaultJson = null;
                    title = null;
                    libId = 0;
                    seen = 0;
                    type = 0;
                    boolean readMore = true;
                    while (readMore) {
                        int index = input.D(desc);
                        switch (index) {
                            case -1:
                                readMore = false;
                                continue;
                            case 0:
                                libId = input.O(desc, 0);
                                seen |= 1;
                                continue;
                            case 1:
                                title = input.R(desc, 1);
                                seen |= 2;
                                continue;
                            case 2:
                                type = input.O(desc, 2);
                                seen |= 4;
                                continue;
                            case 3:
                                defaultJson = input.R(desc, 3);
                                seen |= 8;
                                continue;
                            case 4: {
                                l1_2 stringSerializer2 = l1_2.a;
                                config = input.n(desc, 4, new l0_2(stringSerializer2, stringSerializer2), config);
                                seen |= 16;
                                continue;
                            }
                            case 5:
                                resources = input.n(desc, 5, new rq.e_2(l1_2.a, 0), resources);
                                seen |= 32;
                                continue;
                            default:
                                throw new p_2(index);
                        }
                    }
                }
                input.c(desc);
                return new PresetEffect(seen, libId, title, type, defaultJson, (Map) config, (List) resources);
            }

            @Override
            public void e(qq.e_2 encoder, Object obj) {
                PresetEffect value = (PresetEffect) obj;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.z(desc, 0, value.libId);
                output.n(desc, 1, value.title);
                output.z(desc, 2, value.type);
                output.n(desc, 3, value.defaultJson);
                l1_2 stringSerializer = l1_2.a;
                output.p(desc, 4, new l0_2(stringSerializer, stringSerializer), value.config);
                if (output.u(desc, 5) || !m3.a_2.c(value.resources, t_2.a)) {
                    output.p(desc, 5, new rq.e_2(stringSerializer, 0), value.resources);
                }
                output.c(desc);
            }
        }
    }

    public static final class PresetConfigSerializer implements b0_2 {
        public static final pq.e_2 descriptor;
        public static final PresetConfigSerializer INSTANCE;

        static {
            PresetConfigSerializer configSerializer = new PresetConfigSerializer();
            INSTANCE = configSerializer;
            a1_2 ColorPickerMarkerKt = new a1_2("com.velbero.app.data.repository.presets.entity.PresetConfig", configSerializer, 3);
            ColorPickerMarkerKt.m("title_id", false);
            ColorPickerMarkerKt.m("presetEffect", false);
            ColorPickerMarkerKt.m("presetFilter", true);
            descriptor = ColorPickerMarkerKt;
        }

        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        @Override
        public oq.b_2<?>[] d() {
            return new oq.b_2[]{l1_2.a, PresetEffect.PresetEffectSerializer.INSTANCE, g1_2.l(PresetFilter.PresetFilterSerializer.INSTANCE)};
        }

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        @Override
        public Object b(qq.d_2 decoder) {
            pq.e_2 desc = descriptor;
            qq.b_2 input = decoder.a(desc);
            Object effect = null;
            String titleId;
            Object filter;
            int seen;
            if (input.L()) {
                titleId = input.R(desc, 0);
                effect = input.n(desc, 1, PresetEffect.PresetEffectSerializer.INSTANCE, null);
                filter = input.Y(desc, 2, PresetFilter.PresetFilterSerializer.INSTANCE, null);
                seen = 7;
            } else {
                boolean readMore = true;
                seen = 0;
                String readTitleId = null;
                Object readFilter = null;
                while (readMore) {
                    int index = input.D(desc);
                    if (index == -1) {
                        readMore = false;
                    } else if (index == 0) {
                        readTitleId = input.R(desc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        effect = input.n(desc, 1, PresetEffect.PresetEffectSerializer.INSTANCE, effect);
                        seen |= 2;
                    } else if (index == 2) {
                        readFilter = input.Y(desc, 2, PresetFilter.PresetFilterSerializer.INSTANCE, readFilter);
                        seen |= 4;
                    } else {
                        throw new p_2(index);
                    }
                }
                titleId = readTitleId;
                filter = readFilter;
            }
            input.c(desc);
            return new PresetConfig(seen, titleId, (PresetEffect) effect, (PresetFilter) filter);
        }

        @Override
        public void e(qq.e_2 encoder, Object obj) {
            PresetConfig value = (PresetConfig) obj;
            pq.e_2 desc = descriptor;
            qq.c_2 output = encoder.a(desc);
            output.n(desc, 0, value.titleId);
            output.p(desc, 1, PresetEffect.PresetEffectSerializer.INSTANCE, value.presetEffect);
            if (output.u(desc, 2) || value.presetFilter != null) {
                output.o(desc, 2, PresetFilter.PresetFilterSerializer.INSTANCE, value.presetFilter);
            }
            output.c(desc);
        }
    }

    public PresetConfig(int seen1, String titleId2, PresetEffect presetEffect2, PresetFilter presetFilter2) {
        if (3 != (seen1 & 3)) {
            PresetConfigSerializer serializer = PresetConfigSerializer.INSTANCE;
            l4.b_2.i(seen1, 3, PresetConfigSerializer.descriptor);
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
