/*
 * Holds the project state when the share screen is closed and, invoked with a ConfigBuilder, fills
 * it as share_screen_closed. ShareAnalyticsTracker.onShareScreenClosed creates it and passes it
 * through ShareEventFactory.create. It names the screen under screen_name rather than
 * action_screen, and takes by_action from the caller as an AnalyticsEvent. invoke applies only the
 * defaults, with no callback, before copying scope.results into the builder.
 */
package share.analytics;

import formatting.ListFormatter;
import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents.EntryPoint;
import app.storage.EditorEvents.ProjectItem;
import app.storage.EditorEvents.VideoFileProperties;
import app.tracking.AnalyticsEvent;
import app.tracking.ScreenName;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ShareScreenClosedEvent extends Lambda implements Function1 {
  public final ScreenName screen;

  /**
   * Put unchanged under by_action; its type differs from the ShareEvent held by
   * ShareScreenOpenedEvent.
   */
  public final AnalyticsEvent byAction;

  public final List<VideoFileProperties> files;

  public final EntryPoint source;

  public final long durationSeconds;

  public final boolean watermark;

  public final List<ProjectItem> effects;

  public final List<ProjectItem> filters;

  public final boolean adjustment;

  public final boolean canvasModified;

  public final boolean trim;

  /**
   * Listener arguments arrive with adjustment before watermark and source last; here source is
   * fourth and watermark comes before the lists.
   */
  public ShareScreenClosedEvent(ScreenName screen, AnalyticsEvent byAction,
      List<VideoFileProperties> files, EntryPoint source, long durationSeconds, boolean watermark,
      List<? extends ProjectItem> effects, List<? extends ProjectItem> filters, boolean adjustment,
      boolean canvasModified, boolean trim) {
    super(1);
    this.screen = screen;
    this.byAction = byAction;
    this.files = files;
    this.source = source;
    this.durationSeconds = durationSeconds;
    this.watermark = watermark;
    this.effects = (List<ProjectItem>) effects;
    this.filters = (List<ProjectItem>) filters;
    this.adjustment = adjustment;
    this.canvasModified = canvasModified;
    this.trim = trim;
  }

  @Override
  public Object invoke(Object o) {
    ConfigBuilder builder = (ConfigBuilder) o;
    builder.key = "share_screen_closed";
    // files_count and files_list both read files, so a null list throws NullPointerException
    // before anything is built, and an empty list gives count 0.
    builder.putPairs(new Pair<>("screen_name", this.screen),
        new Pair<>("by_action", this.byAction), new Pair<>("files_count", this.files.size()),
        new Pair<>("files_list", ListFormatter.formatList(this.files)),
        new Pair<>("source", this.source), new Pair<>("duration_s", this.durationSeconds),
        new Pair<>("watermark", ListFormatter.formatValue(this.watermark)),
        new Pair<>("effects_count", this.effects.size()),
        new Pair<>("filters_count", this.filters.size()),
        new Pair<>("adjustment", ListFormatter.formatValue(this.adjustment)),
        new Pair<>("canvas_modified", ListFormatter.formatValue(this.canvasModified)),
        new Pair<>("trim", ListFormatter.formatValue(this.trim)));
    ScopedBuilder scope = new ScopedBuilder(new Event(builder.key, builder.properties, builder.attributes));
    Analytics.addDefaults(scope);
    // Without this assignment the caller's builder keeps whatever results it held before, and the
    // defaults applied to scope are not carried back.
    builder.results = scope.results;
    return Unit.INSTANCE;
  }
}
