package app.editor.toolbar;

import androidx.lifecycle.LiveData;

import app.ui.binding.EditorBinding;

import app.observers.ClickDispatcher;
import app.observers.ClickDispatcher2;

import app.ui.base.ObserverWrappingLiveData;

import logging.Logger;

import app.main.i_2;

/**
 * Exposes toolbar state as live data and wires the binding's apply and cancel clicks on
 * construction.
 */
public final class ToolbarViewModel {

  public static final Logger logger = Logger.Companion.createFromCaller(Logger.COMPANION, null, 1);

  public final EditorBinding binding;

  public final ObserverWrappingLiveData<ToolbarState> state;
  /**
   * Same object as state, typed as read-only LiveData for observers.
   */
  public final LiveData<ToolbarState> stateLiveData;

  public ToolbarViewModel(EditorBinding binding) {
    this.binding = binding;

    state = new ObserverWrappingLiveData<>(null, 1);
    stateLiveData = state;

    // Listeners are attached in the constructor, so binding's buttons must exist before this view
    // model is created.
    binding.applyButton.setOnClickListener(new ClickDispatcher2(this, 5));
    binding.cancelButton.setOnClickListener(new ClickDispatcher(this, 8));
  }

  public abstract static class ToolbarState {

    public ToolbarState(i_2 marker) {}

    public ToolbarState() {}

    public static final class ExitAction extends ToolbarState {
      /**
       * Single shared instance; ExitAction holds no data.
       */
      public static final ToolbarViewModel.ToolbarState.ExitAction INSTANCE;

      static {
        INSTANCE = new ToolbarViewModel.ToolbarState.ExitAction();
      }

      public ExitAction() {
        super(null);
      }
    }

    public static final class SaveAction extends ToolbarState {
      public static final ToolbarViewModel.ToolbarState.SaveAction INSTANCE;

      static {
        INSTANCE = new ToolbarViewModel.ToolbarState.SaveAction();
      }

      public SaveAction() {
        super(null);
      }
    }
  }
}
