/*
 * A click listener that chooses its action from an integer type code and two untyped references.
 * Only code 3 does anything: it treats target as a StoryPresenter and owner as an Author, and
 * posts an AuthorNameClicked event carrying the author's link into the presenter's mutable state.
 */
package app.editor2;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.ui.base.BaseViewHolder;

import feed.Author;



import ui.EffectsAdapter;
import ui.PanelItem;

import app.feed.story.StoryPresenter;
import app.gallery2.MediaAdapter;


public final class ClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public final Object owner;

    public ClickListener(Object target, Object owner, int type) {
        this.type = type;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any other type code falls through, so the click is ignored. With code 3, wrong target or
        // owner types fail with ClassCastException.
        switch (this.type) {
            case 3: {
                StoryPresenter presenter = (StoryPresenter) target;
                Author author = (Author) owner;
                presenter.mutableState.setValue(new StoryPresenter.StoryEvent.AuthorNameClicked(author.link));
                return;
            }
        }
    }
}
