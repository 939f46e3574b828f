/*
 * For kind 16, replaces the feed pager adapter's items with each new list and redraws the pager
 * wholesale with notifyDataSetChanged. When the list has items, a PagerPlayerRunnable is posted on
 * the pager so it runs after the adapter change; other kinds do nothing.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.PagerPlayerRunnable;

import java.util.List;

import app.logger.Logger2;

/**
 * Hands the feed's posts to the feed view's pager adapter.
 */
public final class FeedPostsObserver implements Observer<Object> {
    /**
     * Only 16 is handled.
     */
    public final int kind;
    public final Object receiver;

    public FeedPostsObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 16: {
                FeedView feedView = (FeedView) receiver;
                List items = (List) obj;
                feedView.getClass();
                FeedView.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                FeedPagerAdapter feedPagerAdapter = feedView.adapter;
                // The list is used as given.
                feedPagerAdapter.items = items;
                feedPagerAdapter.notifyDataSetChanged();
                // An empty list posts no runnable.
                if (!items.isEmpty()) {
                    feedView.binding.feedPager.post(new PagerPlayerRunnable(feedView));
                    return;
                }
                return;
            }
        }
    }
}
