/*
 * Holds the state of the adjust-effects panel and pushes it to the editor through Host. selected,
 * changedKeys and the editor's effectsByName map decide each row's flags. refreshFilters rebuilds
 * the list from them, and updateApplyButton tells the player whether to apply filters or reset.
 * Several fields are second names for the same object, so a change through one name shows through
 * all of them. onAttached and onDetached switch the host's view action, and the ActionObserver
 * handlers act only while attached.
 */
package adjust;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.editor.AttachmentObservable;
import app.editor.EditorUiFactory;
import app.editor.EditorEvent;
import app.filter.FilterEvent;
import app.filter.SliderViewModel;
import app.logger.Logger2;
import app.effects2.FilterSetting;
import app.effects2.SourceType;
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

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class EffectsPresenter extends AttachmentObservable {
   public static final Logger2 logger = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
   public CoroutineScope scope;
   /**
    * The row being edited, or null; it is compared by itemId in refreshFilters and ActionObserver.
    */
   public EffectItem.FilterItem selected;
   public final Host host;
   public final Storage storage;
   public final TimelineEditor settingsHolder;
   public final EditorUiFactory navigator;
   public final TrackerHolder resources;
   /**
    * Current list rows; refreshFilters leaves a null list null.
    */
   public final MutableLiveData<List<EffectItem>> filtersMutable;
   public final MutableLiveData<List<EffectItem>> filters;
   public final Map<String, FilterSetting> appliedSettings;
   /**
    * Settings changed in this panel, keyed by filter id, in insertion order.
    */
   public final Map<String, FilterSetting> changedKeys;
   /** changedKeys and appliedSettings under the names the panel's observers read. */
   public final Map<String, FilterSetting> filterSettings;
   /**
    * Same map object as changedKeys.
    */
   public final Map<String, FilterSetting> pendingValues;
   /**
    * Same map object as appliedSettings.
    */
   public final Map<String, FilterSetting> defaultConfigMap;
   public final Observer<EffectsViewModel.Event> resetObserver;
   public final Observer<SliderViewModel.SliderEvent> settingsObserver;
   public final Observer<BottomToolbarController.BottomToolbarState> adjustObserver;
   public final Observer<PlayerView2.PlayerEvent> filterObserver;
   public final Observer<Destination> actionObserver;
   /** The list and the observers under the names the editor's master view model reads. */
   public final LiveData<List<EffectItem>> effectItems;
   public final Observer<EffectsViewModel.Event> effectsEventObserver;
   public final Observer<SliderViewModel.SliderEvent> sliderEventObserver;
   public final Observer<BottomToolbarController.BottomToolbarState> bottomToolbarStateObserver;
   public final Observer<PlayerView2.PlayerEvent> playerEventObserver;
   public final Observer<Destination> destinationObserver;

   public EffectsPresenter(Host host, Storage storage, TimelineEditor settingsHolder, EditorUiFactory navigator, TrackerHolder resources) {
      this.host = host;
      this.storage = storage;
      this.settingsHolder = settingsHolder;
      this.navigator = navigator;
      this.resources = resources;
      this.filtersMutable = new MutableLiveData<>();
      this.filters = this.filtersMutable;
      this.appliedSettings = new LinkedHashMap<>();
      this.changedKeys = new LinkedHashMap<>();
      this.filterSettings = this.changedKeys;
      this.pendingValues = this.changedKeys;
      this.defaultConfigMap = this.appliedSettings;
      // Id 0 handles panel events; id 1 reaches ActionObserver's Destination branch.
      this.resetObserver = new ActionObserver(this, 0);
      this.settingsObserver = new SliderEventObserver(this, 10);
      this.adjustObserver = new BottomToolbarStateObserver(this, 9);
      this.filterObserver = new PlayerEventObserver(this, 9);
      this.actionObserver = new ActionObserver(this, 1);
      this.effectItems = this.filters;
      this.effectsEventObserver = this.resetObserver;
      this.sliderEventObserver = this.settingsObserver;
      this.bottomToolbarStateObserver = this.adjustObserver;
      this.playerEventObserver = this.filterObserver;
      this.destinationObserver = this.actionObserver;
   }

   @Override
   public void onAttached() {
      Objects.requireNonNull(logger);
      Logger2.Companion companion = Logger2.Companion;
      int callerStackDepth = Logger2.callerStackDepth;
      // Attaching posts NavigateBack and clears the preview image; detaching sets ShowEffects.
      this.host.getActions().postValue(ViewAction.NavigateBack.instance);
      this.host.getPreviewBitmap().setValue(null);
   }

   @Override
   public void onDetached() {
      Objects.requireNonNull(logger);
      Logger2.Companion companion = Logger2.Companion;
      int callerStackDepth = Logger2.callerStackDepth;
      this.host.getActions().setValue(ViewAction.ShowEffects.instance);
   }

   public final void applyFilters() {
      refreshFilters();
   }

   public final void updateApplyButton() {
      // Example: an empty effectsByName sends PlayerAction.Reset, and any entry sends
      // ApplyAdjustFilter with the whole map.
      Map<String, FilterSetting> settings = this.settingsHolder.effectsByName.getValue();
      this.host.getActionStream().setValue(!settings.isEmpty() ? new PlayerAction.ApplyAdjustFilter(settings) : PlayerAction.Reset.INSTANCE);
   }

   /**
    * Rebuilds every row from the current state and sets a new list. Unchanged FilterItems are
    * reused as is, so the diff callback finds their content equal and skips them.
    */
   public final void refreshFilters() {
      MutableLiveData<List<EffectItem>> filters = this.filtersMutable;
      Iterable items = filters.getValue();
      ArrayList<EffectItem> list = null;
      if (items != null) {
         // Capacity is the list's size, or 10 for an iterable that is not a Collection.
         list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
         for (EffectItem item : (Iterable<EffectItem>) items) {
            boolean isFilter = item instanceof EffectItem.FilterItem;
            boolean applied = false;
            EffectItem updated;
            if (isFilter) {
               String id = item.getId();
               EffectItem.FilterItem selected = this.selected;
               // With no selection the id is compared to null, which is false for a non-null id.
               boolean isSelected = Intrinsics.areEqual(id, selected != null ? selected.itemId : null);
               // A row is applied when its id has an unsaved change or a stored setting. Example:
               // with selected x and changedKeys {y}, row x is selected but not applied (unless
               // effectsByName holds x), and row y is applied but not selected.
               if (this.changedKeys.containsKey(item.getId()) || this.settingsHolder.effectsByName.getValue().containsKey(item.getId())) {
                  applied = true;
               }
               EffectItem.FilterItem filterItem = (EffectItem.FilterItem) item;
               updated = filterItem;
               if (filterItem.isSelected != isSelected || filterItem.isApplied != applied) {
                  // Mask 79 keeps every field except isSelected and isApplied.
                  updated = EffectItem.FilterItem.copy(filterItem, null, 0, null, false, isSelected, applied, 0, 79);
               }
            } else {
               if (!(item instanceof EffectItem.NoFilters)) {
                  throw new NoWhenBranchMatchedException();
               }

               EffectItem.NoFilters noFilters = (EffectItem.NoFilters) item;
               // The reset row is enabled when either map holds any entry.
               if (!this.changedKeys.isEmpty() || !this.settingsHolder.effectsByName.getValue().isEmpty()) {
                  applied = true;
               }
               String id = noFilters.itemId;
               updated = new EffectItem.NoFilters(id, applied);
            }
            list.add(updated);
         }
      }

      filters.setValue(list);
   }

   /**
    * Streams the presenter and ActionObserver write to.
    */
   public interface Host {
      ObserverWrappingLiveData<ViewAction> getActions();

      MutableStateFlow<EditorScreen> getUiState();

      ObserverWrappingLiveData<PlayerAction> getActionStream();

      MutableLiveData<PlayerModel> getOverlayState();

      MutableStateFlow<Bitmap> getPreviewBitmap();

      MutableLiveData<BottomToolbarModel> getSegmentState();

      SourceType getSourceType();

      ObserverWrappingLiveData<EditorEvent> getEvents2();

      ObserverWrappingLiveData<FilterEvent> getSliderEvents();
   }
}
