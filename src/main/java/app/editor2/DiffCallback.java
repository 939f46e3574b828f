/*
 * DiffUtil callback for EditOption lists. Two items are the same row when their option ids are
 * identical by ==, and their contents match when equals agrees. The single shared INSTANCE is
 * stateless.
 */
package app.editor2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class DiffCallback extends DiffUtil.ItemCallback<EditOption> {

    public static final DiffCallback INSTANCE;

    public boolean areItemsTheSame(EditOption oldItem, EditOption newItem) {
        return oldItem.getOptionId() == newItem.getOptionId();
    }

    public boolean areContentsTheSame(EditOption oldItem, EditOption newItem) {
        return Objects.equals(oldItem, newItem);
    }

    public DiffCallback() {

    }

    static {
        INSTANCE = new DiffCallback();
    }
}
