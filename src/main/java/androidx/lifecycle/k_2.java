/*
 * Routes each value passed to a(Object) to one handler body, chosen by the integer kind fixed at
 * construction, and casts the stored receiver to the type that body expects. Kind 0 forwards the
 * value to a channel. Kinds 1 and 2 form a round trip for the birth-date screen: the view model's
 * actions (kind 2) update its state and emit events, and the fragment's observer (kind 1) reacts
 * to those events by launching the date picker or posting a fragment result. Kind 12 handles the
 * editor options panel: mask inversion and undo of the last timeline step. Kind 27 refreshes an
 * album.
 */
package androidx.lifecycle;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import adjustslider.AdjustSlider;

import ixrerel.IxreRelAction;
import ixrerel.IxreRelEvent;
import ixrerel.IxreRelFragment;
import ixrerel.IxreRelState;

import agescreen.AgeScreen;

import agetracking.IxreRelAnalytics;
import agetracking.AgeSelectedEvent;

import albums.AlbumView;
import app.observe.AlbumViewModel;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.PlaceholderBinding;
import app.ui.binding7.ProgressLabelBinding;

import app.birthdate.BirthDate;

import bundles.Bundles;

import channels.ValueChannel;

import app.util.AppUtils;

import collections.CollectionUtils;
import collections.EmptyItems;
import collections.Iterables;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.ixrerel.ui.IxreRelViewModel;
import com.velbero.app.feature.editor.ui.widget.ColorPicker;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import com.velbero.app.feature.feed.ui.feed.FeedView;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feed.ui.start.StartViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;
import com.velbero.app.videoplayer.GLVideoView;

import common.EventLists;
import common.FragmentTransactions;

import editor.controls.BooleanControl;
import editor.controls.ColorControl;
import editor.controls.ControlBase;
import editor.controls.DiscreteControl;
import editor.controls.RangeControl;
import editor.controls.SliderControl;
import editor.controls.TextChoiceControl;
import editor.controls.TextControl;

import core.UnitValue;
import core.ValuePair;
import core.ValueTriple;

import coroutines.DispatcherPool;
import coroutines.Scope;
import coroutines.Task;

import datepicker.DatePickerLauncher;

import decorations.EffectsItemDecoration;

import delegates.PreferenceDelegate;

import app.dialog.AppDialog;
import app.dialog.NegativeButtonArgs;
import app.dialog.PositiveButtonArgs;

import app.gallery.picker.DirectoryPickerFragment;
import app.gallery.picker.DirectoryPickerPresenter;

import app.download.DownloadProgressModel;
import app.download.DownloadProgressViewModel;

import editor.FragmentResultCallback;
import editor.PrepareSaveBlock;
import editor.RenderVideoBlock;
import app.editor.SaveVideoEvent;
import app.editor.SaveVideoViewModelDelegate;
import app.editor.VideoEditorFragment;

import app.storage.EditorEvents;

import app.ui.binding.EditorBinding;

import app.editor.options.EditorOptionsModel;
import app.editor.options.EditorOptionsView;
import app.editor.options.EditorOptionsViewModelDelegate;
import editoroptions.RestoreEffectBlock;

import editorscreen.EditorScreen;

import effectslist.EffectsListState;
import effectslist.EffectsRecyclerViewHolder;
import adjust.ScrollRunnable;

import app.ui.settings.ActionDownTouchListener;
import app.ui.settings.EffectSettingsDelegate;
import app.ui.settings.EffectSettingsViewModelDelegate;
import app.ui.settings.LoadSettingsCoroutine;
import app.ui.settings.SettingsEffect;
import app.ui.settings.ShowControlsCoroutine;

import errors.NoWhenBranch;

import events.SingleEvent;

import export.VideoExporter;

import extensions.ViewHelper;

import app.feed3.FeedAction;
import app.feed3.FeedEvent;
import app.feed3.FeedFragment;
import app.feed3.FeedItemModel;

import feedback.FeedbackController;
import feedback.FeedbackModel;

import app.analytics.events.FeedPostNextEvent;
import app.analytics.events.FeedPostPreviousEvent;

import feedstate.ScreenStateHolder;

import feedtracking.FeedAnalytics;
import feedtracking.ScreenTracker;

import app.feed2.FeedController;

import filters.FilterEffectsViewModel;
import app.feature.filters.FilterItem;

import app.gallery.mediaimport.MediaGalleryFragment;
import app.gallery.mediaimport.MediaImportEvent;

