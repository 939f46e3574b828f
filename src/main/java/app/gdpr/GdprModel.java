/*
 * Immutable set of four button flags for the GDPR screen. A mask constructor fills in defaults,
 * and a copy keeps chosen fields from an existing model; equality and hashing cover all four
 * flags.
 */
package app.gdpr;


import java.util.Objects;

public final class GdprModel {
    public final boolean debugSettingButtonVisible;
    public final boolean loadingButtonVisible;
    public final boolean startButtonEnabled;
    public final boolean startButtonVisible;

    /**
     * Each set bit in defaultsMask replaces its argument with a default: bit 1 makes
     * startButtonVisible true, and bits 2, 4 and 8 make startButtonEnabled, loadingButtonVisible
     * and debugSettingButtonVisible false.
     */
    public GdprModel(boolean startButtonVisible, boolean startButtonEnabled, boolean loadingButtonVisible, boolean debugSettingButtonVisible, int defaultsMask) {
        boolean visible = (defaultsMask & 1) != 0 ? true : startButtonVisible;
        boolean enabled = (defaultsMask & 2) != 0 ? false : startButtonEnabled;
        boolean loading = (defaultsMask & 4) != 0 ? false : loadingButtonVisible;
        boolean debug = (defaultsMask & 8) != 0 ? false : debugSettingButtonVisible;

        this.startButtonVisible = visible;
        this.startButtonEnabled = enabled;
        this.loadingButtonVisible = loading;
        this.debugSettingButtonVisible = debug;
    }

    /**
     * Each set bit in keepMask takes that flag from model instead of the argument, with the same
     * bit order as the mask constructor; keepMask 13 keeps visible, loading and debug and takes
     * only startButtonEnabled from the arguments.
     */
    public static GdprModel copy(GdprModel model, boolean startButtonVisible, boolean startButtonEnabled, boolean loadingButtonVisible, boolean debugSettingButtonVisible, int keepMask) {
      if ((keepMask & 1) != 0) {
         startButtonVisible = model.startButtonVisible;
      }

      if ((keepMask & 2) != 0) {
         startButtonEnabled = model.startButtonEnabled;
      }

      if ((keepMask & 4) != 0) {
         loadingButtonVisible = model.loadingButtonVisible;
      }

      if ((keepMask & 8) != 0) {
         debugSettingButtonVisible = model.debugSettingButtonVisible;
      }

      Objects.requireNonNull(model);
      // The four-flag constructor is used, so no defaults are applied to the merged values.
      return new GdprModel(startButtonVisible, startButtonEnabled, loadingButtonVisible, debugSettingButtonVisible);
   }

    public GdprModel() {
        // Mask 15 sets every bit, giving startButtonVisible true and the other three false.
        this(false, false, false, false, 15);
   }

   public GdprModel(boolean startButtonVisible , boolean startButtonEnabled, boolean loadingButtonVisible, boolean debugSettingButtonVisible) {
      this.startButtonVisible = startButtonVisible;
      this.startButtonEnabled = startButtonEnabled;
      this.loadingButtonVisible = loadingButtonVisible;
      this.debugSettingButtonVisible = debugSettingButtonVisible;
   }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GdprModel)) {
         return false;
        } else
            return startButtonVisible == ((GdprModel) other).startButtonVisible && startButtonEnabled == ((GdprModel) other).startButtonEnabled && loadingButtonVisible == ((GdprModel) other).loadingButtonVisible && debugSettingButtonVisible == ((GdprModel) other).debugSettingButtonVisible;
    }

   @Override
   public int hashCode() {
      int visible = this.startButtonVisible ? 1 : 0;
      int enabled = this.startButtonEnabled ? 1 : 0;
      int loading = this.loadingButtonVisible ? 1 : 0;
      int debug = this.debugSettingButtonVisible ? 1 : 0;
      // Folds the flags as 0 or 1 in field order; all true gives ((1*31+1)*31+1)*31+1 = 30784.
      return ((visible * 31 + enabled) * 31 + loading) * 31 + debug;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("GdprModel(startButtonVisible=");
      builder.append(this.startButtonVisible);
      builder.append(", startButtonEnabled=");
      builder.append(this.startButtonEnabled);
      builder.append(", loadingButtonVisible=");
      builder.append(this.loadingButtonVisible);
      builder.append(", debugSettingButtonVisible=");
      return builder.append(this.debugSettingButtonVisible).append(')').toString();
   }
}
