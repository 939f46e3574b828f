/*
 * DiffUtil callback for settings rows. Two rows are the same item when their keys match, and
 * unchanged only when the whole rows are equal.
 */
package app.ui.settings;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDiffCallback extends DiffUtil.ItemCallback {

    public static final SettingsDiffCallback instance = new SettingsDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Both items must be SettingsRow instances. A row whose value changed keeps its key, so it
        // is reported as changed rather than as removed and added.
        return Intrinsics.areEqual(((SettingsRow) oldItem).getKey(), ((SettingsRow) newItem).getKey());
    }
}
