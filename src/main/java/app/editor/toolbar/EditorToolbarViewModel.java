package app.editor.toolbar;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import app.analytics.AnalyticsEvents;

import app.editor.AttachmentObservable;
import app.editor.SaveVideoEvent;

import editor.EditorScreen;

import gq.c0;

import jq.e_2;
import jq.i0_2;
import jq.z_2;

import app.observers.ViewStateObserver;

import app.ui.base.ObserverWrappingLiveData;

import logging.Logger;

import lp.l_2;

import th.TimelineEditor;

public final class EditorToolbarViewModel extends AttachmentObservable {

  public static final Logger logger = Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);

  public final ToolbarDependencies dependencies;
  public final TimelineEditor resources;
  public final AnalyticsEvents preferences;

  public c0 scope;

  public final h0_2<ToolbarViewModel.ToolbarState> toolbarStateLiveData;

  public final e_2<l_2<EditorScreen, Boolean>> toolStateFlow;

  /**
   * Screens on which ToolbarStateMapper shows save and exit. Screens outside this list, such as
   * EFFECT_SETTINGS, hide them.
   */
  public final EditorScreen[] tools;

  public EditorToolbarViewModel(
      ToolbarDependencies dependencies,
      TimelineEditor resources,
      AnalyticsEvents preferences
  ) {
    this.dependencies = dependencies;
    this.resources = resources;
    this.preferences = preferences;

    toolbarStateLiveData = new ViewStateObserver(this, 20);

    tools = new EditorScreen[] {
        EditorScreen.NONE,
        EditorScreen.EFFECTS,
        EditorScreen.FILTERS,
        EditorScreen.ADJUST,
        EditorScreen.EDIT
    };

    // Combines the current screen and the loading flag into pairs through ToolbarCombiner. The
    // double cast only changes the static type.
    toolStateFlow = (e_2<l_2<EditorScreen, Boolean>>) (e_2) new z_2(
        dependencies.getUiState(),
        dependencies.getLoading2(),
        ToolbarCombiner.INSTANCE
    );
  }

  /**
   * Sources this view model reads state and events from.
   */
  public interface ToolbarDependencies {

    g0_2<ToolbarModel> getToolbarModel();

    i0_2<EditorScreen> getUiState();

    i0_2<Boolean> getLoading2();

    ObserverWrappingLiveData<SaveVideoEvent> getEvents2();
  }
}
