/*
 * Routes each value delivered through the h0_2 callback to one of three behaviours, chosen by the
 * id fixed at construction, and applies it to the receiver held alongside. Id 1 takes a non-null
 * x_2 and attaches a new observer object built around a FragmentViewBindingDelegate. Id 12 takes
 * effects-panel events and copies the selected effect's inversion flag into the editor options
 * state of a ToolbarTabBinder's host. Id 18 takes navigation destinations and switches a
 * FeedViewModel's loading flag and playback between the Feed and Profile screens. Instances share
 * no state; each branch touches only its own receiver.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import extensions.ResourceUtils;
import extensions.ShareEventFactory;

import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.ixrerel.ui.IxreRelViewModel;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate;
import com.velbero.app.feature.common.ui.FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1;
import com.velbero.app.feature.editor.ui.editoroptions.EditorButtonsView;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feed.ui.start.StartViewModel;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;

import adjust.EffectItem;
import adjust.EffectsPresenter;
import adjust.OnClickDispatcher;
import analytics3.DeviceLanguageProvider;
import analyticsbuilder.EventBuilder;
import config2.ScopedBuilder;
import app.analytics3.ProcessorHub;
import app.analytics.AnalyticsEvents;
import analyticsprocessing.Analytics;
import banner.BannerContract;
import app.banner.BannerModel;
import app.banner.BannerViewModel;
import app.ui.binding5.MainScreenBinding;
import app.ui.base.UiText;
import app.dialog.AppDialog;
import app.dialog.InputBoxArgs;
import app.ui.binding.EditorBinding;
import editorbinding.PostInfoBinding;
import editorlaunch.EditorOpenParams;
import app.editor.options.EditorOptionsModel;
import app.editor.options.EditorOptionsView;
import app.toolbar2.ToolbarTabBinder;
import app.tabs.BottomTabBarViewModelDelegate;
import app.tabs.HandleFiltersTabSuspend;
import app.tabs.ShowAdjustSuspend;
import app.tabs.ShowEditSuspend;
import app.tabs.ShowEffectsSuspend;
import app.tabs.ShowFiltersSuspend;
import app.tabs.TabSelectionTracker;
import app.tabs.TabState;
import app.ui.settings.CloseSettingsCoroutine;
import app.ui.settings.EffectSettingsDelegate;
import app.ui.settings.SettingsEffect;
import effectsettings.SettingsEffectFragment;
import ui.CallbackClickListener;
import ui.DispatchingClickListener;
import ui.EffectsAdapter;
import ui.EffectsModel;
import ui.EffectsPanelController;
import ui.PanelItem;
import app.analytics.events.FeedPostViewedEvent;
import app.analytics.events.FeedPostViewedFinishedEvent;
import app.editor.SaveVideoViewModelDelegate;
import app.feed3.FeedAction;
import app.feed3.FeedFragment;
import app.feed3.FeedItemModel;
import app.feed3.FeedPagerAdapter;
import feed.FeedState;
import feedback.FeedbackController;
import feedback.FeedbackEffect;
import feedback.FeedbackModel;
import feedback.HandleSendFeedbackCoroutine;
import app.screen.ScreenId;
import app.download.event.ResourceHolder;
import app.feature.filters.EffectsViewModel;
import filtering.FilterItem;
import app.effects2.EffectId;
import app.effects2.FilterSetting;
import app.effects2.SourceType;
import app.effects2.VideoFilterInfo;
import app.gallery2.GalleryBinder;
import app.gallery2.GalleryModel;
import app.gallery2.HideOnEndListener;
import app.gallery2.MediaViewModelDelegate;
import app.gallery2.ShowOnStartListener;
import galleryevents.GalleryEvent;
import analytics4.Event;
import analytics4.EventMapping;
import app.logger.Logger2;
import app.feed.main.MainEvent;
import app.feed.main.MainFragment;
import app.feed.main.OnboardingOpener;
import app.feed.main.PelnoVelOpener;
import app.feed.main.WhatsNewOpener;
import app.mask.MaskSettingsModel;
import app.mask.MaskSettingsViewModel;
import app.media.MediaItem;
import mediaanalytics.MediaAnalytics;
import app.ixrerel.EventLogger;
import app.text.Destination;
import app.editor2.ClickListener;
import app.editor2.OptionsViewModel;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerView2;
import app.player.PlayerViewModelDelegate;
import app.player.RealTimeFrameContinuation;
import app.player.SegmentationContinuation;
import app.player.VideoPlayerReadyContinuation;
import feed.Author;
import feed.ClickableItem;
import feed.Media;
import feed.Post;
import feed.Story;
import app.settings.AppSettings;
import app.progress.ProgressModel;
import app.progress.ProgressViewModel;
import app.properties.ProjectPropertiesSource;
import runnables.DispatchingRunnable;
import editor.EditorScreen;
import editor.MaskTool;
import app.state.UiState;
import session.AnalyticsClient;
import session.AnalyticsHolder;
import config3.ContentSettings;
import app.settings2.SettingsFragment;
import share.flow.SocialShareTypes;
import slider.PanelState;
import app.filter.SliderViewModel;
import app.feed.start.ClearSelectionListener;
import app.feed.start.OpenVideoEditorRequest;
import app.feed.start.SettingsBackStackListener;
import app.feed.start.StartFragment;
import app.feed.start.StartScreenAction;
import app.download.DownloadProgressViewModel;
import stories.DownloadStateHolder;
import app.feed.story.DownloadStoryFilter;
import app.feed.story.DownloadStoryMapper;
import stories.PlaceholderBinder;
import app.feed.story.StoriesEvent;
import app.feed.story.StoryItemModel;
import app.feed.story.StoryView;
import tabs.TabModel;
import tabs.TabObserver;
import th.TimelineEditor;
import app.toolbar2.ToolbarModel;
import app.feed2.FeedController;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import trackingtypes.OnboardingSource;
import app.tracking.TemplateType;
import feed.tutorial.FeedTutorialDialogFragment;
import views.ViewHelper;

import gq.c0;
import gq.f1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mp.d0_2;

/** Observer whose behaviour is chosen by {@code id}; each id serves one kind of receiver. */
public final class DispatchingObserver implements h0_2<Object> {
    /**
     * Only 1, 12 and 18 have branches; any other id makes a() return without touching the value or
     * the receiver.
     */
    public final int id;
    /**
     * Held as Object and cast inside the branch for the id, so pairing an id with the wrong
     * receiver type fails with ClassCastException when the first value arrives, not at
     * construction.
     */
    public final Object receiver;

