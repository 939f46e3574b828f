/*
 * RecyclerView holder created from a view binding's root view; bind only stores the item in a
 * public field.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;

    public BaseViewHolder(androidx.viewbinding.ViewBinding binding) {
        super(binding.getRoot());
    }

    public void bind(T item) {
        this.item = item;
    }
}
