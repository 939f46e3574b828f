/*
 * Wraps an effect id string with value equality. describe builds the text form from a bare string,
 * so code holding only the string, such as EffectInfo.toString, prints the same format.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;

public final class EffectId {
  public final String value;

  public EffectId(String value) {
    this.value = value;
  }

  /**
   * areEqual lets a null value compare without error, but hashCode dereferences value and needs it
   * non-null.
   */
  public boolean equals(Object other) {
    String current = this.value;
    return other instanceof EffectId && Intrinsics.areEqual(current, ((EffectId)other).value);
  }

  public int hashCode() {
    return this.value.hashCode();
  }

  public static String describe(String value) {
    return "EffectId(value=" + value + ")";
  }

  public String toString() {
    return describe(this.value);
  }
}
