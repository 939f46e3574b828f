/*
 * Models a clickable item in two concrete forms, text and button, each carrying an action string,
 * a list of points for its clickable area and a JSON object of parameters. The abstract base
 * exposes action and params through getters; the area is reachable only through the subclasses'
 * fields. Serialization of the base type goes through its companion, which lazily builds a
 * sealed-class serializer via SerializerProvider that chooses the subclass serializer by serial
 * name. Each subclass serializer reads fields while building a bitmask and passes it to the
 * subclass constructor, which rejects the object unless all three fields were present.
 */
package app.feed.entity;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

import java.util.List;




/**
 * Entity of an item with a clickable area, an action and its parameters.
 */
@Serializable
public abstract class ClickableItemEntity {
    /**
     * Shared companion for the base type; its serializer() is the one to use when the concrete
     * subclass is not known in advance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Built on the first getValue() by SerializerProvider.invoke(). PUBLICATION mode lets
     * concurrent first calls each run the provider, but only one result is kept and returned to
     * every later caller.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider.INSTANCE);

    public ClickableItemEntity() {
    }

    /**
     * Bitmask constructor reached from subclass deserialization; the mask is checked in each
     * subclass, not here.
     */
    public ClickableItemEntity(int seen) {
    }

    /**
     * Each subclass implements both getters from its own final field.
     */
    public abstract String getAction();

