/*
 * Wires the gallery screen's media grid, its fast scroller and two buttons so that each user
 * action becomes a GalleryEvent posted to one live-data stream. The adapter's selection and camera
 * callbacks, the button clicks, scroll changes and fast-scroll release each set a value on
 * _events, which is exposed for observing as events. The grid's span lookup lets empty and spacer
 * rows cover the full width while media cells take one column. All wiring happens once in the
 * constructor.
 */
package app.gallery2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.media.MediaListItem;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding5.MainScreenBinding;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.velbero.app.R;

import kotlin.Unit;


import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.decoration.SpacingDecoration;

public final class GalleryBinder {
    public final MainScreenBinding binding;

    /**
     * The writable stream that every listener below posts to; events is the same object, typed as
     * LiveData for observers.
     */
    public final ObserverWrappingLiveData<GalleryBinder.GalleryEvent> _events;

    public final LiveData<GalleryBinder.GalleryEvent> events;

    /**
     * Created in the constructor; the span lookup reads its view types at layout time.
     */
    public MediaAdapter adapter;


    public GalleryBinder(MainScreenBinding binding) {

        this.binding = binding;
        this._events = new ObserverWrappingLiveData<>(null, 1);
        this.events = this._events;

        MediaAdapter mediaAdapter = new MediaAdapter();
        // The adapter calls this with untyped arguments, so they are cast to MediaItem and
        // Boolean. It returns Unit to satisfy the Kotlin function type.
        mediaAdapter.onSelectionChanged =
                (mediaItem, isSelected) -> {
                    this._events.setValue(
                            new GalleryBinder.GalleryEvent.MediaItemSelectionChanged(
                                    (MediaListItem.MediaItem) mediaItem,
                                    (Boolean) isSelected
                            )
                    );
                    return Unit.INSTANCE;
                };

        // The adapter's camera cell posts ActionButtonClicked, a different event from the button
        // click below.
        mediaAdapter.onCameraClick =
                () -> {
                    this._events.setValue(GalleryEvent.ActionButtonClicked.INSTANCE);
                    return Unit.INSTANCE;
                };

        this.adapter = mediaAdapter;

        // The select button imports the picked item.
        this.binding.button.setOnClickListener(view -> {
            // Each click posts the shared CameraRequested singleton.
            _events.setValue(GalleryEvent.CameraRequested.INSTANCE);
        });

        RecyclerView recyclerView = binding.list;
        recyclerView.setAdapter(this.adapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The divider size in pixels comes from a dimension resource and sets the spacing between
        // grid cells.
        int dividerSize =
                recyclerView.getResources().getDimensionPixelSize(
                        R.dimen.gallery_recycler_view_divider
                );

        recyclerView.addItemDecoration(new SpacingDecoration(dividerSize));

        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Starts as true to match a list that opens at offset 0, so the first
                    // ScrolledToTop is sent only once the list leaves the top.
                    public boolean wasAtTop = true;

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        // Every state change (idle, dragging, settling) posts the same event,
                        // without the new state.
                        _events.setValue(GalleryEvent.ScrollStateChanged.INSTANCE);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Only changes are posted. A scroll from offset 0 to 40 px sends
                        // ScrolledToTop(false) once, and nothing more is sent until the offset
                        // returns to exactly 0.
                        boolean isAtTop = recyclerView.computeVerticalScrollOffset() == 0;
                        if (wasAtTop != isAtTop) {
                            wasAtTop = isAtTop;
                            _events.setValue(new GalleryEvent.ScrolledToTop(isAtTop));
                        }
                    }
                }
        );

        // The list must already have a GridLayoutManager, or this cast throws. Its column count
        // comes from an integer resource.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(recyclerView.getResources().getInteger(R.integer.gallery_columns_count));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The boxed view-type int is matched against each ViewType's value. With no match,
                // the first enum constant is used.
                Integer viewTypeValue = adapter.getItemViewType(position);
                MediaAdapter.ViewType defaultViewType = MediaAdapter.ViewType.values()[0];
                MediaAdapter.ViewType viewType = null;
                MediaAdapter.ViewType[] viewTypes = MediaAdapter.ViewType.values();
                int count = viewTypes.length;

                for (int index = 0; index < count; ++index) {
                    MediaAdapter.ViewType it = viewTypes[index];
                    if (Intrinsics.areEqual(it.getValue(), viewTypeValue)) {
                        viewType = it;
                        break;
                    }
                }

                if (viewType != null) {
                    defaultViewType = viewType;
                }

                // Empty and spacer rows span the whole grid width.
                int spanSize = 1;
                switch (defaultViewType) {
                    case EMPTY:
                    case SPACE:
                        spanSize = layoutManager.getSpanCount();
                        break;
                    // Every other type fills one column. With 3 columns, a row holds three media
                    // cells, but an EMPTY item sits alone.
                    default:
                        break;
                }

                return spanSize;
            }
        });

        // Only the release of the handle posts an event; engaging and dragging it are ignored.
        binding.scroller.setHandleStateListener(
                new RecyclerViewFastScroller.HandleStateListener() {
                    @Override
                    public void onEngaged() {
                    }

                    @Override
                    public void onDragged(float position, int offset) {
                    }

                    @Override
                    public void onReleased() {
                        _events.setValue(GalleryEvent.FastScrollReleased.INSTANCE);
                    }
                }
        );

        // Tapping the scroll-to-top button scrolls the list back to the top.
        binding.errorContainer.setOnClickListener(view -> {
            // A click on errorContainer posts ClearSelection.
            _events.setValue(GalleryEvent.ClearSelection.INSTANCE);
        });
    }

    /**
     * The parameterless events are singletons compared by identity. MediaItemSelectionChanged and
     * ScrolledToTop compare by their fields.
     */
    public static abstract class GalleryEvent {
        public static final class ScrollStateChanged extends GalleryBinder.GalleryEvent {

            public static final GalleryBinder.GalleryEvent.ScrollStateChanged INSTANCE =
                    new ScrollStateChanged();

            public ScrollStateChanged() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class FastScrollReleased extends GalleryBinder.GalleryEvent {

            public static final GalleryBinder.GalleryEvent.FastScrollReleased INSTANCE =
                    new FastScrollReleased();

            public FastScrollReleased() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class ClearSelection extends GalleryBinder.GalleryEvent {

            public static final GalleryBinder.GalleryEvent.ClearSelection INSTANCE =
                    new ClearSelection();

            public ClearSelection() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class CameraRequested extends GalleryBinder.GalleryEvent {

            public static final GalleryBinder.GalleryEvent.CameraRequested INSTANCE =
                    new CameraRequested();

            public CameraRequested() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class ActionButtonClicked extends GalleryBinder.GalleryEvent {
            public static final GalleryBinder.GalleryEvent.ActionButtonClicked INSTANCE =
                    new ActionButtonClicked();

            public ActionButtonClicked() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class MediaItemSelectionChanged extends GalleryBinder.GalleryEvent {
            public final app.media.MediaListItem.MediaItem item;
            public final boolean selected;

            public MediaItemSelectionChanged(
                    app.media.MediaListItem.MediaItem item,
                    boolean selected
            ) {
                super((DefaultConstructorMarker) null);
                this.item = item;
                this.selected = selected;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                } else {
                    if (obj instanceof MediaItemSelectionChanged) {
                        MediaItemSelectionChanged other = (MediaItemSelectionChanged) obj;

                        if (!Intrinsics.areEqual(this.item, other.item)) {
                            return false;
                        }

                        return this.selected == other.selected;
                    }

                    return false;
                }
            }

            @Override
            public int hashCode() {
                int result = this.item.hashCode();
                // For an item hash h, a selected event hashes to 31h + 1 and an unselected one to
                // 31h.
                return result * 31 + (this.selected ? 1 : 0);
            }

            @Override
            public String toString() {
                return "MediaItemSelectionChanged(item=" + this.item + ", selected="
                        + this.selected + ')';
            }
        }

        public static final class ScrolledToTop extends GalleryBinder.GalleryEvent {
            public final boolean isAtTop;

            public ScrolledToTop(boolean isAtTop) {
                super((DefaultConstructorMarker) null);
                this.isAtTop = isAtTop;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                } else if (!(obj instanceof ScrolledToTop)) {
                    return false;
                } else {
                    GalleryBinder.GalleryEvent.ScrolledToTop other =
                            (GalleryBinder.GalleryEvent.ScrolledToTop) obj;
                    return this.isAtTop == other.isAtTop;
                }
            }

            @Override
            public int hashCode() {
                return this.isAtTop ? 1 : 0;
            }

            @Override
            public String toString() {
                return "ScrolledToTop(isAtTopPosition=" + this.isAtTop + ')';
            }
        }

        /**
         * Subclasses call this constructor with null; the marker is ignored.
         */
        public GalleryEvent(DefaultConstructorMarker marker) {
        }

        public GalleryEvent() {
        }
    }
}
