/*
 * Shows sample media items as selectable cards in a RecyclerView and reports taps through the
 * onItemSelected callback. Lists arrive through ListAdapter, which diffs them with
 * SampleMediaItemDiffCallback. onCreateViewHolder inflates item_sample_media_item into a
 * GroupCardBinding, and onBindViewHolder passes each item to the holder's bind. A tap runs
 * SampleMediaItemViewHolderClick, which flips the card's group visibility in place and hands the
 * item and its new state to the callback.
 */
package app.observe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.velbero.app.R;

import app.media.MediaListItem.SampleMediaItem;
import app.media.SampleMediaItemDiffCallback;
import app.ui.base.BaseViewHolder;
import app.ui.binding5.GroupCardBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.media.MediaListItem;
import ui.CallbackClickListener;

public final class SampleMediaAdapter extends ListAdapter {
    /**
     * Null until a caller assigns it; while it is null, a tap only updates the card's own group
     * visibility.
     */
    public Function2<? super SampleMediaItem, ? super Boolean, Unit> onItemSelected;

    public SampleMediaAdapter() {
        super(SampleMediaItemDiffCallback.INSTANCE);
    }

    public final class SampleMediaItemViewHolder extends BaseViewHolder {

        public static final int VIEW_TYPE = 0;
        public final GroupCardBinding binding;

        public SampleMediaItemViewHolder(GroupCardBinding groupCardBinding) {
            super(groupCardBinding);
            this.binding = groupCardBinding;
            // The listener reads the holder's current item at click time, so one listener serves
            // every item a recycled holder is later bound to.
            groupCardBinding.rootView.setOnClickListener(view -> SampleMediaItemViewHolderClick.invoke(this, SampleMediaAdapter.this, view));
        }

        @Override
        public void bind(Object obj) {
            SampleMediaItem sampleMediaItem = (SampleMediaItem) obj;
            // Stored so the click handler can tell which item this holder currently shows.
            this.item = sampleMediaItem;
            GroupCardBinding groupCardBinding = this.binding;
            Glide.with(groupCardBinding.root).load(sampleMediaItem.thumbUri).into(groupCardBinding.icon);
            groupCardBinding.label.setText(sampleMediaItem.title.resolve(groupCardBinding.getRoot().getContext()));
            // Visibility follows item.selected on every bind, which resets any state a previous
            // tap left on a recycled card.
            this.binding.group.setVisibility(sampleMediaItem.selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sample_media_item, viewGroup, false);
        // missingId follows the id being checked, so the exception below names the first child that is
        // missing.
        int missingId = R.id.selectionGroup;
        Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.selectionGroup);
        if (group != null) {
            missingId = R.id.selectionStrokeView;
            View strokeView = ViewBindings.findChildViewById(inflate, R.id.selectionStrokeView);
            if (strokeView != null) {
                missingId = R.id.selectionTickView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.selectionTickView);
                if (imageView != null) {
                    missingId = R.id.thumbnailView;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.thumbnailView);
                    if (imageView2 != null) {
                        missingId = R.id.titleLabel;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleLabel);
                        if (textView != null) {
                            // Every lookup succeeded. The root is cast to ConstraintLayout, so the
                            // layout's top element must be one.
                            return new SampleMediaItemViewHolder(new GroupCardBinding((ConstraintLayout) inflate, group, strokeView, imageView, imageView2, textView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Every holder created above extends BaseViewHolder, which this cast relies on. viewType is
     * not consulted, since onCreateViewHolder builds one card type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).bind(getItem(position));
    }

    static class SampleMediaItemViewHolderClick {
        static void invoke(SampleMediaAdapter.SampleMediaItemViewHolder target, SampleMediaAdapter owner, View it) {
            MediaListItem.SampleMediaItem item = (MediaListItem.SampleMediaItem) target.item;
            // A holder that was never bound has no item, so the tap does nothing.
            if (item != null) {
                // The new state is the inverse of item.selected, and item itself is not changed
                // here. Until a list with an updated item is bound, a further tap computes the
                // same value again.
                boolean selected = !item.selected;
                target.binding.group.setVisibility(selected ? View.VISIBLE : View.GONE);

                Function2 onItemSelected = owner.onItemSelected;
                if (onItemSelected != null)
                    onItemSelected.invoke(item, selected);
            }
        }
    }
}
