/*
 * Defines an immutable settings model made of four lists (drag, tap, zoom and select entries) and
 * pairs each type with a kotlinx.serialization serializer. On encode, the top-level serializer
 * writes each list through an ArrayListSerializer that wraps the entry's own serializer. Drag
 * entries hand their x and y values to the CoordinateProperty serializer, and tap entries hand
 * their action to the TapAction enum serializer. On decode, each serializer collects element
 * values plus a seen0 bit mask and passes both to a constructor, which rejects the object if any
 * required bit is clear. Each type's Companion.serializer() returns a static singleton whose
 * descriptor, built once in a static initializer, fixes element indices and encoded key names.
 */
package effects.serialization;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;


import java.util.List;







import app.domain.StringBuilders;

import app.effects2.Hashing;

/**
 * Root value object. The constructor fills all four lists and equals, hashCode and toString all
 * read them, so a decoded instance is complete and comparable by content.
 */
@Serializable
public final class InteractiveSettingsData {
  /**
   * Drag entries, encoded under key "drag" at element index 0; each is written by
   * DragSettingSerializer.
   */
  public final List<DragSetting> drag;

  /**
   * Tap entries, key "tap", element index 1.
   */
  public final List<TapSetting> tap;

  /**
   * Zoom entries, key "zoom", element index 2.
   */
  public final List<ZoomSetting> zoom;

  /**
   * Select entries, key "select", element index 3.
   */
  public final List<SelectSetting> select;

  /**
   * Used by InteractiveSettingsDataSerializer.deserialize. Bit i of seen0 is set when element i
   * was read, so 15 (binary 1111) means all four lists arrived. For example, input without "zoom"
   * gives seen0 = 11, and 11 & 15 = 11 ≠ 15, so construction fails.
   */
  public InteractiveSettingsData(int seen0, List<DragSetting> drag, List<TapSetting> tap, List<ZoomSetting> zoom,
      List<SelectSetting> select) {
    // Each set bit of seen0 marks a decoded field; all of them are required.
    if (15 != (seen0 & 15)) {
      // The library call always throws MissingFieldException, naming the elements whose bits are
      // absent from seen0; the throw after it only closes the branch for Java's flow analysis.
      PluginExceptionsKt.throwMissingFieldException(seen0, 15, InteractiveSettingsDataSerializer.descriptor);
      throw null;
    }
    this.drag = drag;
    this.tap = tap;
    this.zoom = zoom;
    this.select = select;
  }

  /**
   * Value equality: two instances match when all four lists are equal in order and content, with
   * Intrinsics.areEqual treating two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InteractiveSettingsData)) return false;
    InteractiveSettingsData other_ = (InteractiveSettingsData) other;
    if (!Intrinsics.areEqual(this.drag, other_.drag)) return false;
    if (!Intrinsics.areEqual(this.tap, other_.tap)) return false;
    if (!Intrinsics.areEqual(this.zoom, other_.zoom)) return false;
    if (!Intrinsics.areEqual(this.select, other_.select)) return false;
    return true;
  }

  /**
   * Folds the four list hashes with multiplier 31, starting from drag and ending by adding
   * select's hash. Equal lists give equal results, which keeps this consistent with equals.
   */
  @Override
  public int hashCode() {
    int hash = drag.hashCode() * 31;
    hash = Hashing.combineHash(tap, hash, 31);
    hash = Hashing.combineHash(zoom, hash, 31);
    return select.hashCode() + hash;
  }

  /**
   * Renders all four lists using their own toString, so nested entries appear in their own
   * formats.
   */
  @Override
  public String toString() {
    return new StringBuilder("InteractiveSettingsData(drag=").append(this.drag)
        .append(", tap=").append(this.tap)
        .append(", zoom=").append(this.zoom)
        .append(", select=").append(this.select).append(')').toString();
  }

  /**
   * Singleton that exposes serializer() for the root type.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Tap behaviour, serialized by ordinal. The descriptor lists "increment" then "edit" in this
   * same order, so reordering or inserting constants changes which encoded name maps to which
   * constant.
   */
  @Serializable
  public enum TapAction {
    INCREMENT,

    EDIT;

    public static final Companion Companion = new Companion(null);

    /**
     * Holds the enum's serializer accessor; the marker-taking constructor is the one used to build
     * the static Companion instance.
     */
    public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

      public Companion() {}

      /**
       * Returns the shared TapActionSerializer instead of creating a new one on each call.
       */
      public final KSerializer<InteractiveSettingsData.TapAction> serializer() {
        return InteractiveSettingsData.TapAction.TapActionSerializer.INSTANCE;
      }
    }

