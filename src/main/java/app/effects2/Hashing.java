package app.effects2;

import java.util.List;

public final class Hashing {
  /**
   * Adds the list's hash, then multiplies. For example, hash h, list hash L and multiplier 31 give
   * (h + L) * 31.
   */
  public static final int combineHash(List list, int hash, int multiplier) {
    return ((hash + list.hashCode()) * multiplier);
  }

  /** combineHash under the name the effect info hash calls it by. */
  public static final int combine(List list, int hash, int multiplier) {
    return combineHash(list, hash, multiplier);
  }
}
