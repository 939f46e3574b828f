/*
 * RecyclerView ListAdapter that shows EditOption rows, diffed by DiffCallback, with a single
 * NUMBER view type. Each holder binds an Item to a SettingNumberItemBinding. It shows either the
 * icon or the value text, depending on selection, and sets the title, the pro badge, and the
 * selected and enabled state. A click goes through OptionClickListener, which reads the item the
 * holder last bound and passes it to the adapter's listener field.
 */
package app.editor2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.base.BaseViewHolder;
import app.util.ViewHelper;
import app.ui.binding.SettingNumberItemBinding;
import app.domain.ValueProvider;

import java.util.Objects;

public final class OptionsAdapter extends ListAdapter<EditOption, RecyclerView.ViewHolder> {

    public final class OptionViewHolder extends BaseViewHolder {

        public final SettingNumberItemBinding binding;

        public final OptionsAdapter.TitleViews titleViews;

        @Override
        public void bind(Object object) {
            EditOption.Item model = (EditOption.Item) object;
            // Kept so that OptionClickListener can report the row that is currently bound when a
            // click arrives.
            this.item = model;
            SettingNumberItemBinding itemBinding = this.binding;
            // A selected row drops the left icon and shows the value label instead. An unselected
            // row shows resolvedIconRes and no text.
            itemBinding.contentView.setCompoundDrawablesWithIntrinsicBounds(model.isSelected ? 0 : model.resolvedIconRes, 0, 0, 0);
            itemBinding.contentView.setText(model.isSelected ? model.settingLabel.resolveCharSequence(ViewHelper.getContext(itemBinding)) : null);
            itemBinding.debugContentView.setVisibility(View.GONE);
            OptionsAdapter.TitleViews views = this.titleViews;
            TextView title = views.title;
            title.setText(model.name.resolve(title.getContext()));
            // The badge follows showProLabel.
            views.proLabel.setVisibility(model.showProLabel ? View.VISIBLE : View.GONE);
            ViewGroup rootLayout = itemBinding.rootLayout;
            rootLayout.setSelected(model.isSelected);
            rootLayout.setEnabled(model.isEnabled);
            int next;
            // View.setEnabled does not cascade, so the enabled state is copied onto each direct
            // child by hand.
            for (int index = 0; index < rootLayout.getChildCount(); index = next) {
                next = index + 1;
                View child = rootLayout.getChildAt(index);
                // getChildAt returns null only for an index out of range, which the loop bound
                // already rules out.
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                child.setEnabled(model.isEnabled);
            }
        }

        public OptionViewHolder(SettingNumberItemBinding viewBinding) {
            super(viewBinding);
            this.binding = viewBinding;
            this.titleViews = new OptionsAdapter.TitleViews(viewBinding.titleView, viewBinding.badgeView);
            // The click listener forwards the bound item to this adapter's listener.
            this.itemView.setOnClickListener(new OptionClickListener(this, OptionsAdapter.this));
        }
    }

    public static final class TitleViews {

        public final TextView title;

        public final View proLabel;

        public TitleViews(TextView title, View proLabel) {
            this.title = title;
            this.proLabel = proLabel;
        }
    }

    public enum ViewType implements ValueProvider<Integer> {
        NUMBER;

        /**
         * The value is the ordinal, so NUMBER maps to view type 0.
         */
        private final int value = ordinal();

        @Override
        public Integer getValue() {
            return value;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EditOption.Item item);
    }

    /**
     * Set by the owner after construction. While it is null, clicks are silently dropped.
     */
    public OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // NUMBER is the fallback. viewType 0 matches NUMBER, and an unknown code such as 7 also
        // ends up as NUMBER.
        ViewType type = ViewType.values()[0];
        ViewType[] values = ViewType.values();
        ViewType found = null;
        int index = 0;
        for (int length = values.length; index < length; index++) {
            ViewType candidate = values[index];
            if (Objects.equals(candidate.getValue(), Integer.valueOf(viewType))) {
                found = candidate;
                break;
            }
        }
        if (found != null) {
            type = found;
        }
        switch (type) {
            case NUMBER:
                return new OptionsAdapter.OptionViewHolder(SettingNumberItemBinding.inflate(inflater, viewGroup, false));
            default:
                // With a single constant, this branch is never taken.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports NUMBER, so onCreateViewHolder always receives 0.
        return ViewType.NUMBER.getValue().intValue();
    }

    public OptionsAdapter() {
        super(DiffCallback.INSTANCE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // Reads from the list last submitted to the ListAdapter, so position refers to the diffed
        // list.
        Object object = getCurrentList().get(position);
        holder.bind(object);
    }

    /** An option row: tells the listener which option was picked. */
    static final class OptionClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        OptionClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                BaseViewHolder holder = (OptionsAdapter.OptionViewHolder) target;
                OptionsAdapter adapter = (OptionsAdapter) owner;
                EditOption.Item item = (EditOption.Item) holder.item;
                // item stays null until the holder's first bind, so an early click does nothing.
                if (item != null) {
                    OptionsAdapter.OnItemClickListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
                return;
        }
    }
}
