package effects.settings;

import ab.g1_2;

import java.util.List;

import lp.i_2;
import lp.j_2;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.i0_2;
import rq.l1_2;

/**
 * Base of the six setting kinds. Each kind has a required name, an optional isRealtime flag and a
 * typed value. The base serializer picks the concrete kind from the lists built in
 * SettingConfigDescriptor.
 */
@l_2
public abstract class SettingConfig {
    public static final SettingConfigCompanion Companion = new SettingConfigCompanion(null);
    /**
     * The base serializer is created only when it is first requested through the companion, not
     * when this class is loaded.
     */
    public static final lp.h_2<oq.b_2<Object>> serializerLazy;

    /**
     * Every kind marks name as required, so a decoded instance always has it set.
     */
    public abstract String getName();

    /**
     * Boxed because the encoded form may hold an explicit null. When the entry is absent, every
     * kind uses FALSE instead.
     */
    public abstract Boolean isRealtime();

    static {
        // Publication mode: threads that ask at the same moment may each build a serializer, but
        // all of them see the one instance that gets published.
        lp.h_2 lazySerializer = i_2.a(j_2.PUBLICATION, SettingConfigDescriptor.instance);
        serializerLazy = lazySerializer;
    }

    public SettingConfig() {
    }

    /**
     * Subclass decoding constructors pass their presence mask through here. The mask is checked in
     * the subclass, not here.
     */
    public SettingConfig(int seen) {
    }

    /**
     * A setting whose value is a string under the serial name "file". It may be limited by a
     * FileConstraint.
     */
    @l_2
    public static final class FileConfig extends SettingConfig {
        public static final FileConfigCompanion Companion = new FileConfigCompanion(null);
        /**
         * Null when the input has no constraints entry, and also when it has an explicit null.
         */
        public final FileConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        public final String value;

