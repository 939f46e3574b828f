/*
 * Forwards values from a lifecycle observer to a receiver, with the integer kind choosing how the
 * receiver and the value are cast and handled. Only kind 23 has a branch. For that kind the
 * receiver is a FeedViewModel and the value is a Boolean. When the value is true and the model
 * holds no items, it may reload posts, depending on the state of the model's current load job.
 * Both fields are fixed at construction, and each call to onChanged reads them without changing
 * anything on this object.
 */
package app.observers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import analytics.EventTracker;
import analyticsevents.EventBuilder;
import analyticsevents.EventContext;
import analyticshooks.EventHooks;
import analyticsmodel.EventInfo;
import analyticsmodel.TrackedEvent;

import ui.layout.PlayerLayoutBinding;
import app.birthdate.BirthDate;

import common.RtlSupport;
import common.ShareEventFactory;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i0_2;
import androidx.recyclerview.widget.v_2;

import b8.s0_2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import app.tracking.ConversionType;

import ui.decoration.GridSpacingDecoration;

import th.EffectOption;
import th.TimelineEditor;

import editorpanel.EditorPanel;

import app.ui.binding.EditorBinding;

import adjust.EffectsPresenter;
import effectlist.EffectsViewModel;
import effectlist.ListScrollRunnable;

import effectpicker.EffectEvent;
import effectpicker.EffectLaunchTask;
import effectpicker.EffectRoute;
import app.editor3.EffectViewModel;

import ui.EffectsPanelController;
import ui.EffectsViewModelDelegate;

import app.ui.settings.EffectSettingsDelegate;
import effectsettings.EffectSettingsEvent;
import app.ui.settings.EffectSettingsViewModelDelegate;
import app.ui.settings.FrameGestureStartedCoroutine;

import f9.k0_2;
import f9.t_2;

import feedheader.FeedHeaderController;
import feedheader.FeedHeaderModel;

import feedstate.FeedLoadingState;

import feedtabs.BottomBarDelegate;
import navigation.BottomBarModel;

import feedui.FeedHeaderBinding;
import feedui.FeedRootBinding;
import app.ui.binding7.IconBinding;

import app.feature.filters.FilterItem;
import filters.FilterPlaybackDelegate;
import app.feature.filters.FilterViewModel;
import filters.ScrollRunnable;

import formatting.Format;

import funnel.EditorFunnel;
import funnel.ToolAnalytics;

import app.gallery2.GalleryBinder;

import app.gallery.mediaimport.GalleryEvent;

import gq.k1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import jq.d0_2;

import app.logger.Logger2;

import app.mask.MaskSettingsViewModelDelegate;
import app.mask.MaskUiState;

import maskanalytics.AnalyticsHolder;

import medialist.MediaListBinder;
import medialist.MediaListState;

import medialistui.MediaListHeaderBinding;

import model.EditOption;
import app.effects2.EditSetting;
import app.effects2.EffectInfo;
import model.FilterInfo;
import app.effects2.FilterSetting;
import model.MediaFilter;
import app.effects2.Setting;
import app.effects2.SoundSetting;
import app.effects2.SourceType;

import navigation.NavigationCommand;

import options.EditOptions;
import app.editor2.EditViewModelDelegate;
import app.editor2.OptionsEvent;
import app.editor2.OptionsViewModel;

import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerView2;
import app.player.PlayerViewModelDelegate;

import postanalytics.PostActionMapper;

import posts.Cta;
import feed.Hashtag;
import feed.Post;

import profile.ProfileNavigation;

import projectlog.CreateProjectLogger;

import app.provider.ProviderHolder;

import app.editor.SaveVideoEvent;

import editor.EditorScreen;

import app.filter.FilterSettingsModel;
import slider.SliderCommand;
import app.filter.SliderViewModel;

import app.feed.story.ApplyPresetJob;
import app.feed.story.StoriesAction;
import app.feed.story.StoriesFragment;
import stories.StoryContract;
import app.feed.story.StoryErrorHandler;
import app.feed.story.StoryItemModel;
import app.feed.story.StoryView;

import app.tabs.BottomTabBarViewModelDelegate;

import thumbnails.PrefetchThumbnailsTask;
import thumbnails.ThumbnailCache;

import timeline.TimelineCommand;
import timeline.TimelineController;
import editor.timeline.TimelineModel;
import timeline.TimelinePlaybackDelegate;

import toast.Toasts;

import app.ui.toolbar.BottomToolbarController;
import app.ui.toolbar.BottomToolbarModel;

import toolbarui.EditorToolbar;
import app.editor.toolbar.EditorToolbarViewModel;

import ui.SingleLiveEvent;
import app.ui.base.UiText;

import views.ViewHelper;

// Forwards each observed value to the receiver chosen by kind.
public final class ViewStateObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged. Only 23 leads to any action; any other value turns this
     * observer into a no-op.
     */
    public final int kind;
    /**
     * Cast inside the branch that kind selects. For kind 23 it must be a FeedViewModel, or the
     * cast throws ClassCastException.
     */
    public final Object receiver;

    /**
     * The argument order is receiver first, then kind, which is the reverse of the order the
     * fields are declared in.
     */
    public ViewStateObserver(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Called with each newly observed value. The runtime type of obj must match what the branch
     * for kind expects.
     */
    @Override
    public final void onChanged(Object obj) {
        int defaultVolume = 100;
        int screenIndex = -1;
        int gone = 8;
        String eventName = null;
        FilterSetting filterSetting = null;
        Setting updatedSetting = null;
        Object found = null;
        boolean flag = false;
        // There is no default case, so any kind other than 23 returns without reading obj or
        // receiver.
        switch (this.kind) {
            case 23: {
                FeedViewModel feedViewModel = (FeedViewModel) this.receiver;
                // The value is unboxed into booleanValue, so a null value throws
                // NullPointerException there, whatever the state of the feed.
                Boolean visible = (Boolean) obj;
                Logger2 feedLog = FeedViewModel.handlerContext;
                boolean booleanValue = visible;
                // This throws if the static handlerContext is null. It runs before the value is
                // tested, so it also applies when the value is false.
                Objects.requireNonNull(FeedViewModel.handlerContext);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                // A reload is considered only when the value is true and currentItems is empty. A
                // false value, or a true value while items are already loaded, does nothing.
                if (booleanValue && feedViewModel.currentItems.isEmpty()) {
                    Job job = feedViewModel.loadPostsJob;
                    // Because flag is still false, this condition reduces to job != null &&
                    // !job.d(). With no job yet (null) nothing reloads, a job whose d() returns
                    // false triggers the reload, and a job whose d() returns true skips it.
                    if (job != null && !job.d() ? true : flag) {
                        // loadPosts() is evaluated as an argument before reloadPosts$default is
                        // entered. In Kotlin's $default calling form, the mask 3 sets the bits of
                        // the first two parameters, so they take their declared defaults and the
                        // two zeros passed for them are ignored.
                        FeedViewModel.reloadPosts$default(feedViewModel, 0, 0, true, feedViewModel.loadPosts(), 3);
                    }
                }
                // Returns without further work.
                return;
            }
        }
    }

}