    public abstract JsonObject getParams();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<ClickableItemEntity> serializer() {
            // The lazy holds a KSerializer<Object>, so the value is narrowed by an unchecked
            // double cast to the base type; it is the sealed serializer built by
            // SerializerProvider.
            return (KSerializer<ClickableItemEntity>) (KSerializer) ClickableItemEntity.serializerLazy.getValue();
        }
    }

    /**
     * Text form of the item; its serial name, text_component, is what the sealed serializer
     * matches to choose this class.
     */
    @Serializable
    public static final class TextComponent extends ClickableItemEntity {
        public static final Companion Companion = new Companion(null);

        public final String action;
        public final List<PointEntity> clickableArea;
        public final JsonObject params;

        /**
         * seen uses bit 0 for action, bit 1 for clickableArea and bit 2 for params, and seen & 7
         * must be 7. For example, a payload with only action and params gives seen = 5 and a
         * missing-field exception for clickableArea. The mask is also handed to the base
         * constructor, which ignores it.
         */
        public TextComponent(int seen, String action, List clickableArea, JsonObject params) {
            super(seen);
            if (7 != (seen & 7)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 7, TextComponentSerializer.descriptor);
                throw null;
            }
            this.action = action;
            this.clickableArea = clickableArea;
            this.params = params;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TextComponent)) {
                return false;
            }
            TextComponent textComponent = (TextComponent) obj;
            // The instanceof check is on this class, so a ButtonComponent with identical values is
            // never equal to a TextComponent.
            return Intrinsics.areEqual(this.action, textComponent.action) && Intrinsics.areEqual(this.clickableArea, textComponent.clickableArea) && Intrinsics.areEqual(this.params, textComponent.params);
        }

        @Override // app.feed.entity.ClickableItemEntity
        public String getAction() {
            return this.action;
        }

        @Override // app.feed.entity.ClickableItemEntity
        public JsonObject getParams() {
            return this.params;
        }

        @Override
        public int hashCode() {
            // Passes action's hash times 31, together with the area, to Hashing.combineHash with
            // factor 31, then adds the params hash; action and params must be non-null or this
            // throws.
            return this.params.hashCode() + app.effects2.Hashing.combineHash(this.clickableArea, this.action.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            // The printed label is Text rather than the class name.
            StringBuilder builder = new StringBuilder("Text(action=");
            builder.append(this.action);
            builder.append(", clickableArea=");
            builder.append(this.clickableArea);
            builder.append(", params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }

        public static final class TextComponentSerializer implements GeneratedSerializer {
            public static final TextComponentSerializer INSTANCE = new TextComponentSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // Indices 0, 1 and 2 are action, clickableArea and params, and the reads, the
                // writes and childSerializers() must use the same ones.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("text_component", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("action", false);
                pluginGeneratedSerialDescriptor.addElement("clickableArea", false);
                pluginGeneratedSerialDescriptor.addElement("params", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            // Serializers of the fields, in order.
            @Override
            public KSerializer<?>[] childSerializers() {
                // A fresh ArrayListSerializer over the point serializer is built on each call; the
                // area decodes as a list of points.
                return new KSerializer[]{StringSerializer.INSTANCE, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), JsonObjectSerializer.INSTANCE};
            }

            // Reads an instance field by field.
            @Override
            public Object deserialize(Decoder decoder) {
                int seen;
                String action;
                Object clickableArea;
                Object params;
                SerialDescriptor serialDesc = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                boolean reading = true;
                // Sequential formats supply every element in order, so the mask is set to 7
                // without per-field tracking.
                if (input.decodeSequentially()) {
                    String decodedAction = input.decodeStringElement(serialDesc, 0);
                    Object decodedArea = input.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), null);
                    params = input.decodeSerializableElement(serialDesc, 2, JsonObjectSerializer.INSTANCE, null);
                    action = decodedAction;
                    clickableArea = decodedArea;
                    seen = 7;
                } else {
                    String decodedAction = null;
                    Object decodedParams = null;
                    Object decodedArea = null;
                    int mask = 0;
                    // The loop runs until decodeElementIndex returns -1; each recognised index
                    // sets its bit, and any other index throws UnknownFieldException.
                    while (reading) {
                        int index = input.decodeElementIndex(serialDesc);
                        if (index != -1) {
                            if (index == 0) {
                                decodedAction = input.decodeStringElement(serialDesc, 0);
                                mask |= 1;
                            } else if (index == 1) {
                                // The list read earlier is passed back as previousValue, so a
                                // repeated key reaches the decoder together with what was already
                                // read.
                                decodedArea = input.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), decodedArea);
                                mask |= 2;
                            } else if (index != 2) {
                                throw new UnknownFieldException(index);
                            } else {
                                decodedParams = input.decodeSerializableElement(serialDesc, 2, JsonObjectSerializer.INSTANCE, decodedParams);
                                mask |= 4;
                            }
                        } else {
                            reading = false;
                        }
                    }
                    seen = mask;
                    clickableArea = decodedArea;
                    action = decodedAction;
                    params = decodedParams;
                }
                // The structure is closed first; the constructor then throws if any of the three
                // bits is missing.
                input.endStructure(serialDesc);
                // The casts are unchecked and rely on the serializers used for indices 1 and 2
                // producing a list and a JSON object.
                return new TextComponent(seen, action, (List) clickableArea, (JsonObject) params);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            // No type parameters.
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            // Writes all fields.
            @Override
            public void serialize(Encoder encoder, Object value) {
                TextComponent self = (TextComponent) value;
                SerialDescriptor serialDesc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                output.encodeStringElement(serialDesc, 0, self.action);
                // Every field is written, so re-decoding this output always produces mask 7.
                output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), self.clickableArea);
                output.encodeSerializableElement(serialDesc, 2, JsonObjectSerializer.INSTANCE, self.params);
                output.endStructure(serialDesc);
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
            }

            /**
             * Returns the same TextComponentSerializer instance that SerializerProvider registers
             * with the sealed serializer.
             */
            public final KSerializer<TextComponent> serializer() {
                return TextComponentSerializer.INSTANCE;
            }
        }
    }

    /**
     * Button form of the item, with the same fields and wire layout as TextComponent; only the
     * serial name button_component sets it apart. A layout change made to one form and not the
     * other makes the two forms decode differently.
     */
    @Serializable
    public static final class ButtonComponent extends ClickableItemEntity {
        public static final Companion Companion = new Companion(null);

        public final String action;
        public final List<PointEntity> clickableArea;
        public final JsonObject params;

        /**
         * Same mask rule as the text form: bits 1, 2 and 4 stand for action, clickableArea and
         * params, and all three are required.
         */
        public ButtonComponent(int seen, String action, List clickableArea, JsonObject params) {
            super(seen);
            if (7 != (seen & 7)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 7, ButtonComponentSerializer.descriptor);
                throw null;
            }
            this.action = action;
            this.clickableArea = clickableArea;
            this.params = params;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ButtonComponent)) {
                return false;
            }
            ButtonComponent buttonComponent = (ButtonComponent) obj;
            // Checking instanceof ButtonComponent keeps a TextComponent with equal fields unequal
            // to this one.
            return Intrinsics.areEqual(this.action, buttonComponent.action) && Intrinsics.areEqual(this.clickableArea, buttonComponent.clickableArea) && Intrinsics.areEqual(this.params, buttonComponent.params);
        }

        @Override // app.feed.entity.ClickableItemEntity
        public String getAction() {
            return this.action;
        }

        @Override // app.feed.entity.ClickableItemEntity
        public JsonObject getParams() {
            return this.params;
        }

        @Override
        public int hashCode() {
            // This is the same formula as the text form, so a text and a button with equal fields
            // hash alike; equals() still tells them apart.
            return this.params.hashCode() + app.effects2.Hashing.combineHash(this.clickableArea, this.action.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            // Prints Button(...) rather than the class name.
            StringBuilder builder = new StringBuilder("Button(action=");
            builder.append(this.action);
            builder.append(", clickableArea=");
            builder.append(this.clickableArea);
            builder.append(", params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }

        public static final class ButtonComponentSerializer implements GeneratedSerializer {
            public static final ButtonComponentSerializer INSTANCE = new ButtonComponentSerializer();
            public static final SerialDescriptor descriptor;

            static {
                // button_component is the serial name the sealed serializer matches; element names
                // and indices mirror the text form.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("button_component", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("action", false);
                pluginGeneratedSerialDescriptor.addElement("clickableArea", false);
                pluginGeneratedSerialDescriptor.addElement("params", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            // Serializers of the fields, in order.
            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), JsonObjectSerializer.INSTANCE};
            }

            // Reads an instance field by field.
            @Override
            public Object deserialize(Decoder decoder) {
                int seen;
                String action;
                Object clickableArea;
                Object params;
                SerialDescriptor serialDesc = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                boolean reading = true;
                // Sequential path: every element comes in fixed order, so the mask is set to 7.
                if (input.decodeSequentially()) {
                    String decodedAction = input.decodeStringElement(serialDesc, 0);
                    Object decodedArea = input.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), null);
                    params = input.decodeSerializableElement(serialDesc, 2, JsonObjectSerializer.INSTANCE, null);
                    action = decodedAction;
                    clickableArea = decodedArea;
                    seen = 7;
                } else {
                    String decodedAction = null;
                    Object decodedParams = null;
                    Object decodedArea = null;
                    int mask = 0;
                    // Keyed path: bits accumulate per index until -1. For example, action then
                    // params leaves the mask at 5, and the constructor reports clickableArea as
                    // missing.
                    while (reading) {
                        int index = input.decodeElementIndex(serialDesc);
                        if (index != -1) {
                            if (index == 0) {
                                decodedAction = input.decodeStringElement(serialDesc, 0);
                                mask |= 1;
                            } else if (index == 1) {
                                decodedArea = input.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), decodedArea);
                                mask |= 2;
                            } else if (index != 2) {
                                throw new UnknownFieldException(index);
                            } else {
                                decodedParams = input.decodeSerializableElement(serialDesc, 2, JsonObjectSerializer.INSTANCE, decodedParams);
                                mask |= 4;
                            }
                        } else {
                            reading = false;
                        }
                    }
                    seen = mask;
                    clickableArea = decodedArea;
                    action = decodedAction;
                    params = decodedParams;
                }
                // The structure is closed before construction, as in the text form.
                input.endStructure(serialDesc);
                return new ButtonComponent(seen, action, (List) clickableArea, (JsonObject) params);
            }


            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            // No type parameters.
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            // Writes all fields.
            @Override
            public void serialize(Encoder encoder, Object value) {
                ButtonComponent self = (ButtonComponent) value;
                SerialDescriptor serialDesc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                // Writes indices 0 to 2 in the descriptor's order; every field is always written.
                output.encodeStringElement(serialDesc, 0, self.action);
                output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(PointEntity.PointEntitySerializer.INSTANCE), self.clickableArea);
                output.encodeSerializableElement(serialDesc, 2, JsonObjectSerializer.INSTANCE, self.params);
                output.endStructure(serialDesc);
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
            }

            public final KSerializer<ButtonComponent> serializer() {
                // Returns the same instance that SerializerProvider pairs with ButtonComponent in
                // the sealed serializer.
                return ButtonComponent.ButtonComponentSerializer.INSTANCE;
            }
        }
    }
}
