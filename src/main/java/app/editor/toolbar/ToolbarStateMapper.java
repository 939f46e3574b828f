/*
 * Builds a new ToolbarModel from the captured tool and locked flag, reading the view model's tools
 * array to decide whether the exit and save buttons are visible.
 */
package app.editor.toolbar;

import editor.EditorScreen;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ToolbarStateMapper extends Lambda implements Function1 {

  public final EditorToolbarViewModel viewModel;
  public final EditorScreen tool;
  public final boolean locked;

  public ToolbarStateMapper(
      EditorToolbarViewModel viewModel,
      EditorScreen tool,
      boolean locked
  ) {
    super(1);
    this.viewModel = viewModel;
    this.tool = tool;
    this.locked = locked;
  }

  @Override
  public Object invoke(Object p1) {
    ToolbarModel data = (ToolbarModel) p1;
    boolean enabled = ArraysKt.contains(viewModel.tools, tool) && !locked;
    boolean exitEnabled = !locked;
    boolean isExist = tool != EditorScreen.EFFECT_SETTINGS;
    // Locking sets both enabled flags false; visibility needs the tool listed and no lock, and
    // feedback shows for any tool but EFFECT_SETTINGS. FILTERS unlocked gives all true;
    // EFFECT_SETTINGS unlocked gives (true, false, true, false, false).
    return new ToolbarModel(exitEnabled, enabled, exitEnabled, enabled, isExist);
  }
}
