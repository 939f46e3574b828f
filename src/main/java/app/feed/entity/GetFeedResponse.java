/*
 * Holds one page of a feed, a list of PostEntity values and an int totalCount, and converts it to
 * and from any kotlinx.serialization format. GetFeedResponseSerializer.deserialize reads both
 * elements, either in fixed order or by index, and records which ones arrived in a bit mask. It
 * hands the mask and the values to the three-argument constructor, which rejects the object unless
 * both bits are set. serialize writes the list through an ArrayListSerializer of
 * PostEntitySerializer and then the count. Companion.serializer() returns the one serializer
 * instance that every caller shares.
 */
package app.feed.entity;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import java.util.List;



@Serializable
public final class GetFeedResponse {

    /**
     * Both fields are set once, in the constructor. equals, hashCode and toString read only these
     * two.
     */
    public final List<PostEntity> items;
    public final int totalCount;

    /**
     * Serializer for GetFeedResponse. deserialize, serialize and childSerializers all use index 0 for items and 1 for totalCount,
     * so any reordering has to change all three together.
     */
    public static final class GetFeedResponseSerializer implements GeneratedSerializer {

        /**
         * This is the single shared instance. It is initialised before the static block below,
         * which passes it to PluginGeneratedSerialDescriptor, because Java runs static
         * initialisers in textual order.
         */
        public static final GetFeedResponseSerializer INSTANCE = new GetFeedResponseSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The element count 2 matches the two addElement calls. Passing false marks each
            // element as not optional, so there is no default to fall back on when input lacks
            // one.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.GetFeedResponse", INSTANCE, 2);
            generatedDescriptor.addElement("items", false);
            generatedDescriptor.addElement("totalCount", false);
            descriptor = generatedDescriptor;
        }

        /**
         * The class has no type parameters, so it reports no serializers for them.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            // beginStructure and the endStructure call below bracket the whole object. The same
            // CompositeDecoder opened here must be the one that is closed.
            CompositeDecoder dec = decoder.beginStructure(desc);

            // items starts as null and totalCount as 0 only so that the variables are definitely
            // assigned. The constructor's mask check, not these values, decides whether the result
            // is accepted.
            List<PostEntity> items = null;
            int seenMask;
            int totalCount;

            // When decodeSequentially returns true, the decoder promises both elements in index
            // order, so seenMask is set to 3 without any check.
            if (dec.decodeSequentially()) {
                // Elements come in declaration order, no indices are read
                items = (List<PostEntity>) dec.decodeSerializableElement(desc, 0, new ArrayListSerializer(PostEntity.PostEntitySerializer.INSTANCE), null);
                totalCount = dec.decodeIntElement(desc, 1);
                seenMask = 3;
            } else {
                seenMask = 0;
                totalCount = 0;
                boolean reading = true;

                // Otherwise the loop asks the decoder for the next index until it returns -1.
                // Input may list the elements in any order or leave one out, and the mask records
                // what was actually read. For example, input with only totalCount gives seenMask
                // 2.
                while (reading) {
                    int index = dec.decodeElementIndex(desc);

                    switch (index) {
                        case 0:
                            // The list read so far is passed as the previous value, so a repeated
                            // items element reaches the list serializer together with the earlier
                            // result.
                            items = (List<PostEntity>) dec.decodeSerializableElement(desc, 0, new ArrayListSerializer(PostEntity.PostEntitySerializer.INSTANCE), items);
                            seenMask |= 1;
                            break;
                        case 1:
                            totalCount = dec.decodeIntElement(desc, 1);
                            seenMask |= 2;
                            break;
                        case -1:
                            reading = false;
                            break;
                        default:
                            // Any index other than 0, 1 or -1 stops decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            dec.endStructure(desc);
            // The mask travels with the values, and the constructor does the validation, not this
            // method.
            return new GetFeedResponse(seenMask, items, totalCount);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            GetFeedResponse response = (GetFeedResponse) value;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder enc = encoder.beginStructure(desc);
            // The list is written whole, with the same ArrayListSerializer used for reading. Both
            // elements are always written, since neither has a default.
            enc.encodeSerializableElement(desc, 0, new ArrayListSerializer(PostEntity.PostEntitySerializer.INSTANCE), response.items);
            enc.encodeIntElement(desc, 1, response.totalCount);
            enc.endStructure(desc);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Element serializers in index order: the post list first, then IntSerializer.INSTANCE for the int
            // count.
            return new KSerializer[]{new ArrayListSerializer(PostEntity.PostEntitySerializer.INSTANCE), IntSerializer.INSTANCE};
        }
    }

    public static final class GetFeedResponseCompanion {
        public GetFeedResponseCompanion() {
        }

        /**
         * Returns the shared instance; no new serializer is built per call.
         */
        public final KSerializer<GetFeedResponse> serializer() {
            return GetFeedResponseSerializer.INSTANCE;
        }
    }
    
    public static final GetFeedResponseCompanion Companion = new GetFeedResponseCompanion();

    // Bit n of seenMask is set when element n was decoded; both elements are required
    public GetFeedResponse(int seenMask, List<PostEntity> items, int totalCount) {

        // Example: if only totalCount was decoded, seenMask is 2 and 3 & 2 = 2, not 3, so PluginExceptionsKt.throwMissingFieldException
        // is called.
        if (3 != (3 & seenMask)) {
            // throwMissingFieldException receives the mask and the required bits so it can name
            // the absent elements from the descriptor. The throw on the next line is not reached,
            // because that call throws first.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, GetFeedResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {

            this.items = items;
            this.totalCount = totalCount;
        }
    }

    @Override
    public boolean equals(Object anObject) {

        if (this == anObject) {
            return true;
        } else if (!(anObject instanceof GetFeedResponse)) {
            return false;
        } else {
            GetFeedResponse other = (GetFeedResponse) anObject;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses List.equals, so
            // lists with equal elements in the same order match.
            if (!Intrinsics.areEqual(this.items, other.items)) {
                return false;
            } else {

                return this.totalCount == other.totalCount;
            }
        }
    }

    @Override
    public int hashCode() {
        int itemsHash = (this.items).hashCode();
        // Example: an items hash of 10 with totalCount 4 gives 10 * 31 + 4 = 314.
        return Integer.hashCode(this.totalCount) + itemsHash * 31;
    }

    @Override
    public String toString() {
        // The list is rendered by its own toString inside the brackets.
        return "GetFeedResponse(items=" + this.items + ", totalCount=" + this.totalCount + ')';
    }
}
