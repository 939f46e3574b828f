/*
 * Reacts to LiveData changes for EffectsPresenter, and the id given at construction picks which
 * kind of value it expects. Id 0 takes EffectsViewModel.Event values from the effects panel. Only
 * while the presenter is attached, it updates the selection, the changed-settings map, the
 * editor's effect map and the host streams, then rebuilds the list through refreshFilters. Any
 * other id takes Destination values and resumes playback on Profile. The presenter builds one
 * instance of each (ids 0 and 1), and both read and change the same presenter state.
 */
package adjust;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import tracking.Analytics;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics3.ProcessorHub;
import app.editor.EditorEvent;
import app.filter.FilterEvent;
import app.logger.Logger2;
import app.effects2.FilterSetting;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.text.Destination;
import th.TimelineEditor;
import app.ui.base.UiText;
import app.ui.toolbar.BottomToolbarModel;

import com.velbero.app.R;

import config2.ScopedBuilder;

import editor.EditorScreen;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

/**
 * value must be of the type the id expects; a mismatched value fails its cast with
 * ClassCastException.
 */
public final class ActionObserver implements Observer {
   public final int id;
   public final EffectsPresenter presenter;

   public ActionObserver(EffectsPresenter presenter, int id) {
      this.id = id;
      this.presenter = presenter;
   }

