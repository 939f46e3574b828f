/*
 * Shows adapter items as a stack of two cards and reuses just two view holders. firstHolder lives
 * in the cardOne frame and secondHolder in cardTwo, and each is rebound to later positions as the
 * stack advances. A MotionLayout animates between the frames. When it settles on a stack-top
 * scene, d advances currentPosition, makes the matching holder topHolder and notifies
 * cardDisplayedListeners. It then binds the next position into the other holder and restarts a
 * prepare transition, or calls the last-card listener when no position is left. reset rebinds
 * positions 0 and 1, and an adapter must be set before any binding.
 */
package com.velbero.app.feature.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import bd.y_2;

import com.velbero.app.R;

import ec.v_2;

import fp.k_2;

import hh.k0_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import mk.b_2;

import mo.h_2;
import mo.w_2;

import xo.l_2;

import yn.AppConfig;

import yo.f_2;
import yo.m_2;
import yo.x_2;

public final class CardPager extends FrameLayout implements MotionLayout.j_2 {
    public static final k_2[] delegatedProperties;
    public static final Companion Companion;
    public static final AppConfig logger;
    /**
     * bindCard creates firstHolder and secondHolder on demand. topHolder points to whichever of
     * them shows currentPosition, and is null before the first bind and after reset clears it.
     */
    public RecyclerView.c0_2 firstHolder;
    public RecyclerView.c0_2 secondHolder;
    public RecyclerView.c0_2 topHolder;
    /**
     * Position of the top card. Only d raises it, and only reset sets it back to 0.
     */
    public int currentPosition;
    public xo.a_2<w_2> onLastCardDisplayedListener;
    public final k0_2 binding;
    public final h_2 screenHeightDelegate;
    public final mk.a_2 adapterObserver;
    public final bp.c_2 adapterDelegate;
    /**
     * Each callback receives the position of a card that became the top. Because this is a set,
     * one callback instance added twice runs once.
     */
    public final Set<l_2<Integer, w_2>> cardDisplayedListeners;

    static {
        k_2[] properties = new k_2[1];
        m_2 adapterProperty = new m_2(CardPager.class, "adapter", "getAdapter()Landroidx/recyclerview/widget/RecyclerView$Adapter;",
                0);
        Objects.requireNonNull(x_2.a);
        properties[0] = adapterProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        logger = AppConfig.a_2.b(AppConfig.b, null, 1);
    }

