package app.feed3;

import java.util.Comparator;

import compare.Comparisons;

// Orders feed items by their post's sort key, newest first.
public final class SortedItemComparator<T> implements Comparator {
   @Override
   public final int compare(Object object0, Object object1) {
      // Arguments are swapped, so larger sort keys come first.
      return Comparisons.compareValues(((FeedItemModel) object1).post.sortKey, ((FeedItemModel) object0).post.sortKey);
   }
}
