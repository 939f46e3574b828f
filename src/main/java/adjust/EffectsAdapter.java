/*
 * Shows the effects list in a RecyclerView and turns row taps into Listener calls. Items are
 * diffed with EffectDiffCallback. getItemViewType maps each row class to a FilterType whose number
 * is its enum ordinal, and onCreateViewHolder maps that number back to pick the holder. Both
 * holders inflate the same SettingItemBinding layout and differ only in how they bind and what a
 * click does. Each bind stores the item on its holder, so a click acts on the row's latest data;
 * clicks are dropped while listener is null.
 */
package adjust;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.base.BaseViewHolder;
import app.ui.binding.SettingItemBinding;
import app.domain.ValueProvider;
import app.util.ViewHelper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class EffectsAdapter extends ListAdapter<EffectItem, RecyclerView.ViewHolder> {
   /**
    * Read at click time, so a listener set after the rows exist still gets their taps.
    */
   public Listener listener;

   public EffectsAdapter() {
      super(EffectDiffCallback.instance);
   }

   @Override
   public int getItemViewType(int position) {
      // NoFilters gives 0 and FilterItem gives 1; any other EffectItem subclass throws.
      EffectItem item = getCurrentList().get(position);
      FilterType type;
      if (item instanceof EffectItem.NoFilters) {
         type = FilterType.NO_FILTERS;
      } else {
         if (!(item instanceof EffectItem.FilterItem)) {
            throw new NoWhenBranchMatchedException();
         }

         type = FilterType.FILTER;
      }

      return type.getValue();
   }

   /**
    * Every holder made by onCreateViewHolder is a BaseViewHolder, so the cast holds; bind receives
    * the row at this position.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((BaseViewHolder) holder).bind(getCurrentList().get(position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Boxed so the search below compares Integer values with equals. For example, viewType 1
      // matches FILTER, whose ordinal is 1, and yields a FilterViewHolder.
      Integer requested = viewType;
      // Unknown view types fall back to the first type
      FilterType fallback = FilterType.values()[0];
      FilterType[] types = FilterType.values();
      int length = types.length;
      int index = 0;
      FilterType match;
      while (true) {
         if (index >= length) {
            match = null;
            break;
         }
         match = types[index];
         if (Intrinsics.areEqual(match.getValue(), requested)) {
            break;
         }
         index++;
      }
      FilterType resolved = match != null ? match : fallback;

      BaseViewHolder holder;
      switch (resolved) {
         case NO_FILTERS:
            {
               SettingItemBinding binding = SettingItemBinding.inflate(inflater, parent, false);
               holder = new ResetViewHolder(binding);
               break;
            }
         case FILTER:
            {
               SettingItemBinding binding = SettingItemBinding.inflate(inflater, parent, false);
               holder = new FilterViewHolder(binding);
               break;
            }
         default:
            // Unreachable with the two current constants; a new constant needs its own case here.
            throw new NoWhenBranchMatchedException();
      }

      return holder;
   }

   public interface Listener {
      void onFilterSelected(EffectItem.FilterItem item);

      void onReset();
   }

   public final class FilterViewHolder extends BaseViewHolder {
      public final SettingItemBinding binding;

      public FilterViewHolder(SettingItemBinding binding) {
         super(binding);
         this.binding = binding;
         itemView.setOnClickListener(new FilterClickListener(this, EffectsAdapter.this));
      }

      @Override
      public void bind(Object item) {
         EffectItem.FilterItem it = (EffectItem.FilterItem) item;
         // Stored for the click listener, which ignores taps until the first bind.
         this.item = it;
         SettingItemBinding binding = this.binding;
         binding.titleView.setText(it.nameResId);
         binding.iconView.setImageResource(it.iconRes);
         // The badge shows only on filters with a changed or stored setting.
         binding.badgeView.setVisibility(it.isApplied ? View.VISIBLE : View.GONE);
         this.binding.getRoot().setSelected(it.isSelected);
      }
   }

   public enum FilterType implements ValueProvider<Integer> {
      NO_FILTERS,
      FILTER;

      /**
       * The value is the ordinal, so reordering the constants changes the view type numbers.
       */
      private final int value = ordinal();

      @Override
      public Integer getValue() {
         return value;
      }
   }

   public final class ResetViewHolder extends BaseViewHolder {
      /**
       * Equals NO_FILTERS.getValue(), the view type of this row.
       */
      public static final int VIEW_TYPE = 0;
      public final SettingItemBinding binding;

      public ResetViewHolder(SettingItemBinding binding) {
         super(binding);
         this.binding = binding;
         itemView.setOnClickListener(new ResetClickListener(EffectsAdapter.this));
         // The reset icon is the same for every item, so it is set once here rather than in bind.
         binding.iconView.setImageResource(com.velbero.app.R.drawable.ic_reset);
      }

      @Override
      public void bind(Object item) {
         EffectItem.NoFilters it = (EffectItem.NoFilters) item;
         this.item = it;
         SettingItemBinding binding = this.binding;
         // Enabled only while some setting is changed or stored; after a confirmed reset,
         // refreshFilters makes this false.
         binding.getRoot().setEnabled(it.isEnabled);
         binding.titleView.setText(ViewHelper.getContext(binding).getString(com.velbero.app.R.string.reset_all));
      }
   }

   /** A filter row: tells the listener which filter was picked. */
   static final class FilterClickListener implements View.OnClickListener {
      final Object target;
      final Object argument;

      FilterClickListener(Object target, Object argument) {
         this.target = target;
         this.argument = argument;
      }

      @Override
      public void onClick(View view) {
               EffectsAdapter.FilterViewHolder holder = (EffectsAdapter.FilterViewHolder) target;
               EffectsAdapter adapter = (EffectsAdapter) argument;
               EffectItem.FilterItem item = (EffectItem.FilterItem) holder.item;
               if (item != null) {
                  // Sets the row's selected state from the stored item before notifying. The item
                  // is not changed here; its flags change only when the list is rebuilt.
                  holder.binding.getRoot().setSelected(item.isSelected);
                  EffectsAdapter.Listener listener = adapter.listener;
                  if (listener != null) {
                     listener.onFilterSelected(item);
                  }
               }
               return;
      }
   }

   /** The reset row: asks the listener to reset all filters. */
   static final class ResetClickListener implements View.OnClickListener {
      final Object target;

      ResetClickListener(Object target) {
         this.target = target;
      }

      @Override
      public void onClick(View v) {
				// target is the adapter that created the holder.
				EffectsAdapter.Listener listener1 = ((EffectsAdapter) target).listener;
				if (listener1 != null) {
					listener1.onReset();
				}
      }
   }
}
