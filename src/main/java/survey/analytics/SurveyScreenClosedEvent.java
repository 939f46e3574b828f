/*
 * Reports that a survey screen closed. It sets the key, the question, the next-button flag as 1 or
 * 0, a one-based screen name and the closing action. It then adds a result parameter holding every
 * option from selectedOptions, serialized as a JSON array. The event is built from the builder and
 * sent through Analytics, and the send result is copied back.
 */
package survey.analytics;

import tracking.Analytics;

import analytics4.Event;

import kotlinx.serialization.json.JsonElementKt;
import app.tracking.AnalyticsEvent;
import app.tracking.ScreenName;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Lambda;

import survey.Survey;

import kotlin.Pair;
import kotlin.Unit;
import app.gl2.GlUtilsKt;

public final class SurveyScreenClosedEvent extends Lambda implements Function1 {
   public final String question;
   public final boolean isActiveNextButton;
   public final int pageNumber;
   public final AnalyticsEvent byAction;
   public final List<Survey.SurveyProperties> selectedOptions;

   @Override
   public Object invoke(Object arg) {
      ConfigBuilder builder = (ConfigBuilder)arg;
      builder.key = "survey_screen_closed";
      Pair[] pairs = new Pair[5];
      pairs[0] = new Pair<>("question", this.question);
      Integer isActive = this.isActiveNextButton ? 1 : 0;
      pairs[1] = new Pair<>("is_active_next_button", isActive);
      // pageNumber 1 gives the SURVEY value followed by 2.
      String screenName = ScreenName.SURVEY.getValue() + (this.pageNumber + 1);
      pairs[2] = new Pair<>("screen_name", screenName);
      pairs[3] = new Pair<>("by_action", this.byAction);
      ArrayList options = new ArrayList<>();

      for (Survey.SurveyProperties option : this.selectedOptions) {
         // LinkedHashMap keeps insertion order, so each option serializes its keys as uuid, name,
         // is_selected, then any row and column numbers.
         Map map = new LinkedHashMap<>();
         map.put("uuid", JsonElementKt.JsonPrimitive(option.uuid.toString()));
         map.put("name", JsonElementKt.JsonPrimitive(option.name));
         map.put("is_selected", JsonElementKt.JsonPrimitive(option.selected ? 1 : 0));
         Number rowNumber = option.rowNumber;
         // Row and column keys are written only when present; an option with row 2 and no column
         // becomes an object with uuid, name, is_selected and row_number 2 only.
         if (rowNumber != null) {
            map.put("row_number", JsonElementKt.JsonPrimitive(rowNumber.intValue()));
         }

         Number colNumber = option.colNumber;
         if (colNumber != null) {
            map.put("col_number", JsonElementKt.JsonPrimitive(colNumber.intValue()));
         }

         options.add(new JsonObject(map));
      }

      // An empty option list yields the string [] rather than leaving out the result parameter.
      String result = new JsonArray(options).toString();
      pairs[4] = new Pair<>("result", result);
      builder.putPairs(pairs);
      String key;
      ScopedBuilder scoped = new ScopedBuilder(new Event((key = builder.key) == null ? null : key, builder.params, builder.metadata));
      Analytics.send(scoped);
      builder.result = scoped.result;
      return Unit.INSTANCE;
   }

   public SurveyScreenClosedEvent(String question, boolean isActiveNextButton, int pageNumber, AnalyticsEvent byAction, List<Survey.SurveyProperties> selectedOptions) {
      super(1);
      this.question = question;
      this.isActiveNextButton = isActiveNextButton;
      this.pageNumber = pageNumber;
      this.byAction = byAction;
      this.selectedOptions = selectedOptions;
   }
}
