/*
 * Drives the effects panel list. getItemViewType maps each PanelItem to an ItemType by its class
 * and, for collections, by its id; onCreateViewHolder inflates the matching binding and holder;
 * and onBindViewHolder hands the item to that holder's bind. Each holder installs one click
 * listener that reads the holder's last bound item at tap time and forwards it to the adapter's
 * listener when one is set. The attach and detach callbacks keep per-id reference counts,
 * reporting an effect as selected on each attach and as deselected when its last attached view
 * goes away.
 */
package ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.velbero.app.R;

import app.ui.base.BaseViewHolder;
import app.domain.ValueProvider;
import app.effects2.EffectId;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.logger.Logger2;
import app.util.AppUtils;
import app.ui.binding.CollectionItemBinding;
import app.ui.binding.EffectItemBinding;
import app.ui.binding.SettingItemBinding;

import java.util.LinkedHashMap;
import java.util.Map;
import adjust.OnClickDispatcher;
import app.editor2.ClickListener;

/**
 * List adapter for the effects panel. It maps each PanelItem to one of five row types and keeps,
 * in visibleCounts, how many attached views currently show each effect id.
 */
public final class EffectsAdapter extends ListAdapter {

    /**
     * Every call site checks that listener is non-null, so when no listener is set, taps and
     * visibility changes are dropped.
     */
    public interface Listener {
        void onEffectClick(PanelItem.EffectItem item, View itemView);

        /**
         * Receives true on every attach of an effect row, even when the effect is already counted,
         * and false only when its last attached row detaches.
         */
        void onEffectSelectionChanged(PanelItem.EffectItem item, boolean isSelected);

        void onCollectionClick(PanelItem.CollectionItem item);

        void onEraserClick(PanelItem.EraserItem item, View itemView);

        void onEffectSettingsClick(PanelItem.EffectItem item);
    }

    /**
     * Effect rows read this at bind time. A TRUE value picks the in-progress tune animation even
     * for items that are not loading themselves, and a null value counts as not loading.
     */
    public final LiveData<Boolean> loadingState;
    /**
     * An id is present only while its count is at least one, because DecrementCount removes it
     * when the count would drop to zero. Each call builds a fresh EffectId key, so the counts add
     * up only if EffectId equality compares the wrapped id.
     */
    public final Map<EffectId, Integer> visibleCounts;

    public Listener listener;

    /**
     * A copy of applyEnabled taken when the eraser row last bound. Changing applyEnabled alone
     * leaves an eraser row that is already on screen unchanged until it binds again.
     */
    public boolean eraserEnabled;
    /** The eraser row's enabled flag as the editor's effects-model observer sets it (copied into eraserEnabled when the row binds). */
    public boolean applyEnabled;

