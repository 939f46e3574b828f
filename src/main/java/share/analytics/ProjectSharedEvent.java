/*
 * Holds the project state for one share-to action and, invoked with a ConfigBuilder, fills it as a
 * project_shared event. ShareAnalyticsTracker.onShareTo creates it and hands it to
 * ShareEventFactory.create. by_action is fixed to the string click_share_option rather than taken
 * from a field. Unlike the back-click event, invoke registers VideoNotSharedNoOp as a callback
 * after the defaults and only then copies scope.results into the builder, so the callback is part
 * of what the caller receives.
 */
package share.analytics;

import formatting.ListFormatter;
import tracking.Analytics;
import analytics4.Event;
import app.share.ShareListener.ShareTarget;
import app.storage.EditorEvents.EntryPoint;
import app.storage.EditorEvents.ProjectItem;
import app.storage.EditorEvents.VideoFileProperties;
import app.tracking.ScreenName;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProjectSharedEvent extends Lambda implements Function1 {
  public final ScreenName screen;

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
   * Same argument order as BackButtonClickEvent with shareOption inserted second; onShareTo
   * reorders its listener arguments to fit.
   */
  public ProjectSharedEvent(ScreenName screen, ShareTarget shareOption,
      List<VideoFileProperties> files, EntryPoint source, long durationSeconds, boolean watermark,
      List<? extends ProjectItem> effects, List<? extends ProjectItem> filters, boolean adjustment,
      boolean canvasModified, boolean trim) {
    super(1);
    this.screen = screen;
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
    builder.key = "project_shared";
    // files_list is ListFormatter.formatList over the whole files list while files_count is its
    // size, so an empty list gives count 0. A null files, effects or filters list throws
    // NullPointerException here.
    builder.putPairs(new Pair<>("action_screen", this.screen),
        new Pair<>("by_action", "click_share_option"),
        new Pair<>("share_option", this.shareOption), new Pair<>("files_count", this.files.size()),
        new Pair<>("files_list", ListFormatter.formatList(this.files)),
        new Pair<>("source", this.source), new Pair<>("duration_s", this.durationSeconds),
        new Pair<>("watermark", ListFormatter.formatValue(this.watermark)),
        new Pair<>("effects_count", this.effects.size()),
        new Pair<>("filters_count", this.filters.size()),
        new Pair<>("adjustment", ListFormatter.formatValue(this.adjustment)),
        new Pair<>("canvas_modified", ListFormatter.formatValue(this.canvasModified)),
        new Pair<>("trim", ListFormatter.formatValue(this.trim)));
    // The Event is built after the key and pairs are set, so it carries project_shared rather than
    // whatever key the builder held before.
    ScopedBuilder scope = new ScopedBuilder(new Event(builder.key, builder.properties, builder.attributes));
    Analytics.addDefaults(scope);
    // The VideoNotSharedNoOp callback is added after the defaults and keeps every property of its FieldScope.
    Analytics.addCallback(scope, VideoNotSharedNoOp.INSTANCE);
    builder.results = scope.results;
    return Unit.INSTANCE;
  }
}