import app.feed.start.StartScreenAction;

import app.gallery2.GalleryBinder;
import app.gallery2.MediaViewModelDelegate;

import app.gesture.GestureHintView;
import gesturehint.HintFadeInListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import launch.Coroutines;

import app.logger.Logger2;

import app.feed.main.MainEvent;
import app.feed.main.MainFragment;
import app.feed.main.MainModel;

import app.mask.MaskSettingsViewModel;
import app.mask.MaskUiState;
import app.mask.NoOpLambda;
import app.mask.ResetSliderLambda;

import app.effects2.EditOption;
import app.effects2.EffectId;
import app.effects2.FilterName;
import app.effects2.FilterSetting;
import app.effects2.MediaClip;
import app.effects2.MediaScope;
import model.OptionValue;
import app.effects2.Setting;
import app.effects2.SoundSetting;
import app.effects2.SourceType;
import app.effects2.VideoFilterInfo;

import navtracking.NavigationAnalytics;

import optionsstore.EffectOptionsStore;

import panel.EffectsDecoration;
import ui.EffectsPanelEvent;
import ui.EffectsViewModelDelegate;
import panel.PanelController;
import ui.PanelItem;
import ui.ScrollToPositionTask;

import media.playback.PlaybackController;
import media.playback.VideoPlayer;

import app.player.PlayerAction;
import app.player.PlayerView2;
import app.player.PlayerViewModelDelegate;

import progress.ProgressView;

import ranges.ValueRange;

import reflect.PropertyRef;

import render.RenderPipeline;

import runnables.IndexedRunnable;

import app.screen.ScreenId;

import settings.AppPreferences;
import app.settings.UserPreferences;

import app.videoresult.flow.ShareVideoFragment;

import sharing.ShareManager;

import navigation.BottomBarController;
import navigation.SelectionState;

import app.feed.story.PlaceholderModel;
import app.feed.story.StoryView;

import app.tabs.BottomTabBarModel;
import app.tabs.TabSelectionTracker;

import app.editor.widget.TextInputShowListener;

import editor.timeline.TimelineModel;
import editor.timeline.TimelineUpdate;

import timelineedit.EditStep;
import th.TimelineClip;
import th.TimelineEditor;

import app.editor.toolbar.ToolbarModel;
import app.editor.toolbar.ToolbarViewModel;

import tracking.FeedAnalyticsImpl;

import utils.Utils;
import app.gl2.VideoSegmentSource;

/**
 * One instance serves one handler, so each observer is created with a receiver whose runtime type
 * matches its kind; a mismatch fails with ClassCastException on the first value.
 */
public final class k_2 implements h0_2 {

    // Selects which observer body below handles the emitted value.
    public final int kind;
    /**
     * The object each handler acts on: a channel, a fragment, a view model or a delegate,
     * depending on kind.
     */
    public final Object receiver;

