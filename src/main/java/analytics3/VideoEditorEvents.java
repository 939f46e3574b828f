package analytics3;

import app.domain.StringBuilders;
import app.main.i_2;

/**
 * Holds serializable editor payloads and one shared serializers module, built by passing
 * EventsJsonConfig to dc.e_2.c.
 */
public final class VideoEditorEvents {
    public static final VideoEditorEvents INSTANCE = new VideoEditorEvents();
    public static final sq.a_2 serializersModule = dc.e_2.c(null, EventsJsonConfig.INSTANCE, 1);

    @oq.l_2
    public static final class EffectPerformance {
        public static final EffectPerformanceCompanion Companion = new EffectPerformanceCompanion(null);
        public final Item apply;
        public final Item init;

        @oq.l_2
        public static final class Item {
            public static final ItemCompanion Companion = new ItemCompanion(null);
            public final float average;
            public final float count;
            public final float last;
            public final float max;
            public final float min;
            public final float total;

            public static final class ItemCompanion {
                public ItemCompanion(i_2 marker) {
                }

                public ItemCompanion() {
                }

                public final oq.b_2<Item> serializer() {
                    return ItemSerializer.INSTANCE;
                }
            }

            /**
             * i is a presence bitmask with bit k set when element k was read: average=1, min=2,
             * max=4, last=8, count=16, total=32. For example, mask 31 lacks total and is rejected.
             * If l4.b_2.i returns, throw null raises NullPointerException.
             */
            public Item(int i, float f, float f2, float f3, float f4, float f5, float f6) {
                // All six fields are required.
                if (63 == (i & 63)) {
                    this.average = f;
                    this.min = f2;
                    this.max = f3;
                    this.last = f4;
                    this.count = f5;
                    this.total = f6;
                    return;
                }
                ItemSerializer itemSerializer = ItemSerializer.INSTANCE;
                l4.b_2.i(i, 63, ItemSerializer.descriptor);
                throw null;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (!(obj instanceof Item)) {
                        return false;
                    }
                    Item item = (Item) obj;
                    if (!m3.a_2.c(Float.valueOf(this.average), Float.valueOf(item.average)) || !m3.a_2.c(Float.valueOf(this.min), Float.valueOf(item.min)) || !m3.a_2.c(Float.valueOf(this.max), Float.valueOf(item.max)) || !m3.a_2.c(Float.valueOf(this.last), Float.valueOf(item.last)) || !m3.a_2.c(Float.valueOf(this.count), Float.valueOf(item.count)) || !m3.a_2.c(Float.valueOf(this.total), Float.valueOf(item.total))) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier chain in field order from average to total; it must cover
                // the same fields as equals.
                return Float.hashCode(this.total) + ((Float.hashCode(this.count) + ((Float.hashCode(this.last) + ((Float.hashCode(this.max) + ((Float.hashCode(this.min) + (Float.hashCode(this.average) * 31)) * 31)) * 31)) * 31)) * 31);
            }

            @Override
            public String toString() {
                StringBuilder c = android.support.v4.media.b_2.a("Item(average=");
                c.append(this.average);
                c.append(", min=");
                c.append(this.min);
                c.append(", max=");
                c.append(this.max);
                c.append(", last=");
                c.append(this.last);
                c.append(", count=");
                c.append(this.count);
                c.append(", total=");
                return StringBuilders.appendAndBuild(c, this.total, ')');
            }

            public static final class ItemSerializer implements rq.b0_2 {
                public static final ItemSerializer INSTANCE = new ItemSerializer();
                public static final pq.e_2 descriptor;

                static {
                    // The serial name and the element names and order define the encoded form.
                    // Renaming or reordering breaks data already encoded and the fixed indices 0
                    // to 5 used in b and e.
                    rq.a1_2 serialDescriptor = new rq.a1_2("com.velbero.app.feature.common.editor.data.VideoEditorEvents.EffectPerformance.Item", INSTANCE, 6);
                    serialDescriptor.m("average", false);
                    serialDescriptor.m("min", false);
                    serialDescriptor.m("max", false);
                    serialDescriptor.m("last", false);
                    serialDescriptor.m("count", false);
                    serialDescriptor.m("total", false);
                    descriptor = serialDescriptor;
                }

