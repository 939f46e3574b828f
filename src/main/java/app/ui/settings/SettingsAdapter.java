/*
 * Shows SettingsRow values, each an Item wrapping one setting or a ResetAll row, and turns taps
 * into SettingsListener calls. getItemViewType picks an ItemViewType from the row and its setting
 * class. onCreateViewHolder maps that number back to a type and inflates the matching row view.
 * onBindViewHolder hands the row to the holder's bind, which stores it in item and fills the
 * views, mostly through a SettingValueBinder. Each click listener reads the stored item at tap
 * time, so a tap reports the row last bound. It does nothing before the first bind or while
 * listener is null.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseViewHolder;
import app.domain.ValueProvider;
import config3.AppEnvironment;
import app.ui.binding.PanelBinding;
import app.ui.binding.RowBinding;
import app.ui.binding.SettingItemBinding;
import app.ui.binding.SettingNumberItemBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.effects2.Setting;
import app.util.AppUtils;

import com.velbero.app.R;
import adjust.OnClickDispatcher;
import ui.CallbackClickListener;
import ui.DispatchingClickListener;

public final class SettingsAdapter extends ListAdapter<SettingsRow, RecyclerView.ViewHolder> {
    /**
     * Set by the owner after construction; while it is null, taps are ignored.
     */
    public SettingsListener listener;

    public interface SettingsListener {
        void onResetAll();

        void onSettingSelected(SettingsRow.Item item);
    }

    /**
     * Row for int, int-options, float and string-options settings, and for any setting class not
     * listed in getItemViewType.
     */
    public final class NumberViewHolder extends BaseViewHolder {
        /**
         * Equals ItemViewType.NUMBER's value, 1.
         */
        public static final int VIEW_TYPE = 1;
        public final SettingValueBinder binder;
        public final SettingNumberItemBinding binding;

        public NumberViewHolder(SettingNumberItemBinding binding) {
            super(binding);
            this.binding = binding;
            // titleView, badgeView and debugContentView fill the binder's title, badge and debug
            // slots, in that order.
            this.binder = new SettingValueBinder(binding.titleView, binding.badgeView, binding.debugContentView);
            itemView.setOnClickListener(new RowClickListener(this, SettingsAdapter.this));
        }

        @Override
        public void bind(Object item) {
            SettingsRow.Item row = (SettingsRow.Item) item;
            this.item = row;
            // contentView shows the row's text resolved against the item's context; selected
            // drives the root layout's selected state.
            binding.contentView.setText(row.resolveText().resolveCharSequence(AppUtils.getItemContext(this)));
            binding.rootLayout.setSelected(row.selected);
            binder.bind(row);
        }
    }

    /**
     * Row for BooleanSetting. It uses the number row layout and binds the same way, differing only
     * in its click listener class.
     */
    public final class SwitchViewHolder extends BaseViewHolder {
        public final SettingValueBinder binder;
        public final SettingNumberItemBinding binding;

        public SwitchViewHolder(SettingNumberItemBinding binding) {
            super(binding);
            this.binding = binding;
            this.binder = new SettingValueBinder(binding.titleView, binding.badgeView, binding.debugContentView);
            itemView.setOnClickListener(new SwitchRowClickListener(this, SettingsAdapter.this));
        }

        @Override
        public void bind(Object item) {
            SettingsRow.Item row = (SettingsRow.Item) item;
            this.item = row;
            binding.contentView.setText(row.resolveText().resolveCharSequence(AppUtils.getItemContext(this)));
            binding.rootLayout.setSelected(row.selected);
            binder.bind(row);
        }
    }

    /**
     * Row for StringSetting values.
     */
    public final class TextViewHolder extends BaseViewHolder {
        public final SettingValueBinder binder;
        public final RowBinding binding;

        public TextViewHolder(RowBinding binding) {
            super(binding);
            this.binding = binding;
            // valueView becomes the binder's title, dividerView its badge, and labelView its debug
            // view, which the binder hides on every bind.
            this.binder = new SettingValueBinder(binding.valueView, binding.dividerView, binding.labelView);
            itemView.setOnClickListener(new TextRowClickListener(this, SettingsAdapter.this));
        }

        @Override
        public void bind(Object item) {
            SettingsRow.Item row = (SettingsRow.Item) item;
            this.item = row;
            // Only a StringSetting row fills the views. For any other setting just item is
            // updated, and the views keep their previous content.
            if (row.setting instanceof Setting.StringSetting) {
                // dividerView is shown only for a changed row; the binder sets the same visibility
                // again below.
                binding.dividerView.setVisibility(row.changed ? View.VISIBLE : View.GONE);
                binding.rootLayout.setSelected(row.selected);
                binder.bind(row);
            }
        }
    }

    public final class ColorViewHolder extends BaseViewHolder {
        public final SettingValueBinder binder;
        public final PanelBinding binding;

        public ColorViewHolder(PanelBinding binding) {
            super(binding);
            this.binding = binding;
            // secondaryText becomes the title, leadingView the changed badge, and primaryText the
            // debug view, which the binder hides.
            this.binder = new SettingValueBinder(binding.secondaryText, binding.leadingView, binding.primaryText);
            itemView.setOnClickListener(new ColorRowClickListener(this, SettingsAdapter.this));
        }

        @Override
        public void bind(Object item) {
            SettingsRow.Item row = (SettingsRow.Item) item;
            this.item = row;
            if (row.setting instanceof Setting.ColorSetting) {
                PanelBinding panel = binding;
                panel.leadingView.setVisibility(row.changed ? View.VISIBLE : View.GONE);
                // The setting's value is used directly as a colour int for the trailing view's
                // background.
                panel.trailingView.setBackgroundColor(((Setting.ColorSetting) row.setting).getValue());
                binding.rootLayout.setSelected(row.selected);
                binder.bind(row);
            }
        }
    }

    /**
     * Row that asks the listener to reset all settings.
     */
    public final class ResetViewHolder extends BaseViewHolder {
        public final SettingItemBinding binding;

        public ResetViewHolder(SettingItemBinding binding) {
            super(binding);
            this.binding = binding;
            itemView.setOnClickListener(new ResetRowClickListener(SettingsAdapter.this));
            // Icon and title never change, so they are set once here; bind only toggles enabled.
            binding.iconView.setImageResource(R.drawable.ic_reset);
            binding.titleView.setText(R.string.reset_all);
        }

        @Override
        public void bind(Object item) {
            SettingsRow.ResetAll reset = (SettingsRow.ResetAll) item;
            this.item = reset;
            binding.getRootLayout().setEnabled(reset.enabled);
        }
    }

    /**
     * Shared by every setting row: it fills a title, a changed badge and a debug text from an
     * Item, whichever layout views were passed in.
     */
    public final class SettingValueBinder {
        public final View badgeView;
        public final TextView debugView;
        public final TextView titleView;

        public SettingValueBinder(TextView textView, View view, TextView textView2) {
            this.titleView = textView;
            this.badgeView = view;
            this.debugView = textView2;
        }

        public final void bind(SettingsRow.Item item) {
            TextView title = titleView;
            // The label is resolved with the title view's own context.
            title.setText(item.label.resolve(title.getContext()));
            badgeView.setVisibility(item.changed ? View.VISIBLE : View.GONE);
            // The debug view is hidden on every bind, whatever the row.
            debugView.setVisibility(View.GONE);
        }
    }

    /**
     * value is the ordinal, so the types are numbered in declaration order: RESET 0, NUMBER 1,
     * COLOR 2, TEXT 3, SWITCH 4. The switch in onCreateViewHolder pairs these ordinals with
     * holders, so reordering or inserting constants changes which row view is built for a type.
     */
    public static enum ItemViewType implements ValueProvider<Integer> {
        RESET,
        NUMBER,
        COLOR,
        TEXT,
        SWITCH;

        private final int value = ordinal();

        @Override // app.domain.ValueProvider
        public Integer getValue() {
            return Integer.valueOf(this.value);
        }
    }

    /**
     * Rows are diffed with SettingsDiffCallback.instance when a new list is submitted.
     */
    public SettingsAdapter(AppEnvironment repository) {
        super(SettingsDiffCallback.instance);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        ItemViewType type;
        // For example, a FloatSetting row gives NUMBER, so 1; a StringSetting row gives TEXT, 3; a
        // BooleanSetting row gives SWITCH, 4. Option settings and any setting class not listed
        // also give NUMBER.
        SettingsRow item = getItem(position);
        if (item instanceof SettingsRow.Item) {
            Setting setting = ((SettingsRow.Item) item).setting;
            if (setting instanceof Setting.IntSetting) {
                type = ItemViewType.NUMBER;
            } else if (setting instanceof Setting.IntOptionsSetting) {
                type = ItemViewType.NUMBER;
            } else if (setting instanceof Setting.FloatSetting) {
                type = ItemViewType.NUMBER;
            } else if (setting instanceof Setting.StringSetting) {
                type = ItemViewType.TEXT;
            } else if (setting instanceof Setting.StringOptionsSetting) {
                type = ItemViewType.NUMBER;
            } else if (setting instanceof Setting.ColorSetting) {
                type = ItemViewType.COLOR;
            } else if (setting instanceof Setting.BooleanSetting) {
                type = ItemViewType.SWITCH;
            } else {
                type = ItemViewType.NUMBER;
            }
        } else if (item instanceof SettingsRow.ResetAll) {
            type = ItemViewType.RESET;
        } else {
            // A row that is neither an Item nor a ResetAll has no view type and throws here.
            throw new NoWhenBranchMatchedException();
        }
        return type.getValue().intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // Every holder built in onCreateViewHolder extends BaseViewHolder, so this cast holds.
        // Each bind then casts the row to the kind it expects.
        baseViewHolder.bind(getItem(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewType type;
        ItemViewType match;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Integer viewTypeValue = Integer.valueOf(viewType);
        // Used when no type has the given number; for example, viewType 7 matches nothing and
        // builds a reset row.
        ItemViewType fallback = ItemViewType.values()[0];
        ItemViewType[] types = ItemViewType.values();
        int length = types.length;
        int index = 0;
        // Unknown view types fall back to the first type
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = types[index];
            // Compares the boxed values with equals, so the match is by number rather than by
            // identity.
            if (Intrinsics.areEqual(match.getValue(), viewTypeValue)) {
                break;
            }
            index++;
        }
        if (match != null) {
            type = match;
        } else {
            type = fallback;
        }
        // The cases follow the ordinals in ItemViewType.
        switch (type.ordinal()) {
            case 0:
                SettingItemBinding resetBinding = SettingItemBinding.inflate(inflater, parent, false);
                holder = new ResetViewHolder(resetBinding);
                break;
            case 1:
                SettingNumberItemBinding numberBinding = SettingNumberItemBinding.inflate(inflater, parent, false);
                holder = new NumberViewHolder(numberBinding);
                break;
            case 2:
                // Colour rows are bound by hand. Each required child is looked up in turn, and
                // missingColorId always holds the id being searched, so a failure names the first
                // missing view.
                View colorRoot = inflater.inflate(R.layout.list_item_setting_color, parent, false);
                int missingColorId = R.id.badgeView;
                View colorBadge = ViewBindings.findChildViewById(colorRoot, missingColorId);
                if (colorBadge != null) {
                    missingColorId = R.id.contentView;
                    View colorContent = ViewBindings.findChildViewById(colorRoot, missingColorId);
                    if (colorContent != null) {
                        missingColorId = R.id.debugContentView;
                        TextView colorDebug = (TextView) ViewBindings.findChildViewById(colorRoot, missingColorId);
                        if (colorDebug != null) {
                            missingColorId = R.id.iconBackground;
                            View colorIcon = ViewBindings.findChildViewById(colorRoot, missingColorId);
                            if (colorIcon != null) {
                                missingColorId = R.id.titleView;
                                TextView colorTitle = (TextView) ViewBindings.findChildViewById(colorRoot, missingColorId);
                                if (colorTitle != null) {
                                    holder = new ColorViewHolder(new PanelBinding((ConstraintLayout) colorRoot, colorBadge, colorContent, colorDebug, colorIcon, colorTitle));
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; if contentView is absent, for example,
                // the message names the contentView resource.
                String resourceName = colorRoot.getResources().getResourceName(missingColorId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 3:
                // Text rows are bound the same way, with missingTextId tracking the id being
                // searched.
                View textRoot = inflater.inflate(R.layout.list_item_setting_text, parent, false);
                int missingTextId = R.id.badgeView;
                View textBadge = ViewBindings.findChildViewById(textRoot, missingTextId);
                if (textBadge != null) {
                    missingTextId = R.id.debugContentView;
                    TextView textDebug = (TextView) ViewBindings.findChildViewById(textRoot, missingTextId);
                    if (textDebug != null) {
                        missingTextId = R.id.iconBackground;
                        View textIcon = ViewBindings.findChildViewById(textRoot, missingTextId);
                        if (textIcon != null) {
                            missingTextId = R.id.titleView;
                            TextView textTitle = (TextView) ViewBindings.findChildViewById(textRoot, missingTextId);
                            if (textTitle != null) {
                                holder = new TextViewHolder(new RowBinding((ConstraintLayout) textRoot, textBadge, textDebug, textIcon, textTitle));
                                break;
                            }
                        }
                    }
                }
                String resourceName2 = textRoot.getResources().getResourceName(missingTextId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 4:
                // Switch rows reuse the number row layout.
                SettingNumberItemBinding switchBinding = SettingNumberItemBinding.inflate(inflater, parent, false);
                holder = new SwitchViewHolder(switchBinding);
                break;
            // Cannot be reached while the enum has five constants, since type is always one of
            // them.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return holder;
    }

    /** A number row: tells the listener which setting was picked. */
    static final class RowClickListener implements View.OnClickListener {
        final Object target;
        final Object argument;

        RowClickListener(Object target, Object argument) {
            this.target = target;
            this.argument = argument;
        }

        @Override
        public void onClick(View view) {
               // target must be a NumberViewHolder, or the cast throws. item is read at tap time,
               // so a recycled holder reports its current row.
               BaseViewHolder holder = (SettingsAdapter.NumberViewHolder) target;
               SettingsAdapter adapter = (SettingsAdapter) argument;
               int viewType = SettingsAdapter.NumberViewHolder.VIEW_TYPE;
               SettingsRow.Item item = (SettingsRow.Item) holder.item;
               // Null until the holder's first bind.
               if (item != null) {
                  SettingsAdapter.SettingsListener listener = adapter.listener;
                  if (listener != null) {
                     listener.onSettingSelected(item);
                  }
               }
               return;
        }
    }

    /** A switch row: tells the listener which setting was picked. */
    static final class SwitchRowClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        SwitchRowClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                // Same flow as RowClickListener, for switch rows.
                BaseViewHolder holder = (SettingsAdapter.SwitchViewHolder) target;
                SettingsAdapter adapter = (SettingsAdapter) owner;
                SettingsRow.Item entry = (SettingsRow.Item) holder.item;
                if (entry != null) {
                    SettingsAdapter.SettingsListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onSettingSelected(entry);
                    }
                }
        }
    }

    /** A text row: tells the listener which setting was picked. */
    static final class TextRowClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        TextRowClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                // Same flow for text rows. item is set on every bind even when the views are not
                // filled, so a tap still reports that row.
                BaseViewHolder holder = (SettingsAdapter.TextViewHolder) target;
                SettingsAdapter adapter = (SettingsAdapter) owner;
                SettingsRow.Item entry = (SettingsRow.Item) holder.item;
                if (entry != null) {
                    SettingsAdapter.SettingsListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onSettingSelected(entry);
                    }
                }
        }
    }

    /** A colour row: tells the listener which setting was picked. */
    static final class ColorRowClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        ColorRowClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                // Same flow for colour rows.
                BaseViewHolder holder = (SettingsAdapter.ColorViewHolder) target;
                SettingsAdapter adapter = (SettingsAdapter) owner;
                SettingsRow.Item entry = (SettingsRow.Item) holder.item;
                if (entry != null) {
                    SettingsAdapter.SettingsListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onSettingSelected(entry);
                    }
                }
        }
    }

    /** The reset row: asks the listener to reset all settings. */
    static final class ResetRowClickListener implements View.OnClickListener {
        final Object target;

        ResetRowClickListener(Object target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
				// target is the adapter itself; with no listener set, the tap is dropped.
				SettingsAdapter.SettingsListener listener2 = ((SettingsAdapter) target).listener;
				if (listener2 != null) {
					listener2.onResetAll();
				}
        }
    }
}
