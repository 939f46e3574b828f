/*
 * Connects a text input view to a string setting: finished text becomes a copy of the setting
 * holding that text, which is reported to the listener.
 */
package editor.controls;

import app.effects2.Setting.StringSetting;

import com.velbero.app.feature.editor.ui.widget.TextInputView;

public final class TextControl implements Control<StringSetting, String>, TextInputView.TextInputListener {
    public final StringSetting textItem;
    public final ControlListener listener;

    @Override
    public StringSetting toItem(String value) {
        return StringSetting.copy$default(this.textItem, null, null, value, null, false, false, 59);
    }

    @Override
    public String toValue(StringSetting item) {
        return item.value;
    }

    @Override
    public StringSetting getItem() {
        return this.textItem;
    }

    public TextControl(StringSetting textItem, ControlListener listener) {
        this.textItem = textItem;
        this.listener = listener;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDone(String text) {
        // The same new item goes first to onValueStarted and then to onValueChanged, so one edit
        // reaches the listener through both callbacks.
        StringSetting newItem = StringSetting.copy$default(this.textItem, null, null, text, null, false, false, 59);
        this.listener.onValueStarted(newItem);
        this.listener.onValueChanged(newItem);
    }
}
