/*
 * Pairs a CollectionInfo with the EffectInfo list for that collection, with value equality,
 * hashing and text over both. copy builds a new instance that takes each field either from a
 * source instance or from the matching argument.
 */
package app.effects2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EffectCollection {
  public final CollectionInfo collection;
  public final List<EffectInfo> effects;

  public EffectCollection(CollectionInfo collection, List<EffectInfo> effects) {
    this.collection = collection;
    this.effects = effects;
  }

  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof EffectCollection)) {
      return false;
    } else {
      EffectCollection that = (EffectCollection)other;
      if(!Intrinsics.areEqual(this.collection, that.collection)) {
        return false;
      } else if(!Intrinsics.areEqual(this.effects, that.effects)) {
        return false;
      } else {
        return true;
      }
    }
  }

  // Bit 1 of mask keeps the source's collection (otherwise the given one is taken), bit 2 keeps its effects.
  public static EffectCollection copy(EffectCollection source, CollectionInfo collection, List effects, int mask) {
    // For example, mask 1 gives the source's collection with the given effects, mask 3 duplicates
    // the source, and mask 0 uses just the two arguments. Bits above the second are ignored.
    CollectionInfo newCollection = (mask & 1) != 0 ? source.collection : collection;
    List newEffects = (mask & 2) != 0 ? source.effects : effects;
    return new EffectCollection(newCollection, newEffects);
  }

  /**
   * Both fields must be non-null. The result is the collection hash * 31 + the effects hash.
   */
  public int hashCode() {
    int result = this.collection.hashCode();
    return result * 31 + this.effects.hashCode();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("EffectCollection(collection=");
    sb.append(this.collection);
    sb.append(", effects=");
    sb.append(this.effects);
    sb.append(')');
    return sb.toString();
  }
}
