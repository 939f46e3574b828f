/*
 * Turns taps on the editor's apply and cancel buttons into toolbar actions. The constructor
 * creates the state holder, exposes it read-only as stateLiveData, and attaches one click listener
 * to each button. ToolbarState has two singleton actions, ExitAction and SaveAction, which
 * observers of stateLiveData receive.
 */
package app.editor.toolbar;

import androidx.lifecycle.LiveData;

import app.ui.binding.EditorBinding;


import app.ui.base.ObserverWrappingLiveData;

import app.logger.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.observers.ClickDispatcher;
import app.observers.ClickDispatcher2;

public final class ToolbarViewModel {
    /** The Kotlin-style companion the editor screen touches before building this controller. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }


  public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.COMPANION, null, 1);

  public final EditorBinding binding;

  public final ObserverWrappingLiveData<ToolbarState> state;
  public final LiveData<ToolbarState> stateLiveData;

  public ToolbarViewModel(EditorBinding binding) {
    this.binding = binding;

    state = new ObserverWrappingLiveData<>(null, 1);
    // The same object as state, typed as LiveData so readers get it without the writable type.
    stateLiveData = state;

    binding.applyButton.setOnClickListener(new ClickDispatcher2(this, 5));
    // The click runs on the main thread, as LiveData.setValue requires, and publishes
    // SaveAction.INSTANCE.
    binding.cancelButton.setOnClickListener(view -> state.setValue(ToolbarState.SaveAction.INSTANCE));
  }

  /**
   * equals is not overridden, so actions compare by identity; publish and test against the
   * INSTANCE objects instead of new ones.
   */
  public abstract static class ToolbarState {

    public ToolbarState(DefaultConstructorMarker marker) {}

    public ToolbarState() {}

    public static final class ExitAction extends ToolbarState {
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