    public CardPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The view is inflated without attaching and then added as a child. cardOne and cardTwo
        // are looked up next, and missingId tracks which id to name in the exception if either is
        // absent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_card_pager, this, false);
        addView(view);
        int missingId = R.id.cardOne;
        FrameLayout cardOne = (FrameLayout) v_2.j(view, R.id.cardOne);
        if (cardOne != null) {
            missingId = R.id.cardTwo;
            FrameLayout cardTwo = (FrameLayout) v_2.j(view, R.id.cardTwo);
            if (cardTwo != null) {
                MotionLayout motionLayout = (MotionLayout) view;
                binding = new k0_2(motionLayout, cardOne, cardTwo, motionLayout);
                screenHeightDelegate = y_2.i(new b_2(this));
                adapterObserver = new mk.a_2(this);
                adapterDelegate = new mk.c_2(null, null, this);
                cardDisplayedListeners = new LinkedHashSet<>();
                if (motionLayout.y0 == null) {
                    motionLayout.y0 = new CopyOnWriteArrayList<>();
                }
                motionLayout.y0.add(this);
                // Starts at the end of transition_prepare_card_two, progress 1.
                motionLayout.setTransition(R.id.transition_prepare_card_two);
                motionLayout.setProgress(1.0F);
                Objects.requireNonNull(logger);
                AppConfig.a_2 companion = AppConfig.b;
                int level = AppConfig.e;
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final int getScreenHeight() {
        return ((Number) screenHeightDelegate.getValue()).intValue();
    }

    @Override
    public void a(MotionLayout motionLayout, int startId, int endId, float progress) {}

    @Override
    public void b(MotionLayout motionLayout, int startId, int endId) {
        Objects.requireNonNull(logger);
        AppConfig.a_2 companion = AppConfig.b;
        int level = AppConfig.e;
    }

    @Override
    public void c(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
        Objects.requireNonNull(logger);
        AppConfig.a_2 companion = AppConfig.b;
        int level = AppConfig.e;
    }

    /**
     * Only the two next-card scenes reach the bringToFront after the switch. The stack-top cases
     * return inside their blocks, and any other id returns at once.
     */
    @Override
    public void d(MotionLayout motionLayout, int currentId) {
        Objects.requireNonNull(logger);
        AppConfig.a_2 companion = AppConfig.b;
        int level = AppConfig.e;
        MotionLayout root;
        int nextTransition;
        xo.a_2<w_2> onLastCardDisplayedListener;
        Object frontCard;
        switch (currentId) {
            case R.id.scene_next_card_one:
                frontCard = binding.c;
                break;
            case R.id.scene_next_card_two:
                frontCard = binding.d;
                break;
            case R.id.scene_stack_top_card_one:
                {
                    root = (MotionLayout) binding.e;
                    this.currentPosition++;
                    topHolder = this.firstHolder;
                    updateClickableCards();
                    Iterator<l_2<Integer, w_2>> iterator = cardDisplayedListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().invoke(this.currentPosition);
                    }
                    // Setting the move-down transition at progress 1 puts the layout at that
                    // transition's end before the next transition is chosen.
                    root.setTransition(R.id.transition_move_down_card_two);
                    root.setProgress(1.0F);
                    // Example: with m() at 3, when currentPosition goes from 0 to 1, position 2 is
                    // bound and the prepare transition restarts. On the next stack-top scene
                    // currentPosition becomes 2, 3 < 3 fails, and the last-card listener runs
                    // instead.
                    if (this.currentPosition + 1 < requireAdapter().m()) {
                        bindCard(this.currentPosition + 1, null);
                        nextTransition = R.id.transition_prepare_card_two;
                        root.setTransition(nextTransition);
                        root.J();
                        return;
                    }
                    onLastCardDisplayedListener = getOnLastCardDisplayedListener();
                    if (onLastCardDisplayedListener == null) {
                        return;
                    }
                    onLastCardDisplayedListener.invoke();
                    return;
                }
            case R.id.scene_stack_top_card_two:
                {
                    root = (MotionLayout) binding.e;
                    this.currentPosition++;
                    topHolder = secondHolder;
                    updateClickableCards();
                    Iterator<l_2<Integer, w_2>> iterator = cardDisplayedListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().invoke(this.currentPosition);
                    }
                    root.setTransition(R.id.transition_move_down_card_one);
                    root.setProgress(1.0F);
                    if (this.currentPosition + 1 < requireAdapter().m()) {
                        bindCard(this.currentPosition + 1, null);
                        nextTransition = R.id.transition_prepare_card_one;
                        root.setTransition(nextTransition);
                        root.J();
                        return;
                    }
                    onLastCardDisplayedListener = getOnLastCardDisplayedListener();
                    if (onLastCardDisplayedListener == null) {
                        return;
                    }
                    onLastCardDisplayedListener.invoke();
                    return;
                }
            default:
                return;
        }
        ((FrameLayout) frontCard).bringToFront();
    }

