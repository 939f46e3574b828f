/*
 * Routes each value that an observed source emits to one of several view-model handlers, picked by
 * the integer arity fixed at construction. For the chosen arity, onChanged casts the stored
 * binding to that handler's type and casts the emitted value to the event type that handler
 * expects. It then updates the handler's shared state, such as mask stroke points, toolbar and
 * media-scope settings, or analytics events. Arity 14 handles player touch and scale events for
 * mask editing, 19 forwards feed header events, 23 passes the feed-resumed flag to stories, and 27
 * handles media toolbar tab and album presses.
 */
package app.observers;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.core.os.BundleKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.velbero.app.R;
import com.velbero.app.feature.ixrerel.ui.IxreRelErrorViewModel;
import com.velbero.app.feature.common.ui.widget.ProgressView;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineColorView;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;

import adjust.EffectsPresenter;
import agehost.IxreRelHost;
import app.observe.AlbumViewModel;
import app.observe.SampleDownloadSuspend;
import app.observe.SampleMediaBannerModel;
import albumtracking.AlbumRepository;
import analytics.Analytics;
import analyticsimpl.AnalyticsTracker;
import app.feature.support.DampedCosineInterpolator;
import app.banner.BannerBinder;
import app.banner.BannerModel;
import app.ui.binding7.IconBinding;
import app.ui.binding7.PreviewBinding;
import app.ui.binding7.ProgressLabelBinding;
import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;
import navigation.BottomBarController;
import navigation.SelectionState;
import ui.decoration.GridSpacingDecoration;
import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import app.editor2.EditViewModelDelegate;
import app.ui.binding.EditorBinding;
import app.editor.options.EditorOptionsView;
import editor.EditorScreen;
import editor.MaskTool;
import effectaccess.EffectAvailability;
import ui.EffectsModel;
import effects.EffectsViewModelDelegate;
import ui.PanelItem;
import ui.ViewEvent;
import app.ui.settings.EffectSettingsDelegate;
import app.ui.settings.EffectSettingsViewModelDelegate;
import app.ui.settings.SettingsEffect;
import app.ui.settings.SettingsRow;
import eventbuilder.EventBuilder;
import eventbuilder.EventProcessor;
import events.EventData;
import events.TrackedEvent;
import eventsink.EventSink;
import feedback.FeedbackEffect;
import app.feed3.FeedEvent;
import app.feature.filters.FilterAction;
import app.feature.filters.FilterViewModel;
import app.feature.filters.ScrollRunnable;
import app.filter.FilterEvent;
import app.filter.SliderViewModel;
import formatting.MediaFormats;
import app.gallery2.GalleryBinder;
import app.gallery2.MediaViewModelDelegate;
import app.gl2.GlUtilsKt;
import helpers.ShareEventFactory;
import app.state.StateHolder;
import app.state.UiState;
import logging.Logger;
import app.feed.main.MainEvent;
import app.mask2.MaskData;
import app.mask.AdjustContourCoroutine;
import app.mask.MaskSettingsModel;
import app.mask.MaskSettingsViewModel;
import app.mask.MaskSettingsViewModelDelegate;
import mediaanalytics.AnalyticsClient;
import mediaanalytics.AnalyticsHolder;
import media.Media;
import app.media.MediaListItem;
import mediaimport.GalleryEvent;
import app.gallery.mediaimport.ImportPhotoCoroutine;
import app.gallery.mediaimport.ImportVideoCoroutine;
import app.gallery.mediaimport.MediaImportDelegate;
import app.gallery.mediaimport.MediaImportEvent;
import app.gallery.mediaimport.MediaImportState;
import app.effects2.AdjustSetting;
import model.FilterValue;
import app.effects2.MediaScope;
import app.effects2.Setting;
import app.effects2.SourceType;
import app.onboarding2.OnboardingFragment;
import app.onboarding2.UiEvent;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerView2;
import app.player.PlayerViewModelDelegate;
import progress.ProgressModel;
import app.progress2.ProgressViewController;
import app.properties.ProjectPropertiesSource;
import app.storage.EditorEvents;
import app.progress.ProgressViewModel;
import saveprogress.SaveProgress;
import app.startheader.StartHeaderPresenter;
import startheader.StartHeaderState;
import app.startheader.StartHeaderViewModel;
import app.feed.story.StoryImageListener;
import app.feed.story.StoryItemModel;
import app.feed.story.StoryView;
import app.tabs.BottomTabBarViewModelDelegate;
import editor.timeline.PlayerReadyCoroutine;
import editor.timeline.ThumbnailLoader;
import editor.timeline.TimelineModel;
import editor.timeline.TimelinePresenter;
import editor.timeline.TimelineUpdate;
import editor.timeline.TimelineViewModelDelegate;
import mj.FrameBitmapSetter;
import mj.TimelineMetrics;
import mj.TimelineScroller;
import app.toolbar2.ToolbarModel;
import app.toolbar2.ToolbarTabBinder;
import app.ui.toolbar.BottomToolbarModel;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;
import uibase.SingleLiveEvent;
import app.ui.base.UiText;
import app.editor.SaveVideoEvent;
import app.editor.VideoEditorFragment;
import viewutils.ViewHelper;

