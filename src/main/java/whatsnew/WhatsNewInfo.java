/*
 * Holds one what's-new release as a version string plus a list of items, each item holding three
 * int resource ids for title, subtitle and video. Every value is also exposed under a second field
 * name that holds the same data. Equality, hashing and the string form use only the first set of
 * fields.
 */
package whatsnew;

import app.effects.HashUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewInfo {
  public final String version;

  public final List<Item> items;

  /** The items under the name WhatsNewFragment reads them by. */
  public final List<Item> pages;

  public WhatsNewInfo(String version, List<WhatsNewInfo.Item> items) {
    this.version = version;
    this.items = items;
    // pages refers to the very same list object as items, not a copy.
    this.pages = items;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof WhatsNewInfo)) return false;
    WhatsNewInfo that = (WhatsNewInfo) other;
    // Intrinsics.areEqual treats two nulls as equal, so null fields compare here without throwing.
    if (!Intrinsics.areEqual(this.version, that.version)) return false;
    if (!Intrinsics.areEqual(this.items, that.items)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // pages is left out, just as in equals, since it always holds the same list as items.
    int result = version.hashCode();
    result = 31 * result + items.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("WhatsNewInfo(version=").append(version)
            .append(", items=").append(items).append(')').toString();
  }

  public static final class Item {
    public final int title;

    public final int subTitle;

    public final int videoUri;

    /** The title, subtitle and video resources under the names WhatsNewFragment reads them by. */
    public final int titleRes;
    public final int subtitleRes;
    public final int videoRes;

    public Item(int title, int subTitle, int videoUri) {
      this.title = title;
      this.subTitle = subTitle;
      this.videoUri = videoUri;
      this.titleRes = title;
      this.subtitleRes = subTitle;
      this.videoRes = videoUri;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof WhatsNewInfo.Item)) return false;
      WhatsNewInfo.Item that = (WhatsNewInfo.Item) other;
      // Only the three original fields are compared; the Res fields always carry the same values,
      // so checking them would add nothing.
      if (this.title != that.title) return false;
      if (this.subTitle != that.subTitle) return false;
      if (this.videoUri != that.videoUri) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The title hash is scaled by 31 and the subtitle is folded in through HashUtil.hashCombine
      // with that result and 31. The videoUri hash is then added last, and the Res fields are left
      // out to match equals.
      int result = Integer.hashCode(title) * 31;
      int combined = HashUtil.hashCombine(subTitle, result, 31);
      return Integer.hashCode(videoUri) + combined;
    }

    @Override
    public String toString() {
      return new StringBuilder("Item(title=").append(title)
              .append(", subTitle=").append(subTitle).append(", videoUri=").append(videoUri).append(')').toString();
    }
  }
}
