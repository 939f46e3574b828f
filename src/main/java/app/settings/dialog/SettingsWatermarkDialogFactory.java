/*
 * Builds the watermark entry in settings. Its id and text resource are fixed, it is always enabled
 * and never clickable, and its focusability comes from the supplier passed in.
 */
package app.settings.dialog;

import android.content.Context;

import com.velbero.app.R;

import ui.display.DisplayOptions;
import ui.display.ConstantFlagD;
import ui.display.ConstantFlagC;

public final class SettingsWatermarkDialogFactory implements DialogFactory {
    public SettingsWatermarkDialogFactory(Context context, int type, int mode, DisplayOptions.FlagSupplier listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DisplayOptions create() {
        // Uses the fixed watermark id rather than a caller's type, and passes 1 as the third
        // builder argument where the other factories pass 0.
        DisplayOptions.Builder builder = new DisplayOptions.Builder(context, R.id.settings_watermark, 1);
        builder.enabled = new ConstantFlagC(true);
        // Focusability is the only flag supplied from outside, so it alone can vary, while enabled
        // and clickable are constants.
        builder.focusable = listener;
        builder.clickable = new ConstantFlagD(false);
        builder.setTextRes(R.string.settings_watermark);
        return builder.build();
    }

    public final Context context;
    public final DisplayOptions.FlagSupplier listener;
}
