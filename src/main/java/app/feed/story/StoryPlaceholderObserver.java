/*
 * Fills the story view's download placeholder with the title and subtitle of each new
 * PlaceholderModel, resolving both texts against the context of the placeholder binding; only the
 * texts change, not the placeholder's visibility.
 */
package app.feed.story;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.ui.binding7.ProgressLabelBinding;
import app.util.ViewHelper;

import java.util.Objects;

/**
 * The stories fragment's observer of the download placeholder on the story view (the lifecycle
 * hub's kind 24).
 */
public final class StoryPlaceholderObserver implements Observer<Object> {
    /**
     * The StoryView, cast on each change.
     */
    public final Object receiver;

    public StoryPlaceholderObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object t) {
        bindFeedbackTexts(t);
    }

    private final void bindFeedbackTexts(Object t) {
        StoryView storyView = (StoryView) receiver;
        PlaceholderModel model = (PlaceholderModel) t;
        Objects.requireNonNull(storyView);
        Objects.requireNonNull(StoryView.LOGGER);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        ProgressLabelBinding placeholderBinding = storyView.binding.placeholder;
        // Each text is resolved at bind time, so it follows the context's current resources.
        placeholderBinding.titleView.setText(model.title.resolve(ViewHelper.contextOf(placeholderBinding)));
        placeholderBinding.subtitleView.setText(model.subtitle.resolve(ViewHelper.contextOf(placeholderBinding)));
    }
}