   @Override
   public final void onChanged(Object value) {
      // Id 0 is the event handler; every other id, including 1, falls to the default branch.
      switch (id) {
         case 0:
            {
               EffectsPresenter presenter = this.presenter;
               EffectsViewModel.Event event = (EffectsViewModel.Event) value;
               // Events that arrive while detached are dropped, with no analytics and no state
               // change.
               if (presenter.isAttached()) {
                  Objects.requireNonNull(EffectsPresenter.logger);
                  Logger2.Companion companion = Logger2.Companion;
                  int callerStackDepth = Logger2.callerStackDepth;
                  boolean isFilterSelected = event instanceof EffectsViewModel.Event.FilterSelected;
                  String noId = null;
                  if (isFilterSelected) {
                     EffectItem.FilterItem model = ((EffectsViewModel.Event.FilterSelected) event).model;
                     EffectItem.FilterItem selected = presenter.selected;
                     // Tapping the filter that is already selected does nothing. The comparison is
                     // null-safe, so with no selection any pick goes through.
                     if (!Intrinsics.areEqual(selected != null ? selected.itemId : noId, model.itemId)) {
                        // Mask 123 (binary 1111011) keeps every field except setting. Setting
                        // becomes this id's entry in changedKeys if there is one, else the model's
                        // own setting.
                        EffectItem.FilterItem item = EffectItem.FilterItem.copy(model, null, 0,
                              presenter.changedKeys.getOrDefault(model.itemId, model.setting), false, false, false, 0, 123);
                        // The slider prefers the editor's stored setting for this id over the
                        // item's. For example, if effectsByName holds this id, that setting is
                        // shown even when changedKeys also has one.
                        FilterSetting existSettings = presenter.settingsHolder.effectsByName.getValue().get(model.itemId);
                        FilterSetting setting = existSettings == null ? item.setting : existSettings;
                        // selected is assigned before refreshFilters, so the rebuilt list marks
                        // this row as selected.
                        presenter.selected = item;
                        presenter.host.getUiState().setValue(EditorScreen.ADJUST_SETTINGS);
                        presenter.host.getActionStream().setValue(new PlayerAction.ApplyAdjustFilter(presenter.changedKeys));
                        presenter.host.getSliderEvents().setValue(new FilterEvent.Show(item.itemId, setting));
                        MutableLiveData<BottomToolbarModel> segmentState = presenter.host.getSegmentState();
                        Object current = segmentState.getValue();
                        // The toolbar is replaced only when it already holds a model; a null state
                        // is left alone.
                        if (current != null) {
                           BottomToolbarModel previous = (BottomToolbarModel) current;
                           UiText.Resource title = new UiText.Resource(R.string.adjust);
                           segmentState.setValue(new BottomToolbarModel(title, true, true));
                        }
                        presenter.refreshFilters();
                     }
                  } else if (event instanceof EffectsViewModel.Event.ResetPressed) {
                     presenter.host.getEvents2().setValue(EditorEvent.SaveVideoFailed.INSTANCE);
                     ProcessorHub hub = (ProcessorHub) presenter.resources.tracker;
                     LinkedHashMap map = new LinkedHashMap<>();
                     // All three reset events are logged the same way. An Event with an empty map
                     // goes through Analytics.populate, and the builder's properties are then
                     // dispatched with a second Event of the same name.
                     ScopedBuilder builder = new ScopedBuilder(new Event("adjust_reset_pressed", map, true));
                     Analytics.populate(builder);
                     Map properties = builder.properties;
                     hub.dispatchFilteredEvent(new EventMapping(new Event("adjust_reset_pressed", map, true), properties));
                  } else if (event instanceof EffectsViewModel.Event.ResetConfirmed) {
                     // Selection and both settings maps are cleared before refreshFilters. The
                     // rebuilt list then has no selected or applied filter, and the reset row is
                     // disabled.
                     presenter.selected = null;
                     presenter.settingsHolder.effectsByName.setValue(MapsKt.emptyMap());
                     TimelineEditor editor = presenter.settingsHolder;
                     // modified is recomputed after effectsByName has been emptied, so it reflects
                     // the cleared state.
                     editor.modified = editor.hasPendingChanges();
                     presenter.changedKeys.clear();
                     presenter.host.getActionStream().setValue(PlayerAction.Reset.INSTANCE);
                     presenter.host.getSliderEvents().setValue(FilterEvent.Reset.INSTANCE);
                     ProcessorHub hub = (ProcessorHub) presenter.resources.tracker;
                     LinkedHashMap map = new LinkedHashMap<>();
                     ScopedBuilder builder = new ScopedBuilder(new Event("adjust_reset_confirmed", map, true));
                     Analytics.populate(builder);
                     Map properties = builder.properties;
                     hub.dispatchFilteredEvent(new EventMapping(new Event("adjust_reset_confirmed", map, true), properties));
                     // Returns the screen to the adjust list from the settings view.
                     presenter.host.getUiState().setValue(EditorScreen.ADJUST);
                     presenter.refreshFilters();
                  } else {
                     // Any Event subclass beyond the four handled ones throws
                     // NoWhenBranchMatchedException.
                     if (!(event instanceof EffectsViewModel.Event.ResetCancelled)) {
                        throw new NoWhenBranchMatchedException();
                     }

                     // Cancel only logs analytics; the selection and settings are kept.
                     ProcessorHub hub = (ProcessorHub) presenter.resources.tracker;
                     LinkedHashMap map = new LinkedHashMap<>();
                     ScopedBuilder builder = new ScopedBuilder(new Event("adjust_reset_cancelled", map, true));
                     Analytics.populate(builder);
                     Map properties = builder.properties;
                     hub.dispatchFilteredEvent(new EventMapping(new Event("adjust_reset_cancelled", map, true), properties));
                  }
               }
               return;
            }
         default:
            {
               EffectsPresenter presenter = this.presenter;
               Destination destination = (Destination) value;
               Objects.requireNonNull(EffectsPresenter.logger);
               Logger2.Companion companion = Logger2.Companion;
               int callerStackDepth = Logger2.callerStackDepth;
               // Only coming back (Profile, the resume) while attached plays the player again. Other
               // destinations are ignored.
               if (Intrinsics.areEqual(destination, Destination.Profile.INSTANCE) && presenter.isAttached()) {
                  EffectsPresenter.Host host = presenter.host;
                  host.getActionStream().setValue(new PlayerAction.Play(false, 1));
                  MutableLiveData<PlayerModel> overlayState = host.getOverlayState();
                  Object current = overlayState.getValue();
                  // The overlay state is copied only when it already holds a model.
                  if (current != null) {
                     overlayState.setValue(PlayerModel.copy((PlayerModel) current, false, false, null, null, null, false, null, 126));
                  }
               }
               return;
            }
      }
   }
}
