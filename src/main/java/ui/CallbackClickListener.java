/*
 * Handles a view click by dispatching on the kind given at construction. Only kind 3 has a branch:
 * it treats target as a StoryPresenter and owner as an Author, and any other kind ignores the
 * click. A mismatched target or owner fails with ClassCastException only when the view is clicked.
 */
package ui;

import android.view.View;

import feed.Author;
import kotlin.jvm.functions.Function2;
import app.media.MediaListItem;
import app.feed.story.StoryPresenter;
import app.ui.base.BaseViewHolder;
import app.observe.SampleMediaAdapter;
import app.ui.settings.SettingsAdapter;
import app.ui.settings.SettingsRow;

public final class CallbackClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object owner;

    public CallbackClickListener(Object target, Object owner, int handlerKind) {
        kind = handlerKind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                StoryPresenterClick.invoke((StoryPresenter) target, (Author) owner, view);
                break;
        }
    }

    static class StoryPresenterClick {
        /**
         * Sets the presenter's mutable state to an AuthorAvatarClicked event carrying the author's
         * link; the clicked view itself is not used.
         */
        static void invoke(StoryPresenter target, Author owner, View it) {
            Author author = owner;
            target.mutableState.setValue(new StoryPresenter.StoryEvent.AuthorAvatarClicked(author.link));
        }
    }

}
