/*
 * Maps each page event of the what's-new view onto the WhatsNewViewModel it wraps. Finished moves
 * to the next page, or on the last page finishes with the CTA action. Initial closes with CLOSE,
 * PageChanged selects the reported position, and other events do nothing.
 */
package com.velbero.app.feature.whatsnew.ui;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.whatsnew.WhatsNewItemModel;
import kotlin.collections.CollectionsKt;
import logging.Logger;
import whatsnew.WhatsNewTypes;

import java.util.List;

// Turns the what's-new view's page events into the view model's page moves and close reasons.
public final class WhatsNewPageEventObserver implements Observer<WhatsNewView.PageEvent> {
    /**
     * Held as Object and cast to WhatsNewViewModel on every event, so a target of another type
     * throws ClassCastException there.
     */
    public final Object target;

    public WhatsNewPageEventObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(WhatsNewView.PageEvent p) {
                  WhatsNewViewModel viewModel = (WhatsNewViewModel) target;
                  WhatsNewView.PageEvent pageEvent = (WhatsNewView.PageEvent) p;
                  Logger.Companion loggerCompanion = Logger.Companion;
                  int logLevel = Logger2.level;
                  if (pageEvent instanceof WhatsNewView.PageEvent.Finished) {
                      List<WhatsNewItemModel> items = viewModel.items.getValue();
                      // While no items are loaded, a finished page is ignored.
                      if (items != null) {
                          // Example: with three items the last index is 2, so position 2 calls
                          // onNextClicked(CTA), while position 1 selects page 2.
                          if (viewModel.position == CollectionsKt.getLastIndex(items)) {
                              viewModel.onNextClicked(WhatsNewTypes.WhatsNewAction.CTA);
                          } else {
                              viewModel.onPageSelected(viewModel.position + 1);
                          }
                      }
                  } else if (pageEvent instanceof WhatsNewView.PageEvent.Initial) {
                      viewModel.onNextClicked(WhatsNewTypes.WhatsNewAction.CLOSE);
                  } else if (pageEvent instanceof WhatsNewView.PageEvent.PageChanged) {
                      // The position the view reports is passed on unchanged.
                      viewModel.onPageSelected(((WhatsNewView.PageEvent.PageChanged) pageEvent).position);
                  }
                  return;
    }
}
