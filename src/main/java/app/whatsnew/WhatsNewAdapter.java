/*
 * Shows what's-new items in a RecyclerView. The list adapter diffs submitted lists with
 * WhatsNewDiffCallback and inflates one item layout per holder. On bind, each holder writes an
 * item's title and subtitle into its two text views.
 */
package app.whatsnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewHolder;
import app.ui.binding.ScrollPanelBinding;

import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

public final class WhatsNewAdapter extends ListAdapter {
    public WhatsNewAdapter() {
        super(WhatsNewDiffCallback.INSTANCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whats_new, parent, false);
        // missingId always names the view currently being looked up, so a failed lookup reports
        // the first missing ID: subtitle is checked first, then title.
        int missingId = R.id.subtitle;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
        if (subtitleView != null) {
            missingId = R.id.title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (titleView != null) {
                ScrollPanelBinding binding = new ScrollPanelBinding((ScrollView) view, subtitleView, titleView);
                return new WhatsNewViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout lacking either view stops holder creation with this exception, naming the
        // missing resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getItem(position));
    }

    public final class WhatsNewViewHolder extends BaseViewHolder {
        public final ScrollPanelBinding itemBinding;

        public WhatsNewViewHolder(ScrollPanelBinding itemBinding) {
            super(itemBinding);
            this.itemBinding = itemBinding;
        }

        @Override
        public void bind(Object model) {
            WhatsNewItemModel itemModel = (WhatsNewItemModel) model;
            // Stores the model on the base holder before updating the views, so the holder keeps
            // track of which item it currently shows.
            item = itemModel;
            ScrollPanelBinding binding = itemBinding;
            ((TextView) binding.subtitle).setText(itemModel.title);
            binding.title.setText(itemModel.subTitle);
        }
    }
}
