/*
 * Shows media directories in a RecyclerView list. Each row is inflated from a layout, and its
 * child views are checked and wrapped in an InfoCardBinding. Binding a row fills in its selection
 * state, name, thumbnail and item count from a MediaDirectoryModel. ListAdapter and
 * MediaDirectoryDiffCallback handle item diffing, so callers supply new data through submitList. A
 * row click goes from the holder's listener into DirectoryAdapterClick, which passes the holder's
 * bound model to onDirectoryClick when both are set.
 */
package app.gallery.picker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velbero.app.R;
import app.ui.binding5.InfoCardBinding;

import app.media.MediaDirectoryDiffCallback;
import app.media.MediaDirectoryModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;
import ui.DispatchingClickListener;

public final class DirectoryAdapter extends ListAdapter<MediaDirectoryModel,
        DirectoryAdapter.DirectoryViewHolder> {
    /**
     * The owner sets this callback after construction; while it is null, clicks do nothing.
     */
    public Function1<? super MediaDirectoryModel, Unit> onDirectoryClick;

    public DirectoryAdapter() {
        super(MediaDirectoryDiffCallback.INSTANCE);
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_directory, parent, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.counterView;
        // Each lookup runs only if the one before it found its view, so the first null leaves
        // missingId on that view's ID and falls through to the exception.
        TextView counterView = (TextView) ViewBindings.findChildViewById(itemView, R.id.counterView);
        if (counterView != null) {
            missingId = R.id.selectionStrokeView;
            View selectionStrokeView = ViewBindings.findChildViewById(itemView, R.id.selectionStrokeView);
            if (selectionStrokeView != null) {
                missingId = R.id.subtitleView;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(itemView, R.id.subtitleView);
                if (subtitleView != null) {
                    missingId = R.id.thumbnailView;
                    ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.thumbnailView);
                    if (thumbnailView != null) {
                        missingId = R.id.titleView;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(itemView, R.id.titleView);
                        if (titleView != null) {
                            // The cast requires the layout root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            ConstraintLayout root = (ConstraintLayout) itemView;
                            InfoCardBinding binding = new InfoCardBinding(root, counterView, selectionStrokeView,
                                    subtitleView, thumbnailView, titleView);
                            return new DirectoryViewHolder(binding);
                        }
                    }
                }
            }
        }
        // For example, if counterView and selectionStrokeView exist but subtitleView does not,
        // missingId still holds R.id.subtitleView, and the message carries its full resource name.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder holder, int position) {
        MediaDirectoryModel model = getItem(position);
        // Stored on the holder so that a later click reports the model this recycled row currently
        // shows.
        holder.directory = model;
        holder.binding.rootView.setSelected(model.selected);
        // The name is resolved against the item view's context to get the displayed text.
        holder.binding.subtitle.setText(model.name.resolve(holder.itemView.getContext()));
        ((RequestBuilder) Glide.with(holder.binding.rootView)
                .load(Uri.parse(model.uri)).centerCrop()).into(holder.binding.icon);
        // The count is shown as its decimal string, so an itemCount of 42 displays "42".
        holder.binding.counterView.setText(String.valueOf(model.itemCount));
    }

    /**
     * An inner, non-static class, so its click listener can reach the enclosing adapter's
     * onDirectoryClick.
     */
    public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public MediaDirectoryModel directory;
        public final InfoCardBinding binding;

        public DirectoryViewHolder(InfoCardBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // One listener is set per holder at creation; it reads the holder's directory at click
            // time, so rebinding the row needs no new listener.
            binding.rootView.setOnClickListener(view -> DirectoryAdapterClick.invoke(this, DirectoryAdapter.this, view));
        }
    }
    static class DirectoryAdapterClick {
        static void invoke(DirectoryAdapter.DirectoryViewHolder target, DirectoryAdapter owner, View it) {
            MediaDirectoryModel directory = target.directory;
            // directory stays null until the holder is first bound, and a click before then is
            // ignored.
            if (directory != null) {
                Function1 onDirectoryClick = owner.onDirectoryClick;
                if (onDirectoryClick != null) {
                    onDirectoryClick.invoke(directory);
                }
            }
        }
    }
}
