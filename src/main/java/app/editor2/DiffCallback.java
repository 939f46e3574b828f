package app.editor2;

import androidx.recyclerview.widget.p_2;

import java.util.Objects;

public final class DiffCallback extends p_2.e_2<EditOption> {

    public static final DiffCallback INSTANCE;

    public boolean b(EditOption oldItem, EditOption newItem) {
        // b matches items by option id reference. a compares every field through equals.
        return oldItem.getOptionId() == newItem.getOptionId();
    }

    public boolean a(EditOption oldItem, EditOption newItem) {
        return Objects.equals(oldItem, newItem);
    }

    public DiffCallback() {

    }

    static {
        INSTANCE = new DiffCallback();
    }
}
