/*
 * Records a project's state when back is pressed and, invoked with a ConfigBuilder, fills that
 * builder as a click_back_button event. ShareAnalyticsTracker.onBackClicked creates one per click
 * and passes it through ShareEventFactory.create before dispatching the result. Its fields are
 * final and invoke writes only into the builder it receives. It sets the key and pairs, wraps them
 * in an Event inside a ScopedBuilder, applies the defaults and copies scope.results back.
 */
package share.analytics;

import formatting.ListFormatter;
import tracking.Analytics;
import analytics4.Event;
import app.storage.EditorEvents.EntryPoint;
import app.storage.EditorEvents.ProjectItem;
import app.storage.EditorEvents.VideoFileProperties;
import app.tracking.NavButton;
import app.tracking.ScreenName;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BackButtonClickEvent extends Lambda implements Function1 {
  public final ScreenName screen;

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
   * Parameter order differs from ShareListener.onBackClicked: source comes third and watermark
   * precedes the lists, so callers must match each argument by position.
   */
  public BackButtonClickEvent(ScreenName screen, List<VideoFileProperties> files,
      EntryPoint source, long durationSeconds, boolean watermark,
      List<? extends ProjectItem> effects, List<? extends ProjectItem> filters, boolean adjustment,
      boolean canvasModified, boolean trim) {
    super(1);
    this.screen = screen;
    this.files = files;
    this.source = source;
    this.durationSeconds = durationSeconds;
    this.watermark = watermark;
    // Unchecked cast of the wildcard lists; invoke reads only their size.
    this.effects = (List<ProjectItem>) effects;
    this.filters = (List<ProjectItem>) filters;
    this.adjustment = adjustment;
    this.canvasModified = canvasModified;
    this.trim = trim;
  }

  @Override
  public Object invoke(Object o) {
    ConfigBuilder builder = (ConfigBuilder) o;
    builder.key = "click_back_button";
    // Counts are list sizes, so a null list throws NullPointerException, and three files with no
    // effects give files_count 3 and effects_count 0. Booleans go through
    // ListFormatter.formatValue, while the screen and source values are put unchanged.
    builder.putPairs(new Pair<>("action_screen", this.screen),
        new Pair<>("action_button", NavButton.BACK_BUTTON),
        new Pair<>("files_count", this.files.size()),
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
    builder.results = scope.results;
    return Unit.INSTANCE;
  }
}
