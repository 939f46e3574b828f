package adjust;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import app.editor.AttachmentObservable;
import app.editor.EditorUiFactory;
import app.editor.SaveVideoEvent;
import app.filter.FilterEvent;
import app.filter.SliderViewModel;
import app.logger.Logger2;
import app.effects2.FilterSetting;
import app.effects2.SourceType;
import app.observers.DispatchingObserver;
import app.observers.EventObserver;
import app.observers.ViewStateObserver;
import app.player.PlayerAction;
import app.player.PlayerModel;
import app.player.PlayerView2;
import app.storage.Storage;
import app.text.Destination;
import th.TimelineEditor;
import app.tracking.TrackerHolder;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.toolbar.BottomToolbarController;
import app.ui.toolbar.BottomToolbarModel;

import editor.EditorScreen;

import gq.c0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jq.d0_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the adjust screen. changedKeys holds edits keyed by filter id, and
 * settingsHolder.effectsByName holds stored settings; both count as applied.
 */
public final class EffectsPresenter extends AttachmentObservable {
   public static final Logger2 defaultSettings = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
   public c0 scope;
   public EffectItem.FilterItem selected;
   public final Host host;
   public final Storage storage;
   public final TimelineEditor settingsHolder;
   public final EditorUiFactory navigator;
   public final TrackerHolder resources;
   public final g0_2<List<EffectItem>> filtersMutable;
   public final LiveData<List<EffectItem>> filters;
   public final Map<String, FilterSetting> appliedSettings;
   public final Map<String, FilterSetting> changedKeys;
   public final h0_2<EffectsViewModel.Event> resetObserver;
   public final h0_2<SliderViewModel.SliderEvent> settingsObserver;
   public final h0_2<BottomToolbarController.BottomToolbarState> adjustObserver;
   public final h0_2<PlayerView2.PlayerEvent> filterObserver;
   public final h0_2<Destination> actionObserver;

   public EffectsPresenter(Host host, Storage storage, TimelineEditor settingsHolder, EditorUiFactory navigator, TrackerHolder resources) {
      this.host = host;
      this.storage = storage;
      this.settingsHolder = settingsHolder;
      this.navigator = navigator;
      this.resources = resources;
      this.filtersMutable = new g0_2<>();
      this.filters = this.filtersMutable;
      this.appliedSettings = new LinkedHashMap<>();
      this.changedKeys = new LinkedHashMap<>();
      // The two ActionObserver ids split the handling of view events from the handling of
      // navigation.
      this.resetObserver = new ActionObserver(this, 0);
      this.settingsObserver = new DispatchingObserver(this, 10);
      this.adjustObserver = new ViewStateObserver(this, 9);
      this.filterObserver = new EventObserver(this, 9);
      this.actionObserver = new ActionObserver(this, 1);
   }

   @Override
   public void onAttached() {
      Objects.requireNonNull(defaultSettings);
      Logger2.Companion companion = Logger2.Companion;
      int callerStackDepth = Logger2.callerStackDepth;
      // Attaching pushes NavigateBack and clears the preview bitmap. Detaching pushes ShowEffects.
      this.host.getActions().j(ViewAction.NavigateBack.instance);
      this.host.getPreviewBitmap().setValue(null);
   }

   @Override
   public void onDetached() {
      Objects.requireNonNull(defaultSettings);
      Logger2.Companion companion = Logger2.Companion;
      int callerStackDepth = Logger2.callerStackDepth;
      this.host.getActions().l(ViewAction.ShowEffects.instance);
   }

   public final void updateApplyButton() {
      Map<String, FilterSetting> settings = this.settingsHolder.effectsByName.getValue();
      // An empty map resets the player instead of applying an empty filter.
      this.host.getActionStream().l(!settings.isEmpty() ? new PlayerAction.ApplyAdjustFilter(settings) : PlayerAction.Reset.instance);
   }

   public final void refreshFilters() {
      g0_2<List<EffectItem>> filters = this.filtersMutable;
      Iterable items = (List<EffectItem>) filters.d();
      // If no list has been set yet, items is null and null is posted back.
      ArrayList<EffectItem> list = null;
      if (items != null) {
         // Capacity is the list size, or 10 when items is not a Collection.
         list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
         for (EffectItem item : (Iterable<EffectItem>) items) {
            boolean isFilter = item instanceof EffectItem.FilterItem;
            boolean applied = false;
            EffectItem updated;
            if (isFilter) {
               String id = item.getId();
               EffectItem.FilterItem selected = this.selected;
               boolean isSelected = Intrinsics.areEqual(id, selected != null ? selected.itemId : null);
               // A filter counts as applied if it has a pending edit or a stored setting.
               if (this.changedKeys.containsKey(item.getId()) || this.settingsHolder.effectsByName.getValue().containsKey(item.getId())) {
                  applied = true;
               }
               EffectItem.FilterItem filterItem = (EffectItem.FilterItem) item;
               updated = filterItem;
               // Copies only when a flag changes, so rows that did not change keep their instance
               // and stay equal.
               if (filterItem.isSelected != isSelected || filterItem.isApplied != applied) {
                  // Mask 79 keeps every field except isSelected and isApplied.
                  updated = EffectItem.FilterItem.copy(filterItem, null, 0, null, false, isSelected, applied, 0, 79);
               }
            } else {
               if (!(item instanceof EffectItem.NoFilters)) {
                  throw new NoWhenBranchMatchedException();
               }

               EffectItem.NoFilters noFilters = (EffectItem.NoFilters) item;
               // The reset row is always rebuilt. It is enabled while any filter is edited or
               // stored.
               if (!this.changedKeys.isEmpty() || !this.settingsHolder.effectsByName.getValue().isEmpty()) {
                  applied = true;
               }
               String id = noFilters.itemId;
               updated = new EffectItem.NoFilters(id, applied);
            }
            list.add(updated);
         }
      }

      filters.l(list);
   }

   /**
    * Gives access to the editor's shared streams that this presenter reads and posts to.
    */
   public interface Host {
      ObserverWrappingLiveData<ViewAction> getActions();

      d0_2<EditorScreen> getUiState();

      ObserverWrappingLiveData<PlayerAction> getActionStream();

      g0_2<PlayerModel> getOverlayState();

      d0_2<Bitmap> getPreviewBitmap();

      g0_2<BottomToolbarModel> getSegmentState();

      SourceType getSourceType();

      ObserverWrappingLiveData<SaveVideoEvent> getEvents2();

      ObserverWrappingLiveData<FilterEvent> getSliderEvents();
   }
}
