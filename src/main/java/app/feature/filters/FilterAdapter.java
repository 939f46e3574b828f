package app.feature.filters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;

import app.domain.ValueProvider;
import app.observers.ClickDispatcher;
import app.ui.base.BaseViewHolder;
import app.ui.binding.EffectItemBinding;
import app.ui.binding.SettingItemBinding;
import kotlin.NoWhenBranchMatchedException;
import imaging.CacheStrategies;
import ui.CallbackClickListener;
import kotlin.jvm.internal.Intrinsics;
import viewutils.ViewHelper;

public final class FilterAdapter extends v_2 {
    public Listener listener;

    @Override
    public int i(int position) {
        // The view type comes from the row's class. Any other FilterItem subclass throws.
        FilterItem filterItem = (FilterItem) d.f.get(position);
        FilterAdapter.ViewType viewType;
        if (filterItem instanceof FilterItem.NoFilters) {
            viewType = FilterAdapter.ViewType.NO_FILTERS;
        } else if (filterItem instanceof FilterItem.Filter) {
            viewType = FilterAdapter.ViewType.FILTER;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // The number is the enum ordinal, so reordering ViewType changes the values that o looks
        // up.
        return viewType.getValue();
    }

    @Override
    public void n(RecyclerView.c0 holder, int position) {
        ((BaseViewHolder) holder).bind(d.f.get(position));
    }

    @Override
    public RecyclerView.c0 o(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Integer num = type;
        // An unknown type number falls back to NO_FILTERS, the first constant.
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
                throw new NoWhenBranchMatchedException();
        }
        return holder;
    }

    /**
     * Rows are diffed by FilterItemDiffCallback: matched by id, and rebound when any field
     * differs.
     */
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
            item = filter;
            EffectItemBinding itemBinding = binding;
            itemBinding.titleView.setText(filter.name);
            // 0 and 8 are View.VISIBLE and View.GONE. The badge shows for the applied filter, and
            // the label shows for new ones.
            itemBinding.badgeView.setVisibility(filter.isApplied ? 0 : 8);
            itemBinding.newLabel.setVisibility(!filter.isNew ? 8 : 0);
            ((com.bumptech.glide.i_2) ((com.bumptech.glide.i_2) com.bumptech.glide.b_2.f(itemBinding.rootLayout)
                    .p(filter.thumbnail).g(CacheStrategies.DEFAULT)).c())
                    .D(itemBinding.iconView);
            binding.rootLayout.setSelected(filter.isSelected);
        }

        public FilterViewHolder(EffectItemBinding binding) {
            super(binding);
            this.binding = binding;
            a.setOnClickListener(new CallbackClickListener(this, FilterAdapter.this, 2));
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
            // The root is disabled while no filter is selected and no effect is applied, as
            // computed in refreshItems.
            itemBinding.getRoot().setEnabled(noFilters.isEnabled);
            itemBinding.titleView.setText(
                    ViewHelper.context(itemBinding).getString(com.velbero.app.R.string.no_filters));
        }

        public NoFiltersViewHolder(SettingItemBinding binding) {
            super(binding);
            this.binding = binding;
            a.setOnClickListener(new ClickDispatcher(FilterAdapter.this, 6));
            // The icon never changes, so it is set once here rather than in bind.
            binding.iconView.setImageResource(com.velbero.app.R.drawable.ic_no_filters);
        }
    }

    public enum ViewType implements ValueProvider<Integer> {
        NO_FILTERS,
        FILTER;

        /**
         * The value equals the ordinal: NO_FILTERS is 0 and FILTER is 1.
         */
        private final int value = this.ordinal();

        @Override
        public Integer getValue() {
            return this.value;
        }
    }
}
