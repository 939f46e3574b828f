package app.feed3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders feed items by their post's sort key, newest first.
public final class SortedItemComparator<T> implements Comparator {
   @Override
   public final int compare(Object object0, Object object1) {
      // Arguments are swapped, so larger sort keys come first.
      return ComparisonsKt.compareValues(((FeedItemModel) object1).post.createdAt, ((FeedItemModel) object0).post.createdAt);
   }
}
