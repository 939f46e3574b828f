/*
 * Builds a clickable DisplayOptions entry whose id comes from type and whose text resource comes
 * from mode, with all inputs fixed at construction.
 */
package app.settings.dialog;

import android.content.Context;

import ui.display.DisplayOptions;
import ui.display.ConstantFlagB;

public final class BasicDialogFactory implements DialogFactory {
    public BasicDialogFactory(Context context, int type, int mode) {
        this.context = context;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public DisplayOptions create() {
        DisplayOptions.Builder builder = new DisplayOptions.Builder(context, type, 0);
        builder.setTextRes(mode);
        // Clickability is a constant true rather than a changing flag.
        builder.clickable = new ConstantFlagB(true);
        return builder.build();
    }

    public final int mode;
    public final Context context;
    public final int type;
}
