/*
 * Shows a gallery grid of camera, media, empty and bottom-space rows through a diffing list
 * adapter, and supplies the fast scroller's popup text. getItemViewType maps each item's class to
 * a ViewType whose int is its ordinal. onCreateViewHolder maps that int back to a ViewType,
 * inflates the matching layout and wraps it in one of the inner holders. onBindViewHolder passes
 * the item to that holder's bind, which casts it to the class the holder expects, so the type
 * mapping and the holder choice must stay in step. Taps leave through the two callback fields,
 * which are read at click time and may be null.
 */
package app.gallery2;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.domain.ValueProvider;
import app.logger.Logger2;
import app.media.MediaItemDiffCallback;
import app.media.MediaListItem;
import app.ui.base.BaseViewHolder;
import app.ui.binding.SettingItemBinding;
import app.ui.binding5.SpaceBinding;
import app.ui.binding5.TextLayoutBinding;
import app.ui.holder.ViewSwitch;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.velbero.app.R;

import java.util.Objects;

import kotlin.Unit;


import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

public final class MediaAdapter extends ListAdapter<MediaListItem, RecyclerView.ViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {

    public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);

    /**
     * Called with the tapped media item and its new selected state; when null, a tap only toggles
     * the overlay.
     */
    public Function2<? super MediaListItem.MediaItem, ? super Boolean, Unit> onSelectionChanged;
    /**
     * Invoked when the camera tile is tapped; when null, taps on that tile do nothing.
     */
    public Function0<Unit> onCameraClick;

    public MediaAdapter() {
        // ListAdapter uses MediaItemDiffCallback to decide which rows changed when a new list is
        // submitted, so rebinding follows its item and content comparisons.
        super(MediaItemDiffCallback.INSTANCE);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem reads the list ListAdapter currently holds, so position must be below
        // getItemCount.
        MediaListItem item = getItem(position);
        ViewType viewType;
        if (item instanceof MediaListItem.CameraItem) {
            viewType = ViewType.CAMERA;
        } else if (item instanceof MediaListItem.MediaItem) {
            viewType = ViewType.MEDIA_ITEM;
        } else if (item instanceof MediaListItem.EmptyItem) {
            viewType = ViewType.EMPTY;
        } else if (item instanceof MediaListItem.BottomSpaceItem) {
            viewType = ViewType.SPACE;
        } else {
            // Any other MediaListItem subtype fails here rather than producing a type that
            // onCreateViewHolder could not map back.
            throw new IllegalStateException("Unknown item type".toString());
        }
        // The returned int is the enum ordinal, e.g. a MediaItem yields 1 and an EmptyItem yields
        // 3.
        return viewType.getValue().intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Every holder created below extends BaseViewHolder, so this cast holds; bind then casts
        // the item to its own row class.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bind(getItem(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // Inflating with the parent's context keeps the parent's theme for each row.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ViewType selectedType = null;
        int index = 0;
        ViewType[] viewTypes = ViewType.values();
        int length = viewTypes.length;
        int requested = i;
        // Linear search for the constant whose value equals the requested type, e.g. 2 stops at
        // SPACE; a value no constant has, such as 7, ends the loop with selectedType still null.
        while (true) {
            if (index >= length) {
                break;
            }
            ViewType viewType = viewTypes[index];
            Integer value = viewType.getValue();
            // Intrinsics.areEqual compares the boxed Integers by value, not by reference.
            if (Intrinsics.areEqual(value, Integer.valueOf(requested))) {
                selectedType = viewType;
                break;
            }
            index++;
        }
        // Unknown view type values fall back to the first type
        if (selectedType == null) {
            selectedType = ViewType.values()[0];
        }
        switch (selectedType) {
            case CAMERA:
                View child = inflater.inflate(R.layout.item_media_camera, viewGroup, false);
                int iconViewId = R.id.iconView;
                // findChildViewById searches below the inflated root; a null result means the
                // layout lacks the view.
                TextView iconView = (TextView) ViewBindings.findChildViewById(child, R.id.iconView);
                if (iconView != null) {
                    // The inflated root is cast to ConstraintLayout, so the camera layout's root
                    // must be one.
                    TextLayoutBinding textLayoutBinding = new TextLayoutBinding((ConstraintLayout) child, iconView);
                    holder = new CameraViewHolder(textLayoutBinding);
                    break;
                } else {
                    String resourceName = child.getResources().getResourceName(iconViewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case MEDIA_ITEM:
                View mediaView = inflater.inflate(R.layout.item_media_item, viewGroup, false);
                // missingId always holds the ID currently being looked up, so when any lookup
                // returns null the code after the nested checks names exactly that view, e.g. a
                // missing selectionTickView is reported as selectionTickView rather than
                // durationView.
                int missingId = R.id.durationView;
                TextView durationView = (TextView) ViewBindings.findChildViewById(mediaView, R.id.durationView);
                if (durationView != null) {
                    missingId = R.id.selectionGroup;
                    Group selectionGroup = (Group) ViewBindings.findChildViewById(mediaView, R.id.selectionGroup);
                    if (selectionGroup != null) {
                        missingId = R.id.selectionStrokeView;
                        View selectionStrokeView = ViewBindings.findChildViewById(mediaView, R.id.selectionStrokeView);
                        if (selectionStrokeView != null) {
                            missingId = R.id.selectionTickView;
                            ImageView selectionTickView = (ImageView) ViewBindings.findChildViewById(mediaView, R.id.selectionTickView);
                            if (selectionTickView != null) {
                                missingId = R.id.thumbnailView;
                                ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(mediaView, R.id.thumbnailView);
                                if (thumbnailView != null) {
                                    // Reached only when all five child lookups succeeded.
                                    SettingItemBinding settingItemBinding = new SettingItemBinding((ConstraintLayout) mediaView, durationView, selectionGroup, selectionStrokeView, selectionTickView, thumbnailView);
                                    holder = new MediaItemViewHolder(settingItemBinding);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reached only after a failed lookup, with missingId naming that view.
                String resourceName = mediaView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case EMPTY:
                View emptyView = inflater.inflate(R.layout.item_media_item_empty, viewGroup, false);
                // The empty layout's root is itself the TextView, so no child lookup is needed.
                TextView emptyTextView = (TextView) emptyView;
                Objects.requireNonNull(emptyView, "rootView");
                // The same TextView fills both view slots of the ViewSwitch.
                ViewSwitch viewSwitch = new ViewSwitch(emptyTextView, emptyTextView, 2);
                holder = new EmptyViewHolder(viewSwitch);
                break;
            case SPACE:
                View spaceView = inflater.inflate(R.layout.item_space, viewGroup, false);
                Objects.requireNonNull(spaceView, "rootView");
                // The space layout's root is the Space itself.
                SpaceBinding spaceBinding = new SpaceBinding((Space) spaceView);
                holder = new SpaceViewHolder(spaceBinding);
                break;
            default:
                // Not reachable for the four constants; it keeps the switch exhaustive.
                throw new NoWhenBranchMatchedException();
        }
        return holder;
    }

    /**
     * Row kinds whose value is the ordinal; both directions of the mapping use getValue, so
     * reordering the constants changes the ints but keeps them consistent.
     */
    public enum ViewType implements ValueProvider<Integer> {
        CAMERA,
        MEDIA_ITEM,
        SPACE,
        EMPTY;

        private final int value = ordinal();

        @Override
        public Integer getValue() {
            return Integer.valueOf(this.value);
        }
    }

    /**
     * Camera tile; its item carries nothing to bind, so the click listener set in the constructor
     * is its only behaviour.
     */
    public final class CameraViewHolder extends BaseViewHolder {

        public static final int FLAGS = 0;

        public CameraViewHolder(TextLayoutBinding textLayoutBinding) {
            super(textLayoutBinding);
            // onCameraClick is read at tap time, so a callback assigned after the holder was
            // created still takes effect.
            textLayoutBinding.getRoot().setOnClickListener(view -> { if (onCameraClick != null) onCameraClick.invoke(); });
        }

        @Override
        public void bind(Object obj) {
            MediaListItem.CameraItem cameraItem = (MediaListItem.CameraItem) obj;
        }
    }

    /**
     * Thumbnail cell with an optional duration label and a selection overlay group.
     */
    public final class MediaItemViewHolder extends BaseViewHolder {

        public static final int FLAGS = 0;
        public final SettingItemBinding binding;

        public MediaItemViewHolder(SettingItemBinding settingItemBinding) {
            super(settingItemBinding);
            this.binding = settingItemBinding;

            settingItemBinding.getRootLayout().setOnClickListener(this::onClick);
        }

        @Override
        public void bind(Object obj) {
            MediaListItem.MediaItem item = (MediaListItem.MediaItem) obj;
            // Keeps the bound item so onClick acts on whatever this recycled holder currently
            // shows.
            this.item = item;

            // Glide loads the item's uri, center-cropped, into the image view; loading into the
            // same ImageView replaces any earlier request left on this recycled holder.
            SettingItemBinding settingItemBinding = this.binding;
            ((RequestBuilder) Glide.with(settingItemBinding.getRootLayout()).load(Uri.parse(item.uri)).centerCrop()).into((ImageView) settingItemBinding.iconBackground2);

            // Only videos show the duration text; photos use GONE so the label takes no space.
            if (item.isVideo) {
                settingItemBinding.titleView.setText(item.formattedDuration);
                settingItemBinding.titleView.setVisibility(View.VISIBLE);
            } else {
                settingItemBinding.titleView.setVisibility(View.GONE);
            }
            ((Group) this.binding.iconBackground).setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }

        /**
         * Toggles the row's selection overlay and reports the new state.
         */
        public final void onClick(View view) {
                MediaItemViewHolder holder = this;
                MediaAdapter adapter = MediaAdapter.this;
                // item is null until the first bind, so a tap before that does nothing.
                MediaListItem.MediaItem item = (MediaListItem.MediaItem) holder.item;
                if (item != null) {
                    // The new state is the inverse of the item's flag, e.g. selected false gives
                    // true, a VISIBLE overlay and a callback with true; the item object itself is
                    // not changed here.
                    boolean selected = !item.selected;
                    ((Group) holder.binding.iconBackground).setVisibility(selected ? View.VISIBLE : View.GONE);
                    // Read at tap time; when null, only the overlay changes.
                    Function2 onSelectionChanged = adapter.onSelectionChanged;
                    if (onSelectionChanged != null) {
                        onSelectionChanged.invoke(item, selected);
                    }
                }
        }
    }

    /**
     * Holder for the empty-grid message.
     */
    public final class EmptyViewHolder extends BaseViewHolder {

        public final ViewSwitch binding;

        @Override
        public void bind(Object obj) {
            MediaListItem.EmptyItem emptyItem = (MediaListItem.EmptyItem) obj;
            TextView textView = (TextView) this.binding.secondary;

            textView.setText(itemView.getContext().getString(0));
        }
        public EmptyViewHolder(ViewSwitch viewSwitch) {
            super(viewSwitch);
            this.binding = viewSwitch;
        }
    }

    /**
     * Spacer row at the bottom of the grid.
     */
    public final class SpaceViewHolder extends BaseViewHolder {

        public SpaceViewHolder(SpaceBinding spaceBinding) {
            super(spaceBinding);
            // Width -1 is MATCH_PARENT and the height is the grid_6 dimension in pixels, set once
            // at creation because the row has no data to bind.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, AppUtils.getItemContext(this).getResources().getDimensionPixelSize(R.dimen.grid_6)));
        }

        @Override
        public void bind(Object obj) {
            MediaListItem.BottomSpaceItem bottomSpaceItem = (MediaListItem.BottomSpaceItem) obj;
        }
    }

    /**
     * Popup text for the fast scroller: a media item's own formatted date, otherwise the date of
     * the first media item after that position.
     */
    @Override
    public CharSequence onChange(int position) {
        Logger2.Companion companion = Logger2.INSTANCE;
        int level = Logger2.level;

        MediaListItem item = getItem(position);

        if(item instanceof MediaListItem.MediaItem) {
            return ((MediaListItem.MediaItem) item).formattedDate;
        }

        // Non-media rows show the date of the next media item below them
        int n = getItemCount();

        // Forward scan, e.g. with a camera tile at 0 and media at 1 and 2, position 0 shows item
        // 1's date.
        for (int i = position+1; i < n; i++) {
            MediaListItem nextItem = (MediaListItem) getItem(i);

            if(nextItem instanceof MediaListItem.MediaItem) {
                return ((MediaListItem.MediaItem) nextItem).formattedDate;
            }
        }
        // No media row follows, as for a trailing bottom space, so the popup is empty.
        return "";
    }
}
