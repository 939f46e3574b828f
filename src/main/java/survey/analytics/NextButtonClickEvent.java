/*
 * Reports a survey next-button click. Applied to a ConfigBuilder, it sets the key and three
 * parameters, including the active flag as 1 or 0, then builds an Event, sends it through
 * Analytics and copies the result back.
 */
package survey.analytics;

import tracking.Analytics;

import analytics4.Event;

import app.tracking.NavButton;
import app.tracking.ScreenName;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

public final class NextButtonClickEvent extends Lambda implements Function1 {
   public final boolean isActiveNextButton;
   public final int pageNumber;

   @Override
   public Object invoke(Object arg) {
      ConfigBuilder builder = (ConfigBuilder)arg;
      builder.key = "click_next_button";
      Pair[] pairs = new Pair[3];
      Integer isActive = this.isActiveNextButton ? 1 : 0;
      pairs[0] = new Pair<>("is_active_next_button", isActive);
      // Screen names count from 1, so pageNumber 2 yields the SURVEY value followed by 3.
      String screenName = ScreenName.SURVEY.getValue() + (this.pageNumber + 1);
      pairs[1] = new Pair<>("screen_name", screenName);
      pairs[2] = new Pair<>("action_button", NavButton.NEXT_BUTTON);
      // The pairs go into builder.params here because the Event constructed next reads them from
      // the builder.
      builder.putPairs(pairs);
      String key;
      ScopedBuilder scoped = new ScopedBuilder(new Event((key = builder.key) == null ? null : key, builder.params, builder.metadata));
      Analytics.send(scoped);
      // Copying the send result onto the builder makes it visible to the code that passed the
      // builder in.
      builder.result = scoped.result;
      return Unit.INSTANCE;
   }

   public NextButtonClickEvent(boolean isActiveNextButton, int pageNumber) {
      super(1);
      this.isActiveNextButton = isActiveNextButton;
      this.pageNumber = pageNumber;
   }
}
