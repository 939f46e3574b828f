package com.velbero.app.feature.feed.ui.feed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;

import java.util.Objects;

import app.logger.Logger2;

import util.Objects2;

/**
 * Waits for the fragment with fragmentTag, then unregisters itself before observing it, so it
 * fires once; other fragments are ignored.
 */
public final class PendingFragmentCallback implements i0_2 {
    public final String fragmentTag;
    public final FeedPageChangeListener listener;

    @Override
    public void K(FragmentManager fm, androidx.fragment.app.q f) {
        Objects.requireNonNull(FeedView.logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        if (Objects2.areEqual(f.S, fragmentTag)) {
            fm.o.remove(this);
            listener.observeFragment(f);
        }
    }

    public PendingFragmentCallback(String tag , FeedPageChangeListener listener) {
        this.fragmentTag = tag;
        this.listener = listener;
    }
}
