/*
 * Receives, through three callbacks, the setting items that controls build from editor input.
 */
package editor.controls;

import app.effects2.Setting;

public interface ControlListener {
    void onValueChanged(Setting<?> item);

    void onValueStarted(Setting<?> item);

    void onValueCommitted(Setting<?> item);
}
