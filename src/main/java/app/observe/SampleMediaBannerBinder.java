/*
 * Owns the sample-media banner on the main screen. The banner view is inflated from a ViewStub
 * only when binding is first read, and that same step creates the SampleMediaAdapter and stores it
 * in adapter. User actions leave as SampleMediaBannerEvent values on events, which is also exposed
 * as the LiveData eventStream. A tap on a card passes from the adapter through
 * SampleMediaSelectionListener and arrives as a SampleMediaItemSelectionChange, while the title's
 * click is handed to a ClickDispatcher.
 */
package app.observe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

import app.dialog.ClickDispatcher;
import app.media.MediaListItem.SampleMediaItem;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding5.DualListBinding;
import app.ui.binding5.MainScreenBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.decoration.EdgeSpacingDecoration;

public final class SampleMediaBannerBinder {
    public final MainScreenBinding root;
    public final ObserverWrappingLiveData<SampleMediaBannerEvent> events = new ObserverWrappingLiveData<>(null, 1);
    /**
     * The same object as events, typed as LiveData for observers.
     */
    public final LiveData<SampleMediaBannerEvent> eventStream = this.events;
    public final Lazy<DualListBinding> binding;
    /**
     * Null until binding has been read and its initializer has run.
     */
    public SampleMediaAdapter adapter;

    /**
     * Every banner event extends this. BannerClick is a single shared instance, while selection
     * changes compare by value.
     */
    public static abstract class SampleMediaBannerEvent {

        public static final class BannerClick extends SampleMediaBannerEvent {
            public static final BannerClick INSTANCE = new BannerClick();

            public BannerClick() {
                super(null);
            }
        }

        public SampleMediaBannerEvent() {
        }

        /**
         * Behaves like the no-argument constructor; the marker is ignored.
         */
        public SampleMediaBannerEvent(DefaultConstructorMarker marker) {
        }

        public static final class SampleMediaItemSelectionChange extends SampleMediaBannerEvent {
            public final SampleMediaItem item;
            public final boolean selected;

            public SampleMediaItemSelectionChange(SampleMediaItem sampleMediaItem, boolean isSelected) {
                super(null);
                this.item = sampleMediaItem;
                this.selected = isSelected;
            }

            @Override
            public int hashCode() {
                // Multiplies the item's hash by 31 and adds 1 when selected, 0 otherwise. An item
                // hashing to 10 gives 311 when selected and 310 when not. A null item throws here.
                int hashCode = this.item.hashCode();
                boolean isSelected = this.selected;
                int i = 1;
                if (!isSelected) {
                    i = isSelected ? 1 : 0;
                }
                return (hashCode * 31) + i;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("SampleMediaItemSelectionChange(item=");
                builder.append(this.item);
                builder.append(", selected=");
                return builder.append(this.selected).append(')').toString();
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SampleMediaItemSelectionChange)) {
                    return false;
                }
                SampleMediaItemSelectionChange sampleMediaItemSelectionChange = (SampleMediaItemSelectionChange) obj;
                // Equal when the items are equal, using null-tolerant areEqual, and the flags
                // match; this agrees with hashCode for non-null items.
                return Intrinsics.areEqual(this.item, sampleMediaItemSelectionChange.item) && this.selected == sampleMediaItemSelectionChange.selected;
            }
        }
    }

    public SampleMediaBannerBinder(MainScreenBinding mainScreenBinding) {
        this.root = mainScreenBinding;
        // Inflates the banner stub on first access and wires up its list
        final class BannerBindingInitializer extends Lambda<DualListBinding> implements Function0<DualListBinding> {
            @Override
            public DualListBinding invoke() {
                // ViewStub.inflate replaces the stub and can run only once, which the lazy wrapper
                // guarantees. The returned view is the banner root, cast to LinearLayout below.
                View view = SampleMediaBannerBinder.this.root.sampleMediaBannerStub.inflate();
                // i follows each lookup so the exception names the first child that is missing.
                int i = R.id.bannerExpandableContainer;
                LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bannerExpandableContainer);
                if (layout != null) {
                    i = R.id.bannerRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.bannerRecyclerView);
                    if (recyclerView != null) {
                        i = R.id.bannerTitleView;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.bannerTitleView);
                        if (titleView != null) {
                            DualListBinding bannerBinding = new DualListBinding((LinearLayout) view, layout, recyclerView, titleView);
                            SampleMediaBannerBinder binder = SampleMediaBannerBinder.this;
                            titleView.setOnClickListener(new ClickDispatcher(binder, 5));
                            SampleMediaAdapter mediaAdapter = new SampleMediaAdapter();
                            // Card taps reach events through this listener as
                            // SampleMediaItemSelectionChange values.
                            mediaAdapter.onItemSelected = new SampleMediaSelectionListener(binder);
                            binder.adapter = mediaAdapter;
                            // After the adapter is attached, change animations are switched off so
                            // a selection change redraws the card without a cross-fade. The cast
                            // requires the item animator to be a SimpleItemAnimator, which
                            // RecyclerView's default one is.
                            recyclerView.setAdapter(mediaAdapter);
                            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                            recyclerView.addItemDecoration(new EdgeSpacingDecoration(recyclerView.getResources()
                                    .getDimensionPixelSize(R.dimen.grid_0_5),
                                    recyclerView.getResources().getDimensionPixelSize(R.dimen.grid_2), 0));
                            return bannerBinding;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BannerBindingInitializer() {
                super(0);
            }
        }
        // LazyThreadSafetyMode.NONE uses no locking, so binding must be read from one thread only,
        // such as the main thread where views are touched.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BannerBindingInitializer());
    }
}
