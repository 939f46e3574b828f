/*
 * Builds and sends the "whats_new_viewed" analytics event as a one-argument Kotlin function
 * applied to a ConfigBuilder. The constructor captures two counts and three enum values, and
 * invoke adds them with the device language as six key/value pairs. It then wraps the builder's
 * key, values and cache flag into an Event, hands it to Analytics.track inside a ScopedBuilder,
 * and copies the tracker's results back onto the builder so the caller can read them from the
 * object it passed in.
 */
package app.analytics.whatsnew;

import java.util.Locale;

import analytics4.Event;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.Unit;

import tracking.Analytics;

import kotlin.jvm.functions.Function1;

import whatsnew.WhatsNewTypes;

import kotlin.jvm.internal.Lambda;

public final class WhatsNewEventLogger extends Lambda implements Function1 {

  public final int viewedCount;
  public final int allCount;
  public final WhatsNewTypes.WhatsNewAction closeType;
  public final WhatsNewTypes.WhatsNewScreen appearance;
  public final WhatsNewTypes.WhatsNewKind type;

  public WhatsNewEventLogger(
      int viewedCount,
      int allCount,
      WhatsNewTypes.WhatsNewAction closeType,
      WhatsNewTypes.WhatsNewScreen appearance,
      WhatsNewTypes.WhatsNewKind type
  ) {
    super(1);

    this.viewedCount = viewedCount;
    this.allCount = allCount;
    this.closeType = closeType;
    this.appearance = appearance;
    this.type = type;
  }

  @Override
  public Object invoke(Object p1) {
    ConfigBuilder builder = (ConfigBuilder) p1;
    String name;
    builder.key = "whats_new_viewed";

    // Language code of the JVM default locale when the event is logged, such as "en" for English,
    // so a locale change between construction and invoke is reflected.
    String locale = Locale.getDefault().getLanguage();

    builder.putPairs(
      new kotlin.Pair<>("count_viewed_updates", this.viewedCount),
      new kotlin.Pair<>("count_all_updates", this.allCount),
      new kotlin.Pair<>("locale", locale),
      new kotlin.Pair<>("close_type", this.closeType),
      new kotlin.Pair<>("appearance", this.appearance),
      new kotlin.Pair<>("type", this.type)
    );

    ScopedBuilder scopedBuilder = new ScopedBuilder(
        new Event(
            (name = builder.key) == null ? null : name,
            builder.values,
            builder.cacheEnabled
        )
    );
    Analytics.track(scopedBuilder);
    builder.results = scopedBuilder.results;

    return Unit.INSTANCE;
  }
}