        // seen is the bit mask of the properties present in the decoded input
        public FileConfig(int seen, String name, Boolean isRealtime, String value, FileConstraint constraints) {
            super(seen);
            // Mask bits follow the descriptor indices: name 1, isRealtime 2, value 4, constraints
            // 8. 5 requires name and value. For example, input with only name gives seen 1, and 1
            // & 5 = 1 fails the check.
            if (5 != (seen & 5)) {
                // This call reports the missing required fields. throw null runs only if the call
                // returns; it then raises a NullPointerException, so no half-built object is
                // returned.
                l4.b_2.i(seen, 5, FileConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // An absent isRealtime becomes FALSE, but a null that was present stays null. The
            // getter and hashCode both accept null.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            // An absent entry and an explicit null both leave constraints null.
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        /**
         * Polymorphic base for file constraints. FileConstraintDescriptor lists FileRegex as the
         * only subtype; a new subtype must be added there too, or it cannot be decoded.
         */
        @l_2
        @sq.e_2
        public abstract static class FileConstraint {
            public static final FileConstraintCompanion Companion = new FileConstraintCompanion(null);
            /**
             * Created on the first call to the companion's serializer(), in the same publication
             * mode as the base serializer.
             */
            public static final lp.h_2<oq.b_2<Object>> serializerLazy;

            static {
                lp.h_2 lazySerializer = i_2.a(j_2.PUBLICATION, FileConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            public FileConstraint() {
            }

            public FileConstraint(int seen) {
            }

            /**
             * Constraint under the serial name "regexp". It holds one required pattern string.
             */
            @l_2
            public static final class FileRegex extends FileConstraint {
                public static final FileRegexCompanion Companion = new FileRegexCompanion(null);
                public final String pattern;

                public FileRegex(int seen, String pattern) {
                    super(seen);
                    // Bit 1 stands for pattern, the only field, and that field is required.
                    if (1 != (seen & 1)) {
                        l4.b_2.i(seen, 1, FileRegexSerializer.descriptor);
                        throw null;
                    }
                    this.pattern = pattern;
                }

                @Override
                public String toString() {
                    return "Regexp(pattern=" + this.pattern + ")";
                }

                @Override
                public int hashCode() {
                    // Relies on pattern being set. The decoding constructor rejects input that
                    // lacks it.
                    return this.pattern.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof FileRegex)) return false;
                    FileRegex otherRegex = (FileRegex) other;
                    if (!m3.a_2.c(this.pattern, otherRegex.pattern)) return false;
                    return true;
                }

                public static final class FileRegexCompanion {
                    public FileRegexCompanion() {
                    }

                    public FileRegexCompanion(nm.i_2 marker) {
                    }

                    /**
                     * Concrete kinds return an eagerly created singleton; only the abstract bases
                     * use a lazy holder.
                     */
                    public final oq.b_2<FileRegex> serializer() {
                        return FileConstraint.FileRegex.FileRegexSerializer.instance;
                    }
                }

                public static final class FileRegexSerializer implements b0_2 {
                    public static final FileRegexSerializer instance;
                    public static final pq.e_2 descriptor;

                    static {
                        FileRegexSerializer serializer = new FileRegexSerializer();
                        instance = serializer;
                        // Descriptor with one element. The count passed here must equal the number
                        // of m() calls below.
                        a1_2 serialDescriptor = new a1_2("regexp", serializer, 1);
                        serialDescriptor.m("pattern", false);
                        // The base descriptor in FileConstraintDescriptor carries the same "mode"
                        // annotation. Keep the two in step.
                        serialDescriptor.o(new sq.e_2.a_2("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public oq.b_2<?>[] d() {
                        // One child serializer per element, in descriptor index order. Here it is
                        // the string serializer for pattern.
                        return new oq.b_2[]{l1_2.a};
                    }

                    @Override
                    public oq.b_2<?>[] c() {
                        return n4.d_2.c;
                    }

                    @Override
                    public pq.e_2 a() {
                        return descriptor;
                    }

                    @Override
                    public Object b(qq.d_2 decoder) {
                        String pattern = null;
                        int seen = 0;
                        boolean reading = true;
                        int index;
                        pq.e_2 desc = descriptor;
                        qq.b_2 input = decoder.a(desc);
                        // When the input reports sequential order, the element is read by its
                        // fixed index and marked present without consulting D().
                        if (input.L()) {
                            pattern = input.R(desc, 0);
                            seen = 1;
                        } else {
                            while (reading) {
                                // -1 ends the object. Any index the descriptor does not define
                                // raises p_2 rather than being skipped.
                                index = input.D(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        pattern = input.R(desc, 0);
                                        seen |= 0x1;
                                        break;
                                    default:
                                        throw new p_2(index);
                                }
                            }
                        }

                        // The structure is closed before construction, so the constructor sees the
                        // final mask.
                        input.c(desc);
                        return new FileRegex(seen, pattern);
                    }

                    @Override
                    public void e(qq.e_2 encoder, Object value) {
                        FileRegex regex = (FileRegex) value;
                        pq.e_2 desc = descriptor;
                        qq.c_2 output = encoder.a(desc);
                        // pattern is required, so it is always written.
                        output.n(desc, 0, regex.pattern);
                        output.c(desc);
                    }
                }
            }

            public static final class FileConstraintCompanion {
                public FileConstraintCompanion() {
                }

                public FileConstraintCompanion(nm.i_2 marker) {
                }

                public final oq.b_2<FileConstraint> serializer() {
                    return (oq.b_2<FileConstraint>) (oq.b_2) FileConstraint.serializerLazy.getValue();
                }
            }
        }

        /**
         * Returns the field set at decode time; it is never null after a successful decode.
         */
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
            return "FileConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            // Field hashes are combined with factor 31, and a null isRealtime or constraints
            // counts as 0. The fields match those compared in equals.
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            result = result * 31 + this.value.hashCode();
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FileConfig)) return false;
            FileConfig otherConfig = (FileConfig) other;
            // Compares the same four fields that hashCode uses, so equal objects hash alike.
            if (!m3.a_2.c(this.getName(), otherConfig.getName())) return false;
            if (!m3.a_2.c(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (!m3.a_2.c(this.value, otherConfig.value)) return false;
            if (!m3.a_2.c(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class FileConfigCompanion {
            public FileConfigCompanion() {
            }

            public FileConfigCompanion(nm.i_2 marker) {
            }

            public final oq.b_2<FileConfig> serializer() {
                return FileConfig.FileConfigSerializer.instance;
            }
        }

        public static final class FileConfigSerializer implements b0_2 {
            public static final FileConfigSerializer instance;
            public static final pq.e_2 descriptor;

            static {
                FileConfigSerializer serializer = new FileConfigSerializer();
                instance = serializer;
                // Serial name "file" with four elements. The order of the m() calls fixes indices
                // 0 to 3, which the decoder switch and the mask bits both use.
                a1_2 serialDescriptor = new a1_2("file", serializer, 4);
                serialDescriptor.m("name", false);
                // true marks an element optional. isRealtime and constraints may be absent; name
                // and value may not.
                serialDescriptor.m("isRealtime", true);
                serialDescriptor.m("value", false);
                serialDescriptor.m("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                // Child serializers in index order. isRealtime and constraints are wrapped as
                // nullable, which matches the explicit nulls the constructor keeps.
                return new oq.b_2[]{l1_2.a, g1_2.l(rq.h_2.a), l1_2.a, g1_2.l(FileConstraint.Companion.serializer())};
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                String name = null;
                Object isRealtime = null;
                String value = null;
                Object constraints = null;
                boolean reading = true;
                int index;
                int seen = 0;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                // Sequential decoding reads all four elements, so seen becomes 15 (1+2+4+8) and
                // neither default applies.
                if (input.L()) {
                    name = input.R(desc, 0);
                    // Passes null as the previous value because a single pass has nothing read
                    // before.
                    isRealtime = input.Y(desc, 1, rq.h_2.a, null);
                    value = input.R(desc, 2);
                    constraints = input.Y(desc, 3, FileConstraint.Companion.serializer(), null);
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.D(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.R(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                // The value read earlier is handed back to the decoder in case the
                                // entry repeats.
                                isRealtime = input.Y(desc, 1, rq.h_2.a, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.R(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                // As with isRealtime, an earlier constraints value is passed back
                                // when the entry repeats.
                                constraints = input.Y(desc, 3, FileConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                input.c(desc);
                return new FileConfig(seen, name, (Boolean) isRealtime, value, (FileConstraint) constraints);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                FileConfig config = (FileConfig) value;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, config.name);
                // isRealtime is written when the encoder asks for defaults or when it differs from
                // FALSE. So TRUE and null are always written, and FALSE only on request. An
                // omitted FALSE decodes back to FALSE through the constructor default.
                if (output.u(desc, 1) || !m3.a_2.c(config.isRealtime, Boolean.FALSE)) output.o(desc, 1, rq.h_2.a, config.isRealtime);
                output.n(desc, 2, config.value);
                // constraints is left out when null unless defaults are requested. Decoding the
                // omitted entry gives null again.
                if (output.u(desc, 3) || config.constraints != null) output.o(desc, 3, FileConstraint.Companion.serializer(), config.constraints);
                output.c(desc);
            }
        }
    }

    /**
     * A setting whose value is a double under the serial name "float". It may be limited by a
     * FloatConstraint.
     */
    @l_2
    public static final class FloatConfig extends SettingConfig {
        public static final FloatConfigCompanion Companion = new FloatConfigCompanion(null);
        public final FloatConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        public final double value;

        // seen is the bit mask of the properties present in the decoded input
        public FloatConfig(int seen, String name, Boolean isRealtime, double value, FloatConstraint constraints) {
            super(seen);
            // Same required mask as the file kind: name is bit 1 and value is bit 4, giving 5.
            // Input without value, for example seen 3, fails.
            if (5 != (seen & 5)) {
                l4.b_2.i(seen, 5, FloatConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // An absent isRealtime becomes FALSE; a null that was present is kept.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            // An absent entry and an explicit null both give null.
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        @l_2
        @sq.e_2
        public abstract static class FloatConstraint {
            public static final FloatConstraintCompanion Companion = new FloatConstraintCompanion(null);
            public static final lp.h_2<oq.b_2<Object>> serializerLazy;

            static {
                lp.h_2 lazySerializer = i_2.a(j_2.PUBLICATION, FloatConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            /**
             * Used by FloatBounds(double, double), which builds an instance without a presence
             * mask.
             */
            public FloatConstraint(nm.i_2 marker) {
            }

            public FloatConstraint() {
            }

            public FloatConstraint(int seen) {
            }

            @l_2
            public static final class FloatBounds extends FloatConstraint {
                public static final FloatBoundsCompanion Companion = new FloatBoundsCompanion(null);
                public final double min;
                public final double max;

                public FloatBounds(int seen, double min, double max) {
                    super(seen);
                    // 3 stands for bit 1 (min) plus bit 2 (max). Input with only min gives seen 1
                    // and fails.
                    if (3 != (seen & 3)) {
                        l4.b_2.i(seen, 3, FloatBoundsSerializer.descriptor);
                        throw null;
                    }
                    this.min = min;
                    this.max = max;
                }

                /**
                 * Direct construction from code, with no mask check. min and max are stored as
                 * given, and nothing here puts them in order.
                 */
                public FloatBounds(double min, double max) {
                    super((nm.i_2) null);
                    this.min = min;
                    this.max = max;
                }

                @Override
                public String toString() {
                    return "Bounds(min=" + this.min + ", max=" + this.max + ")";
                }

                @Override
                public int hashCode() {
                    // Example: min 0.0 and max 1.0 give 0 * 31 + 1072693248 = 1072693248.
                    int result = Double.hashCode(this.min);
                    result = result * 31 + Double.hashCode(this.max);
                    return result;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof FloatBounds)) return false;
                    FloatBounds otherBounds = (FloatBounds) other;
                    if (!m3.a_2.c(this.min, otherBounds.min)) return false;
                    if (!m3.a_2.c(this.max, otherBounds.max)) return false;
                    return true;
                }

                public static final class FloatBoundsCompanion {
                    public FloatBoundsCompanion() {
                    }

                    public FloatBoundsCompanion(nm.i_2 marker) {
                    }

                    public final oq.b_2<FloatBounds> serializer() {
                        return FloatConstraint.FloatBounds.FloatBoundsSerializer.instance;
                    }
                }

                public static final class FloatBoundsSerializer implements b0_2 {
                    public static final FloatBoundsSerializer instance;
                    public static final pq.e_2 descriptor;

                    static {
                        FloatBoundsSerializer serializer = new FloatBoundsSerializer();
                        instance = serializer;
                        // IntBounds uses the same serial name "bounds". The two live in separate
                        // constraint hierarchies, and each base descriptor resolves its own.
                        a1_2 serialDescriptor = new a1_2("bounds", serializer, 2);
                        serialDescriptor.m("min", false);
                        serialDescriptor.m("max", false);
                        serialDescriptor.o(new sq.e_2.a_2("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public oq.b_2<?>[] d() {
                        // Both elements use the double serializer.
                        return new oq.b_2[]{rq.t_2.a, rq.t_2.a};
                    }

                    @Override
                    public oq.b_2<?>[] c() {
                        return n4.d_2.c;
                    }

                    @Override
                    public pq.e_2 a() {
                        return descriptor;
                    }

                    @Override
                    public Object b(qq.d_2 decoder) {
                        int seen = 0;
                        // Zero is only a placeholder. The constructor rejects input in which
                        // either bound was not read.
                        double min = 0.0D;
                        double max = 0.0D;
                        boolean reading = true;
                        pq.e_2 desc = descriptor;
                        qq.b_2 input = decoder.a(desc);
                        if (input.L()) {
                            min = input.q(desc, 0);
                            max = input.q(desc, 1);
                            // Both bounds were read, so the mask is 3.
                            seen = 3;
                        } else {
                            while (reading) {
                                int index = input.D(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        min = input.q(desc, 0);
                                        seen |= 1;
                                        break;
                                    case 1:
                                        max = input.q(desc, 1);
                                        seen |= 2;
                                        break;
                                    default:
                                        throw new p_2(index);
                                }
                            }
                        }

                        input.c(desc);
                        return new FloatBounds(seen, min, max);
                    }

                    @Override
                    public void e(qq.e_2 encoder, Object value) {
                        FloatBounds bounds = (FloatBounds) value;
                        pq.e_2 desc = descriptor;
                        qq.c_2 output = encoder.a(desc);
                        // Both bounds are required, so both are always written.
                        output.r(desc, 0, bounds.min);
                        output.r(desc, 1, bounds.max);
                        output.c(desc);
                    }
                }
            }

            public static final class FloatConstraintCompanion {
                public FloatConstraintCompanion() {
                }

                public FloatConstraintCompanion(nm.i_2 marker) {
                }

                public final oq.b_2<FloatConstraint> serializer() {
                    // Unchecked cast from the raw lazy value. The first call creates the
                    // serializer.
                    return (oq.b_2<FloatConstraint>) (oq.b_2) FloatConstraint.serializerLazy.getValue();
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
            return "FloatConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            // Example with a null isRealtime and null constraints: (h * 31 + 0) * 31 +
            // Double.hashCode(value), then * 31 + 0.
            result = result * 31 + Double.hashCode(this.value);
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FloatConfig)) return false;
            FloatConfig otherConfig = (FloatConfig) other;
            if (!m3.a_2.c(this.getName(), otherConfig.getName())) return false;
            if (!m3.a_2.c(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (!m3.a_2.c(this.value, otherConfig.value)) return false;
            if (!m3.a_2.c(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class FloatConfigCompanion {
            public FloatConfigCompanion() {
            }

            public FloatConfigCompanion(nm.i_2 marker) {
            }

            public final oq.b_2<FloatConfig> serializer() {
                return FloatConfig.FloatConfigSerializer.instance;
            }
        }

        public static final class FloatConfigSerializer implements b0_2 {
            public static final FloatConfigSerializer instance;
            public static final pq.e_2 descriptor;

            static {
                FloatConfigSerializer serializer = new FloatConfigSerializer();
                instance = serializer;
                // Serial name "float". The indices and optional flags are the same as in the file
                // kind.
                a1_2 serialDescriptor = new a1_2("float", serializer, 4);
                serialDescriptor.m("name", false);
                serialDescriptor.m("isRealtime", true);
                serialDescriptor.m("value", false);
                serialDescriptor.m("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                // value uses the double serializer here, not the string serializer.
                return new oq.b_2[]{l1_2.a, g1_2.l(rq.h_2.a), rq.t_2.a, g1_2.l(FloatConstraint.Companion.serializer())};
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                int index;
                String name = null;
                Object isRealtime = null;
                int seen = 0;
                // Placeholder only. value is required, so if it is never read the mask check
                // fails.
                double value = 0.0D;
                Object constraints = null;
                boolean reading = true;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    name = input.R(desc, 0);
                    isRealtime = input.Y(desc, 1, rq.h_2.a, null);
                    value = input.q(desc, 2);
                    constraints = input.Y(desc, 3, FloatConstraint.Companion.serializer(), null);
                    // All four elements were read in order: 1+2+4+8.
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.D(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.R(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.Y(desc, 1, rq.h_2.a, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.q(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.Y(desc, 3, FloatConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                input.c(desc);
                return new FloatConfig(seen, name, (Boolean) isRealtime, value, (FloatConstraint) constraints);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                FloatConfig config = (FloatConfig) value;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, config.name);
                // TRUE and null are always written, and FALSE only when defaults are requested. An
                // omitted entry decodes back to FALSE.
                if (output.u(desc, 1) || !m3.a_2.c(config.isRealtime, Boolean.FALSE)) output.o(desc, 1, rq.h_2.a, config.isRealtime);
                output.r(desc, 2, config.value);
                // Omitted when null unless defaults are requested.
                if (output.u(desc, 3) || config.constraints != null) output.o(desc, 3, FloatConstraint.Companion.serializer(), config.constraints);
                output.c(desc);
            }
        }
    }

    /**
     * A setting whose value is an int under the serial name "integer". It may be limited by bounds
     * or by a fixed list of options.
     */
    @l_2
    public static final class IntConfig extends SettingConfig {
        public static final IntConfigCompanion Companion = new IntConfigCompanion(null);
        public final IntConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        public final int value;

        // seen is the bit mask of the properties present in the decoded input
        public IntConfig(int seen, String name, Boolean isRealtime, int value, IntConstraint constraints) {
            super(seen);
            // 5 requires name (bit 1) and value (bit 4). isRealtime and constraints are optional.
            if (5 != (seen & 5)) {
                l4.b_2.i(seen, 5, IntConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // An absent isRealtime becomes FALSE; a null that was present is kept.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        @l_2
        @sq.e_2
        public abstract static class IntConstraint {
            public static final IntConstraintCompanion Companion = new IntConstraintCompanion(null);
            public static final lp.h_2<oq.b_2<Object>> serializerLazy;

            static {
                lp.h_2 lazySerializer = i_2.a(j_2.PUBLICATION, IntConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            /**
             * Used only by IntBounds(int, int), which skips the presence check.
             */
            public IntConstraint(nm.i_2 marker) {
            }

            public IntConstraint() {
            }

            public IntConstraint(int seen) {
            }

            @l_2
            public static final class IntBounds extends IntConstraint {
                public static final IntBoundsCompanion Companion = new IntBoundsCompanion(null);
                public final int min;
                public final int max;

                public IntBounds(int seen, int min, int max) {
                    super(seen);
                    // 3 stands for min (bit 1) plus max (bit 2). Missing either one fails the
                    // check.
                    if (3 != (seen & 3)) {
                        l4.b_2.i(seen, 3, IntBoundsSerializer.descriptor);
                        throw null;
                    }
                    this.min = min;
                    this.max = max;
                }

                /**
                 * Direct construction from code. The values are stored as given, and nothing here
                 * checks that min <= max.
                 */
                public IntBounds(int min, int max) {
                    super((nm.i_2) null);
                    this.min = min;
                    this.max = max;
                }

                @Override
                public String toString() {
                    return "Bounds(min=" + this.min + ", max=" + this.max + ")";
                }

                @Override
                public int hashCode() {
                    // Example: min 1 and max 10 give 1 * 31 + 10 = 41.
                    int result = Integer.hashCode(this.min);
                    result = result * 31 + Integer.hashCode(this.max);
                    return result;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof IntBounds)) return false;
                    IntBounds otherBounds = (IntBounds) other;
                    if (this.min != otherBounds.min) return false;
                    if (this.max != otherBounds.max) return false;
                    return true;
                }

                public static final class IntBoundsCompanion {
                    public IntBoundsCompanion() {
                    }

                    public IntBoundsCompanion(nm.i_2 marker) {
                    }

                    public final oq.b_2<IntBounds> serializer() {
                        return IntConstraint.IntBounds.IntBoundsSerializer.instance;
                    }
                }

                public static final class IntBoundsSerializer implements b0_2 {
                    public static final IntBoundsSerializer instance;
                    public static final pq.e_2 descriptor;

                    static {
                        IntBoundsSerializer serializer = new IntBoundsSerializer();
                        instance = serializer;
                        a1_2 serialDescriptor = new a1_2("bounds", serializer, 2);
                        serialDescriptor.m("min", false);
                        serialDescriptor.m("max", false);
                        serialDescriptor.o(new sq.e_2.a_2("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public oq.b_2<?>[] d() {
                        // Both elements use the int serializer that IntConfig also uses for its
                        // value.
                        return new oq.b_2[]{i0_2.a, i0_2.a};
                    }

                    @Override
                    public oq.b_2<?>[] c() {
                        return n4.d_2.c;
                    }

                    @Override
                    public pq.e_2 a() {
                        return descriptor;
                    }

                    @Override
                    public Object b(qq.d_2 decoder) {
                        int seen = 0;
                        // Zero is only a placeholder. The mask check rejects input in which either
                        // bound was not read.
                        int min = 0;
                        int max = 0;
                        boolean reading = true;
                        pq.e_2 desc = descriptor;
                        qq.b_2 input = decoder.a(desc);
                        if (input.L()) {
                            min = input.O(desc, 0);
                            max = input.O(desc, 1);
                            seen = 3;
                        } else {
                            while (reading) {
                                int index = input.D(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        min = input.O(desc, 0);
                                        seen |= 1;
                                        break;
                                    case 1:
                                        max = input.O(desc, 1);
                                        seen |= 2;
                                        break;
                                    default:
                                        throw new p_2(index);
                                }
                            }
                        }

                        input.c(desc);
                        return new IntBounds(seen, min, max);
                    }

                    @Override
                    public void e(qq.e_2 encoder, Object value) {
                        IntBounds bounds = (IntBounds) value;
                        pq.e_2 desc = descriptor;
                        qq.c_2 output = encoder.a(desc);
                        // Both bounds are required, so both are always written.
                        output.z(desc, 0, bounds.min);
                        output.z(desc, 1, bounds.max);
                        output.c(desc);
                    }
                }
            }

            public static final class IntConstraintCompanion {
                public IntConstraintCompanion() {
                }

                public IntConstraintCompanion(nm.i_2 marker) {
                }

                public final oq.b_2<IntConstraint> serializer() {
                    return (oq.b_2<IntConstraint>) (oq.b_2) IntConstraint.serializerLazy.getValue();
                }
            }

            @l_2
            public static final class IntVariants extends IntConstraint {
                public static final IntVariantsCompanion Companion = new IntVariantsCompanion(null);
                public final List<Integer> options;

                public IntVariants(int seen, List options) {
                    super(seen);
                    // Bit 1 stands for options, which is required.
                    if (1 != (seen & 1)) {
                        l4.b_2.i(seen, 1, IntVariantsSerializer.descriptor);
                        throw null;
                    }
                    // The passed list instance is stored as is. Changes made through other
                    // references to it show up here.
                    this.options = options;
                }

                @Override
                public String toString() {
                    return "Variants(options=" + this.options + ")";
                }

                @Override
                public int hashCode() {
                    // List hashing and equality depend on order, so options [1, 2] and [2, 1]
                    // count as different constraints.
                    return this.options.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof IntVariants)) return false;
                    IntVariants otherVariants = (IntVariants) other;
                    if (!m3.a_2.c(this.options, otherVariants.options)) return false;
                    return true;
                }

                public static final class IntVariantsCompanion {
                    public IntVariantsCompanion() {
                    }

                    public IntVariantsCompanion(nm.i_2 marker) {
                    }

                    public final oq.b_2<IntVariants> serializer() {
                        return IntConstraint.IntVariants.IntVariantsSerializer.instance;
                    }
                }

                public static final class IntVariantsSerializer implements b0_2 {
                    public static final IntVariantsSerializer instance;
                    public static final pq.e_2 descriptor;

                    static {
                        IntVariantsSerializer serializer = new IntVariantsSerializer();
                        instance = serializer;
                        a1_2 serialDescriptor = new a1_2("variants", serializer, 1);
                        serialDescriptor.m("options", false);
                        serialDescriptor.o(new sq.e_2.a_2("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public oq.b_2<?>[] d() {
                        // A list serializer over the same int element serializer used for
                        // IntConfig's value.
                        return new oq.b_2[]{new rq.e_2(i0_2.a, 0)};
                    }

                    @Override
                    public oq.b_2<?>[] c() {
                        return n4.d_2.c;
                    }

                    @Override
                    public pq.e_2 a() {
                        return descriptor;
                    }

                    @Override
                    public Object b(qq.d_2 decoder) {
                        int seen = 0;
                        Object options = null;
                        boolean reading = true;
                        pq.e_2 desc = descriptor;
                        qq.b_2 input = decoder.a(desc);
                        if (input.L()) {
                            // A single pass passes null as the previous list.
                            options = input.n(desc, 0, new rq.e_2(i0_2.a, 0), null);
                            seen = 1;
                        } else {
                            while (reading) {
                                int index = input.D(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        // The list read earlier is passed back in case the entry
                                        // repeats.
                                        options = input.n(desc, 0, new rq.e_2(i0_2.a, 0), options);
                                        seen |= 1;
                                        break;
                                    default:
                                        throw new p_2(index);
                                }
                            }
                        }

                        input.c(desc);
                        return new IntVariants(seen, (List) options);
                    }

                    @Override
                    public void e(qq.e_2 encoder, Object value) {
                        IntVariants variants = (IntVariants) value;
                        pq.e_2 desc = descriptor;
                        qq.c_2 output = encoder.a(desc);
                        // options is required, so it is always written, even when empty.
                        output.p(desc, 0, new rq.e_2(i0_2.a, 0), variants.options);
                        output.c(desc);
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
            return "IntConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
            int result = this.getName().hashCode();
            result = result * 31 + (this.isRealtime() == null ? 0 : this.isRealtime().hashCode());
            // Example with isRealtime FALSE and no constraints: ((h * 31 + 1237) * 31 + value) *
            // 31 + 0.
            result = result * 31 + Integer.hashCode(this.value);
            result = result * 31 + (this.constraints == null ? 0 : this.constraints.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IntConfig)) return false;
            IntConfig otherConfig = (IntConfig) other;
            if (!m3.a_2.c(this.getName(), otherConfig.getName())) return false;
            if (!m3.a_2.c(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (this.value != otherConfig.value) return false;
            if (!m3.a_2.c(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class IntConfigCompanion {
            public IntConfigCompanion() {
            }

            public IntConfigCompanion(nm.i_2 marker) {
            }

            public final oq.b_2<IntConfig> serializer() {
                return IntConfig.IntConfigSerializer.instance;
            }
        }

        public static final class IntConfigSerializer implements b0_2 {
            public static final IntConfigSerializer instance;
            public static final pq.e_2 descriptor;

            static {
                IntConfigSerializer serializer = new IntConfigSerializer();
                instance = serializer;
                // Serial name "integer" with the same four indices and optional flags as the other
                // constrained kinds.
                a1_2 serialDescriptor = new a1_2("integer", serializer, 4);
                serialDescriptor.m("name", false);
                serialDescriptor.m("isRealtime", true);
                serialDescriptor.m("value", false);
                serialDescriptor.m("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                // value uses the int serializer; isRealtime and constraints are nullable.
                return new oq.b_2[]{l1_2.a, g1_2.l(rq.h_2.a), i0_2.a, g1_2.l(IntConstraint.Companion.serializer())};
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                String name = null;
                Object isRealtime = null;
                // Placeholder only. An unread value fails the mask check.
                int value = 0;
                Object constraints = null;
                boolean reading = true;
                int index;
                int seen = 0;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    name = input.R(desc, 0);
                    isRealtime = input.Y(desc, 1, rq.h_2.a, null);
                    value = input.O(desc, 2);
                    constraints = input.Y(desc, 3, IntConstraint.Companion.serializer(), null);
                    // All four elements were read in order: 1+2+4+8.
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.D(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.R(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.Y(desc, 1, rq.h_2.a, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.O(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.Y(desc, 3, IntConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                input.c(desc);
                return new IntConfig(seen, name, (Boolean) isRealtime, value, (IntConstraint) constraints);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                IntConfig config = (IntConfig) value;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, config.name);
                // TRUE and null are always written, and FALSE only on request. An omitted entry
                // decodes back to FALSE.
                if (output.u(desc, 1) || !m3.a_2.c(config.isRealtime, Boolean.FALSE)) output.o(desc, 1, rq.h_2.a, config.isRealtime);
                output.z(desc, 2, config.value);
                // Omitted when null unless defaults are requested.
                if (output.u(desc, 3) || config.constraints != null) output.o(desc, 3, IntConstraint.Companion.serializer(), config.constraints);
                output.c(desc);
            }
        }
    }

    /**
     * A setting whose value is a string under the serial name "string". It may be limited by a
     * regex pattern or by a list of options.
     */
    @l_2
    public static final class StringConfig extends SettingConfig {
        public static final StringConfigCompanion Companion = new StringConfigCompanion(null);
        public final StringConstraint constraints;
        public final String name;
        public final Boolean isRealtime;
        public final String value;

        // seen is the bit mask of the properties present in the decoded input
        public StringConfig(int seen, String name, Boolean isRealtime, String value, StringConstraint constraints) {
            super(seen);
            // 5 requires name (bit 1) and value (bit 4). Missing either one fails.
            if (5 != (seen & 5)) {
                l4.b_2.i(seen, 5, StringConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
            // An absent isRealtime becomes FALSE; a null that was present is kept.
            if (0 == (seen & 2)) this.isRealtime = Boolean.FALSE;
            else this.isRealtime = isRealtime;
            this.value = value;
            if (0 == (seen & 8)) this.constraints = null;
            else this.constraints = constraints;
        }

        @l_2
        @sq.e_2
        public abstract static class StringConstraint {
            public static final StringConstraintCompanion Companion = new StringConstraintCompanion(null);
            public static final lp.h_2<oq.b_2<Object>> serializerLazy;

            static {
                lp.h_2 lazySerializer = i_2.a(j_2.PUBLICATION, StringConstraintDescriptor.instance);
                serializerLazy = lazySerializer;
            }

            public StringConstraint() {
            }

            public StringConstraint(int seen) {
            }

            @l_2
            public static final class StringRegex extends StringConstraint {
                public static final StringRegexCompanion Companion = new StringRegexCompanion(null);
                public final String pattern;

                public StringRegex(int seen, String pattern) {
                    super(seen);
                    // Bit 1 stands for pattern, which is required.
                    if (1 != (seen & 1)) {
                        l4.b_2.i(seen, 1, StringRegexSerializer.descriptor);
                        throw null;
                    }
                    this.pattern = pattern;
                }

                @Override
                public String toString() {
                    return "Regex(pattern=" + this.pattern + ")";
                }

                @Override
                public int hashCode() {
                    return this.pattern.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof StringRegex)) return false;
                    StringRegex otherRegex = (StringRegex) other;
                    if (!m3.a_2.c(this.pattern, otherRegex.pattern)) return false;
                    return true;
                }

                public static final class StringRegexCompanion {
                    public StringRegexCompanion() {
                    }

                    public StringRegexCompanion(nm.i_2 marker) {
                    }

                    public final oq.b_2<StringRegex> serializer() {
                        return StringConstraint.StringRegex.StringRegexSerializer.instance;
                    }
                }

                public static final class StringRegexSerializer implements b0_2 {
                    public static final StringRegexSerializer instance;
                    public static final pq.e_2 descriptor;

                    static {
                        StringRegexSerializer serializer = new StringRegexSerializer();
                        instance = serializer;
                        // FileRegex uses the same serial name "regexp". Each is resolved only
                        // within its own base hierarchy.
                        a1_2 serialDescriptor = new a1_2("regexp", serializer, 1);
                        serialDescriptor.m("pattern", false);
                        serialDescriptor.o(new sq.e_2.a_2("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public oq.b_2<?>[] d() {
                        return new oq.b_2[]{l1_2.a};
                    }

                    @Override
                    public oq.b_2<?>[] c() {
                        return n4.d_2.c;
                    }

                    @Override
                    public pq.e_2 a() {
                        return descriptor;
                    }

                    @Override
                    public Object b(qq.d_2 decoder) {
                        String pattern = null;
                        int seen = 0;
                        boolean reading = true;
                        int index;
                        pq.e_2 desc = descriptor;
                        qq.b_2 input = decoder.a(desc);
                        // Sequential order: pattern is read directly and marked present.
                        if (input.L()) {
                            pattern = input.R(desc, 0);
                            seen = 1;
                        } else {
                            while (reading) {
                                index = input.D(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        pattern = input.R(desc, 0);
                                        seen |= 0x1;
                                        break;
                                    default:
                                        throw new p_2(index);
                                }
                            }
                        }

                        input.c(desc);
                        return new StringRegex(seen, pattern);
                    }

                    @Override
                    public void e(qq.e_2 encoder, Object value) {
                        StringRegex regex = (StringRegex) value;
                        pq.e_2 desc = descriptor;
                        qq.c_2 output = encoder.a(desc);
                        output.n(desc, 0, regex.pattern);
                        output.c(desc);
                    }
                }
            }

            public static final class StringConstraintCompanion {
                public StringConstraintCompanion() {
                }

                public StringConstraintCompanion(nm.i_2 marker) {
                }

                public final oq.b_2<StringConstraint> serializer() {
                    return (oq.b_2<StringConstraint>) (oq.b_2) StringConstraint.serializerLazy.getValue();
                }
            }

            @l_2
            public static final class StringVariants extends StringConstraint {
                public static final StringVariantsCompanion Companion = new StringVariantsCompanion(null);
                public final List<String> options;

                public StringVariants(int seen, List options) {
                    super(seen);
                    if (1 != (seen & 1)) {
                        l4.b_2.i(seen, 1, StringVariantsSerializer.descriptor);
                        throw null;
                    }
                    // The passed list instance is stored as is, not copied.
                    this.options = options;
                }

                @Override
                public String toString() {
                    return "Variants(options=" + this.options + ")";
                }

                @Override
                public int hashCode() {
                    // Order-sensitive, so the same options in a different order give a different
                    // constraint.
                    return this.options.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof StringVariants)) return false;
                    StringVariants otherVariants = (StringVariants) other;
                    if (!m3.a_2.c(this.options, otherVariants.options)) return false;
                    return true;
                }

                public static final class StringVariantsCompanion {
                    public StringVariantsCompanion() {
                    }

                    public StringVariantsCompanion(nm.i_2 marker) {
                    }

                    public final oq.b_2<StringVariants> serializer() {
                        return StringConstraint.StringVariants.StringVariantsSerializer.instance;
                    }
                }

                public static final class StringVariantsSerializer implements b0_2 {
                    public static final StringVariantsSerializer instance;
                    public static final pq.e_2 descriptor;

                    static {
                        StringVariantsSerializer serializer = new StringVariantsSerializer();
                        instance = serializer;
                        a1_2 serialDescriptor = new a1_2("variants", serializer, 1);
                        serialDescriptor.m("options", false);
                        serialDescriptor.o(new sq.e_2.a_2("mode"));
                        descriptor = serialDescriptor;
                    }

                    @Override
                    public oq.b_2<?>[] d() {
                        // A list serializer over the string element serializer.
                        return new oq.b_2[]{new rq.e_2(l1_2.a, 0)};
                    }

                    @Override
                    public oq.b_2<?>[] c() {
                        return n4.d_2.c;
                    }

                    @Override
                    public pq.e_2 a() {
                        return descriptor;
                    }

                    @Override
                    public Object b(qq.d_2 decoder) {
                        int seen = 0;
                        Object options = null;
                        boolean reading = true;
                        pq.e_2 desc = descriptor;
                        qq.b_2 input = decoder.a(desc);
                        if (input.L()) {
                            options = input.n(desc, 0, new rq.e_2(l1_2.a, 0), null);
                            seen = 1;
                        } else {
                            while (reading) {
                                int index = input.D(desc);
                                switch (index) {
                                    case -1:
                                        reading = false;
                                        break;
                                    case 0:
                                        // The list read earlier is passed back in case the entry
                                        // repeats.
                                        options = input.n(desc, 0, new rq.e_2(l1_2.a, 0), options);
                                        seen |= 1;
                                        break;
                                    default:
                                        throw new p_2(index);
                                }
                            }
                        }

                        input.c(desc);
                        return new StringVariants(seen, (List) options);
                    }

                    @Override
                    public void e(qq.e_2 encoder, Object value) {
                        StringVariants variants = (StringVariants) value;
                        pq.e_2 desc = descriptor;
                        qq.c_2 output = encoder.a(desc);
                        output.p(desc, 0, new rq.e_2(l1_2.a, 0), variants.options);
                        output.c(desc);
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
            return "StringConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ", constraints=" + this.constraints + ")";
        }

        @Override
        public int hashCode() {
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
            if (!m3.a_2.c(this.getName(), otherConfig.getName())) return false;
            if (!m3.a_2.c(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (!m3.a_2.c(this.value, otherConfig.value)) return false;
            if (!m3.a_2.c(this.constraints, otherConfig.constraints)) return false;
            return true;
        }

        public static final class StringConfigCompanion {
            public StringConfigCompanion() {
            }

            public StringConfigCompanion(nm.i_2 marker) {
            }

            public final oq.b_2<StringConfig> serializer() {
                return StringConfig.StringConfigSerializer.instance;
            }
        }

        public static final class StringConfigSerializer implements b0_2 {
            public static final StringConfigSerializer instance;
            public static final pq.e_2 descriptor;

            static {
                StringConfigSerializer serializer = new StringConfigSerializer();
                instance = serializer;
                // Serial name "string". The indices and optional flags are the same as in the
                // other constrained kinds.
                a1_2 serialDescriptor = new a1_2("string", serializer, 4);
                serialDescriptor.m("name", false);
                serialDescriptor.m("isRealtime", true);
                serialDescriptor.m("value", false);
                serialDescriptor.m("constraints", true);
                descriptor = serialDescriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                return new oq.b_2[]{l1_2.a, g1_2.l(rq.h_2.a), l1_2.a, g1_2.l(StringConstraint.Companion.serializer())};
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                String name = null;
                Object isRealtime = null;
                // Stays null only if value is never read, and the constructor then rejects the
                // input.
                String value = null;
                Object constraints = null;
                boolean reading = true;
                int index;
                int seen = 0;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    name = input.R(desc, 0);
                    isRealtime = input.Y(desc, 1, rq.h_2.a, null);
                    value = input.R(desc, 2);
                    constraints = input.Y(desc, 3, StringConstraint.Companion.serializer(), null);
                    // All four elements were read in order: 1+2+4+8.
                    seen = 15;
                } else {
                    while (reading) {
                        index = input.D(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.R(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.Y(desc, 1, rq.h_2.a, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.R(desc, 2);
                                seen |= 4;
                                break;
                            case 3:
                                constraints = input.Y(desc, 3, StringConstraint.Companion.serializer(), constraints);
                                seen |= 8;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                input.c(desc);
                return new StringConfig(seen, name, (Boolean) isRealtime, value, (StringConstraint) constraints);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                StringConfig config = (StringConfig) value;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, config.name);
                // TRUE and null are always written, and FALSE only on request. An omitted entry
                // decodes back to FALSE.
                if (output.u(desc, 1) || !m3.a_2.c(config.isRealtime, Boolean.FALSE)) output.o(desc, 1, rq.h_2.a, config.isRealtime);
                output.n(desc, 2, config.value);
                // Omitted when null unless defaults are requested.
                if (output.u(desc, 3) || config.constraints != null) output.o(desc, 3, StringConstraint.Companion.serializer(), config.constraints);
                output.c(desc);
            }
        }
    }

    public static final class SettingConfigCompanion {
        public SettingConfigCompanion() {
        }

        public SettingConfigCompanion(nm.i_2 marker) {
        }

        public final oq.b_2<SettingConfig> serializer() {
            // Unchecked cast from the raw lazy value. The first call creates the base serializer.
            return (oq.b_2<SettingConfig>) (oq.b_2) SettingConfig.serializerLazy.getValue();
        }
    }

    @l_2
    public static final class ColorConfig extends SettingConfig {
        public static final ColorConfigCompanion Companion = new ColorConfigCompanion(null);
        public final String name;
        public final Boolean isRealtime;
        public final String value;

        // seen is the bit mask of the properties present in the decoded input
        public ColorConfig(int seen, String name, Boolean isRealtime, String value) {
            super(seen);
            // 5 requires name (bit 1) and value (bit 4). isRealtime is bit 2, and bit 8 is not
            // used.
            if (5 != (seen & 5)) {
                l4.b_2.i(seen, 5, ColorConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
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
            return "ColorConfig(name=" + this.getName() + ", isRealtime=" + this.isRealtime() + ", value=" + this.value + ")";
        }

        @Override
        public int hashCode() {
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
            if (!m3.a_2.c(this.getName(), otherConfig.getName())) return false;
            if (!m3.a_2.c(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (!m3.a_2.c(this.value, otherConfig.value)) return false;
            return true;
        }

        public static final class ColorConfigCompanion {
            public ColorConfigCompanion() {
            }

            public ColorConfigCompanion(nm.i_2 marker) {
            }

            public final oq.b_2<ColorConfig> serializer() {
                return ColorConfig.ColorConfigSerializer.instance;
            }
        }

        public static final class ColorConfigSerializer implements b0_2 {
            public static final ColorConfigSerializer instance;
            public static final pq.e_2 descriptor;

            static {
                ColorConfigSerializer serializer = new ColorConfigSerializer();
                instance = serializer;
                // Three elements. Adding one would require changing the count, the switch and the
                // mask values together.
                a1_2 serialDescriptor = new a1_2("color", serializer, 3);
                serialDescriptor.m("name", false);
                serialDescriptor.m("isRealtime", true);
                serialDescriptor.m("value", false);
                descriptor = serialDescriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                return new oq.b_2[]{l1_2.a, g1_2.l(rq.h_2.a), l1_2.a};
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                String name = null;
                Object isRealtime = null;
                String value = null;
                boolean reading = true;
                int index;
                int seen = 0;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    name = input.R(desc, 0);
                    isRealtime = input.Y(desc, 1, rq.h_2.a, null);
                    value = input.R(desc, 2);
                    // All three elements were read in order: 1+2+4.
                    seen = 7;
                } else {
                    while (reading) {
                        index = input.D(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.R(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.Y(desc, 1, rq.h_2.a, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.R(desc, 2);
                                seen |= 4;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                input.c(desc);
                return new ColorConfig(seen, name, (Boolean) isRealtime, value);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                ColorConfig config = (ColorConfig) value;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, config.name);
                // TRUE and null are always written, and FALSE only on request. An omitted entry
                // decodes back to FALSE.
                if (output.u(desc, 1) || !m3.a_2.c(config.isRealtime, Boolean.FALSE)) output.o(desc, 1, rq.h_2.a, config.isRealtime);
                output.n(desc, 2, config.value);
                output.c(desc);
            }
        }
    }

    @l_2
    public static final class BoolConfig extends SettingConfig {
        public static final BoolConfigCompanion Companion = new BoolConfigCompanion(null);
        public final String name;
        public final Boolean isRealtime;
        public final boolean value;

        // seen is the bit mask of the properties present in the decoded input
        public BoolConfig(int seen, String name, Boolean isRealtime, boolean value) {
            super(seen);
            // 5 requires name (bit 1) and value (bit 4).
            if (5 != (seen & 5)) {
                l4.b_2.i(seen, 5, BoolConfigSerializer.descriptor);
                throw null;
            }
            this.name = name;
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
            // TRUE counts as 1. Example with isRealtime FALSE, whose hash is 1237, and value true:
            // (h * 31 + 1237) * 31 + 1.
            result = result * 31 + (this.value != false ? 1 : 0);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BoolConfig)) return false;
            BoolConfig otherConfig = (BoolConfig) other;
            if (!m3.a_2.c(this.getName(), otherConfig.getName())) return false;
            if (!m3.a_2.c(this.isRealtime(), otherConfig.isRealtime())) return false;
            if (this.value != otherConfig.value) return false;
            return true;
        }

        public static final class BoolConfigCompanion {
            public BoolConfigCompanion() {
            }

            public BoolConfigCompanion(nm.i_2 marker) {
            }

            public final oq.b_2<BoolConfig> serializer() {
                return BoolConfig.BoolConfigSerializer.instance;
            }
        }

        public static final class BoolConfigSerializer implements b0_2 {
            public static final BoolConfigSerializer instance;
            public static final pq.e_2 descriptor;

            static {
                BoolConfigSerializer serializer = new BoolConfigSerializer();
                instance = serializer;
                a1_2 serialDescriptor = new a1_2("boolean", serializer, 3);
                serialDescriptor.m("name", false);
                serialDescriptor.m("isRealtime", true);
                serialDescriptor.m("value", false);
                descriptor = serialDescriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                // value uses the same boolean serializer as isRealtime, but without the nullable
                // wrapper.
                return new oq.b_2[]{l1_2.a, g1_2.l(rq.h_2.a), rq.h_2.a};
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                String name = null;
                Object isRealtime = null;
                // Placeholder only. An unread value fails the mask check rather than defaulting to
                // false.
                boolean value = false;
                boolean reading = true;
                int index;
                int seen = 0;
                pq.e_2 desc = descriptor;
                qq.b_2 input = decoder.a(desc);
                if (input.L()) {
                    name = input.R(desc, 0);
                    isRealtime = input.Y(desc, 1, rq.h_2.a, null);
                    value = input.P(desc, 2);
                    // All three elements were read in order: 1+2+4.
                    seen = 7;
                } else {
                    while (reading) {
                        index = input.D(desc);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                name = input.R(desc, 0);
                                seen |= 1;
                                break;
                            case 1:
                                isRealtime = input.Y(desc, 1, rq.h_2.a, isRealtime);
                                seen |= 2;
                                break;
                            case 2:
                                value = input.P(desc, 2);
                                seen |= 4;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                input.c(desc);
                return new BoolConfig(seen, name, (Boolean) isRealtime, value);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                BoolConfig config = (BoolConfig) value;
                pq.e_2 desc = descriptor;
                qq.c_2 output = encoder.a(desc);
                output.n(desc, 0, config.name);
                // TRUE and null are always written, and FALSE only on request. An omitted entry
                // decodes back to FALSE.
                if (output.u(desc, 1) || !m3.a_2.c(config.isRealtime, Boolean.FALSE)) output.o(desc, 1, rq.h_2.a, config.isRealtime);
                output.A(desc, 2, config.value);
                output.c(desc);
            }
        }
    }
}
