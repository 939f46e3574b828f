/*
 * Immutable value type pairing a filter id with name and icon resource ids and a FilterSetting.
 * Equality, hashing and text form cover all four fields.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;
import app.effects.HashUtil;

public final class AdjustFilter {

  public final String filterId;
  public final int nameResId;
  public final int iconResId;
  public final FilterSetting setting;

  public AdjustFilter(String filterId, int nameResId, int iconResId, FilterSetting setting) {
    this.filterId = filterId;
    this.nameResId = nameResId;
    this.iconResId = iconResId;
    this.setting = setting;
  }

  /**
   * Compares the fields in declaration order and returns at the first difference; the two
   * reference fields go through Intrinsics.areEqual, which accepts nulls.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof AdjustFilter)) {
      return false;
    } else {
      AdjustFilter that = (AdjustFilter)other;
      if(!Intrinsics.areEqual(this.filterId, that.filterId)) {
        return false;
      } else if(this.nameResId != that.nameResId) {
        return false;
      } else if(this.iconResId != that.iconResId) {
        return false;
      } else if(!Intrinsics.areEqual(this.setting, that.setting)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Here filterId and setting are dereferenced and must be non-null. For example, filterId hash 1,
   * ids 2 and 3 and setting hash 4 give ((1*31 + 2)*31 + 3)*31 + 4 = 31810.
   */
  public int hashCode() {
    int result = this.filterId.hashCode() * 31;
    int value = this.nameResId;
    result = (Integer.hashCode(value) + result) * 31;
    value = this.iconResId;
    result = (Integer.hashCode(value) + result) * 31 + this.setting.hashCode();
    return result;
  }

  /**
   * The labels "id=" and "icon=" differ from the field names filterId and iconResId.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AdjustFilter(id=");
    sb.append(this.filterId);
    sb.append(", nameResId=");
    sb.append(this.nameResId);
    sb.append(", icon=");
    sb.append(this.iconResId);
    sb.append(", setting=");
    sb.append(this.setting);
    sb.append(')');
    return sb.toString();
  }
}
