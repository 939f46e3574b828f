/*
 * Holds the project state for a click on a share option and, invoked with a ConfigBuilder, fills
 * it as click_share_option. ShareAnalyticsTracker.onShare creates it and passes it to
 * ShareEventFactory.create. It has no screen field, so unlike project_shared the event reports no
 * action_screen or by_action. After the defaults, invoke registers ClosePayloadNoOp as the
 * callback before copying scope.results back into the builder.
 */
package share.analytics;

import formatting.ListFormatter;
import tracking.Analytics;
import analytics4.Event;
import app.share.ShareListener.ShareTarget;
import app.storage.EditorEvents.EntryPoint;
import app.storage.EditorEvents.ProjectItem;
import app.storage.EditorEvents.VideoFileProperties;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ShareOptionClickEvent extends Lambda implements Function1 {
  public final ShareTarget shareOption;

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
   * Constructor order is shareOption, files, source, duration, watermark, the two lists, then
   * adjustment, canvasModified and trim. The listener passes adjustment before watermark, so the
   * tracker reorders them.
   */
  public ShareOptionClickEvent(ShareTarget shareOption, List<VideoFileProperties> files,
      EntryPoint source, long durationSeconds, boolean watermark,
      List<? extends ProjectItem> effects, List<? extends ProjectItem> filters, boolean adjustment,
      boolean canvasModified, boolean trim) {
    super(1);
    this.shareOption = shareOption;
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
    builder.key = "click_share_option";
    // With two filters and no effects, filters_count is 2 and effects_count is 0. Each of the four
    // flags is sent through ListFormatter.formatValue rather than as a raw boolean.
    builder.putPairs(new Pair<>("share_option", this.shareOption),
        new Pair<>("files_count", this.files.size()),
        new Pair<>("files_list", ListFormatter.formatList(this.files)),
        new Pair<>("source", this.source), new Pair<>("duration_s", this.durationSeconds),
        new Pair<>("watermark", ListFormatter.formatValue(this.watermark)),
        new Pair<>("effects_count", this.effects.size()),
        new Pair<>("filters_count", this.filters.size()),
        new Pair<>("adjustment", ListFormatter.formatValue(this.adjustment)),
        new Pair<>("canvas_modified", ListFormatter.formatValue(this.canvasModified)),
        new Pair<>("trim", ListFormatter.formatValue(this.trim)));
    // Built from the key and pairs just set.
    ScopedBuilder scope = new ScopedBuilder(new Event(builder.key, builder.properties, builder.attributes));
    Analytics.addDefaults(scope);
    // After the defaults, ClosePayloadNoOp is added as the callback; it keeps every property of its
    // FieldScope.
    Analytics.addCallback(scope, ClosePayloadNoOp.INSTANCE);
    builder.results = scope.results;
    return Unit.INSTANCE;
  }
}
