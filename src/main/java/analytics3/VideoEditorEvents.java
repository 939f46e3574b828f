/*
 * Defines the serializable performance payload of an effect and a shared Json instance for
 * decoding it. EffectPerformance holds two Item timing records, apply and init, and each Item
 * holds six float statistics; both constructors take a bitmask of which elements were read, so a
 * missing element throws. Each class has a hand-written serializer that writes elements in a fixed
 * order and reads them either sequentially or by index in any order, plus a companion whose
 * serializer() returns it. Decoding an EffectPerformance runs its serializer, which hands each
 * element to the Item serializer.
 */
package analytics3;

import app.domain.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Holds serializable editor payloads and one shared serializers module, built by passing
 * EventsJsonConfig to JsonKt.Json.
 */
public final class VideoEditorEvents {
    /**
     * The only instance; every member shown is static.
     */
    public static final VideoEditorEvents INSTANCE = new VideoEditorEvents();
    /**
     * Built from Json.Default with unknown keys ignored, so extra JSON properties beside the known
     * elements are skipped rather than raising an error, while the other Json.Default settings
     * carry over.
     */
    public static final Json JSON = JsonKt.Json(Json.Default, EventsJsonConfig.INSTANCE);

    /**
     * Value type pairing the apply and init timing records; both must be present when it is
     * decoded.
     */
    @Serializable
    public static final class EffectPerformance {
        /**
         * Static entry point whose serializer() returns EffectPerformanceSerializer.
         */
        public static final EffectPerformanceCompanion Companion = new EffectPerformanceCompanion(null);
        public final Item apply;
        public final Item init;

        /**
         * One set of timing statistics; count is kept as a float like the other five.
         */
        @Serializable
        public static final class Item {
            public static final ItemCompanion Companion = new ItemCompanion(null);
            public final float average;
            public final float count;
            public final float last;
            public final float max;
            public final float min;
            public final float total;
            /** total under the name the effect-applied event reads the timings by. */
            public final float timeMs;

            /**
             * Holds serializer() for Item; both constructors do nothing and the marker argument is
             * ignored.
             */
            public static final class ItemCompanion {
                public ItemCompanion(DefaultConstructorMarker marker) {
                }

                public ItemCompanion() {
                }

                /**
                 * Returns the shared ItemSerializer singleton.
                 */
                public final KSerializer<Item> serializer() {
                    return ItemSerializer.INSTANCE;
                }
            }

            /**
             * i is a presence bitmask with bit k set when element k was read: average=1, min=2,
             * max=4, last=8, count=16, total=32. For example, mask 31 lacks total and is rejected.
             * If throwMissingFieldException returns, throw null raises NullPointerException.
             */
            public Item(int i, float f, float f2, float f3, float f4, float f5, float f6) {
                // All six fields are required.
                if (63 == (i & 63)) {
                    // The six values arrive in descriptor order, average to total, so the argument
                    // order must match the serializer's element indices.
                    this.average = f;
                    this.min = f2;
                    this.max = f3;
                    this.last = f4;
                    this.count = f5;
                    this.total = f6;
                    // timeMs copies total; it is not in the descriptor, equals, hashCode or
                    // toString, so it is never written or read as its own element.
                    this.timeMs = f6;
                    return;
                }
                ItemSerializer itemSerializer = ItemSerializer.INSTANCE;
                // Reports the elements whose bits are absent from i against the required mask 63;
                // for example i of 62 lacks only the average bit.
                PluginExceptionsKt.throwMissingFieldException(i, 63, ItemSerializer.descriptor);
                throw null;
            }

