/*
 * LiveData observer that turns one of two event streams into calls on an EffectsViewModelDelegate:
 * index 0 receives effects-panel events, and any other index receives Effect2 editor effects.
 * Panel events drive selection, preview, group expansion with scrolling, applying effects or the
 * eraser through coroutines, opening effect settings and marking effect visibility. Most of this
 * is done by writing the delegate host's MutableLiveData values and calling delegate refresh
 * methods. State lives only in delegate fields such as expandedGroup, clickTime and markedItems,
 * which later events read back.
 */
package ui;

import analytics.EffectAnalytics;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.player.PlayerAction;
import app.player.PlayerModel;
import app.editor3.Effect2;
import logging.Logger;
import marks.MarkedItems;
import editor.EditorScreen;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import ui.EffectsPanelController.EffectsPanelEvent;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A single class serves both streams. The index given at construction fixes which stream an
 * instance expects.
 */
public final class ViewEventObserver<T> implements Observer<T> {
    /**
     * 0 selects panel-event handling, and every other value selects Effect2 handling. The cast in
     * onChanged fails if the delivered object does not match the chosen stream.
     */
    public final int index;
    /**
     * Delegate whose host LiveData and fields every branch reads and writes.
     */
    public final EffectsViewModelDelegate viewModel;

    public ViewEventObserver(EffectsViewModelDelegate effectsViewModelDelegate, int i) {
        this.index = i;
        this.viewModel = effectsViewModelDelegate;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        EffectsViewModelDelegate effectsViewModelDelegate = this.viewModel;
        switch (i) {
            case 0: {
                EffectsPanelEvent event = (EffectsPanelEvent) obj;
                // Throws NullPointerException before any handling if the shared config is null.
                Objects.requireNonNull(EffectsViewModelDelegate.config);
                Logger.Companion companion = Logger.Companion;
                int level = Logger.level;
                // The eraser path makes the eraser item the selection and copies the panel state
                // with the eraser's effect id. It then shows a toolbar for that id before controls
                // refresh.
                boolean noEffectSelected = event instanceof EffectsPanelEvent.EraserClicked;
                int handled = 0;
                if (noEffectSelected) {
                    PanelItem.EraserItem item = ((EffectsPanelEvent.EraserClicked) event).model;
                    EffectsViewModelDelegate.Host host = effectsViewModelDelegate.host;
                    host.selectedItem().setValue(item);
                    MutableLiveData<EffectsModel> panelState = host.getEffectsState();
                    Object current = panelState.getValue();
                    // Panel state is updated only when it already holds a model. Otherwise it
                    // stays null, and only the selection and toolbar change.
                    if (current != null) {
                        panelState.setValue(EffectsModel.copy$default((EffectsModel) current, false, false, item.effectId, 3));
                    }
                    host.panelCommands().setValue(new ViewEvent.ShowToolbar(item.effectId, null));
                    effectsViewModelDelegate.updateControls();
                } else if (event instanceof EffectsPanelEvent.EffectClicked) {
                    EffectsPanelEvent.EffectClicked itemFocused = (EffectsPanelEvent.EffectClicked) event;
                    // Preview runs only when the clicked item is not playing, the delegate is not
                    // locked, the host is not processing and nothing is busy; otherwise the click
                    // does nothing. Unboxing isProcessing's value requires it to already hold a
                    // Boolean.
                    if (!itemFocused.isPlaying && !effectsViewModelDelegate.locked
                            && !(Boolean) effectsViewModelDelegate.host.isProcessing().getValue()
                            && !effectsViewModelDelegate.isBusy()) {
                        effectsViewModelDelegate.preview(itemFocused.model);
                    }
                } else if (event instanceof EffectsPanelEvent.CollectionClicked) {
                    PanelItem.CollectionItem group = ((EffectsPanelEvent.CollectionClicked) event).model;
                    // Any open group is reported closed first, even when the click targets that
                    // same group.
                    String previousGroup = effectsViewModelDelegate.expandedGroup;
                    if (previousGroup != null) {
                        effectsViewModelDelegate.groupTracker.onGroupClosed(previousGroup);
                    }
                    // Toggles expansion: a collapsed group becomes the expanded one, and an
                    // expanded group collapses to null. Clicking A and then A again gives A, then
                    // null.
                    effectsViewModelDelegate.expandedGroup = !group.isExpanded ? group.collectionId : null;
                    // Called with the clicked name only when the click expanded the group.
                    if (effectsViewModelDelegate.expandedGroup != null) {
                        effectsViewModelDelegate.groupTracker.onGroupOpened(group.collectionId);
                    }
                    // Items are rebuilt before the search below, so the scroll target is looked up
                    // in a list that already reflects the new expansion.
                    effectsViewModelDelegate.refreshItems();
                    effectsViewModelDelegate.updateExpandedState();
                    String expandedGroup = effectsViewModelDelegate.expandedGroup;
                    if (expandedGroup != null) {
                        // The "See more" group is matched against EffectItem group names, and
                        // every other group against CollectionItem ids. The scroll therefore lands
                        // on the first effect of "See more" or on the collection entry itself.
                        boolean seeMore = kotlin.jvm.internal.Intrinsics.areEqual(expandedGroup, "See more");
                        // Index of the first item belonging to the expanded group, or -1 when none matches.
                        int position = -1;
                        search: {
                            int counter;
                            if (seeMore) {
                                // A missing list counts as empty, giving no match.
                                List<PanelItem> list = effectsViewModelDelegate.items.getValue();
                                Iterator iterator = (list == null ? CollectionsKt.emptyList() : list).iterator();
                                counter = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        break search;
                                    }
                                    PanelItem item = (PanelItem) iterator.next();
                                    int matches;
                                    if (item instanceof PanelItem.EffectItem) {
                                        String groupName = ((PanelItem.EffectItem) item).groupName;
                                        String currentGroup = effectsViewModelDelegate.expandedGroup;
                                        if (currentGroup == null ? false : kotlin.jvm.internal.Intrinsics.areEqual(groupName, currentGroup)) {
                                            matches = 1;
                                        } else {
                                            matches = 0;
                                        }
                                    } else {
                                        matches = 0;
                                    }
                                    // Stops at the first match, so counter holds its index. With
                                    // items [Collection X, Effect whose group is "See more"],
                                    // counter ends at 1.
                                    if (matches != 0) {
                                        break;
                                    }
                                    counter++;
                                }
                            } else {
                                List<PanelItem> list = effectsViewModelDelegate.items.getValue();
                                Iterator iterator = (list == null ? CollectionsKt.emptyList() : list).iterator();
                                counter = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        break search;
                                    }
                                    PanelItem item = (PanelItem) iterator.next();
                                    int matches;
                                    if (item instanceof PanelItem.CollectionItem) {
                                        String groupName = ((PanelItem.CollectionItem) item).collectionId;
                                        String currentGroup = effectsViewModelDelegate.expandedGroup;
                                        if (currentGroup == null ? false : kotlin.jvm.internal.Intrinsics.areEqual(groupName, currentGroup)) {
                                            matches = 1;
                                        } else {
                                            matches = 0;
                                        }
                                    } else {
                                        matches = 0;
                                    }
                                    // For items [Collection A, Collection B] with B expanded, the
                                    // loop stops with counter at 1.
                                    if (matches != 0) {
                                        break;
                                    }
                                    counter++;
                                }
                            }
                            // Reached only through a match. Exhausting the iterator leaves the
                            // block through break search and skips this assignment.
                            position = counter;
                        }
                        // Called even when no item matched, with -1 as the position.
                        effectsViewModelDelegate.scrollToPosition(position, true);
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(event, EffectsPanelEvent.Dismissed.INSTANCE)) {
                    effectsViewModelDelegate.refreshItems();
                    effectsViewModelDelegate.updateControls();
                } else if (event instanceof EffectsPanelEvent.ApplyClicked) {
                    // Apply acts on the host's current selection, not on anything named in the
                    // event. With no selection, nothing happens.
                    PanelItem value = effectsViewModelDelegate.host.selectedItem().getValue();
                    if (value != null) {
                        if (value instanceof PanelItem.EraserItem) {
                            // An unlocked eraser apply launches SeekTask with the event's time,
                            // records that time as clickTime, launches PlayTask, sends Stop to the
                            // player and copies the editor state. A locked eraser falls through to
                            // the busy message below.
                            boolean locked = effectsViewModelDelegate.locked;
                            if (!locked) {
                                long time = ((EffectsPanelEvent.ApplyClicked) event).timeUs;
                                if (locked) {
                                    int currentLevel = Logger.level;
                                    return;
                                }
                                CoroutineScope scope = effectsViewModelDelegate.scope;
                                BuildersKt.launch(scope == null ? null : scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new SeekTask(effectsViewModelDelegate, time, null));
                                // clickTime is written after SeekTask is launched. The task
                                // receives the time as its own argument instead of reading this
                                // field.
                                effectsViewModelDelegate.clickTime = time;
                                CoroutineScope playScope = effectsViewModelDelegate.scope;
                                BuildersKt.launch(playScope == null ? null : playScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new PlayTask(effectsViewModelDelegate, null));
                                effectsViewModelDelegate.host.playerCommands().setValue(PlayerAction.Stop.INSTANCE);
                                MutableLiveData<PlayerModel> editorState = effectsViewModelDelegate.host.editorState();
                                Object current = editorState.getValue();
                                if (current != null) {
                                    // Editor state is copied only when present, as with the panel
                                    // state above.
                                    editorState.setValue(PlayerModel.copy$default((PlayerModel) current, false, false, null,
                                            null, null, false, null, 126));
                                }
                                // The pending item is cleared unless the host asks to keep it. The
                                // end-of-file effect branch below follows the same rule.
                                if (!effectsViewModelDelegate.host.keepsPendingItem()) {
                                    effectsViewModelDelegate.host.pendingItem().setValue(null);
                                }
                                return;
                            }
                        } else {
                            // Selections that are neither eraser nor effect are ignored without
                            // feedback.
                            if (!(value instanceof PanelItem.EffectItem)) {
                                return;
                            }
                            // While the host is processing, an effect apply skips to the busy
                            // message. When only the delegate is busy, it returns silently
                            // instead.
                            if (!(Boolean) effectsViewModelDelegate.host.isProcessing().getValue()) {
                                PanelItem.EffectItem effect = (PanelItem.EffectItem) value;
                                EffectsPanelEvent.ApplyClicked itemClicked = (EffectsPanelEvent.ApplyClicked) event;
                                boolean reselected = itemClicked.isEndOfFile;
                                long time = itemClicked.timeUs;
                                if (effectsViewModelDelegate.isBusy()) {
                                    return;
                                }
                                // At end of file the apply restarts playback instead of applying:
                                // the pending item is cleared unless kept, the player is stopped
                                // and the editor seeks to 0.
                                if (reselected) {
                                    if (!effectsViewModelDelegate.host.keepsPendingItem()) {
                                        effectsViewModelDelegate.host.pendingItem().setValue(null);
                                    }
                                    effectsViewModelDelegate.host.playerCommands().setValue(PlayerAction.Stop.INSTANCE);
                                    effectsViewModelDelegate.host.editorEvents().setValue(new PlayerAction.SeekTo(0L));
                                    handled = 1;
                                }
                                if (handled != 0) {
                                    return;
                                }
                                CoroutineScope scope = effectsViewModelDelegate.scope;
                                // In the normal case, ApplyEffectTask gets the selected effect and
                                // the event's time and runs on the delegate's scope.
                                BuildersKt.launch(scope == null ? null : scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new ApplyEffectTask(effectsViewModelDelegate, effect, time, null));
                                return;
                            }
                        }
                        // Reached by a locked eraser apply or by an effect apply while the host is
                        // processing.
                        effectsViewModelDelegate.showBusyMessage();
                    }
                } else if (event instanceof EffectsPanelEvent.TuneClicked) {
                    EffectsPanelEvent.TuneClicked settingsRequested = (EffectsPanelEvent.TuneClicked) event;
                    // Settings open only for an unconsumed event whose effect has settings. The
                    // sheet is opened and EFFECT_SETTINGS becomes the active panel.
                    if (!settingsRequested.consumed && settingsRequested.effect.hasSettings) {
                        EffectsViewModelDelegate.Host host = effectsViewModelDelegate.host;
                        host.sheetState().setValue(ViewEvent.OpenSettings.INSTANCE);
                        host.activePanel().setValue(EditorScreen.EFFECT_SETTINGS);
                        PanelItem value = host.selectedItem().getValue();
                        // Analytics use the host's selected item, not the event's effect, and log
                        // nothing when the selection is not an EffectItem.
                        if (value != null && value instanceof PanelItem.EffectItem) {
                            EffectAnalytics analytics = effectsViewModelDelegate.analytics;
                            PanelItem.EffectItem effect = (PanelItem.EffectItem) value;
                            analytics.logSettingsOpened(effect.effectId, effect.displayName);
                        }
                    }
                } else if (event instanceof EffectsPanelEvent.EffectVisibilityChanged) {
                    EffectsPanelEvent.EffectVisibilityChanged itemMarked = (EffectsPanelEvent.EffectVisibilityChanged) event;
                    String id = itemMarked.effectId;
                    boolean marked = itemMarked.visible;
                    MarkedItems markedItems = effectsViewModelDelegate.markedItems;
                    // Visibility toggles the effect id's membership in the delegate's marked ids:
                    // visible adds it and hidden removes it.
                    if (marked) {
                        markedItems.ids.add(id);
                    } else {
                        markedItems.ids.remove(id);
                    }
                } else if (event instanceof EffectsPanelEvent.OpenEffect) {
                    // Only the non-null check touches the event. Group checking runs with a null
                    // argument whatever the event holds.
                    Objects.requireNonNull((EffectsPanelEvent.OpenEffect) event);
                    effectsViewModelDelegate.checkGroups(null);
                }
                return;
            }
            default: {
                Effect2 effect2 = (Effect2) obj;
                Objects.requireNonNull(EffectsViewModelDelegate.config);
                Logger.Companion companion = Logger.Companion;
                int level = Logger.level;
                // On the Effect2 stream only OpenEffect matters. It is handled like the panel's
                // OpenEffect, through checkGroups(null), and every other effect is dropped.
                boolean isOpenEffect = effect2 instanceof Effect2.OpenEffect;
                if (!isOpenEffect) {
                    return;
                }
                if (isOpenEffect) {
                    ((Effect2.OpenEffect) effect2).getClass();
                }
                effectsViewModelDelegate.checkGroups(null);
                return;
            }
        }
    }
}
