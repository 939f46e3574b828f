/*
 * Holds the feed cards, the pager state and two one-shot event streams, each kept in a mutable
 * holder and exposed as LiveData. The constructor sets isExpanded to true and feedSlideProgress to
 * 0 through property delegates, starts p_2 with ap.a_2.F, and then calls resetHighlight.
 * closeExpandedCard emits a card event and a feed event around collapsing. trackCardViewed reports
 * a card's position in the current list to analytics.
 */
package com.velbero.app.feature.feed.ui.whatsnew;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.m0_2;

import e.e_2;

import fk.f_2;

import fp.k_2;

import hg.v_2;

import ip.d_2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lk.b_2;
import lk.n_2;
import lk.p_2;
import lk.q_2;
import lk.r_2;

import sn.l_2;

import xj.t_2;

import yn.AppConfig;

import yo.m_2;
import yo.x_2;
import yo.y_2;

public final class WhatsNewViewModel extends m0_2 {
    /**
     * Property handles passed to the delegates: index 0 is isExpanded and index 1 is
     * feedSlideProgress, so this order must match the reads and writes below.
     */
    public static final k_2[] delegatedProperties;
    public static final Companion Companion;
    public static final AppConfig logger;
    public static final float SLIDE_PROGRESS_THRESHOLD;
    public d_2 job;
    public final ek.c_2 feedService;
    public final ak.a_2 contentService;
    public final rh.a_2 analytics;
    public final bk.a_2 settingsService;
    public final bp.c_2 isExpandedDelegate;
    public final bp.c_2 feedSlideProgressDelegate;
    public final c0_2<List<f_2.c_2>> cardsData;
    public final LiveData<List<f_2.c_2>> cards;
    public final c0_2<lk.k_2> stateData;
    public final LiveData<lk.k_2> state;
    public final l_2<lk.c_2> cardEventsData;
    public final LiveData<lk.c_2> cardEvents;
    public final l_2<b_2> feedEventsData;
    public final LiveData<b_2> feedEvents;
    public final Set<String> seenCardIds;
    public final Set<String> reportedCardIds;
    public final d0_2<n_2.d_2> stateObserver;

    static {
        k_2[] properties = new k_2[2];
        m_2 isExpandedProperty = new m_2(WhatsNewViewModel.class, "isExpanded", "isExpanded()Z", 0);
        y_2 reflectionFactory = x_2.a;
        Objects.requireNonNull(reflectionFactory);
        properties[0] = isExpandedProperty;
        m_2 slideProgressProperty = new m_2(WhatsNewViewModel.class, "feedSlideProgress", "getFeedSlideProgress()F", 0);
        Objects.requireNonNull(reflectionFactory);
        properties[1] = slideProgressProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        logger = AppConfig.a_2.b(AppConfig.b, null, 1);
        SLIDE_PROGRESS_THRESHOLD = 0.5F;
    }

    public WhatsNewViewModel(ek.c_2 feedService, ak.a_2 contentService, rh.a_2 analytics, bk.a_2 settingsService) {
        this.feedService = feedService;
        this.contentService = contentService;
        this.analytics = analytics;
        this.settingsService = settingsService;
        Boolean expanded = Boolean.TRUE;
        isExpandedDelegate = new q_2(expanded, expanded, this);
        Float progress = 0.0F;
        feedSlideProgressDelegate = new r_2(progress, progress, this);
        cardsData = new c0_2<>();
        cards = cardsData;
        // stateData starts with a value, which resetHighlight needs when the constructor calls it.
        stateData = new c0_2<>(new lk.k_2(0, false, false, 0, 15));
        state = stateData;
        cardEventsData = new l_2<>(null, 1);
        cardEvents = cardEventsData;
        this.feedEventsData = new l_2<>(null, 1);
        feedEvents = this.feedEventsData;
        seenCardIds = new LinkedHashSet<>();
        reportedCardIds = new LinkedHashSet<>();
        stateObserver = new ch.d_2(this);
        Objects.requireNonNull(logger);
        AppConfig.a_2 companion = AppConfig.b;
        int level = AppConfig.e;
        ap.a_2.F(e_2.m(this), null, null, new p_2(this, null), 3, null);
        resetHighlight();
    }

    /**
     * The card event is queued before isExpanded turns false, and the feed event after it.
     */
    public final void closeExpandedCard() {
        cardEventsData.k(lk.c_2.a_2.a);
        isExpandedDelegate.a(this, delegatedProperties[0], Boolean.FALSE);
        feedEventsData.k(b_2.a_2.a);
    }

    /**
     * Returns without reporting when cards has no value yet or no card has this id. The index sent
     * is the card's zero-based position in the current list, sent together with the list size. For
     * cards A, B, C and id "B" it sends index 1 and size 3.
     */
    public final void trackCardViewed(String cardId) {
        List<f_2.c_2> list = cards.d();
        if (list == null) {
            return;
        }
        int index = 0;
        Iterator<f_2.c_2> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // The iterator ran out without a match; -1 marks the id as absent.
                index = -1;
                break;
            }
            if (v_2.c(iterator.next().a, cardId)) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        f_2.c_2 card = list.get(index);
        rh.a_2 analytics = this.analytics;
        String contentId = card.b.a;
        int size = list.size();
        ck.d_2 content = card.b;
        String extra = content.f;
        String label = content.h;
        ck.b_2 firstEntry = no.r_2.L(content.g);
        String entryName;
        // An empty name is sent when L finds no entry in content.g or the entry's b is null.
        if (firstEntry == null || (entryName = firstEntry.b) == null) {
            entryName = "";
        }
        analytics.b.c(bd.y_2.b(new t_2(contentId, index, size, label, entryName, extra)));
    }

    /**
     * Builds the new state from the current one through lk.k_2.a and posts it. Nothing happens
     * while stateData holds no value.
     */
    public final void resetHighlight() {
        c0_2<lk.k_2> stateData = this.stateData;
        lk.k_2 current = stateData.d();
        if (current != null) {
            stateData.k(lk.k_2.a(current, -16777216, false, true, -1, 2));
        }
    }

    public static final class Companion {
        public Companion(yo.f_2 marker) {}
    }
}
