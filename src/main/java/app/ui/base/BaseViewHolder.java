package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.c0 {
    public T item;

    public BaseViewHolder(w1.a_2 binding) {
        // The row's item view is the binding's view.
        super(binding.b());
    }

    public void bind(T item) {
        // item is set only here and stays null until the first bind.
        this.item = item;
    }
}
