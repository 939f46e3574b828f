/*
 * Reports that a survey screen opened. Applied to a ConfigBuilder, it sets the key and four
 * parameters: the question, the next-button flag as 1 or 0, a one-based screen name and the
 * byAction value. It then builds an Event from them, sends it through Analytics and copies the
 * send result back.
 */
package survey.analytics;

import tracking.Analytics;

import analytics4.Event;

import app.tracking.AnalyticsEvent;
import app.tracking.ScreenName;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

public final class SurveyScreenOpenedEvent extends Lambda implements Function1 {
   public final String question;
   public final boolean isActiveNextButton;
   public final int pageNumber;
   public final AnalyticsEvent byAction;

   @Override
   public Object invoke(Object arg) {
      ConfigBuilder builder = (ConfigBuilder)arg;
      builder.key = "survey_screen_opened";
      Pair[] pairs = new Pair[4];
      pairs[0] = new Pair<>("question", this.question);
      Integer isActive = this.isActiveNextButton ? 1 : 0;
      pairs[1] = new Pair<>("is_active_next_button", isActive);
      // Screen names count from 1, so pageNumber 0 becomes the SURVEY value followed by 1.
      String screenName = ScreenName.SURVEY.getValue() + (this.pageNumber + 1);
      pairs[2] = new Pair<>("screen_name", screenName);
      pairs[3] = new Pair<>("by_action", this.byAction);
      // Parameters must be on the builder before the Event is built, because the Event reads
      // builder.params.
      builder.putPairs(pairs);
      String key;
      ScopedBuilder scoped = new ScopedBuilder(new Event((key = builder.key) == null ? null : key, builder.params, builder.metadata));
      Analytics.send(scoped);
      // Writing the result back lets the caller holding the builder read what the send produced.
      builder.result = scoped.result;
      return Unit.INSTANCE;
   }

   public SurveyScreenOpenedEvent(String question, boolean isActiveNextButton, int pageNumber, AnalyticsEvent byAction) {
      super(1);
      this.question = question;
      this.isActiveNextButton = isActiveNextButton;
      this.pageNumber = pageNumber;
      this.byAction = byAction;
   }
}