    /**
     * Maps TapAction to and from an enum index that the encoder or decoder pairs with the
     * descriptor's element names.
     */
    public static final class TapActionSerializer implements GeneratedSerializer {
      public static final InteractiveSettingsData.TapAction.TapActionSerializer INSTANCE;

      public static final SerialDescriptor descriptor;

      @Override
      public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = InteractiveSettingsData.TapAction.TapActionSerializer.descriptor;
        // decodeEnum returns a position in the descriptor, and that position is used directly as
        // an index into values(). This only works while the descriptor order matches the
        // declaration order.
        return InteractiveSettingsData.TapAction.values()[decoder.decodeEnum(descriptor)];
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
        InteractiveSettingsData.TapAction value_ = (InteractiveSettingsData.TapAction) value;
        SerialDescriptor descriptor = InteractiveSettingsData.TapAction.TapActionSerializer.descriptor;
        // Writes the ordinal, for example 1 for EDIT, which the encoder resolves through the
        // descriptor to the name "edit".
        encoder.encodeEnum(descriptor, value_.ordinal());
      }

      @Override
      public SerialDescriptor getDescriptor() {
        return InteractiveSettingsData.TapAction.TapActionSerializer.descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
        // Enum constants have no nested elements to serialize.
        return new KSerializer[]{};
      }

