/*
 * For kind 18, keeps in a shared Ref holder the screen name the feed shows, updated only on
 * PageChanged events, which the feedback view model later reads.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import com.velbero.app.feature.feed.ui.feed.FeedView;

import app.screen.ScreenId;
import kotlin.jvm.internal.Ref;

/**
 * Records whether the feed screen shows its first page or the feed, for the feedback view model.
 */
public final class ScreenNameObserver implements Observer<Object> {
    public final int kind;
    /**
     * A Ref.ObjectRef shared with the code that reads the current screen name.
     */
    public final Object receiver;

    public ScreenNameObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 18:
                updateFeedMode(t);
                return;
        }
    }

    private final void updateFeedMode(Object t) {
        Ref.ObjectRef holder = (Ref.ObjectRef) receiver;
        FeedView.FeedEvent event = (FeedView.FeedEvent) t;
        FeedFragment.Companion companion = FeedFragment.COMPANION;
        if (event instanceof FeedView.FeedEvent.PageChanged) {
            // Position 0 or less gives FIRST_SCREEN only while the holder isn't FEED; once FEED it
            // stays FEED. From null: page 0 gives FIRST_SCREEN, page 2 gives FEED, back to 0 stays
            // FEED.
            holder.element = ((FeedView.FeedEvent.PageChanged) event).position <= 0 && holder.element != ScreenId.ScreenName.FEED ? ScreenId.ScreenName.FIRST_SCREEN : ScreenId.ScreenName.FEED;
        }
    }
}
