/*
 * Builds a DisplayOptions entry for the given type and uses mode as its text resource. Unlike
 * BasicDialogFactory, it sets no clickable flag and clears the text when mode is 0.
 */
package app.settings.dialog;

import android.content.Context;

import ui.display.DisplayOptions;
import ui.display.TextHolder;

public final class FallbackDialogFactory implements DialogFactory {
    public FallbackDialogFactory(Context context, int type, int mode) {
        this.context = context;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public DisplayOptions create() {
        // The builder takes the id from type, with the same third argument as BasicDialogFactory.
        DisplayOptions.Builder builder = new DisplayOptions.Builder(context, type, 0);
        builder.setTextRes(mode);
        // Without a text resource the text is cleared.
        if (mode == 0) {
            builder.text = new TextHolder(null);
        } else {
            builder.setTextRes(mode);
        }
        return builder.build();
    }

    public final int mode;
    public final Context context;
    public final int type;
}
