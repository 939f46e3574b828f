/*
 * Wraps a ComponentActivity so that its q() result can be fetched later through the no-argument
 * invoke(), which calls q() again on every call.
 */
package com.velbero.app.feature.feed.ui.singlepost;

import androidx.mh.activity.ComponentActivity;

import yp.a_2;

import zp.i_2;

public final class SinglePostActivity$FactoryProvider extends i_2 implements a_2 {
   public final ComponentActivity activity;

   @Override
   public final Object invoke() {
      return this.activity.q();
   }

   public SinglePostActivity$FactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
