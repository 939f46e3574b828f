/*
 * Contract shared by the settings dialog factories: create builds a DisplayOptions from the values
 * the factory holds.
 */
package app.settings.dialog;

import ui.display.DisplayOptions;

public interface DialogFactory {
    DisplayOptions create();
}
