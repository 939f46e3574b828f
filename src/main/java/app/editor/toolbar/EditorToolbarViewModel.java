/*
 * Holds what the editor toolbar needs and derives a stream of toolbar inputs from it. The
 * constructor stores the three collaborators, creates an exit observer bound to this instance, and
 * fixes the tools for which ToolbarStateMapper can mark buttons visible. It then combines the
 * dependencies' current-screen and loading StateFlows through ToolbarCombiner into one flow of
 * (screen, loading) pairs.
 */
package app.editor.toolbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;

import app.editor.AttachmentObservable;
import app.editor.EditorEvent;

import editor.EditorScreen;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;


import app.ui.base.ObserverWrappingLiveData;

import logging.Logger;

import kotlin.Pair;

import th.TimelineEditor;

public final class EditorToolbarViewModel extends AttachmentObservable {

  public static final Logger logger = Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);

  public final ToolbarDependencies dependencies;
  public final TimelineEditor resources;
  public final AnalyticsEvents preferences;

  public CoroutineScope scope;

  public final Observer<ToolbarViewModel.ToolbarState> toolbarStateLiveData;

  public final Flow<Pair<EditorScreen, Boolean>> toolStateFlow;

  public final EditorScreen[] tools;

  public EditorToolbarViewModel(
      ToolbarDependencies dependencies,
      TimelineEditor resources,
      AnalyticsEvents preferences
  ) {
    this.dependencies = dependencies;
    this.resources = resources;
    this.preferences = preferences;

    toolbarStateLiveData = new ToolbarExitObserver(this);

    // ToolbarStateMapper searches this array, so a screen left out, such as
    // EditorScreen.EFFECT_SETTINGS, always gets false for exitButtonVisible and saveButtonVisible.
    tools = new EditorScreen[] {
        EditorScreen.NONE,
        EditorScreen.EFFECTS,
        EditorScreen.FILTERS,
        EditorScreen.ADJUST,
        EditorScreen.EDIT
    };

    // combine emits a new pair whenever either StateFlow changes, and right away on collection
    // because a StateFlow always holds a value; the raw cast only attaches the Pair type.
    toolStateFlow = (Flow<Pair<EditorScreen, Boolean>>) (Flow) FlowKt.combine(
        dependencies.getUiState(),
        dependencies.getLoading2(),
        ToolbarCombiner.INSTANCE
    );
  }

  public interface ToolbarDependencies {

    MutableLiveData<ToolbarModel> getToolbarModel();

    StateFlow<EditorScreen> getUiState();

    StateFlow<Boolean> getLoading2();

    ObserverWrappingLiveData<EditorEvent> getEvents2();
  }
}
