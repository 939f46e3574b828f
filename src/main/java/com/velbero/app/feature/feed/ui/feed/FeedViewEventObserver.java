/*
 * Turns the feed view's events into feed view model state. A page change may hide the tutorial,
 * logs a next or previous post event against the last focused index, records the new focus and may
 * load more posts at the end of the list. A player volume change sets the muted flag isFirstPage,
 * and a reset unmutes the focused post while that flag is set. The receiver and each event are
 * cast, so a FeedViewModel must register it for FeedView.FeedEvent values. The focusedIndex and
 * focusedPostId written here are what the following events compare against.
 */
package com.velbero.app.feature.feed.ui.feed;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import analytics3.DeviceLanguageProvider;
import app.analytics.events.FeedPostNextEvent;
import app.analytics.events.FeedPostPreviousEvent;
import app.analytics3.ProcessorHub;
import app.feed.main.MainEvent;
import app.feed2.FeedController;
import app.feed3.FeedEvent;
import app.feed3.FeedItemModel;
import app.logger.Logger2;
import app.util.AppUtils;
import extensions.ShareEventFactory;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Job;
import share.flow.SocialShareTypes;

/**
 * The feed view model's observer of its feed view's events (moved out of the androidx.lifecycle.k_2
 * hub, kind 20): page changes, the player's volume changes and the device volume reset.
 */
public final class FeedViewEventObserver implements Observer<Object> {
    public final Object receiver;

    public FeedViewEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object t) {
        handleFeedEvent(t);
    }

    /**
     * Kind 20: page changes drive onboarding, post analytics and paging; volume changes keep the
     * muted state, which a device volume change (reset) clears.
     */
    private final void handleFeedEvent(Object t) {
        FeedViewModel viewModel = (FeedViewModel) receiver;
        FeedView.FeedEvent event = (FeedView.FeedEvent) t;
        Objects.requireNonNull(FeedViewModel.LOGGER);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        boolean pageChanged = event instanceof FeedView.FeedEvent.PageChanged;
        boolean defaultFlag = false;
        if (pageChanged) {
            int position = ((FeedView.FeedEvent.PageChanged) event).position;
            // The first page change past page 0 while firstScrollPending is set hides the
            // tutorial, marks it presented and clears the flag, so this runs once.
            if (position > 0 && viewModel.firstScrollPending) {
                viewModel.mainStore.mainEvents.setValue(MainEvent.HideTutorial.INSTANCE);
                viewModel.onboarding.setTutorialPresented(true);
                viewModel.firstScrollPending = false;
            }
            List posts = viewModel.posts.getValue();
            // No posts yet counts as an empty list; getOrNull then gives null for any position
            // outside the list, so no focus change or analytics happens for it.
            if (posts == null) {
                posts = EmptyList.INSTANCE;
            }
            FeedItemModel item = (FeedItemModel) CollectionsKt.getOrNull(posts, position);
            if (item != null) {
                String postId = item.id;
                viewModel.focusedPostId = postId;
                int focusedIndex = viewModel.focusedIndex;
                // A focusedIndex of -1 means nothing was focused yet, so the first selection logs
                // nothing; moving from 2 to 3 logs a next event, from 3 to 2 a previous event, and
                // reselecting the same index logs neither.
                if (position > focusedIndex && focusedIndex != -1) {
                    FeedController tracker = viewModel.visibilityTracker;
                    FeedController.PostPosition postPosition = tracker.positionOf(postId);
                    FeedItemModel trackedItem = postPosition.item;
                    int index = postPosition.index;
                    int total = postPosition.total;
                    if (trackedItem != null) {
                        SocialShareTypes analytics = tracker.analytics;
                        SocialShareTypes.PostInfo postInfo = tracker.postInfo(trackedItem.content);
                        // The event carries whether sound was on, the inverse of the tracker's
                        // muted state, plus the post's index and total from positionOf.
                        boolean soundOn = !tracker.isMuted();
                        DeviceLanguageProvider analyticsImpl = (DeviceLanguageProvider) analytics;
                        ProcessorHub eventTracker = analyticsImpl.tracker;
                        String language = analyticsImpl.getLanguage();
                        eventTracker.dispatchFilteredEvent(ShareEventFactory.toEvent(new FeedPostNextEvent(postInfo, index, total, language, soundOn)));
                    }
                } else if (position < focusedIndex) {
                    FeedController tracker = viewModel.visibilityTracker;
                    FeedController.PostPosition postPosition = tracker.positionOf(postId);
                    FeedItemModel trackedItem = postPosition.item;
                    int index = postPosition.index;
                    int total = postPosition.total;
                    if (trackedItem != null) {
                        SocialShareTypes analytics = tracker.analytics;
                        SocialShareTypes.PostInfo postInfo = tracker.postInfo(trackedItem.content);
                        boolean soundOn = !tracker.isMuted();
                        DeviceLanguageProvider analyticsImpl = (DeviceLanguageProvider) analytics;
                        ProcessorHub eventTracker = analyticsImpl.tracker;
                        String language = analyticsImpl.getLanguage();
                        eventTracker.dispatchFilteredEvent(ShareEventFactory.toEvent(new FeedPostPreviousEvent(postInfo, index, total, language, soundOn)));
                    }
                }
            }
            // Updated even when no item was found, so the next page change compares against this
            // position.
            viewModel.focusedIndex = position;
            // Reaching the last index loads more only when no load is running, no active
            // loadJob exists and the fetched pages don't hold every post yet.
            if (position == CollectionsKt.getIndices(posts).getLast() && !viewModel.isLoading && !viewModel.allPostsLoaded) {
                Job loadJob = viewModel.loadJob;
                if (loadJob != null && loadJob.isActive() ? true : defaultFlag) {
                    int e2 = Logger2.callerStackDepth;
                } else {
                    // For an empty list the last index is -1, so a position of 0 or more never
                    // reaches this call; otherwise more posts are requested with totalPostCount as
                    // the first argument.
                    FeedViewModel.loadPosts(viewModel, viewModel.totalPostCount, 0, false, null, 14);
                }
            }
        } else if (event instanceof FeedView.FeedEvent.PlayerVolumeChanged) {
            // The feed counts as muted only for a player volume of exactly 0.
            viewModel.isFirstPage = ((FeedView.FeedEvent.PlayerVolumeChanged) event).volume == 0.0F ? true : defaultFlag;
        } else if (AppUtils.areEqual(event, FeedView.FeedEvent.ResetVolume.instance) && viewModel.isFirstPage) {
            // Reset acts only while the feed is muted, and unmutes the focused post with the
            // DEVICE_BUTTONS trigger.
            viewModel.eventChannel.setValue(new FeedEvent.MutePlayer(false, false));
            // The tracker is told with focusedPostId, the post set on the last page change that
            // found an item.
            viewModel.visibilityTracker.setPostMuted(viewModel.focusedPostId, false, SocialShareTypes.CaptureTrigger.DEVICE_BUTTONS);
        }
    }
}
