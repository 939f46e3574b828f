/*
 * Holds an integer setting value with its allowed IntRange and its default, plus level as a copy
 * of value; equality, hashing and text use the first three.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class EditSetting {
  public final int value;
  public final IntRange range;
  public final int defaultValue;
  /** value under the name the editor's save reads it by (the volume level). */
  public final int level;

  /**
   * Stores value and defaultValue as given, without clamping them to range, and copies value into
   * level.
   */
  public EditSetting(int value, IntRange range, int defaultValue) {
    this.value = value;
    this.range = range;
    this.defaultValue = defaultValue;
    this.level = value;
  }

  /**
   * The defaults are value 0, the inclusive range 0 to 100, and default 0.
   */
  public EditSetting() {
    this(0, new IntRange(0, 100), 0);
  }

  /**
   * level is not compared, since it always equals value.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof EditSetting)) {
      return false;
    } else {
      EditSetting that = (EditSetting)other;
      if(this.value != that.value) {
        return false;
      } else if(!Intrinsics.areEqual(this.range, that.range)) {
        return false;
      } else if(this.defaultValue != that.defaultValue) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * For example, value 5, range hash r and default 0 give (5*31 + r)*31 + 0.
   */
  public int hashCode() {
    int result = Integer.hashCode(this.value);
    return ((result * 31 + this.range.hashCode()) * 31 + Integer.hashCode(this.defaultValue));
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("EditSetting(value=");
    sb.append(this.value);
    sb.append(", range=");
    sb.append(this.range);
    sb.append(", defaultValue=");
    sb.append(this.defaultValue);
    sb.append(')');
    return sb.toString();
  }
}
