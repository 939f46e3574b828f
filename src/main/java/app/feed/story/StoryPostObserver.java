/*
 * Binds a post to the story presenter's overlay. First the call-to-action button is hidden and
 * then set up for each Button2 clickable. Next the author row is either filled with the name,
 * avatar and a store icon matched from the author's link, or hidden. The receiver must be a
 * StoryPresenter and each value a Post.
 */
package app.feed.story;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import adjust.OnClickDispatcher;
import app.editor2.ClickListener;
import app.logger.Logger2;
import app.ui.binding.InputDialogBinding;
import app.util.ViewHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import feed.Author;
import feed.ClickableItem;
import feed.Post;
import ui.CallbackClickListener;
import ui.DispatchingClickListener;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * The stories fragment's observer of the full post on the story presenter: CTA buttons and the
 * author row (the observers hub's case 23).
 */
public final class StoryPostObserver implements Observer<Object> {
    public final Object receiver;

    public StoryPostObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
        StoryPresenter placeholderBinder = (StoryPresenter) receiver;
        Post feedItemPost = (Post) obj;
        placeholderBinder.getClass();
        StoryPresenter.logger.getClass();
        Logger2.Companion loggerCompanion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        Iterable clickables = feedItemPost.clickableItems;
        ((MaterialButton) placeholderBinder.binding.actionButton).setVisibility(8);
        // The button was hidden before this loop, so a post with no Button2 items shows none. Each
        // Button2 overwrites the same view, so with two buttons only the second's text and handler
        // remain. Any other ClickableItem subtype throws.
        for (ClickableItem clickable : (Iterable<ClickableItem>) clickables) {
            if (clickable instanceof ClickableItem.Text) {
            } else if (clickable instanceof ClickableItem.Button2) {
                ClickableItem.Button2 button = (ClickableItem.Button2) clickable;
                MaterialButton materialButton = (MaterialButton) placeholderBinder.binding.actionButton;
                materialButton.setVisibility(0);
                materialButton.setText(button.text);
                materialButton.setOnClickListener(new OnClickDispatcher(placeholderBinder, button, 4));
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // A non-null author makes the group visible and returns early, so the hiding branch below
        // runs only for a post without an author.
        Author author = feedItemPost.author;
        if (author != null) {
            InputDialogBinding postBinding = placeholderBinder.binding;
            ((Group) postBinding.authorGroup).setVisibility(0);
            postBinding.authorName.setText(author.name);
            postBinding.authorName.setOnClickListener(new ClickListener(placeholderBinder, author, 3));
            // The icon is hidden before the search so a previous post's icon doesn't stay visible
            // when this author's link matches no entry.
            postBinding.storeIcon.setVisibility(8);
            // The loop stops at the first store entry whose key passes StringsKt.contains against
            // author.link. With no match, the icon stays hidden.
            for (Map.Entry<String, Integer> entry : StoryPresenter.socialIcons.entrySet()) {
                if (StringsKt.contains(author.link, entry.getKey(), false)) {
                    postBinding.storeIcon.setImageResource(((Number) entry.getValue()).intValue());
                    postBinding.storeIcon.setVisibility(0);
                    break;
                }
            }
            // The icon's click listener is set even when no entry matched and the icon stays
            // hidden.
            postBinding.storeIcon.setOnClickListener(new DispatchingClickListener(placeholderBinder, author, 3));
            ((ShapeableImageView) postBinding.avatar).setOnClickListener(new CallbackClickListener(placeholderBinder, author, 3));
            // Glide takes its context from the binding and loads the avatar into the same view
            // that got the click listener above.
            Glide.with(ViewHelper.getContext(postBinding)).load(author.avatar).into((ShapeableImageView) postBinding.avatar);
            return;
        }
        // Without an author, the group is hidden and the icon and avatar listeners are
        // removed.
        InputDialogBinding postBinding2 = placeholderBinder.binding;
        ((Group) postBinding2.authorGroup).setVisibility(8);
        postBinding2.storeIcon.setOnClickListener(null);
        ((ShapeableImageView) postBinding2.avatar).setOnClickListener(null);
        return;
    }
}
