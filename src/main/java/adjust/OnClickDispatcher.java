/*
 * Click listener whose every id takes the single default branch. It treats target as a
 * StoryPresenter and argument as a ClickableItem.Button2, and sets a CtaButtonClicked event for
 * that button on the presenter's mutableState.
 */
package adjust;

import android.view.View;

import app.feed.story.StoryPresenter;
import app.ui.base.BaseViewHolder;

import feed.ClickableItem;

import ui.PanelItem;
import app.mask.MaskItem;
import app.mask.MaskSettingsAdapter;
import app.ui.settings.SettingsAdapter;
import app.ui.settings.SettingsRow;

public final class OnClickDispatcher implements View.OnClickListener {
   public final int id;
   public final Object target;
   public final Object argument;

   /**
    * Any other type for target or argument fails with ClassCastException at click time.
    */
   public OnClickDispatcher(Object target, Object argument, int id) {
      this.id = id;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      switch (id) {
         default:
            {
               StoryPresenter presenter = (StoryPresenter) target;
               ClickableItem.Button2 item = (ClickableItem.Button2) argument;
               presenter.mutableState.setValue(new StoryPresenter.StoryEvent.CtaButtonClicked(item));
               return;
            }
      }
   }
}
