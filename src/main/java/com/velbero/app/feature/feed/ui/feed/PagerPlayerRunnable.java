package com.velbero.app.feature.feed.ui.feed;

/**
 * Posted on the pager when the feed view gets a new player (view restarted): once the pager is laid
 * out, the current page is selected again so its stories page takes the new player.
 */
public final class PagerPlayerRunnable implements Runnable {
    public final FeedView feedView;

    public PagerPlayerRunnable(FeedView feedView) {
        this.feedView = feedView;
    }

    @Override
    public void run() {
        feedView.pageChangeListener.onPageSelected(feedView.binding.pager.getCurrentItem());
    }
}
