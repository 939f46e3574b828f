/*
 * A one-shot attach listener that waits for the fragment with a given pager tag and hands it to
 * FeedPageChangeListener.observeFragment.
 */
package com.velbero.app.feature.feed.ui.feed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.Objects;

import app.logger.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class PendingFragmentCallback implements FragmentOnAttachListener {
    public final String fragmentTag;
    public final FeedPageChangeListener listener;

    @Override
    public void onAttachFragment(FragmentManager fm, androidx.fragment.app.Fragment f) {
        Objects.requireNonNull(FeedView.logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // Every fragment attached to this manager reaches this point; other tags are ignored. On a
        // match the callback removes itself before forwarding, so it fires once. areEqual handles
        // null, so a fragment without a tag just fails the check.
        if (Intrinsics.areEqual(f.getTag(), fragmentTag)) {
            fm.removeFragmentOnAttachListener(this);
            listener.observeFragment(f);
        }
    }

    public PendingFragmentCallback(String tag , FeedPageChangeListener listener) {
        this.fragmentTag = tag;
        this.listener = listener;
    }
}
