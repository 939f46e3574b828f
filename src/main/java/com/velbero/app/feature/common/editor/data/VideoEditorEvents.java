/*
 * Gathers the pieces used to report video editor events: a shared JSON format, serializable timing
 * records, and a helper that copies editor parameters into an EventBuilder. EffectPerformance
 * holds two Item records, and each Item holds six float fields. Each $serializer writes fields by
 * descriptor index and reads them back either in index order or by asking the reader for the next
 * index. Reading sets one bit per field in a mask, and the mask-taking constructor checks that
 * mask, so a record is built only when all its fields were seen.
 */
package com.velbero.app.feature.common.editor.data;

import android.support.v4.media.StringBuilderHelper;

import checks.Equality;

import core.KeyValue;

import editorparams.EditorParam;

import functionsupport.ConstructorMarker;

import java.util.Arrays;
import java.util.Collection;

import jsonformat.JsonFormat;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import serialapi.Serialized;
import serialapi.UnknownIndexException;

import serialcoding.ElementReader;
import serialcoding.ElementWriter;

import serialinternal.FloatElementSerializer;
import serialinternal.GeneratedDescriptor;
import serialinternal.PluginSerializer;
import serialinternal.SerializerArrays;

import support.JsonFactory;
import support.MissingFields;

import textformat.FloatAppender;

import tracking.EventBuilder;

public final class VideoEditorEvents {
    public static final VideoEditorEvents INSTANCE = new VideoEditorEvents();
    /**
     * Built with MarkEnabled.INSTANCE passed to JsonFactory.create. That function's invoke sets
     * the enabled flag to true on the JsonSettings it receives.
     */
    public static final JsonFormat events = JsonFactory.create(null, MarkEnabled.INSTANCE, 1);

    @Serialized
    public static final class EffectPerformance {
        public static final Companion Companion = new Companion(null);
        public final Item apply;
        public final Item init;

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
            }

            public Companion() {
            }

