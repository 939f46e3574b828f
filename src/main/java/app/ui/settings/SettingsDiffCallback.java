package app.ui.settings;

import androidx.recyclerview.widget.p_2;

import m3.a_2;

public final class SettingsDiffCallback extends p_2.e_2 {

    public static final SettingsDiffCallback instance = new SettingsDiffCallback();

    @Override
    public boolean a(Object oldItem, Object newItem) {
        // Content matches only when the whole rows are equal, flags and label included.
        return a_2.c(oldItem, newItem);
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        // Rows count as the same item when their keys match; a non-SettingsRow argument throws
        // ClassCastException.
        return a_2.c(((SettingsRow) oldItem).getKey(), ((SettingsRow) newItem).getKey());
    }
}