    /**
     * Receiver comes first and the id second; swapping them fails to compile because the id
     * parameter is int.
     */
    public DispatchingObserver(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final void a(Object obj) {
        boolean z;
        boolean z2 = true;
        String str = null;
        FeedTutorialDialogFragment feedTutorialDialogFragment = null;
        EffectItem.FilterItem filter = null;

        switch (this.id) {
            // The receiver must be a FragmentViewBindingDelegate and the value an x_2 or null.
            case 1: {
                FragmentViewBindingDelegate fragmentViewBindingDelegate = (FragmentViewBindingDelegate) receiver;
                x_2 servedLiveData = (x_2) obj;
                // A null value is ignored, so no observer is attached for it; a non-null value
                // gets a fresh observer object on each delivery.
                if (servedLiveData != null) {
                    servedLiveData.e().a(new FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(fragmentViewBindingDelegate));
                    return;
                }
                return;
            }
            // The receiver must be a ToolbarTabBinder and the value an
            // EffectsPanelController.PanelEvent.
            case 12: {
                ToolbarTabBinder toolbarTabBinder = (ToolbarTabBinder) receiver;
                EffectsPanelController.PanelEvent event = (EffectsPanelController.PanelEvent) obj;
                ToolbarTabBinder.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // Only EffectSelected events change state; any other panel event returns with no
                // effect.
                if (event instanceof EffectsPanelController.PanelEvent.EffectSelected) {
                    PanelItem.EffectItem effectItem = ((EffectsPanelController.PanelEvent.EffectSelected) event).item;
                    boolean booleanValue = false;
                    // The inversion flag is resolved in three steps: a stored per-effect entry in
                    // the host's effectInversions map wins, else the item's invertedByDefault,
                    // else false. For example, no map entry and invertedByDefault true gives true,
                    // while a stored false with invertedByDefault true gives false.
                    Boolean bool = (Boolean) toolbarTabBinder.host.effectInversions().get(new EffectId(effectItem.id));
                    if (bool != null) {
                        booleanValue = bool.booleanValue();
                    } else {
                        Boolean bool2 = effectItem.invertedByDefault;
                        if (bool2 != null) {
                            booleanValue = bool2.booleanValue();
                        }
                    }
                    // The current EditorOptionsModel is fetched from the host's state holder; when
                    // it is null no update is made, so a selection arriving before any options
                    // state exists leaves nothing behind.
                    g0_2<EditorOptionsModel> optionsState = toolbarTabBinder.host.editorOptionsState();
                    EditorOptionsModel activeEditorOptionsState = (EditorOptionsModel) optionsState.d();
                    if (activeEditorOptionsState != null) {
                        // The copy keeps the existing model's other fields and replaces only the
                        // fourth argument, the resolved inversion flag; mask 7 covers the first
                        // three arguments, so the false values passed there are placeholders.
                        optionsState.l(EditorOptionsModel.copy$default(activeEditorOptionsState, false, false, false, booleanValue, 7));
                        return;
                    }
                    return;
                }
                return;
            }
            // The receiver must be a FeedViewModel and the value a Destination.
            case 18: {
                FeedViewModel feedViewModel = (FeedViewModel) receiver;
                Destination screen3 = (Destination) obj;
                FeedViewModel.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // Feed as destination clears isLoading, enables the playback controller and calls
                // updatePlayback(false). Setting the flag before the calls means updatePlayback
                // already sees the new loading state.
                if (m3.a_2.c(screen3, Destination.Feed.INSTANCE)) {
                    feedViewModel.isLoading = false;
                    feedViewModel.playbackController.setPlaybackEnabled(true);
                    feedViewModel.updatePlayback(false);
                    return;
                } else if (m3.a_2.c(screen3, Destination.Profile.INSTANCE)) {
                    feedViewModel.isLoading = true;
                    feedViewModel.playbackController.setPlaybackEnabled(false);
                    feedViewModel.updatePlayback(true);
                    return;
                } else {
                    return;
                }
            }
        }
    }

}
