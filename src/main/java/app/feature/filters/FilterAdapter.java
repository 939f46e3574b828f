/*
 * Adapts the filter rows to a RecyclerView with two row kinds: the "no filters" row and one row
 * per filter. Each row's class maps to an enum whose ordinal is the view type, and
 * onCreateViewHolder maps the number back to inflate the matching binding. FilterItemDiffCallback
 * drives the list diffing. Clicks go to the Listener: filter rows call onFilterClick with their
 * bound item, and the clear row calls onClear.
 */
package app.feature.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.domain.ValueProvider;
import app.ui.base.BaseViewHolder;
import app.ui.binding.EffectItemBinding;
import app.ui.binding.SettingItemBinding;
import kotlin.NoWhenBranchMatchedException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewHelper;
import app.observers.ClickDispatcher;
import ui.CallbackClickListener;

public final class FilterAdapter extends ListAdapter<FilterItem, RecyclerView.ViewHolder> {
    /**
     * Set by FilterViewModel after construction. While it is null, row clicks do nothing.
     */
    public Listener listener;

    @Override
    public int getItemViewType(int position) {
        FilterItem filterItem = getCurrentList().get(position);
        FilterAdapter.ViewType viewType;
        if (filterItem instanceof FilterItem.NoFilters) {
            viewType = FilterAdapter.ViewType.NO_FILTERS;
        } else if (filterItem instanceof FilterItem.Filter) {
            viewType = FilterAdapter.ViewType.FILTER;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Yields 0 for the clear row and 1 for filter rows, the ordinals of ViewType.
        return viewType.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getCurrentList().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Boxed so the comparison below is by Integer value.
        Integer num = type;
        // A number matching no constant falls back to NO_FILTERS. For example, type 1 finds
        // FILTER, and type 5 finds nothing and inflates the clear row.
        FilterAdapter.ViewType fallback = FilterAdapter.ViewType.values()[0];
        FilterAdapter.ViewType[] viewTypes = FilterAdapter.ViewType.values();
        int length = viewTypes.length;
        int index = 0;
        FilterAdapter.ViewType match;
        // Look up the view type by its value, falling back to the first one
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = viewTypes[index];
            if (Intrinsics.areEqual(match.getValue(), num)) {
                break;
            }
            index++;
        }
        FilterAdapter.ViewType viewType = match != null ? match : fallback;
        BaseViewHolder holder;
        switch (viewType) {
            case NO_FILTERS: {
                SettingItemBinding binding = SettingItemBinding.inflate(inflater, parent, false);
                holder = new NoFiltersViewHolder(binding);
                break;
            }
            case FILTER: {
                EffectItemBinding binding = EffectItemBinding.inflate(inflater, parent, false);
                holder = new FilterViewHolder(binding);
                break;
            }
            default:
                // Reached only if ViewType gains a constant without a case here.
                throw new NoWhenBranchMatchedException();
        }
        return holder;
    }

    public FilterAdapter() {
        super(FilterItemDiffCallback.INSTANCE);
    }

    public interface Listener {
        void onFilterClick(FilterItem.Filter filterModel);

        void onClear();
    }

    public final class FilterViewHolder extends BaseViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final EffectItemBinding binding;

        @Override
        public void bind(Object model) {
            FilterItem.Filter filter = (FilterItem.Filter) model;
            // Keeps the bound model so the click listener can read it later.
            item = filter;
            EffectItemBinding itemBinding = binding;
            itemBinding.titleView.setText(filter.name);
            // The badge shows only on the row of the effect currently applied, as set by
            // refreshItems.
            itemBinding.badgeView.setVisibility(filter.isApplied ? View.VISIBLE : View.GONE);
            itemBinding.newLabel.setVisibility(!filter.isNew ? View.GONE : View.VISIBLE);
            // Loads the thumbnail into the icon. Before previews arrive the thumbnail is an empty
            // string.
            Glide.with(itemBinding.rootView)
                    .load(filter.thumbnail).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop()
                    .into(itemBinding.iconView);
            binding.rootLayout.setSelected(filter.isSelected);
        }

        public FilterViewHolder(EffectItemBinding binding) {
            super(binding);
            this.binding = binding;
            // The listener reads this holder's item at click time, so it always reports the most
            // recently bound filter.
            itemView.setOnClickListener(new FilterClickListener(this, FilterAdapter.this));
        }
    }

    public final class NoFiltersViewHolder extends BaseViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final SettingItemBinding binding;

        @Override
        public void bind(Object model) {
            FilterItem.NoFilters noFilters = (FilterItem.NoFilters) model;
            item = noFilters;
            SettingItemBinding itemBinding = binding;
            // Disabled while nothing is picked or applied, following refreshItems.
            itemBinding.getRoot().setEnabled(noFilters.isEnabled);
            itemBinding.titleView.setText(
                    ViewHelper.getContext(itemBinding).getString(com.velbero.app.R.string.no_filters));
        }

        public NoFiltersViewHolder(SettingItemBinding binding) {
            super(binding);
            this.binding = binding;
            itemView.setOnClickListener(view -> { if (FilterAdapter.this.listener != null) FilterAdapter.this.listener.onClear(); });
            // The icon is fixed, so it is set once when the holder is created rather than on each
            // bind.
            binding.iconView.setImageResource(com.velbero.app.R.drawable.ic_no_filters);
        }
    }

    public enum ViewType implements ValueProvider<Integer> {
        NO_FILTERS,
        FILTER;

        /**
         * Taken from the ordinal, so reordering the constants changes the view type numbers.
         */
        private final int value = this.ordinal();

        @Override
        public Integer getValue() {
            return this.value;
        }
    }

    /** A filter row: tells the listener which filter was picked. */
    static final class FilterClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        /**
         * The holder and adapter are stored as Object and cast back to their types in onClick.
         */
        FilterClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder) target;
                FilterAdapter adapter = (FilterAdapter) owner;
                // Clicks on a holder that has not been bound yet do nothing.
                FilterItem.Filter filter = (FilterItem.Filter) holder.item;
                if (filter != null) {
                    // Reapplies the item's current flag rather than toggling it, and the new
                    // selection reaches the row only after refreshItems publishes updated rows.
                    holder.binding.rootView.setSelected(filter.isSelected);
                    FilterAdapter.Listener listener = adapter.listener;
                    if (listener != null) {
                        listener.onFilterClick(filter);
                    }
                }
        }
    }
}
