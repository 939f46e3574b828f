package effects.serialization;

import ab.g1_2;

import java.util.Map;
import java.util.Set;

import app.main.i_2;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.h_2;
import rq.l0_2;
import rq.l1_2;
import rq.n0_2;

/**
 * Immutable value where all six fields are optional: anything absent ends up null or false.
 * equals, hashCode and toString all cover the same six fields.
 */
@l_2
public final class EffectProperty {
    public static final EffectPropertyCompanion Companion = new EffectPropertyCompanion(null);
    public final String releaseDate;
    public final boolean debugOnly;
    public final Map<String, String> localizedSettings;
    public final Set<String> invertedSettings;
    public final boolean isVulkanEffect;
    public final String resourcePrefix;

    public EffectProperty() {
        this.releaseDate = null;
        this.debugOnly = false;
        this.localizedSettings = null;
        this.invertedSettings = null;
        this.isVulkanEffect = false;
        this.resourcePrefix = null;
    }

    // Deserialization constructor: each bit of seq marks a field that was present in the input.
    public EffectProperty(int seq, String releaseDateValue, boolean debugOnlyValue, Map localizedSettingsValue, Set invertedSettingsValue, boolean isVulkanEffectValue, String resourcePrefixValue) {
        if ((seq & 0) != 0) {
            EffectPropertySerializer serializer = EffectPropertySerializer.instance;
            l4.b_2.i(seq, 0, EffectPropertySerializer.descriptor);
            throw null;
        }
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
        if (!m3.a_2.c(this.releaseDate, other.releaseDate)) {
            return false;
        }
        if (this.debugOnly != other.debugOnly) {
            return false;
        }
        if (!m3.a_2.c(this.localizedSettings, other.localizedSettings)) {
            return false;
        }
        if (!m3.a_2.c(this.invertedSettings, other.invertedSettings)) {
            return false;
        }
        if (this.isVulkanEffect != other.isVulkanEffect) {
            return false;
        }
        if (!m3.a_2.c(this.resourcePrefix, other.resourcePrefix)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Rolling hash with multiplier 31, where booleans add 1 or 0. All defaults give 0. Only
        // debugOnly true gives ((1*31)*31*31)*31 = 923521. Keep it in step with equals if a field
        // is added.
        String releaseDateValue = this.releaseDate;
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
        return r4.l_2.a(android.support.v4.media.b_2.a("EffectProperty(releaseDate=").append(this.releaseDate).append(", debugOnly=").append(this.debugOnly).append(", localizedSettings=").append(this.localizedSettings).append(", invertedSettings=").append(this.invertedSettings).append(", isVulkanEffect=").append(this.isVulkanEffect).append(", resourcePrefix="), this.resourcePrefix, ')');
    }

    public static final class EffectPropertyCompanion {
        public EffectPropertyCompanion(i_2 marker) {
        }

        public EffectPropertyCompanion() {
        }

        public final oq.b_2<EffectProperty> serializer() {
            return EffectPropertySerializer.instance;
        }
    }

    public static final class EffectPropertySerializer implements b0_2 {
        /**
         * This must stay declared above the static block, because the descriptor is built with
         * instance and would otherwise receive null.
         */
        public static final EffectPropertySerializer instance = new EffectPropertySerializer();
        public static final pq.e_2 descriptor;

        static {
            // The order of these six m calls fixes the element indices 0..5 used in b, e and d and
            // the presence bits of the constructor. Reorder them only together.
            a1_2 descriptorBuilder = new a1_2("com.velbero.sdk.vochieffects.effects.data.serialization.EffectProperty", instance, 6);
            descriptorBuilder.m("releaseDate", true);
            descriptorBuilder.m("debugOnly", true);
            descriptorBuilder.m("localizedSettings", true);
            descriptorBuilder.m("invertedSettings", true);
            descriptorBuilder.m("isVulkanEffect", true);
            descriptorBuilder.m("resourcePrefix", true);
            descriptor = descriptorBuilder;
        }

        @Override
        public Object b(qq.d_2 decoder) {
            pq.e_2 desc = descriptor;
            qq.b_2 input = decoder.a(desc);
            Object releaseDateObj;
            Object localizedSettingsObj;
            Object invertedSettingsObj;
            Object resourcePrefixObj;
            boolean debugOnlyValue;
            boolean isVulkanEffectValue;
            int bitMask;
            // In this branch all six elements are read once, in index order, so every presence bit
            // is set: 63 is 0x3F.
            if (input.L()) {
                // Sequential decoding: all fields come in declaration order.
                l1_2 stringSerializer = l1_2.a;
                releaseDateObj = input.Y(desc, 0, stringSerializer, null);
                debugOnlyValue = input.P(desc, 1);
                localizedSettingsObj = input.Y(desc, 2, new l0_2(stringSerializer, stringSerializer), null);
                invertedSettingsObj = input.Y(desc, 3, new n0_2(stringSerializer), null);
                isVulkanEffectValue = input.P(desc, 4);
                resourcePrefixObj = input.Y(desc, 5, stringSerializer, null);
                bitMask = 63;
            } else {
                releaseDateObj = null;
                resourcePrefixObj = null;
                localizedSettingsObj = null;
                invertedSettingsObj = null;
                int reading = 1;
                bitMask = 0;
                debugOnlyValue = false;
                isVulkanEffectValue = false;
                // D yields element indices in any order until -1. An index seen twice is decoded
                // again with the previous value passed in. Any index outside 0..5 throws p_2
                // carrying that index.
                while (reading != 0) {
                    int index = input.D(desc);
                    switch (index) {
                        case -1:
                            reading = 0;
                            break;
                        case 0:
                            releaseDateObj = input.Y(desc, 0, l1_2.a, releaseDateObj);
                            bitMask |= 1;
                            break;
                        case 1:
                            debugOnlyValue = input.P(desc, 1);
                            bitMask |= 2;
                            break;
                        case 2:
                            {
                                l1_2 stringSerializer;
                                localizedSettingsObj = input.Y(desc, 2, new l0_2(stringSerializer = l1_2.a, stringSerializer), localizedSettingsObj);
                                bitMask |= 4;
                            }
                            break;
                        case 3:
                            invertedSettingsObj = input.Y(desc, 3, new n0_2(l1_2.a), invertedSettingsObj);
                            bitMask |= 8;
                            break;
                        case 4:
                            isVulkanEffectValue = input.P(desc, 4);
                            bitMask |= 0x10;
                            break;
                        case 5:
                            resourcePrefixObj = input.Y(desc, 5, l1_2.a, resourcePrefixObj);
                            bitMask |= 0x20;
                            break;
                        default:
                            throw new p_2(index);
                    }
                }
            }
            // The input is finished before the object is built, so a failure there yields no
            // half-read result.
            input.c(desc);
            return new EffectProperty(bitMask, (String) releaseDateObj, debugOnlyValue, (Map) localizedSettingsObj, (Set) invertedSettingsObj, isVulkanEffectValue, (String) resourcePrefixObj);
        }

        @Override
        public void e(qq.e_2 encoder, Object value) {
            EffectProperty self = (EffectProperty) value;
            pq.e_2 desc = descriptor;
            qq.c_2 output = encoder.a(desc);
            int zero = 0;
            // Fields holding their default value are written only when the format asks for defaults.
            if ((output.u(desc, 0) || self.releaseDate != null ? 1 : 0) != 0) {
                output.o(desc, 0, l1_2.a, self.releaseDate);
            }
            if ((output.u(desc, 1) || self.debugOnly ? 1 : 0) != 0) {
                output.A(desc, 1, self.debugOnly);
            }
            if ((output.u(desc, 2) || self.localizedSettings != null ? 1 : 0) != 0) {
                l1_2 stringSerializer;
                output.o(desc, 2, new l0_2(stringSerializer = l1_2.a, stringSerializer), self.localizedSettings);
            }
            if ((output.u(desc, 3) || self.invertedSettings != null ? 1 : 0) != 0) {
                output.o(desc, 3, new n0_2(l1_2.a), self.invertedSettings);
            }
            if ((output.u(desc, 4) || self.isVulkanEffect ? 1 : 0) != 0) {
                output.A(desc, 4, self.isVulkanEffect);
            }
            if ((output.u(desc, 5) || self.resourcePrefix != null ? 1 : zero) != 0) {
                output.o(desc, 5, l1_2.a, self.resourcePrefix);
            }
            // This closes the output for this descriptor after all six elements have been
            // considered.
            output.c(desc);
        }

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        /**
         * One entry per element in descriptor order. The four reference fields go through g1_2.l
         * and the two booleans do not.
         */
        @Override
        public oq.b_2<?>[] d() {
            oq.b_2[] serializers = new oq.b_2[6];
            l1_2 stringSerializer = l1_2.a;
            serializers[0] = g1_2.l(stringSerializer);
            h_2 booleanSerializer = h_2.a;
            serializers[1] = booleanSerializer;
            serializers[2] = g1_2.l(new l0_2(stringSerializer, stringSerializer));
            serializers[3] = g1_2.l(new n0_2(stringSerializer));
            serializers[4] = booleanSerializer;
            serializers[5] = g1_2.l(stringSerializer);
            return serializers;
        }
    }
}