    /**
     * Receiver and kind are both final, so the handler an instance dispatches to never changes
     * after construction.
     */
    public k_2(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Handles the two editor option events: mask inversion updates the per-effect map and the
     * options model, and undo reverses the newest timeline step, either a volume option step or an
     * applied effect step.
     */
    private final void handleEditorAction(Object t) {
        EditorOptionsViewModelDelegate delegate = (EditorOptionsViewModelDelegate) receiver;
        EditorOptionsView.EditorEvent event = (EditorOptionsView.EditorEvent) t;
        Objects.requireNonNull(EditorOptionsViewModelDelegate.LOGGER);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        if (event instanceof EditorOptionsView.EditorEvent.InvertMaskButtonPressed) {
            boolean inverted = ((EditorOptionsView.EditorEvent.InvertMaskButtonPressed) event).inverted;
            PanelItem item = (PanelItem) delegate.host.uiState().getValue();
            // The stored and published value is the negation of the event flag: an event with
            // inverted true records false, and one with false records true.
            boolean notInverted = !inverted;
            // The per-effect map is written only when the panel's current item is an effect item;
            // the options model below is updated either way.
            if (item instanceof PanelItem.EffectItem) {
                Boolean maskValue = notInverted;
                Map<EffectId, Boolean> maskInversions = delegate.host.maskInversions();
                String effectId = ((PanelItem.EffectItem) item).id;
                // put replaces any earlier entry for the same effect id, so only the latest toggle
                // per effect is kept.
                maskInversions.put(new EffectId(effectId), maskValue);
            }
            g0_2<EditorOptionsModel> optionsState = delegate.host.optionsState();
            Object currentValue = optionsState.d();
            if (currentValue != null) {
                // Only the mask-inversion argument carries new data; the others are passed as
                // shown and the copy is handed to l() only when d() returned a non-null model.
                optionsState.l(EditorOptionsModel.copy((EditorOptionsModel) currentValue, false, false, false, notInverted, 7));
            }
        } else if (event instanceof EditorOptionsView.EditorEvent.UndoButtonPressed) {
            // Only the newest step is looked at; if peek yields null, neither instanceof test
            // matches and undo does nothing.
            EditStep lastStep = delegate.timeline.steps.peek();
            boolean isOptionStep = lastStep instanceof EditStep.OptionStep;
            EditOption restoredOption = null;
            // The step is popped only after peek shows it is an option step, and its type is
            // checked again on the popped value before the cast.
            if (isOptionStep) {
                EditStep popped = delegate.timeline.popStep();
                EditStep.OptionStep optionStep;
                if (popped instanceof EditStep.OptionStep) {
                    optionStep = (EditStep.OptionStep) popped;
                } else {
                    optionStep = null;
                }
                if (optionStep != null) {
                    SoundSetting settingType = optionStep.option.type;
                    // Only volume steps are restored; a popped option step of any other type is
                    // discarded with no further change.
                    switch (settingType) {
                        case VOLUME:
                            {
                                delegate.analytics.trackEdit(EditorEvents.EditEvent.VIDEO_SOUND_VOLUME_EDITED, null);
                                TimelineEditor timeline = delegate.timeline;
                                SoundSetting volumeSetting = SoundSetting.VOLUME;
                                // Looks through the steps that remain after the pop for the first
                                // volume option step in iterator order; that earlier value becomes
                                // the one to restore, and found is null when no such step remains.
                                Iterator<EditStep> iterator = timeline.steps.iterator();
                                Object found;
                                EditStep step;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                    step = (EditStep) found;
                                } while ((step instanceof EditStep.OptionStep && ((EditStep.OptionStep) step).option.type == volumeSetting ? 1 : 0) == 0);
                                EditStep matchedStep = (EditStep) found;
                                EditStep.OptionStep matchedOptionStep;
                                if (matchedStep instanceof EditStep.OptionStep) {
                                    matchedOptionStep = (EditStep.OptionStep) matchedStep;
                                } else {
                                    matchedOptionStep = null;
                                }
                                if (matchedOptionStep != null) {
                                    restoredOption = matchedOptionStep.option;
                                }
                                // Finds the first default option of type VOLUME. It throws
                                // NoSuchElementException if the defaults hold none, which stops
                                // the undo after the step has already been popped.
                                Iterator<EditOption> defaultOptions = delegate.optionsStore.defaultOptions().iterator();
                                EditOption option;
                                SoundSetting optionType;
                                SoundSetting volume;
                                do {
                                    if (!defaultOptions.hasNext()) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    option = defaultOptions.next();
                                    optionType = option.type;
                                    volume = SoundSetting.VOLUME;
                                } while ((optionType == volume ? 1 : 0) == 0);
                                // An earlier volume step takes precedence over the default, so the
                                // default option is used only when no previous volume edit is left
                                // on the stack.
                                if (restoredOption != null) {
                                    option = restoredOption;
                                }
                                EffectOptionsStore optionsStore = delegate.optionsStore;
                                // With no earlier volume step the store is reset for VOLUME rather
                                // than given the default's value; otherwise it receives the
                                // restored option's value.
                                if (restoredOption == null) {
                                    optionsStore.reset(volume);
                                } else {
                                    optionsStore.set(volume, option.value);
                                }
                                Objects.requireNonNull(EditorOptionsViewModelDelegate.LOGGER);
                                Logger2.Companion logCompanion2 = Logger2.companion;
                                int callerDepth2 = Logger2.callerStackDepth;
                                // The player gets the level converted by the volume mapper, while
                                // the timeline model below is given the unconverted level.
                                delegate.host.playerActions().l(new PlayerAction.UpdateVolume(delegate.volumeMapper.toVolume(option.value.level)));
                                g0_2<TimelineModel> timelineState = delegate.host.timelineState();
                                Object currentTimeline = timelineState.d();
                                if (currentTimeline != null) {
                                    // Copies the current timeline model with the restored level in
                                    // place and publishes it only when d() returned a non-null
                                    // model.
                                    timelineState.l(TimelineModel.copy((TimelineModel) currentTimeline, 0, false, false, false, option.value.level, 0L, 0L, false, 239));
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            } else if (lastStep instanceof EditStep.EffectStep) {
                delegate.host.playerActions().l(new PlayerAction.Pause(false));
                delegate.host.effectsPanelVisible().setValue(Boolean.FALSE);
                TimelineClip clip = delegate.timeline.appliedClips.peek();
                Number startTime;
                if (clip != null) {
                    Scope scope = delegate.scope;
                    // Restoring the effect runs in a coroutine on the background dispatcher, so it
                    // can finish after the remaining steps in this method have run.
                    Coroutines.launch(scope == null ? null : scope, DispatcherPool.background, null, new RestoreEffectBlock(delegate, clip, null), 2, null);
                    delegate.analytics.trackEdit(EditorEvents.EditEvent.EFFECT, clip.effect.name);
                    // The clip's start time is kept so playback can seek back to the undone
                    // effect; it stays null when there is no applied clip.
                    startTime = clip.media.startTimeMs();
                } else {
                    startTime = null;
                }
                delegate.host.setEditing(false);
                // The snapshot is taken after popStep, so it reflects the timeline with the effect
                // step already removed.
                delegate.timeline.popStep();
                TimelineEditor timeline = delegate.timeline;
                timeline.snapshot = timeline.currentSnapshot();
                // The selected effect is cleared unless the host asks to keep its selection.
                if (!delegate.host.keepSelection()) {
                    delegate.host.selectedEffect().setValue(null);
                }
                EditorOptionsViewModelDelegate.EditorHost host = delegate.host;
                // The new playlist is sent before the dismissed update and the seek, so the seek
                // applies to the updated clip list.
                host.playerActions().l(new PlayerAction.UpdatePlayList(delegate.timeline.clips));
                host.timelineUpdates().l(TimelineUpdate.Dismissed.INSTANCE);
                // The seek happens only when an applied clip existed and supplied a start time.
                if (startTime != null) {
                    long longValue = startTime.longValue();
                    host.playerActions().l(new PlayerAction.SeekAndUpdateRealTimeFrame(longValue));
                }
            }
        }
    }




    /**
     * Only RefreshRequested causes work, calling the delegate's refresh; every other album action
     * is ignored.
     */
    private final void handleShareEvent(Object t) {
        MediaViewModelDelegate viewModelDelegate = (MediaViewModelDelegate) receiver;
        AlbumView.Action action = (AlbumView.Action) t;
        Objects.requireNonNull(MediaViewModelDelegate.LOGGER);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        if (action instanceof AlbumView.Action.RefreshRequested) {
            viewModelDelegate.refresh();
        }
    }

    @Override
    public final void a(Object t) {
        int kind = this.kind;
        Float zero = 0.0F;
        int controlShown = 1;
        // Holds the age check result for the NextClicked branch: 1 when the selected date passes
        // the validator, otherwise 0.
        int flag = 0;
        FilterItem.Filter updatedFilter = null;
        Map noAdjustments = null;
        VideoSegmentSource noSegments = null;
        BirthDate noDate = null;
        DatePickerLauncher noLauncher = null;
        switch (kind) {
            case 0:
                {
                    ((ValueChannel) receiver).send(t);
                    return;
                }
            case 1:
                {
                    // Reacts to events emitted by the kind-2 view model handler on the same
                    // screen.
                    IxreRelFragment fragment = (IxreRelFragment) receiver;
                    IxreRelEvent event = (IxreRelEvent) t;
                    IxreRelFragment.Companion companion = IxreRelFragment.COMPANION;
                    if (event instanceof IxreRelEvent.Finish) {
                        // Only when K() returns true are y().V() called and the fragment result
                        // posted, with key "result" mapped to -1 under "IxreRelErrorFragment".
                        if (fragment.K()) {
                            fragment.y().V();
                            ValuePair[] pairs = new ValuePair[1];
                            Integer result = -1;
                            pairs[0] = new ValuePair<>("result", result);
                            ViewHelper.setFragmentResult(fragment, "IxreRelErrorFragment", Bundles.of(pairs));
                        }
                    } else if (event instanceof IxreRelEvent.OpenDatePicker) {
                        // Triggered by the OpenDatePicker event that the DateFieldClicked action
                        // emits below.
                        DatePickerLauncher launcher = fragment.datePickerLauncher;
                        (launcher != null ? launcher : noLauncher).launch();
                    }
                    return;
                }
            case 2:
                {
                    IxreRelViewModel viewModel = (IxreRelViewModel) receiver;
                    IxreRelAction action = (IxreRelAction) t;
                    Objects.requireNonNull(IxreRelViewModel.LOGGER);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // A date change builds a BirthDate from the year, month and day and publishes
                    // new state that keeps the default date and error visibility, sets the
                    // selection and passes true as the final argument.
                    if (action instanceof IxreRelAction.DateChanged) {
                        IxreRelAction.DateChanged dateChanged = (IxreRelAction.DateChanged) action;
                        int year = dateChanged.year;
                        int month = dateChanged.month;
                        int day = dateChanged.day;
                        BirthDate selectedDate = new BirthDate(year, month, day);
                        g0_2<IxreRelState> state = viewModel.state;
                        Object current = state.d();
                        // The state is replaced only when d() returned a non-null state.
                        if (current != null) {
                            IxreRelState currentState = (IxreRelState) current;
                            BirthDate defaultDate = currentState.defaultDate;
                            boolean errorVisible = currentState.errorVisible;
                            state.l(new IxreRelState(defaultDate, selectedDate, errorVisible, true));
                        }
                    } else if (action instanceof IxreRelAction.DateFieldClicked) {
                        viewModel.events.l(IxreRelEvent.OpenDatePicker.INSTANCE);
                    } else if (action instanceof IxreRelAction.NextClicked) {
                        IxreRelState currentState = viewModel.state.d();
                        if (currentState != null) {
                            BirthDate selectedDate = currentState.selectedDate;
                            // A null selected date leaves flag at 0, so it counts as not allowed.
                            // Otherwise the validator decides against the view model's age limit.
                            if (selectedDate != null) {
                                flag = viewModel.ageValidator.isAllowed(selectedDate, viewModel.ageLimit) ? 1 : 0;
                            }
                            IxreRelAnalytics analytics = viewModel.analytics;
                            BirthDate defaultDate = currentState.defaultDate;
                            // Analytics receive the selected date only when it passed the check,
                            // and null when it did not, so a rejected date is never reported.
                            BirthDate reportedDate = flag != 0 ? selectedDate : noDate;
                            AgeScreen screen = AgeScreen.AGE_SCREEN_SELECT;
                            boolean dateChosen = currentState.dateChosen;
                            // The analytics event is sent on every Next press with state present,
                            // even when no date was chosen.
                            analytics.tracker.track(EventLists.of(new AgeSelectedEvent(defaultDate, reportedDate, screen, dateChosen)));
                            // Preferences are written only when a date was both chosen and
                            // non-null; otherwise Next does nothing beyond tracking.
                            if (currentState.dateChosen && selectedDate != null) {
                                AppPreferences preferences = (AppPreferences) viewModel.preferences;
                                PreferenceDelegate ixreRelPassed = preferences.ixreRelPassed;
                                PropertyRef<Object>[] properties = AppPreferences.PROPERTIES;
                                // Each preference delegate is given its own PropertyRef taken from
                                // AppPreferences.PROPERTIES at the index shown.
                                PropertyRef<Object> property = properties[10];
                                Boolean yes = Boolean.TRUE;
                                ixreRelPassed.setValue(preferences, property, yes);
                                AppPreferences preferences2 = (AppPreferences) viewModel.preferences;
                                preferences2.birthDateEntered.setValue(preferences2, properties[2], yes);
                                AppPreferences preferences3 = (AppPreferences) viewModel.preferences;
                                preferences3.ageVerified.setValue(preferences3, properties[8], yes);
                                AppPreferences preferences4 = (AppPreferences) viewModel.preferences;
                                // flag ^ 1 inverts the check, so underage is stored as true when
                                // flag is 0, and false when flag is 1.
                                preferences4.underage.setValue(preferences4, properties[9], (flag ^ 1) != 0);
                                // The Finish event carries the check result, the date and the age
                                // limit; the kind-1 fragment handler acts on it.
                                viewModel.events.l(new IxreRelEvent.Finish(flag != 0, selectedDate, viewModel.ageLimit));
                            }
                        }
                    }
                    return;
                }
            case 12:
                // Delegated to keep the editor undo and mask logic out of the dispatch switch.
                handleEditorAction(t);
                return;
            case 27:
                // Delegated to the album action handler, which acts only on refresh requests.
                handleShareEvent(t);
                return;
        }
    }
}
