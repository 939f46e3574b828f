/*
 * Models a clickable region of a feed item as one of two concrete kinds, Text and Button. Each
 * carries an action string, a list of points outlining the clickable area and a JSON object of
 * parameters. Both kinds have the same three fields and the same serializer logic; only their
 * serial names differ, and those names tell them apart when the base type is decoded. The base
 * type is read through a sealed serializer that PolymorphicSerializerFactory builds lazily. Each
 * subclass's $serializer reads and writes its own fields by index and reports missing ones through
 * a bitmask passed to the constructor.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.c_2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

import listhash.HashUtils;

/**
 * Callers can read the action and params through this base type without knowing which subclass
 * they hold.
 */
@Serializable
public abstract class ClickableItemEntity {
    public static final ClickableItemEntity.Companion Companion = new ClickableItemEntity.Companion(
            (DefaultConstructorMarker) null);
    // Sealed serializer over Text and Button, built on first use.
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            PolymorphicSerializerFactory.INSTANCE);

    public ClickableItemEntity() {
    }

    /**
     * Subclass constructors call this one. The seen mask is checked in the subclass, so this
     * constructor ignores it.
     */
    public ClickableItemEntity(int seen) {
    }

    /**
     * Each subclass returns its own action field, so a click can be handled without checking the
     * concrete type.
     */
    public abstract String getAction();

    public abstract JsonObject getParams();

    public static final class Companion {

        public Companion(DefaultConstructorMarker v) {
            this();
        }

        /**
         * The lazy value uses PUBLICATION mode: concurrent first calls may each build the sealed
         * serializer, but every caller gets the single value that was published. The double cast
         * is needed because the lazy holds it as KSerializer<Object>.
         */
        public final KSerializer<ClickableItemEntity> serializer() {
            return (KSerializer<ClickableItemEntity>) (KSerializer) ClickableItemEntity.serializerLazy.getValue();
        }

        public Companion() {
        }
    }

    /**
     * Button has the same fields and rules as Text. Only its serial name differs, and that name is
     * what marks a payload as a Button.
     */
    @Serializable
    public static final class Button extends ClickableItemEntity {

        public static final ClickableItemEntity.Button.Companion Companion = new ClickableItemEntity.Button.Companion(
                (DefaultConstructorMarker) null);
        public final String action;
        /**
         * Points outlining the area that responds to clicks, stored as a list of PointEntity
         * values.
         */
        public final List<PointEntity> clickableArea;
        public final JsonObject params;

        /**
         * Bits 0, 1 and 2 of seen stand for action, clickableArea and params, and all three are
         * required. For example, a payload missing params yields seen 3; since 3 is not 7, a
         * missing-field exception is raised.
         */
        public Button(int seen, String action, List clickableArea, JsonObject params) {
            super(seen);
            if (7 != (seen & 0x7)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 0x7,
                        ClickableItemEntity.Button.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.action = action;
            this.clickableArea = clickableArea;
            this.params = params;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickableItemEntity.Button)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.action, ((ClickableItemEntity.Button) other).action)) {
                return false;
            }
            // List equality compares points element by element in order. The same points in a
            // different order make two buttons unequal.
            if (!Intrinsics.areEqual(this.clickableArea, ((ClickableItemEntity.Button) other).clickableArea)) {
                return false;
            }
            return Intrinsics.areEqual(this.params, ((ClickableItemEntity.Button) other).params);
        }

        @Override
        public int hashCode() {
            // The action's hash times 31 is combined with clickableArea through HashUtils.combine,
            // and then the params hash is added.
            return this.params.hashCode() + HashUtils.combine(this.clickableArea,
                    (this.action.hashCode() * 0x1F), 0x1F);
        }

        @Override
        public String toString() {
            return c_2.a("Button(action=").append(this.action).append(", clickableArea=").append(this.clickableArea)
                    .append(", params=").append(this.params).append(')').toString();
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public JsonObject getParams() {
            return params;
        }

        public static final class Companion {

            public Companion(DefaultConstructorMarker v) {
                this();
            }

            public final KSerializer<ClickableItemEntity.Button> serializer() {
                return ClickableItemEntity.Button.$serializer.INSTANCE;
            }

            public Companion() {
            }
        }

        public static final class $serializer implements GeneratedSerializer<ClickableItemEntity.Button> {
            public static final ClickableItemEntity.Button.$serializer INSTANCE =
                    new ClickableItemEntity.Button.$serializer();
            public static final SerialDescriptor descriptor;

            static {
                // button_component is the serial name the sealed serializer matches to choose this
                // subclass. Renaming it changes which payloads decode as buttons.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                        "button_component", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("action", false);
                pluginGeneratedSerialDescriptor.addElement("clickableArea", false);
                pluginGeneratedSerialDescriptor.addElement("params", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // clickableArea uses a list serializer over PointEntity, and params uses the JSON
                // object serializer, so params can hold a JSON object of any shape.
                return new KSerializer[]{StringSerializer.INSTANCE,
                        new ArrayListSerializer(PointEntity.$serializer.INSTANCE), JsonObjectSerializer.INSTANCE};
            }

            @Override
            public void serialize(Encoder encoder, ClickableItemEntity.Button value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
                compositeEncoder.encodeStringElement(serialDescriptor, 0, value.action);
                // Element indices here must stay in step with the descriptor: action 0,
                // clickableArea 1, params 2.
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1,
                        new ArrayListSerializer(PointEntity.$serializer.INSTANCE), value.clickableArea);
                compositeEncoder.encodeSerializableElement(serialDescriptor, 2, JsonObjectSerializer.INSTANCE,
                        value.params);
                compositeEncoder.endStructure(serialDescriptor);
            }

            @Override
            public ClickableItemEntity.Button deserialize(Decoder decoder) {
                Object clickableArea = null;
                Object params = null;
                String action = null;
                int seen = 0;

                SerialDescriptor serialDescriptor = this.getDescriptor();

                CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
                int reading = 1;
                // A sequential decoder gives all three elements in index order, so every field is
                // marked seen at once.
                if (compositeDecoder.decodeSequentially()) {
                    action = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    clickableArea = compositeDecoder.decodeSerializableElement(serialDescriptor, 1,
                            new ArrayListSerializer(PointEntity.$serializer.INSTANCE), null);
                    params = compositeDecoder.decodeSerializableElement(serialDescriptor, 2,
                            JsonObjectSerializer.INSTANCE, null);
                    seen = 7;
                } else {
                    while (reading != 0) {
                        // Keys may arrive in any order, and -1 ends the loop. A repeated key
                        // replaces the earlier value, and the earlier list or object is passed in
                        // as the previous value.
                        int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            reading = 0;
                        } else if (index == 0) {
                            action = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                            seen |= 1;
                        } else if (index == 1) {
                            clickableArea = compositeDecoder.decodeSerializableElement(serialDescriptor, 1,
                                    new ArrayListSerializer(PointEntity.$serializer.INSTANCE), clickableArea);
                            seen |= 2;
                        } else if (index != 2) {
                            // Indices other than 0 to 2 are not declared in the descriptor and are
                            // rejected.
                            throw new UnknownFieldException(index);
                        } else {
                            params = compositeDecoder.decodeSerializableElement(serialDescriptor, 2,
                                    JsonObjectSerializer.INSTANCE, params);
                            seen |= 4;
                        }
                    }
                }

                compositeDecoder.endStructure(serialDescriptor);
                // The casts are needed because the fields were collected as Object. If a required
                // key never arrived, the constructor throws before any object exists.
                return new ClickableItemEntity.Button(seen, action, ((List) clickableArea), ((JsonObject) params));
            }
        }
    }

    /**
     * Text has the same shape as Button. It is chosen when a payload carries the text_component
     * serial name.
     */
    @Serializable
    public static final class Text extends ClickableItemEntity {

        public static final ClickableItemEntity.Text.Companion Companion = new ClickableItemEntity.Text.Companion(
                (DefaultConstructorMarker) null);
        public final String action;
        public final List<PointEntity> clickableArea;
        public final JsonObject params;

        /**
         * Text uses the same seen rule as Button: all three low bits must be set. For example, a
         * payload with only action and clickableArea gives 3, which fails the check.
         */
        public Text(int seen, String action, List clickableArea, JsonObject params) {
            super(seen);
            if (7 != (seen & 0x7)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 0x7,
                        ClickableItemEntity.Text.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.action = action;
            this.clickableArea = clickableArea;
            this.params = params;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickableItemEntity.Text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.action, ((ClickableItemEntity.Text) other).action)) {
                return false;
            }
            // Points are compared in order, as in Button.
            if (!Intrinsics.areEqual(this.clickableArea, ((ClickableItemEntity.Text) other).clickableArea)) {
                return false;
            }
            return Intrinsics.areEqual(this.params, ((ClickableItemEntity.Text) other).params);
        }

        @Override
        public int hashCode() {
            // Text hashes the same way as Button. A Text and a Button with equal fields can share
            // a hash but are never equal, because equals checks the concrete type first.
            return this.params.hashCode() + HashUtils.combine(this.clickableArea,
                    (this.action.hashCode() * 0x1F), 0x1F);
        }

        @Override
        public String toString() {
            return c_2.a("Text(action=").append(this.action).append(", clickableArea=").append(this.clickableArea)
                    .append(", params=").append(this.params).append(')').toString();
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public JsonObject getParams() {
            return params;
        }

        public static final class Companion {

            public Companion(DefaultConstructorMarker v) {
                this();
            }

            public final KSerializer<ClickableItemEntity.Text> serializer() {
                return ClickableItemEntity.Text.$serializer.INSTANCE;
            }

            public Companion() {
            }
        }

        public static final class $serializer implements GeneratedSerializer<ClickableItemEntity.Text> {
            public static final ClickableItemEntity.Text.$serializer INSTANCE =
                    new ClickableItemEntity.Text.$serializer();
            public static final SerialDescriptor descriptor;

            static {
                // text_component is the name that separates this subclass from button_component
                // when the sealed serializer decodes the base type.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                        "text_component", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.addElement("action", false);
                pluginGeneratedSerialDescriptor.addElement("clickableArea", false);
                pluginGeneratedSerialDescriptor.addElement("params", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // The indices here match the descriptor order above: action, clickableArea,
                // params.
                return new KSerializer[]{StringSerializer.INSTANCE,
                        new ArrayListSerializer(PointEntity.$serializer.INSTANCE), JsonObjectSerializer.INSTANCE};
            }

            @Override
            public void serialize(Encoder encoder, ClickableItemEntity.Text value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
                compositeEncoder.encodeStringElement(serialDescriptor, 0, value.action);
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1,
                        new ArrayListSerializer(PointEntity.$serializer.INSTANCE), value.clickableArea);
                compositeEncoder.encodeSerializableElement(serialDescriptor, 2, JsonObjectSerializer.INSTANCE,
                        value.params);
                compositeEncoder.endStructure(serialDescriptor);
            }

            @Override
            public ClickableItemEntity.Text deserialize(Decoder decoder) {
                Object clickableArea = null;
                Object params = null;
                String action = null;
                int seen = 0;

                SerialDescriptor serialDescriptor = this.getDescriptor();

                CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
                int reading = 1;
                // A sequential decoder gives all three elements in order, so seen is set to 7
                // directly.
                if (compositeDecoder.decodeSequentially()) {
                    action = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    clickableArea = compositeDecoder.decodeSerializableElement(serialDescriptor, 1,
                            new ArrayListSerializer(PointEntity.$serializer.INSTANCE), null);
                    params = compositeDecoder.decodeSerializableElement(serialDescriptor, 2,
                            JsonObjectSerializer.INSTANCE, null);
                    seen = 7;
                } else {
                    while (reading != 0) {
                        // Keys are read in any order until -1. A repeated key overwrites the value
                        // read before it.
                        int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            reading = 0;
                        } else if (index == 0) {
                            action = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                            seen |= 1;
                        } else if (index == 1) {
                            clickableArea = compositeDecoder.decodeSerializableElement(serialDescriptor, 1,
                                    new ArrayListSerializer(PointEntity.$serializer.INSTANCE), clickableArea);
                            seen |= 2;
                        } else if (index != 2) {
                            // Indices outside 0 to 2 are rejected.
                            throw new UnknownFieldException(index);
                        } else {
                            params = compositeDecoder.decodeSerializableElement(serialDescriptor, 2,
                                    JsonObjectSerializer.INSTANCE, params);
                            seen |= 4;
                        }
                    }
                }

                compositeDecoder.endStructure(serialDescriptor);
                // The constructor throws unless all three fields were seen.
                return new ClickableItemEntity.Text(seen, action, ((List) clickableArea), ((JsonObject) params));
            }
        }
    }
}
