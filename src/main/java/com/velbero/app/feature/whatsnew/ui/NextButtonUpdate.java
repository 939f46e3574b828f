/*
 * A one-argument function that takes a WhatsNewModel and returns a copy with the next button's
 * label and end-of-pages flag set for one page index within a list of items.
 */
package com.velbero.app.feature.whatsnew.ui;

import java.util.List;

import app.whatsnew.WhatsNewItemModel;
import app.whatsnew.WhatsNewModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import app.ui.base.UiText;

import kotlin.jvm.internal.Lambda;
import app.gl2.GlUtilsKt;

public final class NextButtonUpdate extends Lambda implements Function1 {
  public final int pageIndex;
  public final List<WhatsNewItemModel> items;

  public NextButtonUpdate(int pageIndex, List<WhatsNewItemModel> items) {
    super(1);
    this.pageIndex = pageIndex;
    this.items = items;
  }

  // On the last page the button reads "got it" instead of "next".
  @Override
  public Object invoke(Object o) {
    WhatsNewModel state = (WhatsNewModel) o;
    // getLastIndex is size minus one, so with 3 items only pageIndex 2 sets atEnd; an empty list
    // gives -1, which no selected page matches.
    boolean atEnd = (this.pageIndex == CollectionsKt.getLastIndex(this.items));
    return WhatsNewModel.copy(state, new UiText.Resource(atEnd ? com.velbero.app.R.string.got_it : com.velbero.app.R.string.next), false, atEnd, 2);
  }
}