                @Override
                public Object b(qq.d_2 decoder) {
                    pq.e_2 desc = descriptor;
                    qq.b_2 composite = decoder.a(desc);
                    float average;
                    float total;
                    float last;
                    float min;
                    float max;
                    float count;
                    int mask;
                    if (composite.L()) {
                        // Sequential decoding: every field arrives in declaration order.
                        average = composite.v(desc, 0);
                        min = composite.v(desc, 1);
                        max = composite.v(desc, 2);
                        last = composite.v(desc, 3);
                        count = composite.v(desc, 4);
                        total = composite.v(desc, 5);
                        mask = 63;
                    } else {
                        average = 0.0F;
                        total = 0.0F;
                        last = 0.0F;
                        min = 0.0F;
                        max = 0.0F;
                        count = 0.0F;
                        boolean reading = true;
                        mask = 0;
                        while (reading) {
                            // A repeated index overwrites the earlier value, and its bit is
                            // already set.
                            int index = composite.D(desc);
                            switch (index) {
                                case -1:
                                    reading = false;
                                    continue;
                                case 0:
                                    average = composite.v(desc, 0);
                                    mask |= 1;
                                    continue;
                                case 1:
                                    min = composite.v(desc, 1);
                                    mask |= 2;
                                    continue;
                                case 2:
                                    max = composite.v(desc, 2);
                                    mask |= 4;
                                    continue;
                                case 3:
                                    last = composite.v(desc, 3);
                                    mask |= 8;
                                    continue;
                                case 4:
                                    count = composite.v(desc, 4);
                                    mask |= 0x10;
                                    continue;
                                case 5:
                                    total = composite.v(desc, 5);
                                    mask |= 0x20;
                                    continue;
                                default:
                                    // Any index outside 0 to 5 throws oq.p_2 with that index.
                                    throw new oq.p_2(index);
                            }
                        }
                    }
                    // Runs on both paths before construction, so a missing field is reported only
                    // after the structure is closed.
                    composite.c(desc);
                    // Argument order must match the constructor: average, min, max, last, count,
                    // total.
                    return new Item(mask, average, min, max, last, count, total);
                }

                @Override
                public void e(qq.e_2 encoder, Object object) {
                    Item item = (Item) object;
                    pq.e_2 desc = descriptor;
                    qq.c_2 composite = encoder.a(desc);
                    // The write indices must match the descriptor order, because the decoder maps
                    // each index to a fixed field.
                    composite.F(desc, 0, item.average);
                    composite.F(desc, 1, item.min);
                    composite.F(desc, 2, item.max);
                    composite.F(desc, 3, item.last);
                    composite.F(desc, 4, item.count);
                    composite.F(desc, 5, item.total);
                    composite.c(desc);
                }

                @Override
                public pq.e_2 a() {
                    return descriptor;
                }

                @Override
                public oq.b_2<?>[] c() {
                    return n4.d_2.c;
                }

                @Override
                public oq.b_2<?>[] d() {
                    // One float serializer per element, in descriptor order. The array length must
                    // equal the six elements.
                    oq.b_2[] serializers = new oq.b_2[6];
                    rq.a0_2 floatSerializer = rq.a0_2.a;
                    serializers[0] = floatSerializer;
                    serializers[1] = floatSerializer;
                    serializers[2] = floatSerializer;
                    serializers[3] = floatSerializer;
                    serializers[4] = floatSerializer;
                    serializers[5] = floatSerializer;
                    return serializers;
                }
            }
        }

        public static final class EffectPerformanceCompanion {
            public EffectPerformanceCompanion(i_2 marker) {
            }

