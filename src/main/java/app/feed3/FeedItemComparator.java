/*
 * Orders FeedItemModel values by whether their id is in the given set. Since false sorts before
 * true, items whose id is absent come before items whose id is present, and items in the same
 * group compare equal.
 */
package app.feed3;

import java.util.Comparator;
import java.util.Set;

public final class FeedItemComparator<T> implements Comparator {
    public final Set ids;

    public FeedItemComparator(Set set) {
        this.ids = set;
    }

    @Override
    public final int compare(Object o, Object o1) {
        FeedItemModel first = (FeedItemModel) o;
        Boolean firstContained = this.ids.contains(first.id);
        FeedItemModel second = (FeedItemModel) o1;
        return kotlin.comparisons.ComparisonsKt.compareValues(firstContained, this.ids.contains(second.id));
    }
}