import gq.c0;
import gq.f1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lp.u_2;

// Shared observer; arity selects which component's handler runs for an emitted value.
public final class EventObserver implements Observer {

    /**
     * The owner object whose handler runs. Its runtime type must match the arity (case 0 expects
     * an IxreRelErrorViewModel, case 8 a TimelinePresenter, and so on), or onChanged fails with
     * a ClassCastException.
     */
    public final Object binding;
    /**
     * Selects the branch in onChanged; only 14, 19, 23 and 27 have a branch, so any other value
     * makes onChanged return without doing anything.
     */
    public final int arity;

    /**
     * Stores the handler and its arity as given, with no check that they match; a mismatch shows
     * up only when onChanged runs its cast.
     */
    public EventObserver(Object binding, int arity) {
        this.arity = arity;
        this.binding = binding;
    }

    /**
     * Both casts happen before any work, so a binding or value of the wrong type throws
     * ClassCastException before any state changes; a null t passes the casts and then falls
     * through each instanceof test, or reaches the handler as null for arity 23.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(Object t) {
        switch (arity) {
            // Mask-editing input from the player: a touch start begins a stroke, moves extend it
            // and may start a contour job, and scale changes update the mask settings; other
            // player events are ignored.
            case 14: {
                MaskSettingsViewModelDelegate self = (MaskSettingsViewModelDelegate) binding;
                PlayerView2.PlayerEvent event = (PlayerView2.PlayerEvent) t;
                Objects.requireNonNull(MaskSettingsViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                if (event instanceof PlayerView2.PlayerEvent.StopFrameTouchStarted) {
                    PlayerView2.PlayerEvent.StopFrameTouchStarted touch = (PlayerView2.PlayerEvent.StopFrameTouchStarted) event;
                    float nx = touch.x;
                    float ny = touch.y;
                    // With no active mask tool the touch is ignored entirely and the previous
                    // stroke points are kept.
                    if (self.host.getMaskTool() != MaskTool.NONE) {
                        // Clearing here starts a fresh stroke even when no mask data exists, so
                        // stale points from an earlier stroke never carry over.
                        self.pendingPoints.clear();
                        if (self.host.getMaskData() != null) {
                            // Points are stored as interleaved x,y floats: a start at (10,20)
                            // followed by moves to (12,22) and (15,25) leaves [10,20,12,22,15,25].
                            self.pendingPoints.add(Float.valueOf(nx));
                            self.pendingPoints.add(Float.valueOf(ny));
                        }
                    }
                } else if (event instanceof PlayerView2.PlayerEvent.MaskEditingMove) {
                    PlayerView2.PlayerEvent.MaskEditingMove move = (PlayerView2.PlayerEvent.MaskEditingMove) event;
                    float nx = move.x;
                    float ny = move.y;
                    float brushSize = move.brushSize;
                    float blurSize = move.blurSize;
                    // A move is dropped unless both mask data and a non-NONE tool exist, so no
                    // points pile up while masking is off.
                    if (self.host.getMaskData() != null && self.host.getMaskTool() != MaskTool.NONE) {
                        int moveLevel = Logger.minLevel;
                        self.pendingPoints.add(Float.valueOf(nx));
                        self.pendingPoints.add(Float.valueOf(ny));
                        // With the AUTO tool the points are still recorded, but no contour job is
                        // launched from this move.
                        if (self.host.getMaskTool() != MaskTool.AUTO) {
                            // Snapshots the whole stroke so far, from the touch start onward, as a
                            // float array for the coroutine, rather than only the newest point.
                            float[] points = mp.r_2.n0(self.pendingPoints);
                            MaskData maskData = self.host.getMaskData();
                            if (maskData != null) {
                                // The contour work needs the current frame; with no frame bitmap
                                // the move only records its point.
                                Bitmap bitmap = (Bitmap) self.host.getFrameBitmap().getValue();
                                if (bitmap != null) {
                                    // The texture size comes from the frame bitmap's own pixel
                                    // dimensions, so a 1920x1080 frame gives Size(1920, 1080).
                                    Size texSize = new Size(bitmap.getWidth(), bitmap.getHeight());
                                    f1_2 contourJob = self.contourJob;
                                    // A new job starts only when contourJob is null or its c0()
                                    // returns true; while an earlier job reports false, the move's
                                    // point is still recorded but no second job starts, and the
                                    // next qualifying move sends the whole stroke.
                                    if (!(contourJob != null && !contourJob.c0())) {
                                        c0 scope = self.scope;
                                        // The launched job is kept in contourJob so that the check
                                        // above can gate the next move; when scope is null, null
                                        // is passed on as the scope.
                                        self.contourJob = jf.b_2.c(scope == null ? null : scope, null, null,
                                                new AdjustContourCoroutine(self, texSize, maskData, brushSize, blurSize, points, null), 3, null);
                                    }
                                }
                            }
                        }
                    }
                } else if (event instanceof PlayerView2.PlayerEvent.StopFrameScaleChanged) {
                    float scale = ((PlayerView2.PlayerEvent.StopFrameScaleChanged) event).scale;
                    g0_2<MaskSettingsModel> maskSettings = self.host.getMaskSettings();
                    Object current = maskSettings.d();
                    // If the settings holder has no value yet the scale change is dropped rather
                    // than creating a model.
                    if (current != null) {
                        // Builds a new model by copy with the new scale instead of changing the
                        // current one, so the new value is handed to the holder's l().
                        maskSettings.l(MaskSettingsModel.copy((MaskSettingsModel) current, scale, null, 2));
                    }
                }
                return;
            }
            // Hands header events unchanged to the feed's header handler; the handler decides what
            // each event does.
            case 19: {
                FeedViewModel self = (FeedViewModel) binding;
                StartHeaderPresenter.StartHeaderEvent event = (StartHeaderPresenter.StartHeaderEvent) t;
                Objects.requireNonNull(FeedViewModel.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                self.viewStates.headerEventHandler.handle(event);
                return;
            }
            case 23: {
                StoriesViewModel self = (StoriesViewModel) binding;
                Boolean feedResumed = (Boolean) t;
                StoriesViewModel.Companion companion = StoriesViewModel.Companion;
                // The Boolean is passed through without unboxing, so a null emission reaches
                // onFeedResumed as null.
                self.onFeedResumed(feedResumed);
                return;
            }
            // Media gallery toolbar events: a tab selection changes the media scope and reloads,
            // and an album press opens the directory picker; other toolbar events are ignored.
            case 27: {
                MediaViewModelDelegate self = (MediaViewModelDelegate) binding;
                ToolbarTabBinder.ToolbarEvent event = (ToolbarTabBinder.ToolbarEvent) t;
                Objects.requireNonNull(MediaViewModelDelegate.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                boolean tabSelected = event instanceof ToolbarTabBinder.ToolbarEvent.TabSelected;
                String missingName = null;
                if (tabSelected) {
                    int tabIndex = ((ToolbarTabBinder.ToolbarEvent.TabSelected) event).tabIndex;
                    MediaImportState settings = self.settings;
                    Objects.requireNonNull(self.mediaTypeMapper);
                    // Maps tab index to scope: 1 gives IMAGES, 2 gives VIDEOS, and every other
                    // index, such as 0 or 5, gives ALL.
                    settings.scope = tabIndex != 1 ? tabIndex != 2 ? MediaScope.ALL : MediaScope.VIDEOS : MediaScope.IMAGES;
                    // Clears the selection, because an item picked under the old scope may not
                    // appear in the new one.
                    self.settings.selectedItem.l(null);
                    g0_2<ToolbarModel> toolbarModel = self.settings.toolbar;
                    Object current = toolbarModel.d();
                    if (current != null) {
                        // Stores the selected tab index in a copy of the toolbar model; with no
                        // toolbar value yet, this step is skipped while the rest still runs.
                        toolbarModel.l(ToolbarModel.copy((ToolbarModel) current, null, false, false, tabIndex, false, 23));
                    }
                    AlbumRepository albumRepository = self.albumRepository;
                    // Runs after the scope assignment, so the analytics type reflects the newly
                    // selected tab rather than the previous one.
                    AlbumRepository.MediaType mediaType = self.mediaTypeMapper.toMediaType(self.settings.scope);
                    // Requires albumRepository to be an AnalyticsTracker at runtime, otherwise
                    // this cast throws before the event is sent or the list reloads.
                    EventSink sink = ((AnalyticsTracker) albumRepository).sink;
                    EventBuilder builder = new EventBuilder();
                    builder.name = "select_media_pressed";
                    builder.addParam(new lp.l_2<>("type", mediaType));
                    String name;
                    // The event data is built twice from the same builder: once here for
                    // Analytics.process, which fills in attributes, and again below for the
                    // tracked event sent with those attributes.
                    EventProcessor processor = new EventProcessor(new EventData((name = builder.name) == null ? null : name, builder.params, builder.sendImmediately));
                    Analytics.process(processor);
                    Map attributes = builder.attributes = processor.attributes;
                    String eventName;
                    sink.send(new TrackedEvent(new EventData((eventName = builder.name) != null ? eventName : missingName, builder.params, builder.sendImmediately), attributes));
                    // Reload runs last, after scope, selection and toolbar are updated, so it
                    // loads items for the new scope.
                    self.reload();
                } else if (m3.a_2.c(event, ToolbarTabBinder.ToolbarEvent.AlbumPressed.INSTANCE)) {
                    // Same AnalyticsTracker cast requirement as the tab branch; a failure here
                    // stops the toolbar update and picker event below.
                    EventSink sink = ((AnalyticsTracker) self.albumRepository).sink;
                    LinkedHashMap params = new LinkedHashMap<>();
                    // The album event carries an empty parameter map, and true takes the place the
                    // tab branch fills with sendImmediately.
                    EventProcessor processor = new EventProcessor(new EventData("album_pressed", params, true));
                    Analytics.process(processor);
                    Map attributes = processor.attributes;
                    sink.send(new TrackedEvent(new EventData("album_pressed", params, true), attributes));
                    g0_2<ToolbarModel> toolbarModel = self.settings.toolbar;
                    Object current = toolbarModel.d();
                    if (current != null) {
                        // Copies the toolbar model with true and 29 in place of the tab branch's
                        // false and 23; nothing is changed when the toolbar has no value.
                        toolbarModel.l(ToolbarModel.copy((ToolbarModel) current, null, true, false, 0, false, 29));
                    }
                    MediaScope lastScope;
                    // Asks the UI to show the directory picker, seeded with the current album and
                    // the last scope; a null last scope is passed through as null.
                    self.settings.events.l(new MediaImportEvent.ShowDirectoryPicker(self.currentAlbum, (lastScope = self.lastScope) == null ? null : lastScope, null));
                }
                // Returns without reloading, so the media list stays as it was until a directory
                // is chosen elsewhere.
                return;
            }
        }
    }
}
