package app.feed3;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.feed.story.StoriesFragment;

/**
 * Pager items are keyed by the hashCode of the item id. containsItem and getItemId must use the same key, or pages
 * are dropped or recreated.
 */
public final class FeedPagerAdapter extends FragmentStateAdapter {
    public List<FeedItemModel> items;

    public FeedPagerAdapter(Fragment fragment) {
        super(fragment);
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int i) {
        StoriesFragment.Companion companion = StoriesFragment.Companion;
        String id = this.items.get(i).id;
        Objects.requireNonNull(companion);
        Fragment storiesFragment = new StoriesFragment();
        // Each page receives its post id and its position as arguments.
        storiesFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair<>("post_id", id), new kotlin.Pair<>("page_number", Integer.valueOf(i))}));
        return storiesFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public boolean containsItem(long j) {
        List<FeedItemModel> list = this.items;
        // With no items, no key can belong to the adapter.
        if ((list instanceof Collection) && list.isEmpty()) {
            return false;
        }
        for (FeedItemModel feedItemModel : list) {
            // The int hash widens to long, so it matches the value getItemId returns. For example, id "a"
            // gives 97.
            if (feedItemModel.id.hashCode() == j) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public long getItemId(int i) {
        // With no items this returns -1; otherwise it returns the id hash, as checked in containsItem.
        return this.items.isEmpty() ? -1L : this.items.get(i).id.hashCode();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.items.size();
    }
}