            public final KSerializer<EffectPerformance> serializer() {
                return $serializer.INSTANCE;
            }
        }

        @Serialized
        public static final class Item {
            public static final Companion Companion = new Companion(null);
            /**
             * The six floats map to descriptor indices 0 to 5 in declaration order, average
             * through total. Bit i of the read mask stands for index i: average is 1, min is 2,
             * and so on up to total at 32.
             */
            public final float average;
            public final float min;
            public final float max;
            public final float last;
            public final float count;
            public final float total;

            public static final class Companion {
                public Companion(ConstructorMarker marker) {
                }

                public Companion() {
                }

                public final KSerializer<Item> serializer() {
                    return $serializer.INSTANCE;
                }
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Item)) {
                    return false;
                }
                Item item = (Item) other;
                // All six fields are compared pairwise through Equality.same, the same six fields
                // that hashCode folds in.
                return Equality.same(this.average, item.average) && Equality.same(this.min, item.min) && Equality.same(this.max, item.max) && Equality.same(this.last, item.last) && Equality.same(this.count, item.count) && Equality.same(this.total, item.total);
            }

            @Override
            public int hashCode() {
                // Folds the fields in declaration order with multiplier 31: ((((h(average)*31 +
                // h(min))*31 + h(max))*31 + h(last))*31 + h(count))*31 + h(total). Int overflow
                // simply wraps.
                int result = Float.hashCode(this.average) * 31;
                result = (Float.hashCode(this.min) + result) * 31;
                result = (Float.hashCode(this.max) + result) * 31;
                result = (Float.hashCode(this.last) + result) * 31;
                result = (Float.hashCode(this.count) + result) * 31;
                return Float.hashCode(this.total) + result;
            }

            @Override
            public String toString() {
                StringBuilder builder = StringBuilderHelper.begin("Item(average=");
                builder.append(this.average);
                builder.append(", min=");
                builder.append(this.min);
                builder.append(", max=");
                builder.append(this.max);
                builder.append(", last=");
                builder.append(this.last);
                builder.append(", count=");
                builder.append(this.count);
                builder.append(", total=");
                return FloatAppender.finish(builder, this.total, ')');
            }

            public static final class $serializer implements PluginSerializer<Item> {
                public static final $serializer INSTANCE;
                public static final SerialDescriptor descriptor;

                static {
                    $serializer serializer = new $serializer();
                    INSTANCE = serializer;
                    // The element count 6 must match the six addField calls, whose order fixes the
                    // indices that serialize and deserialize use.
                    GeneratedDescriptor builder = new GeneratedDescriptor("com.velbero.app.feature.common.editor.data.VideoEditorEvents.EffectPerformance.Item", serializer, 6);
                    builder.addField("average", false);
                    builder.addField("min", false);
                    builder.addField("max", false);
                    builder.addField("last", false);
                    builder.addField("count", false);
                    builder.addField("total", false);
                    descriptor = builder;
                }

                private $serializer() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    // One float serializer per index from 0 to 5, in descriptor order.
                    FloatElementSerializer floatSerializer = FloatElementSerializer.INSTANCE;
                    return new KSerializer[]{floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer};
                }

                @Override
                public Item deserialize(Decoder decoder) {
                    float average;
                    float last;
                    float min;
                    float count;
                    float total;
                    float max;
                    int mask;
                    SerialDescriptor desc = getDescriptor();
                    ElementReader input = decoder.beginStructure(desc);
                    // A sequential reader delivers the fields in index order, so all six are read
                    // directly and mask is set to 63 (binary 111111), marking every field present.
                    if (input.isSequential()) {
                        float averageValue = input.readFloat(desc, 0);
                        float minValue = input.readFloat(desc, 1);
                        float maxValue = input.readFloat(desc, 2);
                        float lastValue = input.readFloat(desc, 3);
                        float countValue = input.readFloat(desc, 4);
                        average = averageValue;
                        min = minValue;
                        max = maxValue;
                        total = input.readFloat(desc, 5);
                        count = countValue;
                        last = lastValue;
                        mask = 63;
                    } else {
                        float readAverage = 0.0f;
                        float readMin = 0.0f;
                        float readMax = 0.0f;
                        float readLast = 0.0f;
                        float readCount = 0.0f;
                        float readTotal = 0.0f;
                        boolean reading = true;
                        // Each index read sets bit 1 << index in seen. A repeated index overwrites
                        // the earlier value and sets the same bit again.
                        int seen = 0;
                        while (reading) {
                            int index = input.nextIndex(desc);
                            switch (index) {
                                case -1:
                                    reading = false;
                                    continue;
                                case 0:
                                    readAverage = input.readFloat(desc, 0);
                                    seen |= 1;
                                    continue;
                                case 1:
                                    readMin = input.readFloat(desc, 1);
                                    seen |= 2;
                                    continue;
                                case 2:
                                    readMax = input.readFloat(desc, 2);
                                    seen |= 4;
                                    continue;
                                case 3:
                                    readLast = input.readFloat(desc, 3);
                                    seen |= 8;
                                    continue;
                                case 4:
                                    readCount = input.readFloat(desc, 4);
                                    seen |= 16;
                                    continue;
                                case 5:
                                    readTotal = input.readFloat(desc, 5);
                                    seen |= 32;
                                    continue;
                                // Any index above 5 lies outside the descriptor and ends reading
                                // with UnknownIndexException.
                                default:
                                    throw new UnknownIndexException(index);
                            }
                        }
                        average = readAverage;
                        last = readLast;
                        min = readMin;
                        count = readCount;
                        total = readTotal;
                        max = readMax;
                        // Fields never seen keep 0.0f, but their bits are missing from seen, so
                        // the constructor rejects the result. For example, reading only average
                        // and min gives seen = 3, and 3 & 63 = 3, not 63.
                        mask = seen;
                    }
                    input.end(desc);
                    return new Item(mask, average, min, max, last, count, total);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return SerializerArrays.EMPTY;
                }

                @Override
                public void serialize(Encoder encoder, Item item) {
                    SerialDescriptor desc = getDescriptor();
                    ElementWriter output = encoder.beginStructure(desc);
                    // Writes in index order 0 to 5, the same order the sequential read expects.
                    output.writeFloat(desc, 0, item.average);
                    output.writeFloat(desc, 1, item.min);
                    output.writeFloat(desc, 2, item.max);
                    output.writeFloat(desc, 3, item.last);
                    output.writeFloat(desc, 4, item.count);
                    output.writeFloat(desc, 5, item.total);
                    output.end(desc);
                }
            }

            /**
             * This is the only constructor Item declares, so building an Item by hand takes a mask
             * with all six low bits set, such as 63. A missing bit means it never returns
             * normally, because either raise throws or the throw null after it does.
             */
            public Item(int seen, float average, float min, float max, float last, float count, float total) {
                if (63 != (seen & 63)) {
                    MissingFields.raise(seen, 63, $serializer.INSTANCE.getDescriptor());
                    throw null;
                }
                this.average = average;
                this.min = min;
                this.max = max;
                this.last = last;
                this.count = count;
                this.total = total;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EffectPerformance)) {
                return false;
            }
            EffectPerformance effectPerformance = (EffectPerformance) other;
            return Equality.same(this.apply, effectPerformance.apply) && Equality.same(this.init, effectPerformance.init);
        }

        @Override
        public int hashCode() {
            // The hash of init plus 31 times the hash of apply, so both fields that equals
            // compares also feed the hash.
            return this.init.hashCode() + (this.apply.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilderHelper.begin("EffectPerformance(apply=");
            builder.append(this.apply);
            builder.append(", init=");
            builder.append(this.init);
            builder.append(')');
            return builder.toString();
        }

        public static final class $serializer implements PluginSerializer<EffectPerformance> {
            public static final $serializer INSTANCE;
            public static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                GeneratedDescriptor builder = new GeneratedDescriptor("com.velbero.app.feature.common.editor.data.VideoEditorEvents.EffectPerformance", serializer, 2);
                // The element count 2 must match these two addField calls; index 0 is apply and
                // index 1 is init.
                builder.addField("@apply", false);
                builder.addField("@init", false);
                descriptor = builder;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                Item.$serializer itemSerializer = Item.$serializer.INSTANCE;
                return new KSerializer[]{itemSerializer, itemSerializer};
            }

            @Override
            public EffectPerformance deserialize(Decoder decoder) {
                Object apply;
                Object init;
                int mask;
                SerialDescriptor desc = getDescriptor();
                ElementReader input = decoder.beginStructure(desc);
                // In sequential mode both Items are read in index order with no earlier value, and
                // mask is set to 3, marking both present.
                if (input.isSequential()) {
                    Item.$serializer itemSerializer = Item.$serializer.INSTANCE;
                    Object applyValue = input.readElement(desc, 0, itemSerializer, null);
                    init = input.readElement(desc, 1, itemSerializer, null);
                    apply = applyValue;
                    mask = 3;
                } else {
                    // During the loop, readApply collects index 0, while the apply variable
                    // collects index 1 (init). Both are moved into place after the loop ends.
                    Object readApply = null;
                    boolean reading = true;
                    int seen = 0;
                    apply = null;
                    while (reading) {
                        int index = input.nextIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            // The Item read so far is passed back in, so a repeated index hands
                            // the earlier value to the reader.
                            readApply = input.readElement(desc, 0, Item.$serializer.INSTANCE, readApply);
                            seen |= 1;
                        } else if (index == 1) {
                            apply = input.readElement(desc, 1, Item.$serializer.INSTANCE, apply);
                            seen |= 2;
                        } else {
                            throw new UnknownIndexException(index);
                        }
                    }
                    // Order matters here: the index 1 value held in apply must move to init before
                    // readApply overwrites apply, or the init value would be lost.
                    init = apply;
                    apply = readApply;
                    mask = seen;
                }
                input.end(desc);
                // A cast of null to Item succeeds, so a field that was never read reaches the
                // constructor as null and is stopped there by the mask check.
                return new EffectPerformance(mask, (Item) apply, (Item) init);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public void serialize(Encoder encoder, EffectPerformance effectPerformance) {
                SerialDescriptor desc = getDescriptor();
                ElementWriter output = encoder.beginStructure(desc);
                Item.$serializer itemSerializer = Item.$serializer.INSTANCE;
                // Both fields go through the same Item serializer, apply first, matching indices 0
                // and 1.
                output.writeElement(desc, 0, itemSerializer, effectPerformance.apply);
                output.writeElement(desc, 1, itemSerializer, effectPerformance.init);
                output.end(desc);
            }
        }

        /**
         * Both bits are required (mask 3). For example, seen = 2, when only init was read, fails
         * because 2 & 3 = 2.
         */
        public EffectPerformance(int seen, Item item, Item item2) {
            if (3 != (seen & 3)) {
                MissingFields.raise(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.apply = item;
            this.init = item2;
        }
    }

    // Colors are put as six hex digits (RRGGBB), numbers as whole values, anything else as is.
    public static final void appendEntries(VideoEditorEvents videoEditorEvents, EventBuilder builder, Collection collection) {
        // Each element is cast to EditorParam, so a collection holding anything else fails with
        // ClassCastException. Each param becomes one put call with a single KeyValue keyed by
        // getName().
        for (EditorParam param : (Collection<EditorParam>) collection) {
            if (param instanceof EditorParam.ColorParam) {
                // Keeps only the low 24 bits through & 16777215 (0xFFFFFF) before formatting. For
                // example, 0xFF336699 becomes 0x336699 and then "336699", and 255 is zero-padded
                // by %06X to "0000FF".
                builder.put(new KeyValue[]{new KeyValue(param.getName(), String.format("%06X", Arrays.copyOf(new Object[]{Integer.valueOf(((EditorParam.ColorParam) param).getValue().intValue() & 16777215)}, 1)))});
            } else if (param instanceof EditorParam.NumberParam) {
                // The double is cast to int, which truncates toward zero: 2.9 gives 2 and -2.9
                // gives -2. NaN gives 0, and values outside the int range clamp to
                // Integer.MAX_VALUE or Integer.MIN_VALUE.
                builder.put(new KeyValue[]{new KeyValue(param.getName(), Integer.valueOf((int) ((EditorParam.NumberParam) param).getValue().doubleValue()))});
            } else {
                // Any other kind of param passes its getValue() result through unchanged.
                builder.put(new KeyValue[]{new KeyValue(param.getName(), param.getValue())});
            }
        }
    }
}
