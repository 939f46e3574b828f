/*
 * Value type for one editable option: a SoundSetting type, name, icon and off-icon resource ids,
 * and a replaceable EditSetting. Three alias fields repeat the resource ids under other names, and
 * they are left out of equality, hashing and text.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;
import app.effects.HashUtil;

public final class EditOption {
  public final SoundSetting type;
  public final int nameResId;
  public final int iconResId;
  public final int iconOffResId;
  /**
   * This is the only non-final field. Replacing it changes equals and hashCode, so an instance
   * must not get a new setting while it sits in a hash-based set or map.
   */
  public EditSetting setting;

  public EditOption(SoundSetting type, int nameResId, int iconResId, int iconOffResId, EditSetting setting) {
    this.type = type;
    this.nameResId = nameResId;
    this.iconResId = iconResId;
    this.iconOffResId = iconOffResId;
    this.setting = setting;
    // The aliases copy the ids once: titleRes equals nameResId, iconRes equals iconResId, and
    // defaultValue equals iconOffResId rather than any setting default. Since all of them are
    // final, they never drift apart.
    this.titleRes = nameResId;
    this.iconRes = iconResId;
    this.defaultValue = iconOffResId;
  }

  /** The title, icon and off-icon resources under the names the edit panel's observer reads them by. */
  public final int titleRes, iconRes, defaultValue;

  /**
   * type is an enum and is compared by identity, then the three ids, then setting through
   * areEqual. The aliases are skipped because they mirror the ids.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof EditOption)) {
      return false;
    } else {
      EditOption that = (EditOption)other;
      if(this.type != that.type) {
        return false;
      } else if(this.nameResId != that.nameResId) {
        return false;
      } else if(this.iconResId != that.iconResId) {
        return false;
      } else if(this.iconOffResId != that.iconOffResId) {
        return false;
      } else if(!Intrinsics.areEqual(this.setting, that.setting)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * type and setting must be non-null here. With type hash t, ids 1, 2 and 3 and setting hash s,
   * the result is (((t*31 + 1)*31 + 2)*31 + 3)*31 + s.
   */
  public int hashCode() {
    int result = this.type.hashCode() * 31;
    int value = this.nameResId;
    result = (Integer.hashCode(value) + result) * 31;
    value = this.iconResId;
    result = (Integer.hashCode(value) + result) * 31;
    value = this.iconOffResId;
    return (Integer.hashCode(value) + result) * 31 + this.setting.hashCode();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("EditOption(id=");
    sb.append(this.type);
    sb.append(", nameResId=");
    sb.append(this.nameResId);
    sb.append(", icon=");
    sb.append(this.iconResId);
    sb.append(", iconOff=");
    sb.append(this.iconOffResId);
    sb.append(", setting=");
    sb.append(this.setting);
    sb.append(')');
    return sb.toString();
  }
}