    public EffectsAdapter(@NonNull LiveData<Boolean> loadingState) {
        super(ItemDiffCallback.INSTANCE);

        this.loadingState = loadingState;
        this.visibleCounts = new LinkedHashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        ItemType type;
        PanelItem item = (PanelItem) getCurrentList().get(position);

        if (item instanceof PanelItem.EraserItem) {
            type = ItemType.ERASER;
        } else if (item instanceof PanelItem.EffectItem) {
            type = ItemType.EFFECT;
        } else if (item instanceof PanelItem.CollectionItem) {
            String id = ((PanelItem.CollectionItem) item).collectionId;
            // Collection ids select among three rows: "Finds" gets the finds row, "See more" the
            // expand row, and any other id a plain collection row. For example, a CollectionItem
            // with id "See more" yields EXPAND_MORE, whose value is 4.
            if (Intrinsics.areEqual(id, "Finds"))
                type = ItemType.FINDS;
            else if (Intrinsics.areEqual(id, "See more"))
                type = ItemType.EXPAND_MORE;
            else
                type = ItemType.COLLECTION;
        } else {
            // Any other PanelItem subtype has no row type, so it fails here instead of binding to
            // the wrong holder.
            throw new NoWhenBranchMatchedException();
        }

        // The view type int is the constant's ordinal, which onCreateViewHolder and
        // GridSpacingDecoration turn back into an ItemType.
        return type.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Integer viewTypeValue = viewType;
        // A linear search finds the constant whose value equals viewType; when none matches, the
        // first constant, ERASER, is used instead of failing. For example, viewType 2 stops at the
        // third constant, COLLECTION, and builds a CollectionViewHolder, while viewType 9 would
        // build an eraser row.
        ItemType fallback = ItemType.values()[0];
        ItemType[] types = ItemType.values();
        int length = types.length;
        int index = 0;
        ItemType match;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = types[index];
            if (Intrinsics.areEqual(match.getValue(), viewTypeValue)) {
                break;
            }
            index++;
        }
        ItemType type = match != null ? match : fallback;
        return switch (type) {
            case ERASER -> new EraserViewHolder(SettingItemBinding.inflate(inflater, parent, false));
            case EFFECT -> new EffectViewHolder(EffectItemBinding.inflate(inflater, parent, false));
            case COLLECTION ->
                    new CollectionViewHolder(CollectionItemBinding.inflate(inflater, parent, false));
            case FINDS -> new FindsViewHolder(CollectionItemBinding.inflate(inflater, parent, false));
            case EXPAND_MORE ->
                    new ExpandViewHolder(SettingItemBinding.inflate(inflater, parent, false));
            // Unreachable with the five current constants; it only catches a constant added
            // without its own branch.
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // The holder was created for this position's view type, so its bind can cast the item to
        // the PanelItem subtype that the type stands for.
        viewHolder.bind(getCurrentList().get(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Uses the item stored by the holder's last bind. A holder with no bound item is not
        // counted, and collection rows are never counted.
        PanelItem item = (PanelItem) viewHolder.item;
        if (item != null) {
            if (item instanceof PanelItem.EffectItem effectItem) {
                // Adds one to the effect's count, so a missing count becomes 1 and 1 becomes 2.
                // The effect is then reported selected on every attach, not just the first.
                visibleCounts.compute(new EffectId(effectItem.effectId), IncrementCount.INSTANCE);
                if (listener != null)
                    listener.onEffectSelectionChanged(effectItem, true);
            } else if (item instanceof PanelItem.EraserItem eraserItem) {
                // Eraser rows are counted with the alternate increment but send no selection
                // callback.
                visibleCounts.compute(new EffectId(eraserItem.effectId), IncrementCountAlt.INSTANCE);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        PanelItem item = (PanelItem) viewHolder.item;
        if (item != null) {
            if (item instanceof PanelItem.EffectItem effectItem) {
                visibleCounts.compute(new EffectId(effectItem.effectId), DecrementCount.INSTANCE);
                // DecrementCount drops the key when the count was 1, so the key is missing exactly
                // when the last attached view of this effect has left. For example, with two rows
                // showing the effect, the first detach only lowers 2 to 1 and sends nothing; the
                // second detach removes the key and reports false.
                if (!visibleCounts.containsKey(new EffectId(effectItem.effectId))) {
                    if (listener != null)
                        listener.onEffectSelectionChanged(effectItem, false);
                }
            } else if (item instanceof PanelItem.EraserItem eraserItem) {
                visibleCounts.compute(new EffectId(eraserItem.effectId), DecrementCountAlt.INSTANCE);
            }
        }
    }

    /**
     * The constants' ordinals are the view type ints, from ERASER 0 through EXPAND_MORE 4.
     * Reordering or inserting constants renumbers every view type, and ExpandViewHolder.VIEW_TYPE
     * assumes EXPAND_MORE is 4.
     */
    public enum ItemType implements ValueProvider<Integer> {
        ERASER,
        EFFECT,
        COLLECTION,
        FINDS,
        EXPAND_MORE;

        private final int value = ordinal();

        @Override
        public Integer getValue() {
            return value;
        }
    }

    public final class EraserViewHolder extends BaseViewHolder {

        public final SettingItemBinding binding;

        {
            // Runs after super(binding) and before the rest of the constructor, so itemView is
            // already set. The listener keeps this holder and the adapter and looks up the bound
            // item only when tapped.
            itemView.setHapticFeedbackEnabled(true);
            itemView.setOnClickListener(new EraserClickListener(this, EffectsAdapter.this));
        }

        public EraserViewHolder(SettingItemBinding binding) {
            super(binding);
            this.binding = binding;
            // The eraser's icon and title never change, so they are set once here instead of in
            // bind.
            binding.iconView.setImageResource(R.drawable.ic_eraser);
            String string = AppUtils.getItemContext(this).getString(R.string.erase);
            binding.titleView.setText(string);
        }

        @Override
        public void bind(Object o) {
            PanelItem.EraserItem item = (PanelItem.EraserItem) o;
            this.item = item;
            // Copies applyEnabled into eraserEnabled on each bind. The enabled and selected states
            // are both written every time, so recycled rows drop their old values.
            eraserEnabled = applyEnabled;
            binding.getRootLayout().setEnabled(eraserEnabled);
            binding.getRootLayout().setSelected(item.isSelected);
        }
    }

    public final class EffectViewHolder extends BaseViewHolder {

        public final EffectItemBinding binding;

        {
            itemView.setHapticFeedbackEnabled(true);
            itemView.setOnClickListener(new EffectClickListener(this, EffectsAdapter.this));
        }

        public EffectViewHolder(EffectItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(Object o) {
            PanelItem.EffectItem item = (PanelItem.EffectItem) o;
            this.item = item;

            EffectItemBinding binding = this.binding;

            Glide.with(binding.rootLayout)
                    .load(item.iconResUri)
                    .into(binding.iconView);

            binding.titleView.setText(item.displayName);

            // The title is hidden while the effect is selected and not loading.
            binding.titleView.setVisibility(item.isSelected && !item.isLoadingOverlayVisible ? View.GONE : View.VISIBLE);
            // The title is faded to 0.48 alpha while the loading overlay shows.
            binding.titleView.setAlpha(item.isLoadingOverlayVisible ? 0.48f : 1f);

            binding.newLabel.setVisibility(item.isNewLabelVisible ? View.VISIBLE : View.GONE);

            // The icon background shows the item's own color only when the effect is applied, and
            // black otherwise.
            binding.iconBackground.setBackgroundColor(item.isApplied
                    ? item.backgroundColor
                    : Color.BLACK);

            boolean loading = item.isLoadingOverlayVisible;
            boolean selected = item.isSelected;

            // Loading takes precedence over selection: a loading row gets darkDimColor even when
            // it is selected, a selected row gets dimColor, and any other row gets no tint.
            binding.effectOverlay.setBackgroundColor(loading
                    ? darkDimColor
                    : selected
                    ? dimColor
                    : Color.TRANSPARENT);

            // && binds tighter than ||, so the button shows when the effect is selected and has
            // settings, or whenever it is loading. For example, an unselected loading effect still
            // shows it at 0.4 alpha, while a selected effect without settings hides it.
            boolean showTuneEffectButton = item.isSelected && item.hasSettings || loading;
            binding.tuneEffectButton.setVisibility(showTuneEffectButton ? View.VISIBLE : View.GONE);
            binding.tuneEffectButton.setAlpha(loading ? 0.4f : 1.0f);
            // A hidden button is reset to the static settings icon. A shown button gets the
            // in-progress animation when the adapter-wide loading state is TRUE or this item is
            // loading, and the plain button animation otherwise.
            if (!showTuneEffectButton) {
                binding.tuneEffectButton.setImageResource(R.drawable.ic_effects_settings);
            } else {
                LottieAnimationView tuneEffectButton = binding.tuneEffectButton;
                if (Intrinsics.areEqual(loadingState.getValue(), Boolean.TRUE) || loading) {
                    tuneEffectButton.setAnimation(R.raw.tune_effect_settings_in_progress);
                } else {
                    tuneEffectButton.setAnimation(R.raw.tune_effect_settings_button);
                }
            }

            binding.rootLayout.setSelected(item.isSelected);
        }
    }

    public final class CollectionViewHolder extends BaseViewHolder {

        public final CollectionItemBinding binding;

        {
            itemView.setOnClickListener(new CollectionClickListener(this, EffectsAdapter.this));
        }

        public CollectionViewHolder(@NonNull CollectionItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(Object o) {
            PanelItem.CollectionItem item = (PanelItem.CollectionItem) o;
            this.item = item;

            CollectionItemBinding binding = this.binding;

            Glide.with(binding.rootLayout)
                    .load(item.iconRes)
                    .into(binding.iconView);

            binding.titleView.setText(item.displayName);
            // Resource id 0 clears the icon, so only an expanded collection shows the back arrow.
            binding.nameIcon.setImageResource(item.isExpanded
                    ? R.drawable.ic_back
                    : 0);
            binding.newLabel.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
            binding.badgeView.setVisibility(item.isApplied ? View.VISIBLE : View.GONE);

            binding.backgroundGroup.setVisibility(item.isExpanded ? View.GONE : View.VISIBLE);

            // Both branches set the background and the alpha because holders are recycled. An
            // expanded row gets solid black at 0.72 alpha, and a collapsed row gets the dim
            // gradient drawable at full alpha.
            if (item.isExpanded) {
                binding.gradientView.setBackgroundColor(Color.BLACK);
                binding.gradientView.setAlpha(.72f);
            } else {
                binding.gradientView.setBackgroundResource(R.drawable.bg_effect_text_dim);
                binding.gradientView.setAlpha(1f);
            }
        }
    }

    public final class FindsViewHolder extends BaseViewHolder {

        public final CollectionItemBinding binding;

        {
            itemView.setOnClickListener(new FindsClickListener(this, EffectsAdapter.this));
        }

        public FindsViewHolder(@NonNull CollectionItemBinding binding) {
            super(binding);
            this.binding = binding;

            // The finds styling is fixed at creation: a blue icon background, a black title and
            // icon tint, and a hidden new label and gradient. bind never touches these, so they
            // hold across rebinds.
            binding.iconView.setBackgroundResource(R.color.dodger_blue);
            binding.titleView.setTextColor(Color.BLACK);
            binding.nameIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            binding.newLabel.setVisibility(View.GONE);
            binding.gradientView.setVisibility(View.GONE);
        }

        @Override
        public void bind(Object o) {
            PanelItem.CollectionItem item = (PanelItem.CollectionItem) o;
            this.item = item;

            CollectionItemBinding binding = this.binding;

            binding.titleView.setText(item.displayName);
            // An expanded row shows the back arrow and a collapsed row the finds icon.
            binding.nameIcon.setImageResource(item.isExpanded
                    ? R.drawable.ic_back
                    : R.drawable.ic_finds);

            binding.backgroundGroup.setVisibility(item.isExpanded ? View.GONE : View.VISIBLE);
            binding.badgeView.setVisibility(item.isApplied ? View.VISIBLE : View.GONE);
        }
    }

    public final class ExpandViewHolder extends BaseViewHolder {
        /**
         * Equals EXPAND_MORE's ordinal, the view type this holder is built for.
         */
        public static final int VIEW_TYPE = 4;

        public final SettingItemBinding binding;

        {
            itemView.setOnClickListener(new ExpandClickListener(this, EffectsAdapter.this));
        }

        public ExpandViewHolder(@NonNull SettingItemBinding binding) {
            super(binding);
            this.binding = binding;

            ((View) binding.iconBackground).setBackgroundResource(R.color.black);
        }

        @Override
        public void bind(Object o) {
            PanelItem.CollectionItem item = (PanelItem.CollectionItem) o;
            this.item = item;

            SettingItemBinding binding = this.binding;

            // The applied badge shows only while the row is collapsed, so expanding hides it even
            // for an applied collection.
            binding.badgeView.setVisibility(item.isApplied && !item.isExpanded ? View.VISIBLE : View.GONE);

            // An expanded row offers see less with a back icon, and a collapsed row offers see
            // more with a forward icon.
            if (item.isExpanded) {
                binding.iconView.setImageResource(R.drawable.ic_back);
                binding.titleView.setText(R.string.see_less);
            } else {
                binding.iconView.setImageResource(R.drawable.ic_forward);
                binding.titleView.setText(R.string.see_more);
            }
        }
    }

    static {
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    /**
     * Overlay tints for effect rows: dimColor for selected rows and darkDimColor for loading rows.
     */
    public static final int dimColor = Color.parseColor("#80000000");
    public static final int darkDimColor = Color.parseColor("#B3000000");

    /** The eraser row: tells the listener the eraser was tapped. */
    static final class EraserClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        EraserClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                EraserViewHolderClick.invoke((EffectsAdapter.EraserViewHolder) target, (EffectsAdapter) owner, view);
        }
    }

    static class EraserViewHolderClick {
        static void invoke(EffectsAdapter.EraserViewHolder target, EffectsAdapter owner, View it) {
            // Reads the holder's item at tap time, so a tap before any bind, or with no listener
            // set, does nothing. The anchor passed on is the holder's itemView, the same view the
            // click listener is attached to.
            PanelItem.EraserItem item = (PanelItem.EraserItem) target.item;
            if (item != null) {
                if (owner.listener != null) {
                    owner.listener.onEraserClick(item, target.itemView);
                }
            }
        }
    }

    /** An effect row: opens its settings when selected, else reports the tap. */
    static final class EffectClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        EffectClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                class EffectViewHolderClick {
                    static void invoke(EffectsAdapter.EffectViewHolder target, EffectsAdapter owner, View it) {
                        PanelItem.EffectItem item = (PanelItem.EffectItem) target.item;
                        if (item == null)
                            return;

                        // A selected effect opens its settings only while the tune button is
                        // visible, that is, when the last bind found it selected with settings, or
                        // loading. A selected effect without settings therefore ignores taps, and
                        // an unselected effect reports onEffectClick with its row view.
                        if (item.isSelected) {
                            if (target.binding.tuneEffectButton.getVisibility() == View.VISIBLE) {
                                if (owner.listener != null)
                                    owner.listener.onEffectSettingsClick(item);
                            }
                        } else {
                            if (owner.listener != null)
                                owner.listener.onEffectClick(item, target.itemView);
                        }
                    }
                }
                EffectViewHolderClick.invoke((EffectsAdapter.EffectViewHolder) target, (EffectsAdapter) owner, view);
        }
    }

    /** A collection row: tells the listener which collection was tapped. */
    static final class CollectionClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        CollectionClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                BaseViewHolder holder = (EffectsAdapter.CollectionViewHolder) target;
                EffectsAdapter adapter = (EffectsAdapter) owner;
                // Reads the bound item at tap time; nothing happens before the first bind or when
                // no listener is set.
                PanelItem.CollectionItem item = (PanelItem.CollectionItem) holder.item;
                if (item != null) {
                    EffectsAdapter.Listener listener = adapter.listener;
                    if (listener != null) {
                        listener.onCollectionClick(item);
                    }
                }
                return;
        }
    }

    /** The finds row: tells the listener the finds collection was tapped. */
    static final class FindsClickListener implements View.OnClickListener {
        final Object target;
        final Object owner;

        FindsClickListener(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
                BaseViewHolder holder = (EffectsAdapter.FindsViewHolder) target;
                EffectsAdapter adapter = (EffectsAdapter) owner;
                // The finds row reports through the same onCollectionClick callback as plain
                // collections, so only the item's fields tell them apart.
                PanelItem.CollectionItem item = (PanelItem.CollectionItem) holder.item;
                if (item != null) {
                    EffectsAdapter.Listener listener = adapter.listener;
                    if (listener != null) {
                        listener.onCollectionClick(item);
                    }
                }
                return;
        }
    }

    /** The see more / see less row: tells the listener to expand or collapse. */
    static final class ExpandClickListener implements View.OnClickListener {
        final Object target;
        final Object argument;

        ExpandClickListener(Object target, Object argument) {
            this.target = target;
            this.argument = argument;
        }

        @Override
        public void onClick(View view) {
               BaseViewHolder holder = (EffectsAdapter.ExpandViewHolder) target;
               EffectsAdapter adapter = (EffectsAdapter) argument;
               int viewType = EffectsAdapter.ExpandViewHolder.VIEW_TYPE;
               // The see more row also reports through onCollectionClick with its own
               // CollectionItem, whose isExpanded reflects the state at the last bind.
               PanelItem.CollectionItem item = (PanelItem.CollectionItem) holder.item;
               if (item != null) {
                  EffectsAdapter.Listener listener = adapter.listener;
                  if (listener != null) {
                     listener.onCollectionClick(item);
                  }
               }
               return;
        }
    }
}
