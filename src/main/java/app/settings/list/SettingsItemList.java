package app.settings.list;

import java.util.ArrayList;
import java.util.List;

import app.settings.dialog.DialogFactory;

import ui.display.DisplayOptions;

/**
 * The rows of a settings list, kept as factories so each build makes fresh display options.
 */
public final class SettingsItemList {
    public final List<DialogFactory> factories;

    public SettingsItemList(List<DialogFactory> factories) {
        this.factories = factories;
    }

    /**
     * Builds one DisplayOptions per factory, in list order. Callers pass the unused second
     * argument as null with mask 1.
     */
    public static List<DisplayOptions> build(SettingsItemList list, Object unused, int mask) {
        ArrayList<DisplayOptions> options = new ArrayList<>(list.factories.size());
        for (DialogFactory factory : list.factories) {
            options.add(factory.create());
        }
        return options;
    }
}
