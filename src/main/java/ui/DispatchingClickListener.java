/*
 * Routes a view click by the kind stored at construction. Kind 3 is the only branch: target is
 * cast to StoryPresenter and owner to Author, and every other kind does nothing. Wrongly typed
 * arguments surface as ClassCastException on the first click.
 */
package ui;

import android.view.View;

import feed.Author;
import kotlin.jvm.functions.Function1;
import app.feed.story.StoryPresenter;
import app.ui.base.BaseViewHolder;
import app.gallery.picker.DirectoryAdapter;
import app.ui.settings.SettingsAdapter;
import app.ui.settings.SettingsRow;

public final class DispatchingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object owner;

    public DispatchingClickListener(Object target, Object owner, int handlerKind) {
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
         * Publishes an AuthorAvatarClicked event holding the author's link through the presenter's
         * mutable state; the view argument is ignored.
         */
        static void invoke(StoryPresenter target, Author owner, View it) {
            Author author = owner;
            target.mutableState.setValue(new StoryPresenter.StoryEvent.AuthorAvatarClicked(author.link));
        }
    }


}
