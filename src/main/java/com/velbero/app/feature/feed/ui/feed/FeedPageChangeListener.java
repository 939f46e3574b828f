/*
 * Reacts to each page the ViewPager2 selects: it publishes a PageChanged event, stops story
 * playback in the StoriesFragment observed before, and then starts observing the view lifecycle of
 * the newly selected page. currentFragment carries the old page from one selection to the next, so
 * the teardown has to run before observeFragment replaces it. When the new page's fragment is not
 * yet in the child FragmentManager, a PendingFragmentCallback waits for it to attach and then
 * calls observeFragment.
 */
package com.velbero.app.feature.feed.ui.feed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import kotlinx.coroutines.Job;

import feedpager.FragmentViewObserver;

import java.util.Objects;

import app.logger.Logger2;

import com.google.android.exoplayer2.Player;

import app.feed.story.StoriesFragment;
import app.feed.story.StoryView;

public final class FeedPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final FeedView feedView;
    public final FragmentManager fragmentManager;

    public FeedPageChangeListener(FeedView feedView) {
        this.feedView = feedView;
        // Pager fragments live in the host fragment's child manager, so every tag lookup goes
        // through it.
        fragmentManager = feedView.fragment.getChildFragmentManager();
    }


    @Override
    public void onPageSelected(int position) {
        Logger2 logger = FeedView.logger;
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;

        feedView.mutableEvents.setValue(new FeedView.FeedEvent.PageChanged(position));

        // pager fragments are tagged "f" followed by the item id
        String tag = "f" + feedView.adapter.getItemId(position);
        // Can be null right after a selection, when the adapter has not yet added this page's
        // fragment.
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);

        Objects.requireNonNull(logger);
        int stopLevel = Logger2.level;
        // Teardown of the old page: remove the playback update callbacks, clear the current key,
        // detach the player from its view, unregister and drop the player, cancel any
        // image-playback job and show the preview again.
        if (currentFragment != null) {
            StoriesFragment f = currentFragment;
            StoryView storyView = f.storyView;
                    if (storyView == null) {
                        storyView = null;
                    }
                    Objects.requireNonNull(storyView);
                    Objects.requireNonNull(StoryView.logger);
                    int storyLevel = Logger2.level;

                    StoriesPlaybackHelper playbackHelper = storyView.playbackHelper;
                    Objects.requireNonNull(playbackHelper.logger);
                    int helperLevel = Logger2.level;
                    playbackHelper.handler.removeCallbacks(playbackHelper.updateRunnable);
                    playbackHelper.currentKey = null;

                    PlayerView playerView = playbackHelper.playerView;
                    if (playerView == null) playerView = null;
                    playerView.setPlayer(null);

                    Player player = playbackHelper.player;
                    if (player != null) {
                        player.removeListener(playbackHelper.playerListener);
                    }
                    playbackHelper.player = null;

                    Job job = storyView.playImageJob;
                    if (job != null) {
                        job.cancel(null);
                    }

                    storyView.binding.preview.setVisibility(View.VISIBLE);

                    StoriesViewModel vm = f.getStoriesViewModel();
                    Objects.requireNonNull(vm);
                    Objects.requireNonNull(StoriesViewModel.logger);
                    int modelLevel = Logger2.level;
        }


        // Either way, observeFragment runs once for this selection, now or when the fragment with
        // this tag attaches.
        if (fragment == null) {
            fragmentManager.addFragmentOnAttachListener(new PendingFragmentCallback(tag, this));
        } else {
            observeFragment(fragment);
        }
    }

    /**
     * Holds the last StoriesFragment passed to observeFragment; nothing clears it after the
     * teardown, so it stays set until another StoriesFragment replaces it.
     */
    public StoriesFragment currentFragment;


    @SuppressLint("FragmentLiveDataObserve")
    public final void observeFragment(androidx.fragment.app.Fragment fragment) {

        // A page whose fragment is not a StoriesFragment is ignored and leaves currentFragment
        // pointing at the earlier page.
        if (!(fragment instanceof StoriesFragment)) return;

        FeedView binding = feedView;
        StoriesFragment f = (StoriesFragment)fragment;
        // Removing f's earlier observers first means selecting the same page again does not stack
        // a second FragmentViewObserver on the same LiveData.
        f.getViewLifecycleOwnerLiveData().removeObservers(f);
        f.getViewLifecycleOwnerLiveData().observe(f, new FragmentViewObserver(binding, fragment));
        currentFragment = f;
    }
}
