/*
 * Turns share-screen callbacks from ShareListener into analytics events and hands each to the
 * ProcessorHub, with one dispatchFilteredEvent call per callback. Events without project data are
 * built inline from a fresh ConfigBuilder, a ScopedBuilder and an EventMapping: screen open and
 * close, the colour-text link and video_not_shared. Callbacks that carry project data instead wrap
 * their arguments in one of the event Function1 classes and pass it through
 * ShareEventFactory.create. The only state is the hub, so no call depends on an earlier one.
 */
package share.analytics;

import events.ShareEventFactory;
import tracking.Analytics;
import analytics4.Event;
import analytics4.EventMapping;
import app.analytics3.ProcessorHub;
import app.share.ShareListener;
import app.share.ShareListener.ShareEvent;
import app.share.ShareListener.ShareTarget;
import app.storage.EditorEvents.EntryPoint;
import app.storage.EditorEvents.ProjectItem;
import app.storage.EditorEvents.VideoFileProperties;
import app.tracking.AnalyticsEvent;
import app.tracking.ScreenName;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;

import java.util.List;

// Reports share screen events to the processor hub.
public final class ShareAnalyticsTracker implements ShareListener {
  /**
   * Set once in the constructor; every callback dispatches through it.
   */
  public final ProcessorHub tracker;

  public ShareAnalyticsTracker(ProcessorHub tracker) {
    this.tracker = tracker;
  }

  /**
   * screen_closed carries only name = ScreenName.SHARE and, unlike the other inline events, gets
   * start and end handlers instead of Analytics.addDefaults.
   */
  @Override
  public void onScreenClosed() {
    ProcessorHub hub = this.tracker;
    ConfigBuilder builder = new ConfigBuilder();
    builder.key = "screen_closed";
    builder.putPairs(new Pair<>("name", ScreenName.SHARE));
    ScopedBuilder scope = new ScopedBuilder(new Event(builder.key, builder.properties, builder.attributes));
    // Both the start and end handlers keep every property of their FieldScope.
    Analytics.addStartHandler(scope, ScreenClosedNoOp.INSTANCE);
    Analytics.addEndHandler(scope, ScreenClosedEndNoOp.INSTANCE);
    // Copied before the mapping is made, so the EventMapping receives the handlers' results
    // alongside a freshly built Event with the same key, properties and attributes.
    builder.results = scope.results;
    hub.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.attributes), builder.results));
  }

  @Override
  public void onScreenOpened() {
    ProcessorHub hub = this.tracker;
    ConfigBuilder builder = new ConfigBuilder();
    builder.key = "screen_opened";
    // Same shape as onScreenClosed, with its own start and end handlers.
    builder.putPairs(new Pair<>("name", ScreenName.SHARE));
    ScopedBuilder scope = new ScopedBuilder(new Event(builder.key, builder.properties, builder.attributes));
    Analytics.addStartHandler(scope, ScreenOpenedNoOp.INSTANCE);
    Analytics.addEndHandler(scope, ScreenOpenedEndNoOp.INSTANCE);
    builder.results = scope.results;
    hub.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.attributes), builder.results));
  }

  // The adjustment flag comes before the watermark flag in the listener's parameters.
  @Override
  public void onBackClicked(ScreenName screen, List<VideoFileProperties> files,
      List<? extends ProjectItem> effects, List<? extends ProjectItem> filters,
      long durationSeconds, boolean adjustment, boolean watermark, boolean canvasModified,
      boolean trim, EntryPoint source) {
    // The constructor takes source third and watermark before the lists, so each argument is
    // placed by name. Swapping two booleans would still compile but report the wrong flags.
    this.tracker.dispatchFilteredEvent(ShareEventFactory.create(new BackButtonClickEvent(screen, files, source, durationSeconds, watermark, effects, filters, adjustment, canvasModified, trim)));
  }

  /**
   * video_not_shared puts no pairs and makes no ScopedBuilder here. configure is given
   * EventSendNoOp, whose invoke applies Analytics.addDefaults to a ScopedBuilder, and the mapping
   * is built from builder once configure returns.
   */
  @Override
  public void onClose() {
    ProcessorHub hub = this.tracker;
    ConfigBuilder builder = new ConfigBuilder();
    builder.key = "video_not_shared";
    builder.configure(EventSendNoOp.INSTANCE);
    hub.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.attributes), builder.results));
  }

  @Override
  public void onShareScreenClosed(ScreenName screen, AnalyticsEvent byAction,
      List<VideoFileProperties> files, List<? extends ProjectItem> effects,
      List<? extends ProjectItem> filters, long durationSeconds, boolean adjustment,
      boolean watermark, boolean canvasModified, boolean trim, EntryPoint source) {
    // Same positional reordering as onBackClicked, with byAction in second place.
    this.tracker.dispatchFilteredEvent(ShareEventFactory.create(new ShareScreenClosedEvent(screen, byAction, files, source, durationSeconds, watermark, effects, filters, adjustment, canvasModified, trim)));
  }

  @Override
  public void onShareScreenOpened(ScreenName screen, ShareEvent byAction,
      List<VideoFileProperties> files, List<? extends ProjectItem> effects,
      List<? extends ProjectItem> filters, long durationSeconds, boolean adjustment,
      boolean watermark, boolean canvasModified, boolean trim, EntryPoint source) {
    // byAction is a ShareEvent here but an AnalyticsEvent in onShareScreenClosed, matching the
    // field types of the two event classes.
    this.tracker.dispatchFilteredEvent(ShareEventFactory.create(new ShareScreenOpenedEvent(screen, byAction, files, source, durationSeconds, watermark, effects, filters, adjustment, canvasModified, trim)));
  }

  @Override
  public void onLinkClicked() {
    ProcessorHub hub = this.tracker;
    ConfigBuilder builder = new ConfigBuilder();
    builder.key = "click_color_text";
    // action_screen is the literal string ShareScreen here, while the other events put a
    // ScreenName value.
    builder.putPairs(new Pair<>("text", "like-minded people"), new Pair<>("action_screen", "ShareScreen"));
    ScopedBuilder scope = new ScopedBuilder(new Event(builder.key, builder.properties, builder.attributes));
    Analytics.addDefaults(scope);
    builder.results = scope.results;
    hub.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.attributes), builder.results));
  }

  @Override
  public void onShareTo(ScreenName screen, ShareTarget shareOption,
      List<VideoFileProperties> files, List<? extends ProjectItem> effects,
      List<? extends ProjectItem> filters, long durationSeconds, boolean adjustment,
      boolean watermark, boolean canvasModified, boolean trim, EntryPoint source) {
    // onShareTo produces project_shared with a screen and a fixed by_action; onShare below
    // produces click_share_option with neither.
    this.tracker.dispatchFilteredEvent(ShareEventFactory.create(new ProjectSharedEvent(screen, shareOption, files, source, durationSeconds, watermark, effects, filters, adjustment, canvasModified, trim)));
  }

  @Override
  public void onShare(ShareTarget shareOption, List<VideoFileProperties> files,
      List<? extends ProjectItem> effects, List<? extends ProjectItem> filters,
      long durationSeconds, boolean adjustment, boolean watermark, boolean canvasModified,
      boolean trim, EntryPoint source) {
    // There is no screen parameter, so this event carries no action_screen.
    this.tracker.dispatchFilteredEvent(ShareEventFactory.create(new ShareOptionClickEvent(shareOption, files, source, durationSeconds, watermark, effects, filters, adjustment, canvasModified, trim)));
  }
}
