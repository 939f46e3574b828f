/*
 * Lists settings rows built from DisplayOptions and forwards taps and switch changes to a
 * SettingsListener. submitItems replaces the whole list, keeps the options whose hidden flag is
 * true in visibleItems and redraws everything; every position-based method reads visibleItems.
 * Each row's options are stored as its view's tag on bind, so the callbacks read the row currently
 * shown and report its maxLines value as the row id. The view type comes from iconRes: 1 picks the
 * switch layout and any other value the plain layout, both served by SettingsItemHolder.
 */
package app.settings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;

import java.util.ArrayList;
import java.util.List;

import ui.display.DisplayOptions;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Copy of the last submitted list before filtering.
     */
    public final ArrayList<DisplayOptions> items = new ArrayList<>(7);
    /**
     * Rows actually shown; each adapter position indexes this list.
     */
    public final ArrayList<DisplayOptions> visibleItems = new ArrayList<>(7);
    /**
     * Receives row callbacks; when null, taps and switch changes are dropped.
     */
    public SettingsListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((SettingsHolderBase) holder).bind(visibleItems.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (i == 1) {
            return new SettingsItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_switch_settings_item, parent, false));
        }
        // Any other type, e.g. 0, uses the plain layout, where the switch or arrow view may be
        // absent.
        return new SettingsItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_settings_item, parent, false));
    }

    public final void submitItems(List<DisplayOptions> list) {
        // Clearing first means nothing from the previous submission survives.
        items.clear();
        items.addAll(list);

        visibleItems.clear();
        ArrayList<DisplayOptions> filtered = new ArrayList<>();
        for (DisplayOptions displayOptions : items) {
            // Only options whose hidden flag reads true become rows, e.g. flags true, false, true
            // yield two rows.
            if (displayOptions.hidden.get()) {
                filtered.add(displayOptions);
            }
        }
        visibleItems.addAll(filtered);
        // Full refresh with no diffing, since visibleItems may have changed in any way.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The row's maxLines value serves as its id, the same value the listener receives.
        return visibleItems.get(position).maxLines;
    }

    @Override
    public int getItemViewType(int i) {
        return visibleItems.get(i).iconRes;
    }

    public interface SettingsListener {
        void onItemClicked(int i);

        void onSwitchChanged(int i, boolean z);
    }

    public abstract static class SettingsHolderBase extends RecyclerView.ViewHolder {

        /**
         * Subclasses rely on the item view's tag holding the options from the latest bind.
         */
        public SettingsHolderBase(View view) {
            super(view);
        }

        public void bind(DisplayOptions displayOptions) {
            itemView.setTag(displayOptions);
        }
    }

    public final class SettingsItemHolder extends SettingsHolderBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        public final TextView titleView;
        public final SwitchCompat switchView;
        public final View rightArrowView;

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The tag holds the options from the latest bind, so the callback reports the row
            // currently shown.
            DisplayOptions displayOptions = (DisplayOptions) this.itemView.getTag();
            SettingsListener listener = SettingsAdapter.this.listener;
            if (listener != null) {
                listener.onSwitchChanged(displayOptions.maxLines, isChecked);
            }
        }

        @Override
        public void onClick(View view) {
            DisplayOptions displayOptions = (DisplayOptions) itemView.getTag();
            // Rows whose selectable flag is false ignore taps entirely.
            if (!displayOptions.selectable.get()) {
                return;
            }
            SettingsListener listener = SettingsAdapter.this.listener;
            if (listener != null) {
                listener.onItemClicked(displayOptions.maxLines);
            }
        }

        @Override
        public void bind(DisplayOptions displayOptions) {
            itemView.setTag(displayOptions);

            bindText(displayOptions.text.text(), this.titleView);
            bindText(displayOptions.textProvider.text(), null);

            View view = this.switchView;
            if (view != null) {
                // The switch is shown only for enabled options.
                view.setVisibility(!displayOptions.enabled.get() ? View.GONE : View.VISIBLE);
            }
            // Detach the listener while restoring state so binding doesn't report a change
            CompoundButton compoundButton = this.switchView;
            if (compoundButton != null) {
                compoundButton.setOnCheckedChangeListener(null);
            }
            SwitchCompat switchCompat = this.switchView;
            if (switchCompat != null) {
                // The checked state comes from the focusable flag.
                switchCompat.setChecked(displayOptions.focusable.get());
            }
            CompoundButton compoundButton2 = this.switchView;
            if (compoundButton2 != null) {
                compoundButton2.setOnCheckedChangeListener(this);
            }
            View view2 = this.rightArrowView;
            if (view2 != null) {
                // The arrow is shown only for clickable options.
                view2.setVisibility(!displayOptions.clickable.get() ? View.GONE : View.VISIBLE);
            }
        }

        public SettingsItemHolder(View view) {
            super(view);
            // Views absent from the inflated layout come back null, which is why every later use
            // checks them.
            this.titleView = (TextView) view.findViewById(R.id.titleView);
            this.switchView = (SwitchCompat) view.findViewById(R.id.switchView);
            this.rightArrowView = view.findViewById(R.id.rightArrowView);
            // A tap anywhere on the row goes to onClick.
            view.setOnClickListener(this);
            SwitchCompat switchCompat = this.switchView;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(this);
            }
        }

        public final void bindText(CharSequence charSequence, TextView textView) {
            // Null text hides the view with GONE (8); otherwise the view is made VISIBLE (0) and
            // given the text, and a null view makes both paths do nothing.
            if (charSequence == null) {
                if (textView != null) {
                    textView.setVisibility(8);
                    return;
                }
                return;
            }
            if (textView != null) {
                textView.setVisibility(0);
            }
            if (textView != null) {
                textView.setText(charSequence);
            }
        }
    }
}