            public EffectPerformanceCompanion() {
            }

            public final oq.b_2<EffectPerformance> serializer() {
                return EffectPerformanceSerializer.INSTANCE;
            }
        }

        /**
         * Bit 1 is apply and bit 2 is init; mask 3 means both were read.
         */
        public EffectPerformance(int i, Item item, Item item2) {
            // Both fields are required.
            if (3 == (i & 3)) {
                this.apply = item;
                this.init = item2;
                return;
            }
            EffectPerformanceSerializer effectPerformanceSerializer = EffectPerformanceSerializer.INSTANCE;
            l4.b_2.i(i, 3, EffectPerformanceSerializer.descriptor);
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof EffectPerformance)) {
                    return false;
                }
                EffectPerformance effectPerformance = (EffectPerformance) obj;
                if (!m3.a_2.c(this.apply, effectPerformance.apply) || !m3.a_2.c(this.init, effectPerformance.init)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.init.hashCode() + (this.apply.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder c = android.support.v4.media.b_2.a("EffectPerformance(apply=");
            c.append(this.apply);
            c.append(", init=");
            c.append(this.init);
            c.append(')');
            return c.toString();
        }

        public static final class EffectPerformanceSerializer implements rq.b0_2 {
            public static final EffectPerformanceSerializer INSTANCE = new EffectPerformanceSerializer();
            public static final pq.e_2 descriptor;

            static {
                // The serial name and the "@"-prefixed element names fix the encoded form, and
                // renaming them breaks existing data.
                rq.a1_2 serialDescriptor = new rq.a1_2("com.velbero.app.feature.common.editor.data.VideoEditorEvents.EffectPerformance", INSTANCE, 2);
                serialDescriptor.m("@apply", false);
                serialDescriptor.m("@init", false);
                descriptor = serialDescriptor;
            }

            @Override
            public Object b(qq.d_2 decoder) {
                pq.e_2 desc = descriptor;
                qq.b_2 composite = decoder.a(desc);
                boolean sequential = composite.L();
                // apply starts null on both paths. In the loop, the value read so far is passed
                // back as the last argument on a repeated index.
                Object apply = null;
                Object init;
                int mask;
                if (sequential) {
                    Item.ItemSerializer itemSerializer = Item.ItemSerializer.INSTANCE;
                    apply = composite.n(desc, 0, itemSerializer, null);
                    init = composite.n(desc, 1, itemSerializer, null);
                    mask = 3;
                } else {
                    init = null;
                    mask = 0;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.D(desc);
                        // -1 ends the loop, 0 reads apply, 1 reads init, and any other index
                        // throws.
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new oq.p_2(index);
                                }
                                init = composite.n(desc, 1, Item.ItemSerializer.INSTANCE, init);
                                mask |= 2;
                                continue;
                            }
                            apply = composite.n(desc, 0, Item.ItemSerializer.INSTANCE, apply);
                            mask |= 1;
                            continue;
                        }
                        reading = false;
                    }
                }
                composite.c(desc);
                // These casts are unchecked. The constructor rejects any mask other than 3.
                return new EffectPerformance(mask, (Item) apply, (Item) init);
            }

            @Override
            public void e(qq.e_2 encoder, Object object) {
                EffectPerformance effectPerformance = (EffectPerformance) object;
                pq.e_2 desc = descriptor;
                qq.c_2 composite = encoder.a(desc);
                Item.ItemSerializer itemSerializer = Item.ItemSerializer.INSTANCE;
                composite.p(desc, 0, itemSerializer, effectPerformance.apply);
                composite.p(desc, 1, itemSerializer, effectPerformance.init);
                composite.c(desc);
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public oq.b_2<?>[] d() {
                oq.b_2[] serializers = new oq.b_2[2];
                // Both elements use ItemSerializer, in the same order as the descriptor.
                serializers[1] = serializers[0] = Item.ItemSerializer.INSTANCE;
                return serializers;
            }
        }
    }
}