      static {
        // The singleton is created before the descriptor, so both are ready once class
        // initialization finishes.
        INSTANCE = new InteractiveSettingsData.TapAction.TapActionSerializer();
        // The element count of 2 must equal the number of addElement calls that follow.
        EnumDescriptor serialDescriptor = new EnumDescriptor(
            "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData.TapAction",
            2
        );
        // The second argument false marks the name as non-optional. Index 0 corresponds to
        // INCREMENT.
        serialDescriptor.addElement("increment", false);
        serialDescriptor.addElement("edit", false);
        descriptor = serialDescriptor;
      }
    }
  }

  /**
   * One draggable binding: an object name plus the properties that drive its x and y coordinates.
   */
  @Serializable
  public static final class DragSetting {
    /**
     * Encoded under key "object", not "objectName"; the same holds for TapSetting, SelectSetting
     * and ZoomSetting.
     */
    public final String objectName;

    /**
     * Encoded under key "x" as a nested CoordinateProperty structure.
     */
    public final InteractiveSettingsData.CoordinateProperty xCoordinate;

    /**
     * Encoded under key "y" as a nested CoordinateProperty structure.
     */
    public final InteractiveSettingsData.CoordinateProperty yCoordinate;

    /**
     * Requires all three bits (mask 7). For example, if "y" is missing, seen0 = 3 and 3 & 7 ≠ 7,
     * which triggers MissingFieldException.
     */
    public DragSetting(int seen0, String objectName, InteractiveSettingsData.CoordinateProperty xCoordinate,
        InteractiveSettingsData.CoordinateProperty yCoordinate) {
      if (7 != (seen0 & 7)) {
        PluginExceptionsKt.throwMissingFieldException(seen0, 7, DragSettingSerializer.descriptor);
        throw null;
      }
      this.objectName = objectName;
      this.xCoordinate = xCoordinate;
      this.yCoordinate = yCoordinate;
    }

    /**
     * Compares the name and both coordinate objects; CoordinateProperty.equals compares its
     * property string.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InteractiveSettingsData.DragSetting)) return false;
      InteractiveSettingsData.DragSetting other_ = (InteractiveSettingsData.DragSetting) other;
      if (!Intrinsics.areEqual(this.objectName, other_.objectName)) return false;
      if (!Intrinsics.areEqual(this.xCoordinate, other_.xCoordinate)) return false;
      if (!Intrinsics.areEqual(this.yCoordinate, other_.yCoordinate)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Computed as (objectName·31 + x)·31 + y. Each nested hash comes from
      // CoordinateProperty.hashCode, which is its property string's hash.
      int hash = objectName.hashCode() * 31;
      hash = (xCoordinate.hashCode() + hash) * 31;
      return yCoordinate.hashCode() + hash;
    }

    /**
     * Prints the labels x= and y= rather than the field names.
     */
    @Override
    public String toString() {
      return new StringBuilder("DragSetting(objectName=").append(this.objectName)
          .append(", x=").append(this.xCoordinate)
          .append(", y=").append(this.yCoordinate).append(')').toString();
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Accessor for the shared DragSettingSerializer.
     */
    public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

      public Companion() {}

      public final KSerializer<InteractiveSettingsData.DragSetting> serializer() {
        return InteractiveSettingsData.DragSetting.DragSettingSerializer.INSTANCE;
      }
    }

    /**
     * Encodes and decodes a DragSetting as a three-element structure: the name string followed by
     * two nested coordinate structures.
     */
    public static final class DragSettingSerializer implements GeneratedSerializer {
      public static final InteractiveSettingsData.DragSetting.DragSettingSerializer INSTANCE;

      public static final SerialDescriptor descriptor;

      /**
       * Reads elements into local slots while recording each one in seen0, then lets the
       * constructor decide whether anything required is missing.
       */
      @Override
      public Object deserialize(Decoder decoder) {
        int seen0;
        SerialDescriptor descriptor_ = InteractiveSettingsData.DragSetting.DragSettingSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor_);
        Object objectName = null;
        Object xCoordinate = null;
        Object yCoordinate = null;
        seen0 = 0;
        // When the decoder reports sequential mode, it guarantees elements 0..2 arrive in order,
        // so each is read directly and seen0 is set to 7 without looping.
        if (input.decodeSequentially()) {
          objectName = input.decodeStringElement(descriptor_, 0);
          // Passing null as the old value means no earlier value is merged into the decoded
          // coordinate.
          xCoordinate = input.decodeSerializableElement(descriptor_, 1, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, null);
          yCoordinate = input.decodeSerializableElement(descriptor_, 2, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, null);
          seen0 = 7;
        } else {
          boolean inputAgain = true;
          while (inputAgain) {
            // In non-sequential mode, keys may come in any order. Each index from
            // decodeElementIndex selects which slot to fill and which bit to set.
            int index = input.decodeElementIndex(descriptor_);
            switch(index) {
              case 0:
              objectName = input.decodeStringElement(descriptor_, 0);
              seen0 |= 1;
              break;
              case 1:
              // The previous xCoordinate is passed so a decoder that sees the key twice can
              // combine it with or replace the earlier value.
              xCoordinate = input.decodeSerializableElement(descriptor_, 1, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, xCoordinate);
              seen0 |= 2;
              break;
              case 2:
              yCoordinate = input.decodeSerializableElement(descriptor_, 2, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, yCoordinate);
              seen0 |= 4;
              break;
              // -1 is the decoder's end-of-structure signal and ends the loop.
              case -1:
              inputAgain = false;
              break;
              // Any index outside 0..2 is reported as an unknown field instead of being ignored.
              default:
              throw new UnknownFieldException(index);
              }
        }
      }
      // endStructure must close the structure opened by beginStructure before the object is built.
      input.endStructure(descriptor_);
      // The constructor both validates seen0 and assigns the fields, so a partial input fails here
      // rather than yielding nulls.
      return new InteractiveSettingsData.DragSetting(seen0,(String) objectName,(InteractiveSettingsData.CoordinateProperty) xCoordinate, (InteractiveSettingsData.CoordinateProperty) yCoordinate);
    }

    /**
     * Writes the elements in index order 0, 1, 2, each matching its key in the descriptor.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
      InteractiveSettingsData.DragSetting value_ = (InteractiveSettingsData.DragSetting) value;
      SerialDescriptor descriptor_ = InteractiveSettingsData.DragSetting.DragSettingSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor_);
      output.encodeStringElement(descriptor_, 0, value_.objectName);
      output.encodeSerializableElement(descriptor_, 1, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, value_.xCoordinate);
      output.encodeSerializableElement(descriptor_, 2, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, value_.yCoordinate);
      output.endStructure(descriptor_);
      }

      @Override
      public SerialDescriptor getDescriptor() {
        return InteractiveSettingsData.DragSetting.DragSettingSerializer.descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
        // Element serializers in index order; the descriptor uses these to describe nested
        // elements.
        return new KSerializer[] {StringSerializer.INSTANCE, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE, InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE};
      }

      static {
        // INSTANCE is assigned first because the descriptor takes the serializer as an argument.
        INSTANCE = new InteractiveSettingsData.DragSetting.DragSettingSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData.DragSetting",
            INSTANCE, 3
        );
        // Key names for indices 0, 1 and 2, all required; the count of 3 passed above must match
        // these calls.
        serialDescriptor.addElement("object", false);
        serialDescriptor.addElement("x", false);
        serialDescriptor.addElement("y", false);
        descriptor = serialDescriptor;
      }
    }
  }

  /**
   * One tap binding: an object name, a property name and the action applied on tap.
   */
  @Serializable
  public static final class TapSetting {
    public final String objectName;

    public final String property;

    /**
     * Serialized through TapActionSerializer, so the encoded value is the enum name taken from its
     * descriptor.
     */
    public final InteractiveSettingsData.TapAction action;

    /**
     * Mask 7 covers object, property and action.
     */
    public TapSetting(int seen0, String objectName, String property, InteractiveSettingsData.TapAction action) {
      if (7 != (seen0 & 7)) {
        PluginExceptionsKt.throwMissingFieldException(seen0, 7, TapSettingSerializer.descriptor);
        throw null;
      }
      this.objectName = objectName;
      this.property = property;
      this.action = action;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InteractiveSettingsData.TapSetting)) return false;
      InteractiveSettingsData.TapSetting other_ = (InteractiveSettingsData.TapSetting) other;
      if (!Intrinsics.areEqual(this.objectName, other_.objectName)) return false;
      if (!Intrinsics.areEqual(this.property, other_.property)) return false;
      // Enum constants are singletons, so comparing by reference is enough here.
      if (this.action != other_.action) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Computed as (objectName·31 + property)·31 + action; the enum hash is identity-based, so it
      // may differ between runs.
      int hash = objectName.hashCode() * 31;
      hash = (hash + property.hashCode()) * 31;
      return action.hashCode() + hash;
    }

    @Override
    public String toString() {
      return new StringBuilder("TapSetting(objectName=").append(this.objectName)
          .append(", property=").append(this.property)
          .append(", action=").append(this.action).append(')').toString();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

      public Companion() {}

      public final KSerializer<InteractiveSettingsData.TapSetting> serializer() {
        return InteractiveSettingsData.TapSetting.TapSettingSerializer.INSTANCE;
      }
    }

    /**
     * Encodes and decodes a TapSetting as two strings followed by an enum element.
     */
    public static final class TapSettingSerializer implements GeneratedSerializer {
      public static final InteractiveSettingsData.TapSetting.TapSettingSerializer INSTANCE;

      public static final SerialDescriptor descriptor;

      @Override
      public Object deserialize(Decoder decoder) {
        int seen0;
        SerialDescriptor descriptor_ = InteractiveSettingsData.TapSetting.TapSettingSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor_);
        Object objectName = null;
        Object property = null;
        Object action = null;
        seen0 = 0;
        // In sequential mode, all three elements are read in order and seen0 is set to 7 directly.
        if (input.decodeSequentially()) {
          objectName = input.decodeStringElement(descriptor_, 0);
          property = input.decodeStringElement(descriptor_, 1);
          // Null means there is no earlier action to merge with.
          action = input.decodeSerializableElement(descriptor_, 2, InteractiveSettingsData.TapAction.TapActionSerializer.INSTANCE, null);
          seen0 = 7;
        } else {
          boolean inputAgain = true;
          while (inputAgain) {
            int index = input.decodeElementIndex(descriptor_);
            switch(index) {
              case 0:
              objectName = input.decodeStringElement(descriptor_, 0);
              seen0 |= 1;
              break;
              case 1:
              property = input.decodeStringElement(descriptor_, 1);
              seen0 |= 2;
              break;
              case 2:
              // A repeated "action" key gets the earlier value as its old value.
              action = input.decodeSerializableElement(descriptor_, 2, InteractiveSettingsData.TapAction.TapActionSerializer.INSTANCE, action);
              seen0 |= 4;
              break;
              case -1:
              inputAgain = false;
              break;
              default:
              // Indices beyond 2 are rejected with UnknownFieldException.
              throw new UnknownFieldException(index);
              }
        }
      }
      input.endStructure(descriptor_);
      // An absent action leaves its bit clear, and the constructor then throws.
      return new InteractiveSettingsData.TapSetting(seen0,(String) objectName,(String) property, (InteractiveSettingsData.TapAction) action);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      InteractiveSettingsData.TapSetting value_ = (InteractiveSettingsData.TapSetting) value;
      SerialDescriptor descriptor_ = InteractiveSettingsData.TapSetting.TapSettingSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor_);
      output.encodeStringElement(descriptor_, 0, value_.objectName);
      output.encodeStringElement(descriptor_, 1, value_.property);
      // Writes the action through the enum serializer so it is encoded by name.
      output.encodeSerializableElement(descriptor_, 2, InteractiveSettingsData.TapAction.TapActionSerializer.INSTANCE, value_.action);
      output.endStructure(descriptor_);
      }

      @Override
      public SerialDescriptor getDescriptor() {
        return InteractiveSettingsData.TapSetting.TapSettingSerializer.descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
        // Order must follow the descriptor: string, string, enum.
        return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, InteractiveSettingsData.TapAction.TapActionSerializer.INSTANCE};
      }

      static {
        INSTANCE = new InteractiveSettingsData.TapSetting.TapSettingSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData.TapSetting",
            INSTANCE, 3
        );
        // The encoded keys are "object", "property" and "action".
        serialDescriptor.addElement("object", false);
        serialDescriptor.addElement("property", false);
        serialDescriptor.addElement("action", false);
        descriptor = serialDescriptor;
      }
    }
  }

  /**
   * Wraps one property name; used for both coordinates of a DragSetting.
   */
  @Serializable
  public static final class CoordinateProperty {
    public final String property;

    /**
     * A single element, so the mask is 1.
     */
    public CoordinateProperty(int seen0, String property) {
      if (1 != (seen0 & 1)) {
        PluginExceptionsKt.throwMissingFieldException(seen0, 1, CoordinatePropertySerializer.descriptor);
        throw null;
      }
      this.property = property;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InteractiveSettingsData.CoordinateProperty)) return false;
      InteractiveSettingsData.CoordinateProperty other_ = (InteractiveSettingsData.CoordinateProperty) other;
      if (!Intrinsics.areEqual(this.property, other_.property)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Equal to the hash of the wrapped string, which is consistent with equals comparing only
      // that string.
      return property.hashCode();
    }

    @Override
    public String toString() {
      return new StringBuilder("CoordinateProperty(property=").append(this.property).append(')').toString();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

      public Companion() {}

      public final KSerializer<InteractiveSettingsData.CoordinateProperty> serializer() {
        return InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.INSTANCE;
      }
    }

    /**
     * Encodes a CoordinateProperty as a one-element structure with key "property", not as a bare
     * string.
     */
    public static final class CoordinatePropertySerializer implements GeneratedSerializer {
      public static final InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer INSTANCE;

      public static final SerialDescriptor descriptor;

      @Override
      public Object deserialize(Decoder decoder) {
        int seen0;
        SerialDescriptor descriptor_ = InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor_);
        Object property = null;
        seen0 = 0;
        // Sequential decoders deliver the single element directly and mark bit 1.
        if (input.decodeSequentially()) {
          property = input.decodeStringElement(descriptor_, 0);
          seen0 = 1;
        } else {
          boolean inputAgain = true;
          while (inputAgain) {
            int index = input.decodeElementIndex(descriptor_);
            switch(index) {
              case 0:
              property = input.decodeStringElement(descriptor_, 0);
              seen0 |= 1;
              break;
              case -1:
              inputAgain = false;
              break;
              // Any index other than 0 or -1 is an unknown field.
              default:
              throw new UnknownFieldException(index);
              }
        }
      }
      input.endStructure(descriptor_);
      // An empty structure leaves seen0 at 0, and the constructor then throws
      // MissingFieldException.
      return new InteractiveSettingsData.CoordinateProperty(seen0,(String) property);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      InteractiveSettingsData.CoordinateProperty value_ = (InteractiveSettingsData.CoordinateProperty) value;
      SerialDescriptor descriptor_ = InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor_);
      output.encodeStringElement(descriptor_, 0, value_.property);
      output.endStructure(descriptor_);
      }

      @Override
      public SerialDescriptor getDescriptor() {
        return InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer.descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
        return new KSerializer[] {StringSerializer.INSTANCE};
      }

      static {
        INSTANCE = new InteractiveSettingsData.CoordinateProperty.CoordinatePropertySerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData.CoordinateProperty",
            INSTANCE, 1
        );
        // The only element, required, under key "property".
        serialDescriptor.addElement("property", false);
        descriptor = serialDescriptor;
      }
    }
  }

  /**
   * One select binding: an object name plus an ordered list of property names.
   */
  @Serializable
  public static final class SelectSetting {
    public final String objectName;

    /**
     * Encoded under key "properties" as a list of strings; an empty list is accepted and still
     * counts as present.
     */
    public final List<String> properties;

    public SelectSetting(int seen0, String objectName, List<String> properties) {
      // Mask 3 covers object and properties.
      if (3 != (seen0 & 3)) {
        PluginExceptionsKt.throwMissingFieldException(seen0, 3, SelectSettingSerializer.descriptor);
        throw null;
      }
      this.objectName = objectName;
      this.properties = properties;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InteractiveSettingsData.SelectSetting)) return false;
      InteractiveSettingsData.SelectSetting other_ = (InteractiveSettingsData.SelectSetting) other;
      if (!Intrinsics.areEqual(this.objectName, other_.objectName)) return false;
      if (!Intrinsics.areEqual(this.properties, other_.properties)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int hash = objectName.hashCode() * 31;
      // Computed as objectName·31 + properties, so list order affects the hash just as it affects
      // equals.
      return properties.hashCode() + hash;
    }

    @Override
    public String toString() {
      return new StringBuilder("SelectSetting(objectName=").append(this.objectName)
          .append(", properties=").append(this.properties).append(')').toString();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

      public Companion() {}

      public final KSerializer<InteractiveSettingsData.SelectSetting> serializer() {
        return InteractiveSettingsData.SelectSetting.SelectSettingSerializer.INSTANCE;
      }
    }

    /**
     * Encodes and decodes a SelectSetting as a name followed by a string list.
     */
    public static final class SelectSettingSerializer implements GeneratedSerializer {
      public static final InteractiveSettingsData.SelectSetting.SelectSettingSerializer INSTANCE;

      public static final SerialDescriptor descriptor;

      @Override
      public Object deserialize(Decoder decoder) {
        int seen0;
        SerialDescriptor descriptor_ = InteractiveSettingsData.SelectSetting.SelectSettingSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor_);
        Object objectName = null;
        Object properties = null;
        seen0 = 0;
        if (input.decodeSequentially()) {
          objectName = input.decodeStringElement(descriptor_, 0);
          // A fresh ArrayListSerializer of strings is created for each decode; null means no
          // earlier list to merge.
          properties = input.decodeSerializableElement(descriptor_, 1, new ArrayListSerializer(StringSerializer.INSTANCE), null);
          seen0 = 3;
        } else {
          boolean inputAgain = true;
          while (inputAgain) {
            int index = input.decodeElementIndex(descriptor_);
            switch(index) {
              case 0:
              objectName = input.decodeStringElement(descriptor_, 0);
              seen0 |= 1;
              break;
              case 1:
              // The previous list is passed so a repeated "properties" key can be combined by the
              // decoder.
              properties = input.decodeSerializableElement(descriptor_, 1, new ArrayListSerializer(StringSerializer.INSTANCE), properties);
              seen0 |= 2;
              break;
              case -1:
              inputAgain = false;
              break;
              default:
              throw new UnknownFieldException(index);
              }
        }
      }
      input.endStructure(descriptor_);
      // The decoded value comes from ArrayListSerializer and is cast to List for the constructor.
      return new InteractiveSettingsData.SelectSetting(seen0,(String) objectName,(List<String>) properties);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      InteractiveSettingsData.SelectSetting value_ = (InteractiveSettingsData.SelectSetting) value;
      SerialDescriptor descriptor_ = InteractiveSettingsData.SelectSetting.SelectSettingSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor_);
      output.encodeStringElement(descriptor_, 0, value_.objectName);
      // Uses a list serializer equivalent to the one in deserialize, so both directions agree on
      // format.
      output.encodeSerializableElement(descriptor_, 1, new ArrayListSerializer(StringSerializer.INSTANCE), value_.properties);
      output.endStructure(descriptor_);
      }

      @Override
      public SerialDescriptor getDescriptor() {
        return InteractiveSettingsData.SelectSetting.SelectSettingSerializer.descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
        // Builds the same pair as the other serializers, string then string list, with one
        // StringSerializer reference shared between both slots.
        KSerializer[] serializers = new KSerializer[2];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = new ArrayListSerializer(stringSerializer);
        return serializers;
      }

      static {
        INSTANCE = new InteractiveSettingsData.SelectSetting.SelectSettingSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData.SelectSetting",
            INSTANCE, 2
        );
        // Keys "object" and "properties" for indices 0 and 1, both required.
        serialDescriptor.addElement("object", false);
        serialDescriptor.addElement("properties", false);
        descriptor = serialDescriptor;
      }
    }
  }

  /**
   * Entry point for the root serializer.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

    public Companion() {}

    public final KSerializer<InteractiveSettingsData> serializer() {
      return InteractiveSettingsData.InteractiveSettingsDataSerializer.INSTANCE;
    }
  }

  /**
   * Encodes and decodes the root object as a four-element structure whose elements are lists of
   * the nested setting types.
   */
  public static final class InteractiveSettingsDataSerializer implements GeneratedSerializer {
    public static final InteractiveSettingsData.InteractiveSettingsDataSerializer INSTANCE;

    public static final SerialDescriptor descriptor;

    /**
     * Collects the four lists and their presence bits; the constructor then enforces the mask of
     * 15.
     */
    @Override
    public Object deserialize(Decoder decoder) {
      int seen0;
      SerialDescriptor descriptor_ = InteractiveSettingsData.InteractiveSettingsDataSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor_);
      Object drag = null;
      Object tap = null;
      Object zoom = null;
      Object select = null;
      seen0 = 0;
      // In sequential mode, all four lists are read in index order and seen0 is set to 15
      // directly.
      if (input.decodeSequentially()) {
        drag = input.decodeSerializableElement(descriptor_, 0, new ArrayListSerializer(InteractiveSettingsData.DragSetting.DragSettingSerializer.INSTANCE), null);
        tap = input.decodeSerializableElement(descriptor_, 1, new ArrayListSerializer(InteractiveSettingsData.TapSetting.TapSettingSerializer.INSTANCE), null);
        zoom = input.decodeSerializableElement(descriptor_, 2, new ArrayListSerializer(InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.INSTANCE), null);
        select = input.decodeSerializableElement(descriptor_, 3, new ArrayListSerializer(InteractiveSettingsData.SelectSetting.SelectSettingSerializer.INSTANCE), null);
        // 15 is bits 1, 2, 4 and 8 combined, one for each list.
        seen0 = 15;
      } else {
        boolean inputAgain = true;
        while (inputAgain) {
          int index = input.decodeElementIndex(descriptor_);
          switch(index) {
            case 0:
            // Each list element is decoded by DragSettingSerializer, so a missing field inside any
            // entry fails the whole decode.
            drag = input.decodeSerializableElement(descriptor_, 0, new ArrayListSerializer(InteractiveSettingsData.DragSetting.DragSettingSerializer.INSTANCE), drag);
            seen0 |= 1;
            break;
            case 1:
            tap = input.decodeSerializableElement(descriptor_, 1, new ArrayListSerializer(InteractiveSettingsData.TapSetting.TapSettingSerializer.INSTANCE), tap);
            seen0 |= 2;
            break;
            case 2:
            zoom = input.decodeSerializableElement(descriptor_, 2, new ArrayListSerializer(InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.INSTANCE), zoom);
            seen0 |= 4;
            break;
            case 3:
            select = input.decodeSerializableElement(descriptor_, 3, new ArrayListSerializer(InteractiveSettingsData.SelectSetting.SelectSettingSerializer.INSTANCE), select);
            seen0 |= 8;
            break;
            case -1:
            inputAgain = false;
            break;
            // Indices above 3 are rejected with UnknownFieldException.
            default:
            throw new UnknownFieldException(index);
            }
      }
    }
    input.endStructure(descriptor_);
    // The constructor validates seen0 before assigning, so a missing list becomes an exception
    // rather than a null field.
    return new InteractiveSettingsData(seen0,(List<InteractiveSettingsData.DragSetting>) drag,(List<InteractiveSettingsData.TapSetting>) tap,(List<InteractiveSettingsData.ZoomSetting>) zoom, (List<InteractiveSettingsData.SelectSetting>) select);
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    InteractiveSettingsData value_ = (InteractiveSettingsData) value;
    SerialDescriptor descriptor_ = InteractiveSettingsData.InteractiveSettingsDataSerializer.descriptor;
    CompositeEncoder output = encoder.beginStructure(descriptor_);
    // Each field is written through a list serializer wrapping the entry serializer, in index
    // order 0 to 3.
    output.encodeSerializableElement(descriptor_, 0, new ArrayListSerializer(InteractiveSettingsData.DragSetting.DragSettingSerializer.INSTANCE), value_.drag);
    output.encodeSerializableElement(descriptor_, 1, new ArrayListSerializer(InteractiveSettingsData.TapSetting.TapSettingSerializer.INSTANCE), value_.tap);
    output.encodeSerializableElement(descriptor_, 2, new ArrayListSerializer(InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.INSTANCE), value_.zoom);
    output.encodeSerializableElement(descriptor_, 3, new ArrayListSerializer(InteractiveSettingsData.SelectSetting.SelectSettingSerializer.INSTANCE), value_.select);
    output.endStructure(descriptor_);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return InteractiveSettingsData.InteractiveSettingsDataSerializer.descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Element serializers in index order: drag, tap, zoom and select lists.
      return new KSerializer[] {new ArrayListSerializer(InteractiveSettingsData.DragSetting.DragSettingSerializer.INSTANCE), new ArrayListSerializer(InteractiveSettingsData.TapSetting.TapSettingSerializer.INSTANCE), new ArrayListSerializer(InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.INSTANCE), new ArrayListSerializer(InteractiveSettingsData.SelectSetting.SelectSettingSerializer.INSTANCE)};
    }

    static {
      // The serializer instance exists before the descriptor that refers to it.
      INSTANCE = new InteractiveSettingsData.InteractiveSettingsDataSerializer();
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
          "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData",
          INSTANCE, 4
      );
      // Four required keys, matching the count of 4 passed above and the bits 1, 2, 4 and 8 used
      // in deserialize.
      serialDescriptor.addElement("drag", false);
      serialDescriptor.addElement("tap", false);
      serialDescriptor.addElement("zoom", false);
      serialDescriptor.addElement("select", false);
      descriptor = serialDescriptor;
    }
  }

  /**
   * One zoom binding: an object name, a property name and a float strength.
   */
  @Serializable
  public static final class ZoomSetting {
    public final String objectName;

    public final String property;

    /**
     * A primitive float, so it is never null and starts at 0.0 during decoding until read.
     */
    public final float strength;

    /**
     * Mask 7 covers object, property and strength. A missing strength fails here instead of
     * silently staying 0.0.
     */
    public ZoomSetting(int seen0, String objectName, String property, float strength) {
      if (7 != (seen0 & 7)) {
        PluginExceptionsKt.throwMissingFieldException(seen0, 7, ZoomSettingSerializer.descriptor);
        throw null;
      }
      this.objectName = objectName;
      this.property = property;
      this.strength = strength;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InteractiveSettingsData.ZoomSetting)) return false;
      InteractiveSettingsData.ZoomSetting other_ = (InteractiveSettingsData.ZoomSetting) other;
      if (!Intrinsics.areEqual(this.objectName, other_.objectName)) return false;
      if (!Intrinsics.areEqual(this.property, other_.property)) return false;
      // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, which matches
      // Float.hashCode.
      if (Float.compare(this.strength, other_.strength) != 0) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int hash = objectName.hashCode() * 31;
      hash = (hash + property.hashCode()) * 31;
      // Computed as (objectName·31 + property)·31 + Float.hashCode(strength), the hash of the
      // float's bit pattern.
      return Float.hashCode(strength) + hash;
    }

    @Override
    public String toString() {
      // Strength is appended using Java's float formatting, for example 1.5.
      return new StringBuilder("ZoomSetting(objectName=").append(this.objectName)
          .append(", property=").append(this.property)
          .append(", strength=").append(this.strength).append(')').toString();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {}

      public Companion() {}

      public final KSerializer<InteractiveSettingsData.ZoomSetting> serializer() {
        return InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.INSTANCE;
      }
    }

    /**
     * Encodes and decodes a ZoomSetting as two strings followed by a float element.
     */
    public static final class ZoomSettingSerializer implements GeneratedSerializer {
      public static final InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer INSTANCE;

      public static final SerialDescriptor descriptor;

      @Override
      public Object deserialize(Decoder decoder) {
        int seen0;
        SerialDescriptor descriptor_ = InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor_);
        Object objectName = null;
        Object property = null;
        // Placeholder used only until element 2 is read; seen0 determines whether it is accepted.
        float strength = 0.0F;
        seen0 = 0;
        if (input.decodeSequentially()) {
          objectName = input.decodeStringElement(descriptor_, 0);
          property = input.decodeStringElement(descriptor_, 1);
          // Reads the float as a primitive, so no serializer or old value is needed.
          strength = input.decodeFloatElement(descriptor_, 2);
          seen0 = 7;
        } else {
          boolean inputAgain = true;
          while (inputAgain) {
            int index = input.decodeElementIndex(descriptor_);
            switch(index) {
              case 0:
              objectName = input.decodeStringElement(descriptor_, 0);
              seen0 |= 1;
              break;
              case 1:
              property = input.decodeStringElement(descriptor_, 1);
              seen0 |= 2;
              break;
              case 2:
              // A repeated "strength" key overwrites the earlier value.
              strength = input.decodeFloatElement(descriptor_, 2);
              seen0 |= 4;
              break;
              case -1:
              inputAgain = false;
              break;
              default:
              throw new UnknownFieldException(index);
              }
        }
      }
      input.endStructure(descriptor_);
      // The primitive is passed directly; only the two string slots need casts.
      return new InteractiveSettingsData.ZoomSetting(seen0,(String) objectName,(String) property, strength);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      InteractiveSettingsData.ZoomSetting value_ = (InteractiveSettingsData.ZoomSetting) value;
      SerialDescriptor descriptor_ = InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor_);
      output.encodeStringElement(descriptor_, 0, value_.objectName);
      output.encodeStringElement(descriptor_, 1, value_.property);
      // Writes strength as a float primitive element at index 2.
      output.encodeFloatElement(descriptor_, 2, value_.strength);
      output.endStructure(descriptor_);
      }

      @Override
      public SerialDescriptor getDescriptor() {
        return InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer.descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
        // Order must follow the descriptor: string, string, float.
        return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, FloatSerializer.INSTANCE};
      }

      static {
        INSTANCE = new InteractiveSettingsData.ZoomSetting.ZoomSettingSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.velbero.sdk.vochieffects.effects.data.serialization.InteractiveSettingsData.ZoomSetting",
            INSTANCE, 3
        );
        // Keys "object", "property" and "strength" for indices 0 to 2, all required.
        serialDescriptor.addElement("object", false);
        serialDescriptor.addElement("property", false);
        serialDescriptor.addElement("strength", false);
        descriptor = serialDescriptor;
      }
    }
  }
}
