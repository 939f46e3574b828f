/*
 * Stores a copy of each new post list on the feed controller when built with kind 17; any other
 * kind ignores updates.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import java.util.List;

import app.feed2.FeedController;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

/**
 * Keeps the feed controller's copy of the feed's posts.
 */
public final class FeedItemsObserver implements Observer<Object> {
    public final int kind;
    public final Object receiver;

    public FeedItemsObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 17:
                updateItems(t);
                return;
        }
    }

    private final void updateItems(Object t) {
        FeedController controller = (FeedController) receiver;
        List list = (List) t;
        KProperty<Object>[] properties = FeedController.observedProperties;
        // toList copies the list, so later changes to the observed list don't alter the
        // controller's posts.
        controller.posts = CollectionsKt.toList(list);
    }
}
