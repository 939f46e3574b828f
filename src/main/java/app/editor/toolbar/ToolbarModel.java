/*
 * Immutable set of five flags for the exit, save and feedback toolbar buttons. equals, hashCode
 * and toString are value-based over all five fields. A second constructor takes a bit mask naming
 * which arguments to replace with per-field defaults, and the no-argument constructor calls it
 * with every bit set.
 */
package app.editor.toolbar;

public final class ToolbarModel {

  public final boolean exitButtonEnabled;
  public final boolean exitButtonVisible;
  public final boolean saveButtonEnabled;
  public final boolean saveButtonVisible;
  public final boolean feedbackButtonVisible;

  public ToolbarModel(
      boolean exitButtonEnabled,
      boolean exitButtonVisible,
      boolean saveButtonEnabled,
      boolean saveButtonVisible,
      boolean feedbackButtonVisible
  ) {
    this.exitButtonEnabled = exitButtonEnabled;
    this.exitButtonVisible = exitButtonVisible;
    this.saveButtonEnabled = saveButtonEnabled;
    this.saveButtonVisible = saveButtonVisible;
    this.feedbackButtonVisible = feedbackButtonVisible;
  }

  @Override
  public int hashCode() {
    // Each flag counts as 0 or 1 in a base-31 sum, so equal models hash equally: all false gives
    // 0, and all true steps 1, 32, 993, 30784 to 954305.
    int result = exitButtonEnabled ? 1 : 0;
    result = result * 31 + (exitButtonVisible ? 1 : 0);
    result = result * 31 + (saveButtonEnabled ? 1 : 0);
    result = result * 31 + (saveButtonVisible ? 1 : 0);
    result = result * 31 + (feedbackButtonVisible ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // instanceof also rejects null; the fields are then compared in the same order the hash uses.
    if (!(other instanceof ToolbarModel)) {
      return false;
    }
    if (exitButtonEnabled != ((ToolbarModel) other).exitButtonEnabled) {
      return false;
    }
    if (exitButtonVisible != ((ToolbarModel) other).exitButtonVisible) {
      return false;
    }
    if (saveButtonEnabled != ((ToolbarModel) other).saveButtonEnabled) {
      return false;
    }
    if (saveButtonVisible != ((ToolbarModel) other).saveButtonVisible) {
      return false;
    }
    return feedbackButtonVisible == ((ToolbarModel) other).feedbackButtonVisible;
  }

  @Override
  public String toString() {
    return "ToolbarModel(" + "exitButtonEnabled=" + exitButtonEnabled + ", "
        + "exitButtonVisible=" + exitButtonVisible + ", "
        + "saveButtonEnabled=" + saveButtonEnabled + ", "
        + "saveButtonVisible=" + saveButtonVisible + ", "
        + "feedbackButtonVisible=" + feedbackButtonVisible + ')';
  }

  public ToolbarModel() {
    // Mask 31 sets all five bits, so every false argument is replaced: the result has
    // exitButtonEnabled, exitButtonVisible, saveButtonVisible and feedbackButtonVisible true and
    // saveButtonEnabled false.
    this(false, false, false, false, false, 31);
  }

  /**
   * Bits 1, 2, 4, 8 and 16 match the parameters in order and higher bits are ignored; mask 4 alone
   * only forces saveButtonEnabled to false, while mask 0 keeps every argument as passed.
   */
  public ToolbarModel(
      boolean exitButtonEnabled,
      boolean exitButtonVisible,
      boolean saveButtonEnabled,
      boolean saveButtonVisible,
      boolean feedbackButtonVisible,
      int defaultValue
  ) {
    // Each set bit in the mask replaces the matching argument with its default value.
    if ((defaultValue & 1) != 0) {
      exitButtonEnabled = true;
    }
    if ((defaultValue & 2) != 0) {
      exitButtonVisible = true;
    }
    if ((defaultValue & 4) != 0) {
      saveButtonEnabled = false;
    }
    if ((defaultValue & 8) != 0) {
      saveButtonVisible = true;
    }
    if ((defaultValue & 16) != 0) {
      feedbackButtonVisible = true;
    }
    this.exitButtonEnabled = exitButtonEnabled;
    this.exitButtonVisible = exitButtonVisible;
    this.saveButtonEnabled = saveButtonEnabled;
    this.saveButtonVisible = saveButtonVisible;
    this.feedbackButtonVisible = feedbackButtonVisible;
  }
}
