/*
 * Drives a what's-new pager. It keeps the screen model, the page items, a stream of page actions
 * and a stream of commands. onPageSelected records the current and the furthest page, refreshes
 * the next button through NextButtonUpdate and emits OpenNextPage for the selected item.
 * onNextClicked marks the current screen key as shown, logs an event with the number of pages seen
 * and the page total, and emits the None command. Both methods return without effect until items
 * holds a list.
 */
package com.velbero.app.feature.whatsnew.ui;

import logging.Logger;
import events.ShareEventFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import app.analytics.whatsnew.WhatsNewEventLogger;

import whatsnew.WhatsNewTypes;

import java.util.List;
import java.util.Objects;

import app.whatsnew.WhatsNewAction;
import app.whatsnew.WhatsNewCommand;
import app.whatsnew.WhatsNewItemModel;
import app.whatsnew.WhatsNewModel;

import kc.SettingsRepository;

import app.logger.Logger2;

import kotlin.collections.CollectionsKt;


import app.ixrerel.EventLogger;

import t1.Preferences;

import app.ui.base.ObserverWrappingLiveData;

import config3.WhatsNewConfig;


public final class WhatsNewViewModel extends ViewModel {
  public static final Logger2 logger = Logger2.Companion.create(Logger2.Companion, null, 1);
  public final Preferences preferences;
  public final SettingsRepository settingsRepository;
  public final WhatsNewConfig analytics;
  public final EventLogger billing;
  public final MutableLiveData<WhatsNewModel> stateMutable;
  public final LiveData<WhatsNewModel> state;
  public final MutableLiveData<List<WhatsNewItemModel>> itemsMutable;
  public final LiveData<List<WhatsNewItemModel>> items;
  /** The screen model and item models under the names WhatsNewFragment reads them by. */
  public final MutableLiveData<WhatsNewModel> screenModel;
  public final MutableLiveData<List<WhatsNewItemModel>> itemModels;
  public final ObserverWrappingLiveData<WhatsNewAction> eventsMutable;
  public final LiveData<WhatsNewAction> events;
  public final ObserverWrappingLiveData<WhatsNewCommand> actionsMutable;
  public final LiveData<WhatsNewCommand> actions;
  public int position;
  public int maxPageReached;
  public String currentScreen;
  public final Observer<WhatsNewView.PageEvent> pageEvents;
  public WhatsNewTypes.WhatsNewScreen selectedItem;
  public WhatsNewTypes.WhatsNewKind selectedOption;

  public WhatsNewViewModel(Preferences preferences, SettingsRepository settingsRepository, WhatsNewConfig analytics, EventLogger billing) {
    super();
    this.preferences = preferences;
    this.settingsRepository = settingsRepository;
    this.analytics = analytics;
    this.billing = billing;
    this.stateMutable = new MutableLiveData<>(new WhatsNewModel(null, false, false, 7));
    // Observers of state skip any value equal to the previous one. screenModel aliases the
    // unfiltered stateMutable, so its observers see every set.
    this.state = Transformations.distinctUntilChanged(this.stateMutable);
    this.itemsMutable = new MutableLiveData<>();
    this.items = this.itemsMutable;
    this.screenModel = this.stateMutable;
    this.itemModels = this.itemsMutable;
    this.eventsMutable = new ObserverWrappingLiveData<>(null, 1);
    this.events = this.eventsMutable;
    this.actionsMutable = new ObserverWrappingLiveData<>(null, 1);
    this.actions = this.actionsMutable;
    this.currentScreen = "";
    // The observer receives the view's PageEvent values and is built holding this view model.
    this.pageEvents = new WhatsNewPageEventObserver(this);
  }

  public final void onNextClicked(WhatsNewTypes.WhatsNewAction action) {
    Objects.requireNonNull(WhatsNewViewModel.logger);
    Logger2.Companion companion = Logger2.Companion;
    int callerStackDepth = Logger2.callerStackDepth;
    // The value is null until a list is posted, which turns the click into a no-op with nothing
    // logged or emitted.
    List<WhatsNewItemModel> items = this.items.getValue();
    if (items == null) {
      return;
    }
    WhatsNewConfig analytics = this.analytics;
    String key = this.currentScreen;
    analytics.markAsShown(key);
    EventLogger billing = this.billing;
    // maxPageReached is zero-based, so adding one gives a count: reaching index 2 of 5 items logs
    // 3 pages seen of 5.
    int pagesSeen = this.maxPageReached + 1;
    int pageCount = items.size();
    WhatsNewTypes.WhatsNewScreen currentItem = this.selectedItem;
    WhatsNewTypes.WhatsNewScreen screen = currentItem == null ? null : currentItem;
    WhatsNewTypes.WhatsNewKind currentOption = this.selectedOption;
    WhatsNewTypes.WhatsNewKind option = currentOption == null ? null : currentOption;
    WhatsNewEventLogger event = new WhatsNewEventLogger(pagesSeen, pageCount, action, screen, option);
    billing.tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(event));
    // The None command is emitted after the screen is marked and the event is logged.
    this.actionsMutable.setValue(WhatsNewCommand.WhatsNewCommandNone.INSTANCE);
  }

  public final void onPageSelected(int position) {
    List<WhatsNewItemModel> items = this.items.getValue();
    if (items == null) {
      return;
    }
    this.position = position;
    // Max keeps the furthest page even after the user swipes back: visiting 0, 1, 2, 1 leaves 2.
    this.maxPageReached = Math.max(this.maxPageReached, position);
    WhatsNewModel current = this.stateMutable.getValue();
    if (current != null) {
      // Updates only when a model is present; the constructor seeds one, so this is skipped only
      // if null has been set since.
      this.stateMutable.setValue((WhatsNewModel) new NextButtonUpdate(position, items).invoke(current));
    }
    // getOrNull returns null for a position outside the list, and then no OpenNextPage is emitted.
    WhatsNewItemModel item = CollectionsKt.getOrNull(items, this.position);
    if (item != null) {
      this.eventsMutable.setValue(new WhatsNewAction.OpenNextPage(item));
    }

  }
}
