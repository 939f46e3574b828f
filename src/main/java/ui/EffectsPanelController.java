/*
 * Drives the editor's effects panel. It turns taps in the effects list into EffectsPanelEvent
 * values on one live-data stream, tracks horizontal scrolling of that list, and shows or hides the
 * selected effect's panel depending on whether that effect's item is visible. The constructor
 * wires the adapter listener to the event stream, sets up lazily computed values that need a
 * laid-out view, and prebuilds two ConstraintSets for the header buttons. effectId, panelShown and
 * scrollOffset are shared mutable state: the scroll listener updates scrollOffset and calls
 * refreshVisibility, which posts ShowPanelTask or calls hide, and panelShown makes each of those
 * act only on a change of state.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.effects2.EffectId;
import app.logger.Logger2;
import app.observers.ClickDispatcher;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;

import com.velbero.app.R;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import locale.RtlSupport;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewHelper;

@SuppressLint("ClickableViewAccessibility")
public final class EffectsPanelController {
    /**
     * Logger created from the calling class; refreshVisibility and hide null-check it on each
     * change of panel state.
     */
    public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    /** The companion (its logger) the editor fragment reads while it wires the panels. */
    public static final Object Companion = logger;
    /**
     * Id of the selected effect. While it is null, scrolling does not re-check visibility and
     * refreshVisibility always hides the panel.
     */
    public String effectId;
    public View.OnTouchListener touchListener;
    /**
     * Set true when a show is posted and false on the next hide, so repeated calls neither post
     * ShowPanelTask twice nor restart the hide animation.
     */
    public boolean panelShown;
    /**
     * Running sum of every horizontal dx the scroll listener receives, so scrolling back by the
     * same distance returns it to its earlier value.
     */
    public int scrollOffset;
    public final EditorBinding binding;
    public final LiveData<Boolean> playing;
    public final ObserverWrappingLiveData<EffectsPanelEvent> events;
    /**
     * The same object as events, typed as plain LiveData, whose setValue is protected, so holders
     * of this field can observe but not send events.
     */
    public final LiveData<EffectsPanelEvent> exposedEvents;
    public final Lazy adapter;
    /** The list's item decoration (the adapter lazy holds it) under the name the panel event observer reads. */
    public final Lazy decoration;
    /**
     * Pixel offset from the list's start that puts one item in the middle of the presets list;
     * computed by the factory in the constructor.
     */
    public final Lazy centerOffset;
    public final RecyclerView.OnScrollListener scrollListener;
    public final EffectsAdapter effectsAdapter;
    public ConstraintSet expandedConstraints;
    public ConstraintSet collapsedConstraints;

    /**
     * Smooth scroller with a fixed scroll time and start-edge snapping.
     */
    public static final class CenteringSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
        public CenteringSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Returns a fixed 100 ms for any distance, so short and long scroll steps take the same
         * time.
         */
        @Override
        public int calculateTimeForScrolling(int distance) {
            return 100;
        }

        /**
         * -1 is LinearSmoothScroller.SNAP_TO_START, so the target's start edge is aligned with the
         * list's start edge.
         */
        @Override
        public int getHorizontalSnapPreference() {
            return -1;
        }
    }

    /**
     * Panel events delivered through events; the data subclasses compare and hash by their fields,
     * so two taps with equal data produce equal events.
     */
    public abstract static class EffectsPanelEvent {

        public static final class ApplyClicked extends EffectsPanelEvent {
            public final boolean isEndOfFile;
            public final long timeUs;

            public ApplyClicked(boolean isEndOfFile, long timeUs) {
                super((DefaultConstructorMarker) null);
                this.isEndOfFile = isEndOfFile;
                this.timeUs = timeUs;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ApplyClicked)) {
                    return false;
                }
                ApplyClicked applyClicked = (ApplyClicked) obj;
                if (this.isEndOfFile != applyClicked.isEndOfFile) {
                    return false;
                }
                return this.timeUs == applyClicked.timeUs;
            }

            @Override
            public int hashCode() {
                int endOfFile = this.isEndOfFile ? 1 : 0;
                int result = endOfFile * 31;
                return Long.hashCode(this.timeUs) + result;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("ApplyClicked(isEndOfFile=");
                builder.append(this.isEndOfFile);
                builder.append(", timeUs=");
                return builder.append(this.timeUs).append(')').toString();
            }
        }

        public static final class CollectionClicked extends EffectsPanelEvent {
            public final PanelItem.CollectionItem model;

            public CollectionClicked(PanelItem.CollectionItem collectionItem) {
                super((DefaultConstructorMarker) null);
                this.model = collectionItem;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CollectionClicked)) {
                    return false;
                }
                return Intrinsics.areEqual(this.model, ((CollectionClicked) obj).model);
            }

            @Override
            public int hashCode() {
                // Throws NullPointerException if model is null, so the event needs a non-null
                // collection item.
                return this.model.hashCode();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("CollectionClicked(model=");
                builder.append(this.model);
                builder.append(')');
                return builder.toString();
            }
        }

        public static final class Dismissed extends EffectsPanelEvent {
            /**
             * Shared instance; Dismissed does not override equals, so only identity with INSTANCE
             * makes two Dismissed values equal.
             */
            public static final Dismissed INSTANCE = new Dismissed();

            public Dismissed() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class EffectClicked extends EffectsPanelEvent {
            public final PanelItem.EffectItem model;
            public final boolean isPlaying;

            public EffectClicked(PanelItem.EffectItem effectItem, boolean isPlaying) {
                super((DefaultConstructorMarker) null);
                this.model = effectItem;
                this.isPlaying = isPlaying;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EffectClicked)) {
                    return false;
                }
                EffectClicked effectClicked = (EffectClicked) obj;
                if (!Intrinsics.areEqual(this.model, effectClicked.model)) {
                    return false;
                }
                return this.isPlaying == effectClicked.isPlaying;
            }

            @Override
            public int hashCode() {
                int hashCode = this.model.hashCode() * 31;
                int playingFlag = this.isPlaying ? 1 : 0;
                return hashCode + playingFlag;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("EffectClicked(model=");
                builder.append(this.model);
                builder.append(", isPlaying=");
                return builder.append(this.isPlaying).append(')').toString();
            }
        }

        public static final class EffectVisibilityChanged extends EffectsPanelEvent {
            public final String effectId;
            public final boolean visible;

            /**
             * The marker argument is ignored and only selects this constructor.
             */
            public EffectVisibilityChanged(String effectId, boolean visible, DefaultConstructorMarker marker) {
                super((DefaultConstructorMarker) null);
                this.effectId = effectId;
                this.visible = visible;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EffectVisibilityChanged)) {
                    return false;
                }
                EffectVisibilityChanged effectVisibilityChanged = (EffectVisibilityChanged) obj;
                if (!Intrinsics.areEqual(this.effectId, effectVisibilityChanged.effectId)) {
                    return false;
                }
                return this.visible == effectVisibilityChanged.visible;
            }

            @Override
            public int hashCode() {
                // effectId must be non-null here, or hashCode throws NullPointerException.
                int hashCode = this.effectId.hashCode() * 31;
                int visibleFlag = this.visible ? 1 : 0;
                return hashCode + visibleFlag;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("EffectVisibilityChanged(effectId=");
                builder.append((Object) EffectId.describe(this.effectId));
                builder.append(", visible=");
                return builder.append(this.visible).append(')').toString();
            }
        }

        public static final class EraserClicked extends EffectsPanelEvent {
            public final PanelItem.EraserItem model;

            public EraserClicked(PanelItem.EraserItem eraserItem) {
                super((DefaultConstructorMarker) null);
                this.model = eraserItem;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EraserClicked)) {
                    return false;
                }
                return Intrinsics.areEqual(this.model, ((EraserClicked) obj).model);
            }

            @Override
            public int hashCode() {
                return this.model.hashCode();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("EraserClicked(model=");
                builder.append(this.model);
                builder.append(')');
                return builder.toString();
            }
        }

        /**
         * Has no fields of its own: every OpenEffect equals every other, and toString returns a
         * fixed text.
         */
        public static final class OpenEffect extends EffectsPanelEvent {

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OpenEffect)) {
                    return false;
                }
                Objects.requireNonNull((OpenEffect) obj);
                return Intrinsics.areEqual((Object) null, (Object) null);
            }

            @Override
            public int hashCode() {
                throw null;
            }

            @Override
            public String toString() {
                return "OpenEffect(effect=null)";
            }
        }

        public static final class TuneClicked extends EffectsPanelEvent {
            public final PanelItem.EffectItem effect;
            public final long currentTimeUs;
            public final boolean isPlaying;

            public TuneClicked(PanelItem.EffectItem effectItem, long currentTimeUs, boolean isPlaying) {
                super((DefaultConstructorMarker) null);
                this.effect = effectItem;
                this.currentTimeUs = currentTimeUs;
                this.isPlaying = isPlaying;
                // consumed is set equal to isPlaying, so equals and hashCode, which leave consumed
                // out, still agree with it.
                this.consumed = isPlaying;
            }

            /** Whether playback runs (the tap is then taken by the player), as the delegate's observer reads it. */
            public final boolean consumed;

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TuneClicked)) {
                    return false;
                }
                TuneClicked tuneClicked = (TuneClicked) obj;
                if (!Intrinsics.areEqual(this.effect, tuneClicked.effect)) {
                    return false;
                }
                if (this.currentTimeUs != tuneClicked.currentTimeUs) {
                    return false;
                }
                return this.isPlaying == tuneClicked.isPlaying;
            }

            @Override
            public int hashCode() {
                int hashCode = this.effect.hashCode() * 31;
                // With effect hash h, time t and playing true, the result is (h*31 +
                // Long.hashCode(t))*31 + 1.
                int timeHash = (Long.hashCode(this.currentTimeUs) + hashCode) * 31;
                int playingFlag = this.isPlaying ? 1 : 0;
                return timeHash + playingFlag;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("TuneClicked(effect=");
                builder.append(this.effect);
                builder.append(", currentTimeUs=");
                builder.append(this.currentTimeUs);
                builder.append(", isPlaying=");
                return builder.append(this.isPlaying).append(')').toString();
            }
        }

        public EffectsPanelEvent() {
        }

        /**
         * Constructor the subclasses call; the marker is ignored.
         */
        public EffectsPanelEvent(DefaultConstructorMarker marker) {
        }
    }

    public EffectsPanelController(EditorBinding editorBinding, LiveData<Boolean> liveData) {
        this.binding = editorBinding;
        this.playing = liveData;
        ObserverWrappingLiveData<EffectsPanelEvent> observerWrappingLiveData = new ObserverWrappingLiveData<>(null, 1);
        this.events = observerWrappingLiveData;
        this.exposedEvents = observerWrappingLiveData;
        // Factory for the lazy adapter field: the first getValue builds a GridSpacingDecoration
        // from the binding's context, and later reads return that same instance.
        final class AdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new GridSpacingDecoration(ViewHelper.getContext(EffectsPanelController.this.binding));
            }

            AdapterFactory() {
                super(0);
            }
        }
        // Nothing is built until the first getValue on adapter or decoration.
        this.adapter = LazyKt.lazy(new AdapterFactory());
        this.decoration = this.adapter;
        // Offset that places an item in the middle of the presets list
        final class CenterOffsetFactory extends Lambda implements Function0 {
            /**
             * Computed once, on first read, as (list width - item size) / 2 with integer division,
             * e.g. width 1081 and item 200 give 440. The list must be laid out before that first
             * read, since width 0 would make the offset negative, and later width changes are not
             * picked up.
             */
            @Override
            public Object invoke() {
                return (EffectsPanelController.this.binding.presetsList.getWidth() - ViewHelper.getContext(EffectsPanelController.this.binding).getResources()
                        .getDimensionPixelOffset(R.dimen.effect_list_item_size)) / 2;
            }

            CenterOffsetFactory() {
                super(0);
            }
        }
        this.centerOffset = LazyKt.lazy(new CenterOffsetFactory());
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                EffectsPanelController controller = EffectsPanelController.this;
                controller.scrollOffset += dx;
                if (controller.effectId == null) {
                    return;
                }
                controller.refreshVisibility();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {}
        };
        // The adapter gets the playing LiveData, and its listener below turns each item callback
        // into one event on events; LiveData.setValue must run on the main thread, so each
        // callback has to arrive there.
        EffectsAdapter newAdapter = new EffectsAdapter(liveData);
        newAdapter.listener = new EffectsAdapter.Listener() {
            @Override
            public void onEraserClick(PanelItem.EraserItem eraserItem, View view) {
                EffectsPanelController.this.events.setValue(new EffectsPanelEvent.EraserClicked(eraserItem));
            }

            @Override
            public void onEffectSelectionChanged(PanelItem.EffectItem effectItem, boolean visible) {
                // Visibility events carry only the effect id, not the whole item.
                EffectsPanelController.this.events.setValue(new EffectsPanelEvent.EffectVisibilityChanged(effectItem.effectId, visible, null));
            }

            @Override
            public void onEffectSettingsClick(PanelItem.EffectItem effectItem) {
                // Player time and playing state are read at tap time and fixed into the event.
                EffectsPanelController.this.events.setValue(new EffectsPanelEvent.TuneClicked(effectItem, EffectsPanelController.this.binding.videoView.getCurrentTimeUs(), EffectsPanelController.this.binding.videoView.isPlaying()));
            }

            @Override
            public void onEffectClick(PanelItem.EffectItem effectItem, View view) {
                EffectsPanelController.this.events.setValue(new EffectsPanelEvent.EffectClicked(effectItem, EffectsPanelController.this.binding.videoView.isPlaying()));
            }

            @Override
            public void onCollectionClick(PanelItem.CollectionItem collectionItem) {
                EffectsPanelController.this.events.setValue(new EffectsPanelEvent.CollectionClicked(collectionItem));
            }
        };
        this.effectsAdapter = newAdapter;
        editorBinding.resetIcon.setOnClickListener(new ClickDispatcher(this, 5));
        editorBinding.headerContainer.setOnClickListener(new ClickHandler(this, 5));
        // The reset icon's end margin is reused as the gap between the two header buttons and, in
        // the collapsed set, between the close button and the parent's end.
        int marginEnd = ((ConstraintLayout.LayoutParams) editorBinding.resetIcon.getLayoutParams()).getMarginEnd();
        ConstraintSet expanded = new ConstraintSet();
        // Starts from the content layout's current constraints, so only the two header buttons
        // change. In ConstraintSet terms 0 is the parent, sides 3/4 are top/bottom, sides 6/7 are
        // start/end, and -2 as a width means WRAP_CONTENT.
        expanded.clone(editorBinding.contentLayout);
        // The close button takes the reset icon's size in both sets, and both buttons are centered
        // vertically in the parent.
        expanded.constrainHeight(R.id.closeEffectsToolbarButton, editorBinding.resetIcon.getLayoutParams().height);
        expanded.constrainWidth(R.id.closeEffectsToolbarButton, editorBinding.resetIcon.getLayoutParams().width);
        expanded.connect(R.id.closeEffectsToolbarButton, 3, 0, 3);
        expanded.connect(R.id.closeEffectsToolbarButton, 4, 0, 4);
        expanded.connect(R.id.closeEffectsToolbarButton, 6, R.id.applyFxButton, 7, marginEnd);
        expanded.constrainHeight(R.id.applyFxButton, editorBinding.headerContainer.getLayoutParams().height);
        expanded.constrainWidth(R.id.applyFxButton, -2);
        // The apply button's start is tied to the parent's end, so in this set it begins at the
        // trailing edge and the close button follows it beyond that edge.
        expanded.connect(R.id.applyFxButton, 6, 0, 7);
        expanded.connect(R.id.applyFxButton, 3, 0, 3);
        expanded.connect(R.id.applyFxButton, 4, 0, 4);
        this.expandedConstraints = expanded;
        ConstraintSet collapsed = new ConstraintSet();
        // Collapsed set: the close button's end is pinned to the parent's end with the margin, and
        // the apply button spans from the parent's start to the close button's start.
        collapsed.clone(editorBinding.contentLayout);
        collapsed.constrainHeight(R.id.closeEffectsToolbarButton, editorBinding.resetIcon.getLayoutParams().height);
        collapsed.constrainWidth(R.id.closeEffectsToolbarButton, editorBinding.resetIcon.getLayoutParams().width);
        collapsed.connect(R.id.closeEffectsToolbarButton, 7, 0, 7, marginEnd);
        collapsed.connect(R.id.closeEffectsToolbarButton, 3, 0, 3);
        collapsed.connect(R.id.closeEffectsToolbarButton, 4, 0, 4);
        collapsed.connect(R.id.closeEffectsToolbarButton, 6, R.id.applyFxButton, 7, marginEnd);
        collapsed.constrainHeight(R.id.applyFxButton, editorBinding.headerContainer.getLayoutParams().height);
        collapsed.constrainWidth(R.id.applyFxButton, -2);
        collapsed.connect(R.id.applyFxButton, 6, 0, 6);
        collapsed.connect(R.id.applyFxButton, 7, R.id.closeEffectsToolbarButton, 6);
        collapsed.connect(R.id.applyFxButton, 3, 0, 3);
        collapsed.connect(R.id.applyFxButton, 4, 0, 4);
        // Chain both buttons horizontally, mirrored for right-to-left layouts
        boolean rtl = RtlSupport.isRtl();
        // Sides 1 and 2 are LEFT and RIGHT. Under RTL they swap, so the apply button's left joins
        // the parent's right and the close button's right joins the parent's left.
        int startSide = rtl ? 2 : 1;
        int endSide = rtl ? 1 : 2;
        int[] chainIds = {R.id.applyFxButton, R.id.closeEffectsToolbarButton};
        // Chain style 2 is CHAIN_PACKED, set on the chain head (the first id), which
        // ConstraintLayout reads for the whole chain.
        collapsed.getConstraint(chainIds[0]).layout.horizontalChainStyle = 2;
        collapsed.connect(chainIds[0], 1, 0, startSide, -1);
        // Runs once for the two ids. The left and right links go both ways because
        // ConstraintLayout only treats mutually linked views as a chain.
        for (int index = 1; index < 2; index++) {
            int current = chainIds[index];
            collapsed.connect(chainIds[index], 1, chainIds[index - 1], 2, -1);
            collapsed.connect(chainIds[index - 1], 2, chainIds[index], 1, -1);
        }
        collapsed.connect(chainIds[1], 2, 0, endSide, -1);
        collapsed.getConstraint(R.id.applyFxButton).layout.horizontalWeight = 1.0f;
        this.collapsedConstraints = collapsed;
    }

    /**
     * Shows the panel when the selected effect has at least one visible item in the adapter's
     * visibleCounts, where a missing key counts as 0, and hides it otherwise, including when
     * effectId is null. panelShown is set before ShowPanelTask is posted, so scroll callbacks that
     * arrive before the task runs do not post it again. The post puts the show on the content
     * layout's message queue, so it runs after the current pass.
     */
    public final void refreshVisibility() {
        String currentId = this.effectId;
        // visibleCounts is keyed by an EffectId wrapping the string, not by the raw id.
        if (currentId != null && ((Number) this.effectsAdapter.visibleCounts.getOrDefault(new EffectId(currentId), Integer.valueOf(0))).intValue() > 0) {
            if (!this.panelShown) {
                this.panelShown = true;
                Objects.requireNonNull(EffectsPanelController.logger);
                Logger2.Companion companion = Logger2.companion;
                int loggerLevel = Logger2.enabled;
                this.binding.contentLayout.post(new ShowPanelTask(this));
            }
            return;
        }
        hide();
    }

    /** Shows the selected effect's panel (effectId) when its item is on screen. */
    public final void showSelection() {
        refreshVisibility();
    }

    /** Hides the selected effect's panel. */
    public final void clearSelection() {
        hide();
    }

    /**
     * Does nothing unless panelShown is set. Otherwise it makes the dim overlay non-clickable so
     * it stops taking taps, fades it to alpha 0 over 150 ms, and animates the content layout into
     * expandedConstraints with a 150 ms accelerating ChangeBounds.
     */
    public final void hide() {
        if (this.panelShown) {
            this.panelShown = false;
            Objects.requireNonNull(EffectsPanelController.logger);
            Logger2.Companion companion = Logger2.companion;
            int loggerLevel = Logger2.enabled;
            ConstraintLayout constraintLayout = this.binding.contentLayout;
            View dimOverlay = this.binding.dimOverlay;
            dimOverlay.setClickable(false);
            dimOverlay.animate().alpha(0.0f).setDuration(150L);
            Transition transition = new ChangeBounds();
            transition.setInterpolator(new AccelerateInterpolator());
            transition.setDuration(150L);
            // beginDelayedTransition must come before applyTo: it records the current bounds, and
            // the constraint change that follows is what gets animated.
            TransitionManager.beginDelayedTransition(constraintLayout, transition);
            ConstraintSet constraints = this.expandedConstraints;
            // expandedConstraints is a mutable field; if it is null the overlay still fades but
            // the layout stays as it is.
            if (constraints != null) {
                constraints.applyTo(constraintLayout);
            }
        }
    }
}