            @Override
            public boolean equals(Object obj) {
                // Identity returns true at once; otherwise each of the six stats is compared
                // through Float.valueOf, so NaN equals NaN and 0.0 differs from -0.0, matching
                // hashCode, and timeMs is not compared.
                if (this != obj) {
                    if (!(obj instanceof Item)) {
                        return false;
                    }
                    Item item = (Item) obj;
                    if (!Intrinsics.areEqual(Float.valueOf(this.average), Float.valueOf(item.average)) || !Intrinsics.areEqual(Float.valueOf(this.min), Float.valueOf(item.min)) || !Intrinsics.areEqual(Float.valueOf(this.max), Float.valueOf(item.max)) || !Intrinsics.areEqual(Float.valueOf(this.last), Float.valueOf(item.last)) || !Intrinsics.areEqual(Float.valueOf(this.count), Float.valueOf(item.count)) || !Intrinsics.areEqual(Float.valueOf(this.total), Float.valueOf(item.total))) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Folds the six stats in descriptor order, multiplying by 31 at each step:
                // ((((h(average)*31+h(min))*31+h(max))*31+h(last))*31+h(count))*31+h(total).
                return Float.hashCode(this.total) + ((Float.hashCode(this.count) + ((Float.hashCode(this.last) + ((Float.hashCode(this.max) + ((Float.hashCode(this.min) + (Float.hashCode(this.average) * 31)) * 31)) * 31)) * 31)) * 31);
            }

            @Override
            public String toString() {
                // Lists the stats in descriptor order; the total and the closing parenthesis are
                // appended by StringBuilders.appendAndBuild, which also builds the string.
                StringBuilder c = new StringBuilder("Item(average=");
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

            /**
             * Serializer for Item that maps element indices 0 to 5 to average, min, max, last,
             * count and total.
             */
            public static final class ItemSerializer implements GeneratedSerializer {
                public static final ItemSerializer INSTANCE = new ItemSerializer();
                public static final SerialDescriptor descriptor;

                static {
                    // All six elements are added as required (the false argument means not
                    // optional), and their indices are the ones deserialize switches on and
                    // serialize writes.
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.common.editor.data.VideoEditorEvents.EffectPerformance.Item", INSTANCE, 6);
                    serialDescriptor.addElement("average", false);
                    serialDescriptor.addElement("min", false);
                    serialDescriptor.addElement("max", false);
                    serialDescriptor.addElement("last", false);
                    serialDescriptor.addElement("count", false);
                    serialDescriptor.addElement("total", false);
                    descriptor = serialDescriptor;
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    SerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    float average;
                    float total;
                    float last;
                    float min;
                    float max;
                    float count;
                    int mask;
                    if (composite.decodeSequentially()) {
                        // Sequential decoding: every field arrives in declaration order.
                        average = composite.decodeFloatElement(desc, 0);
                        min = composite.decodeFloatElement(desc, 1);
                        max = composite.decodeFloatElement(desc, 2);
                        last = composite.decodeFloatElement(desc, 3);
                        count = composite.decodeFloatElement(desc, 4);
                        total = composite.decodeFloatElement(desc, 5);
                        // Each element was read just above, so the mask is set to 63 outright
                        // rather than built bit by bit.
                        mask = 63;
                    } else {
                        // These zeros only satisfy definite assignment; an element that never
                        // appears leaves its bit clear, and the Item constructor throws before the
                        // zero is stored.
                        average = 0.0F;
                        total = 0.0F;
                        last = 0.0F;
                        min = 0.0F;
                        max = 0.0F;
                        count = 0.0F;
                        boolean reading = true;
                        mask = 0;
                        while (reading) {
                            // Indices come in input order and -1 ends the loop; a repeated element
                            // overwrites the earlier value and sets the same bit again.
                            int index = composite.decodeElementIndex(desc);
                            switch (index) {
                                case -1:
                                    reading = false;
                                    continue;
                                case 0:
                                    average = composite.decodeFloatElement(desc, 0);
                                    mask |= 1;
                                    continue;
                                case 1:
                                    min = composite.decodeFloatElement(desc, 1);
                                    mask |= 2;
                                    continue;
                                case 2:
                                    max = composite.decodeFloatElement(desc, 2);
                                    mask |= 4;
                                    continue;
                                case 3:
                                    last = composite.decodeFloatElement(desc, 3);
                                    mask |= 8;
                                    continue;
                                case 4:
                                    count = composite.decodeFloatElement(desc, 4);
                                    mask |= 0x10;
                                    continue;
                                case 5:
                                    total = composite.decodeFloatElement(desc, 5);
                                    mask |= 0x20;
                                    continue;
                                default:
                                    // Any index outside 0 to 5 throws UnknownFieldException with that index.
                                    throw new UnknownFieldException(index);
                            }
                        }
                    }
                    // endStructure runs before the Item is built, so a missing-field error is
                    // raised only after the whole object has been consumed.
                    composite.endStructure(desc);
                    // Example: input holding only average and min gives mask 3, and the
                    // constructor rejects it.
                    return new Item(mask, average, min, max, last, count, total);
                }

                @Override
                public void serialize(Encoder encoder, Object object) {
                    // Writes all six elements unconditionally in index order; anything but an Item
                    // fails the cast with ClassCastException.
                    Item item = (Item) object;
                    SerialDescriptor desc = descriptor;
                    CompositeEncoder composite = encoder.beginStructure(desc);
                    composite.encodeFloatElement(desc, 0, item.average);
                    composite.encodeFloatElement(desc, 1, item.min);
                    composite.encodeFloatElement(desc, 2, item.max);
                    composite.encodeFloatElement(desc, 3, item.last);
                    composite.encodeFloatElement(desc, 4, item.count);
                    composite.encodeFloatElement(desc, 5, item.total);
                    composite.endStructure(desc);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                /**
                 * Item is not generic, so there are no type-parameter serializers.
                 */
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                }

                /**
                 * One FloatSerializer per element in descriptor order, telling the format that
                 * each element is a float.
                 */
                @Override
                public KSerializer<?>[] childSerializers() {
                    KSerializer[] serializers = new KSerializer[6];
                    FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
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

        /**
         * Holds serializer() for EffectPerformance; the marker constructor ignores its argument.
         */
        public static final class EffectPerformanceCompanion {
            public EffectPerformanceCompanion(DefaultConstructorMarker marker) {
            }

            public EffectPerformanceCompanion() {
            }

            public final KSerializer<EffectPerformance> serializer() {
                return EffectPerformanceSerializer.INSTANCE;
            }
        }

        /**
         * In seenMask the value 1 marks apply and the value 2 marks init as decoded; a mask of 1
         * means init was absent and throwMissingFieldException reports it.
         */
        public EffectPerformance(int seenMask, Item applyItem, Item initItem) {
            // Both fields are required.
            if (3 == (seenMask & 3)) {
                this.apply = applyItem;
                this.init = initItem;
                return;
            }
            EffectPerformanceSerializer effectPerformanceSerializer = EffectPerformanceSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, EffectPerformanceSerializer.descriptor);
            // As in Item, the constructor never finishes with its fields left unset.
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares apply and init through Item.equals, with identity returning true first.
            if (this != obj) {
                if (!(obj instanceof EffectPerformance)) {
                    return false;
                }
                EffectPerformance effectPerformance = (EffectPerformance) obj;
                if (!Intrinsics.areEqual(this.apply, effectPerformance.apply) || !Intrinsics.areEqual(this.init, effectPerformance.init)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes apply*31 + init and dereferences both items, relying on both being present.
            return this.init.hashCode() + (this.apply.hashCode() * 31);
        }

        @Override
        public String toString() {
            // Nests Item.toString for both records.
            StringBuilder c = new StringBuilder("EffectPerformance(apply=");
            c.append(this.apply);
            c.append(", init=");
            c.append(this.init);
            c.append(')');
            return c.toString();
        }

        /**
         * Serializer for EffectPerformance that hands each element to ItemSerializer.
         */
        public static final class EffectPerformanceSerializer implements GeneratedSerializer {
            public static final EffectPerformanceSerializer INSTANCE = new EffectPerformanceSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // Elements 0 and 1 are serialized under the names @apply and @init, which are
                // therefore the JSON keys, and both are required.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.common.editor.data.VideoEditorEvents.EffectPerformance", INSTANCE, 2);
                serialDescriptor.addElement("@apply", false);
                serialDescriptor.addElement("@init", false);
                descriptor = serialDescriptor;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                SerialDescriptor desc = descriptor;
                CompositeDecoder composite = decoder.beginStructure(desc);
                boolean sequential = composite.decodeSequentially();
                Object apply = null;
                Object init;
                int mask;
                // In sequential mode both records are read in order with no previous value, and
                // the mask is set to 3.
                if (sequential) {
                    Item.ItemSerializer itemSerializer = Item.ItemSerializer.INSTANCE;
                    apply = composite.decodeSerializableElement(desc, 0, itemSerializer, null);
                    init = composite.decodeSerializableElement(desc, 1, itemSerializer, null);
                    mask = 3;
                } else {
                    init = null;
                    mask = 0;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        // The nested checks send -1 to the end of the loop, 1 to init, 0 to apply
                        // and any other index to UnknownFieldException.
                        if (index != -1) {
                            if (index != 0) {
                                if (index != 1) {
                                    throw new UnknownFieldException(index);
                                }
                                // If the init key repeats, the earlier init is passed as the
                                // previous value for the decoder to use or replace.
                                init = composite.decodeSerializableElement(desc, 1, Item.ItemSerializer.INSTANCE, init);
                                mask |= 2;
                                continue;
                            }
                            apply = composite.decodeSerializableElement(desc, 0, Item.ItemSerializer.INSTANCE, apply);
                            mask |= 1;
                            continue;
                        }
                        reading = false;
                    }
                }
                composite.endStructure(desc);
                // A missing record leaves its reference null and its bit clear, so the constructor
                // throws instead of keeping the null.
                return new EffectPerformance(mask, (Item) apply, (Item) init);
            }

            @Override
            public void serialize(Encoder encoder, Object object) {
                // Writes apply then init through ItemSerializer, giving nested objects under
                // @apply and @init.
                EffectPerformance effectPerformance = (EffectPerformance) object;
                SerialDescriptor desc = descriptor;
                CompositeEncoder composite = encoder.beginStructure(desc);
                Item.ItemSerializer itemSerializer = Item.ItemSerializer.INSTANCE;
                composite.encodeSerializableElement(desc, 0, itemSerializer, effectPerformance.apply);
                composite.encodeSerializableElement(desc, 1, itemSerializer, effectPerformance.init);
                composite.endStructure(desc);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Both elements share ItemSerializer; the chained assignment fills index 0 and
                // index 1 with it.
                KSerializer[] serializers = new KSerializer[2];
                serializers[1] = serializers[0] = Item.ItemSerializer.INSTANCE;
                return serializers;
            }
        }
    }
}