    public final boolean isTopCardVisible() {
        // Measures cardTwo's frame when hg.v_2.c(topHolder, secondHolder) holds, and cardOne's
        // otherwise.
        FrameLayout card = (FrameLayout) (hg.v_2.c(topHolder, secondHolder) ? binding.d : binding.c);
        int height = card.getHeight();
        // Height 0 means the frame has no laid-out size yet, which counts as not visible.
        if (height == 0) {
            return false;
        }
        int[] location = new int[2];
        card.getLocationOnScreen(location);
        int top = location[1];
        int bottom = card.getHeight() + top;
        // Only the bottom edge is checked against getScreenHeight. With a height of 2000, a card
        // at top 1200 that is 700 tall ends at 1900 and passes; one 900 tall ends at 2100 and
        // fails.
        return getScreenHeight() - bottom >= 0;
    }

    /**
     * Throws IllegalArgumentException when no adapter is set, so bindCard and the stack-top
     * branches of d fail until setAdapter is called.
     */
    public final RecyclerView.f_2<RecyclerView.c0_2> requireAdapter() {
        RecyclerView.f_2<RecyclerView.c0_2> adapter = getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter is null!");
        }
        return adapter;
    }

    public final void bindCard(int position, Object payload) {
        AppConfig logger = CardPager.logger;
        Objects.requireNonNull(logger);
        AppConfig.a_2 companion = AppConfig.b;
        int level = AppConfig.e;
        // Positions at or beyond m() are skipped. This is how reset's second bind is dropped when
        // m() is 1 or less.
        if (position >= requireAdapter().m()) {
            return;
        }
        RecyclerView.c0_2 holder;
        // Rebinding currentPosition while a top card exists reuses topHolder. Any other position
        // goes to the holder picked by hg.v_2.c(topHolder, firstHolder): secondHolder when it
        // holds, firstHolder otherwise.
        if (position != this.currentPosition || (holder = this.topHolder) == null) {
            if (hg.v_2.c(this.topHolder, this.firstHolder)) {
                holder = secondHolder;
            } else {
                holder = this.firstHolder;
            }
        }
        // An empty slot is filled from x(this, 0). The first creation goes to firstHolder in
        // cardOne and any later one to secondHolder in cardTwo, each sized to its frame with
        // MATCH_PARENT.
        if (holder == null) {
            FrameLayout card;
            View itemView;
            FrameLayout.LayoutParams params;
            if (this.firstHolder == null) {
                holder = requireAdapter().x(this, 0);
                this.firstHolder = holder;
                card = (FrameLayout) binding.c;
                itemView = holder.a;
                params = new FrameLayout.LayoutParams(-1, -1);
            } else {
                holder = requireAdapter().x(this, 0);
                secondHolder = holder;
                card = (FrameLayout) binding.d;
                itemView = holder.a;
                params = new FrameLayout.LayoutParams(-1, -1);
            }
            card.addView(itemView, params);
        }
        w_2 boundWithPayload;
        // A non-null payload binds through w with a one-element payload list; otherwise v binds
        // the holder in full.
        if (payload == null) {
            boundWithPayload = null;
        } else {
            requireAdapter().w(holder, position, Collections.singletonList(payload));
            boundWithPayload = w_2.a;
        }
        if (boundWithPayload == null) {
            requireAdapter().v(holder, position);
        }
        // The first holder bound while topHolder is null becomes the top card. Listeners hear of
        // it only if it is already fully on screen.
        if (this.topHolder == null) {
            this.topHolder = holder;
            if (isTopCardVisible()) {
                Iterator<l_2<Integer, w_2>> iterator = cardDisplayedListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().invoke(position);
                }
            } else {
                Objects.requireNonNull(logger);
                int hiddenLevel = AppConfig.e;
            }
        }
        // With m() equal to 1, the last-card listener fires on every bind that reaches this line.
        if (requireAdapter().m() == 1) {
            xo.a_2<w_2> onLastCardDisplayedListener = getOnLastCardDisplayedListener();
            if (onLastCardDisplayedListener != null) {
                onLastCardDisplayedListener.invoke();
            }
        }
        updateClickableCards();
    }

    public final RecyclerView.f_2<RecyclerView.c0_2> getAdapter() {
        return (RecyclerView.f_2<RecyclerView.c0_2>) adapterDelegate.b(this, delegatedProperties[0]);
    }

    /**
     * Returns null unless the top card's bottom edge fits on screen. WhatsNewPlaybackHelper uses
     * this to pick the card that plays video.
     */
    public final RecyclerView.c0_2 getCurrentFullyVisibleViewHolder() {
        return isTopCardVisible() ? topHolder : null;
    }

    public final xo.a_2<w_2> getOnLastCardDisplayedListener() {
        return onLastCardDisplayedListener;
    }

    /**
     * When the layout rests at scene_prepare_card_one, that transition is first moved to its end.
     * The next transition is prepare_card_two when m() exceeds 1 and move_down_card_two otherwise,
     * with a missing adapter counted as 0.
     */
    public final void reset() {
        k0_2 binding = this.binding;
        MotionLayout root = (MotionLayout) binding.e;
        if (root.getCurrentState() == R.id.scene_prepare_card_one) {
            root.setTransition(R.id.transition_prepare_card_one);
            root.setProgress(1.0F);
        }
        RecyclerView.f_2<RecyclerView.c0_2> adapter = getAdapter();
        root.setTransition((adapter == null ? 0 : adapter.m()) > 1 ? R.id.transition_prepare_card_two
                : R.id.transition_move_down_card_two);
        root.setProgress(1.0F);
        // cardOne's transforms are restored and cardTwo is brought to the front. topHolder is then
        // cleared, so bindCard(0) makes its holder the new top.
        FrameLayout cardOne = (FrameLayout) binding.c;
        cardOne.setTranslationY(0.0F);
        cardOne.setScaleX(1.0F);
        cardOne.setScaleY(1.0F);
        cardOne.setAlpha(1.0F);
        ((FrameLayout) binding.d).bringToFront();
        topHolder = null;
        this.currentPosition = 0;
        bindCard(0, null);
        bindCard(this.currentPosition + 1, null);
    }

    public final void updateClickableCards() {
        // Only the card on top of the stack reacts to clicks
        RecyclerView.c0_2 first = this.firstHolder;
        View secondView = null;
        View firstView;
        if (first == null) {
            firstView = null;
        } else {
            firstView = first.a;
        }
        // Each existing holder's item view is clickable exactly when hg.v_2.c(topHolder, holder)
        // holds; a null holder is skipped.
        if (firstView != null) {
            firstView.setClickable(hg.v_2.c(topHolder, first));
        }
        RecyclerView.c0_2 second = secondHolder;
        if (second != null) {
            secondView = second.a;
        }
        if (secondView != null) {
            secondView.setClickable(hg.v_2.c(topHolder, second));
        }
        Objects.requireNonNull(logger);
        AppConfig.a_2 companion = AppConfig.b;
        int level = AppConfig.e;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any IllegalStateException from reading the adapter or registering adapterObserver is
        // ignored. onDetachedFromWindow handles unregistration the same way.
        try {
            RecyclerView.f_2<RecyclerView.c0_2> adapter = getAdapter();
            if (adapter != null) {
                mk.a_2 observer = adapterObserver;
                adapter.a_5.registerObserver(observer);
            }
        } catch (IllegalStateException ignored) {}
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            RecyclerView.f_2<RecyclerView.c0_2> adapter = getAdapter();
            if (adapter != null) {
                mk.a_2 observer = adapterObserver;
                adapter.a_5.unregisterObserver(observer);
            }
        } catch (IllegalStateException ignored) {}
    }

    public final void setAdapter(RecyclerView.f_2<RecyclerView.c0_2> adapter) {
        adapterDelegate.a(this, delegatedProperties[0], adapter);
    }

    public final void setOnLastCardDisplayedListener(xo.a_2<w_2> listener) {
        this.onLastCardDisplayedListener = listener;
    }

    public static final class Companion {
        public Companion(f_2 marker) {}
    }
}
