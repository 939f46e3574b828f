/*
 * Shows mask rows in a RecyclerView, diffing each submitted list by item id and content through
 * MaskItemDiffCallback. getItemViewType maps a Clear item to view type 0 and a MaskSetting to 1.
 * onCreateViewHolder turns that number back into a ViewType and wraps the same setting row layout
 * in either a ClearViewHolder or a SettingViewHolder. onBindViewHolder then hands the item at that
 * position to the holder's bind. Taps on setting rows go to the listener field, which the owner
 * assigns; while it is null those taps reach no one.
 */
package app.mask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.domain.ValueProvider;
import app.ui.base.BaseViewHolder;
import app.ui.binding.SettingItemBinding;
import text.TextFormat;
import adjust.OnClickDispatcher;
import app.observers.ClickDispatcher2;

public final class MaskSettingsAdapter extends ListAdapter<MaskItem, RecyclerView.ViewHolder> {
    public MaskSettingsAdapter() {
        super(MaskItemDiffCallback.INSTANCE);
    }

    /**
     * Receives setting taps; may stay null, in which case SettingClickListener skips the callback.
     */
    public MaskSettingListener listener;

    @Override
    public int getItemViewType(int position) {
        MaskItem item = getCurrentList().get(position);

        // Any MaskItem subclass other than Clear or MaskSetting throws NoWhenBranchMatchedException.
        ViewType viewType = item instanceof MaskItem.Clear ? ViewType.CLEAR_ALL
                : item instanceof MaskItem.MaskSetting ? ViewType.SETTING
                : null;

        if (!(viewType != null)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        // Example: a Clear at position 0 returns CLEAR_ALL's value 0, and a MaskSetting returns
        // SETTING's value 1.
        return viewType.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        // Reads the same current list position as getItemViewType did, so the holder made for that
        // type receives the item type its bind casts to.
        Object item = getCurrentList().get(i);
        baseViewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Integer viewTypeValue = i;
        ViewType type = null;
        // Linear search for the ViewType whose value equals i; a number that matches no constant
        // falls back to the first one, CLEAR_ALL.
        for (ViewType candidate : ViewType.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getValue(), viewTypeValue)) {
                type = candidate;
                break;
            }
        }
        if (type == null) {
            type = ViewType.values()[0];
        }

        switch (type) {
            case SETTING:
                SettingItemBinding settingBinding =
                        SettingItemBinding.inflate(inflater, viewGroup, false);
                holder = new SettingViewHolder(settingBinding);
                break;
            case CLEAR_ALL:
                SettingItemBinding clearBinding =
                        SettingItemBinding.inflate(inflater, viewGroup, false);
                holder = new ClearViewHolder(clearBinding);
                break;

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return holder;
    }

    public interface MaskSettingListener {
        void onSettingClick(@NonNull MaskItem.MaskSetting setting);
        void onClose();
    }

    /**
     * Holder for the reset row; its icon is set once in the constructor because it does not depend
     * on the bound item.
     */
    public final class ClearViewHolder extends BaseViewHolder {
        public static final int CLEAR_VIEW_TYPE = 0;
        @NonNull
        public final SettingItemBinding binding;

        { itemView.setOnClickListener(new ClickDispatcher2(MaskSettingsAdapter.this, 4)); }

        /**
         * Java runs the instance initializer, which installs the click listener on itemView, right
         * after super(binding) returns and before the icon is set, so itemView is already
         * available to it.
         */
        public ClearViewHolder(@NonNull SettingItemBinding binding) {
            super(binding);
            this.binding = binding;

            binding.iconView.setImageResource(com.velbero.app.R.drawable.ic_reset);
        }

        @Override
        public void bind(Object item) {
            MaskItem.Clear clearItem = (MaskItem.Clear) item;
            this.item = clearItem;

            SettingItemBinding binding = this.binding;

            ConstraintLayout root = binding.getRootLayout();
            // The enabled state goes on the root layout, and the title is resolved against the
            // item view's context on every bind.
            root.setEnabled(clearItem.isEnabled);

            android.widget.TextView titleTextView = binding.titleView;
            Context context = itemView.getContext();
            CharSequence resolved = clearItem.name.resolve(context);
            titleTextView.setText(
                    TextFormat.format(
                            resolved,
                            null,
                            1)
            );
        }
    }

    public final class SettingViewHolder extends BaseViewHolder {
        public static final int VIEW_TYPE = 1;
        @NonNull
        public final SettingItemBinding binding;

        { itemView.setOnClickListener(new SettingClickListener(this, MaskSettingsAdapter.this)); }

        /**
         * As in ClearViewHolder, the instance initializer attaches SettingClickListener to
         * itemView right after super(binding) returns.
         */
        public SettingViewHolder(@NonNull SettingItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(Object item) {
            MaskItem.MaskSetting setting = (MaskItem.MaskSetting) item;
            // SettingClickListener reads this field, so a tap before the first bind finds null and
            // does nothing.
            this.item = setting;

            SettingItemBinding binding = this.binding;

            ConstraintLayout root = binding.getRootLayout();
            root.setEnabled(setting.isEnabled);

            android.widget.TextView titleTextView = binding.titleView;
            Context context = itemView.getContext();
            CharSequence resolved = setting.name.resolve(context);
            titleTextView.setText(
                    TextFormat.format(
                            resolved,
                            null,
                            1)
            );

            // Icon, badge and selection are all set from the item on every bind, so a recycled
            // view never keeps another row's state; the badge is GONE, not INVISIBLE, when the
            // setting is not applied.
            binding.iconView.setImageResource(setting.iconResId);

            View badgeTextView = binding.badgeView;
            boolean isApplied = setting.isApplied;
            badgeTextView.setVisibility(
                            isApplied ? View.VISIBLE : View.GONE);

            ConstraintLayout root2 = this.binding.getRootLayout();
            boolean isSelected = setting.isSelected;
            root2.setSelected(isSelected);
        }
    }

    /**
     * Values are the ordinals, CLEAR_ALL 0 and SETTING 1, which match the holders' CLEAR_VIEW_TYPE
     * and VIEW_TYPE constants; reordering the constants changes the view type numbers.
     */
    public enum ViewType implements ValueProvider<Integer> {
        CLEAR_ALL,
        SETTING;

        private final int value = ordinal();

        @NonNull
        @Override
        public Integer getValue() {
            return value;
        }
    }

    /** A mask setting row: tells the listener which setting was picked. */
    static final class SettingClickListener implements View.OnClickListener {
        final Object target;
        final Object argument;

        SettingClickListener(Object target, Object argument) {
            this.target = target;
            this.argument = argument;
        }

        /**
         * Target and argument are stored as Object and cast here to the holder and the adapter.
         * The root's selected state is set from the bound item before the listener runs;
         * MaskSetting is immutable, so a different selection shows only after a new item is bound.
         */
        @Override
        public void onClick(View view) {
               MaskSettingsAdapter.SettingViewHolder holder = (MaskSettingsAdapter.SettingViewHolder) target;
               MaskSettingsAdapter adapter = (MaskSettingsAdapter) argument;
               int viewType = MaskSettingsAdapter.SettingViewHolder.VIEW_TYPE;
               MaskItem.MaskSetting item = (MaskItem.MaskSetting) holder.item;
               if (item != null) {
                  holder.binding.getRoot().setSelected(item.isSelected);
                  MaskSettingsAdapter.MaskSettingListener listener = adapter.listener;
                  if (listener != null) {
                     listener.onSettingClick(item);
                  }
               }
               return;
        }
    }
}
