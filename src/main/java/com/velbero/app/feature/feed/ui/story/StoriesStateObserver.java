/*
 * Drives the stories view model from its story view's events. A player window change selects the
 * story at that position, pauses or starts a download as its media needs, and resets progress.
 * Progress changes update the shared ProgressState, a press mutes or unmutes the feed, a finished
 * story is tagged and logged, and download state changes update the placeholder. The
 * FeedController's paused flag links two branches: a post's first window logs a viewed event and
 * sets it, and its StoryViewed event clears it. The receiver and each event are cast, so a
 * StoriesViewModel must register it for StoryViewEvent values.
 */
package com.velbero.app.feature.feed.ui.story;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics3.DeviceLanguageProvider;
import app.analytics.events.FeedPostViewedEvent;
import app.analytics.events.FeedPostViewedFinishedEvent;
import app.analytics3.ProcessorHub;
import app.feed.story.DownloadStoryFilter;
import app.feed.story.DownloadStoryMapper;
import app.feed.story.PlaceholderModel;
import app.feed.story.StoriesEvent;
import app.feed.story.StoryItemModel;
import app.feed.story.StoryView;
import app.feed2.FeedController;
import app.feed3.FeedAction;
import app.feed3.FeedItemModel;
import app.feed3.ProgressState;
import app.logger.Logger2;
import app.ui.base.UiText;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import config3.ContentSettings;
import extensions.ShareEventFactory;
import feed.Media;
import feed.Post;
import feed.Story;
import share.flow.SocialShareTypes;

import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The stories view model's observer of its story view's events (the observers hub's case 24).
 */
public final class StoriesStateObserver implements Observer<Object> {
    public final Object receiver;

    public StoriesStateObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
        this.handleStoriesState(obj);
    }

    private final void handleStoriesState(Object stories) {
        StoriesViewModel storiesViewModel = (StoriesViewModel) this.receiver;
        StoryView.StoryViewEvent storyViewEvent = (StoryView.StoryViewEvent) stories;
        Objects.requireNonNull(StoriesViewModel.logger);
        Logger2.Companion companion = Logger2.companion;
        int i = Logger2.callerStackDepth;
        // The position is the player's window index, used both to pick the story from storiesData
        // and to store in ProgressState.
        if (storyViewEvent instanceof StoryView.StoryViewEvent.PlayerWindowChanged) {
            StoryView.StoryViewEvent.PlayerWindowChanged playerWindowChanged = (StoryView.StoryViewEvent.PlayerWindowChanged) storyViewEvent;
            int windowPosition = playerWindowChanged.position;
            DownloadHelper.DownloadState loadState = playerWindowChanged.getDownloadState();
            List<StoryItemModel> stories2 = storiesViewModel.storiesData.getValue();
            // With no stories loaded yet the window change is dropped; a null entry at the
            // position is skipped as well.
            if (stories2 != null) {
                // get(windowPosition) throws IndexOutOfBoundsException when the window position is outside the
                // list held in storiesData. The position must therefore index that same list.
                StoryItemModel storiesItemModel = stories2.get(windowPosition);
                if (storiesItemModel != null) {
                    // Image stories have no download step here: they are paused and selected, and
                    // the progress is reset.
                    if (storiesItemModel.story.media instanceof Media.Image) {
                        StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper = new StoriesViewModel.StoriesItemModelWrapper(storiesItemModel, windowPosition, false, 4);
                        storiesViewModel.eventsData.setValue(new StoriesEvent.PausePlayback(storiesItemModelWrapper));
                        // The same wrapper is sent in the pause event and kept as the selected
                        // story.
                        storiesViewModel.selectedStoryData.setValue(storiesItemModelWrapper);
                        MutableLiveData<ProgressState> feedStateData = storiesViewModel.repository.postState;
                        Object feedState = feedStateData.getValue();
                        if (feedState != null) {
                            // Mask 3 keeps the first two FeedState fields and replaces the last
                            // two. The window position becomes windowPosition and progress restarts at 0.0f on
                            // every window change. For example, moving to position 2 gives (kept,
                            // kept, 2, 0.0f).
                            feedStateData.setValue(ProgressState.copy$default((ProgressState) feedState, false, 0, windowPosition, 0.0f, 3));
                        }
                    } else {
                        // Media other than an image is paused unless its download state is
                        // CompletedState.
                        if (!Intrinsics.areEqual(loadState, DownloadHelper.DownloadState.CompletedState.INSTANCE)) {
                            StoriesViewModel.StoriesItemModelWrapper pausedWrapper = new StoriesViewModel.StoriesItemModelWrapper(storiesItemModel, windowPosition, false, 4);
                            storiesViewModel.eventsData.setValue(new StoriesEvent.PausePlayback(pausedWrapper));
                        }
                        // Only UnknownState starts a download, with the story's id and media URL;
                        // any other state starts nothing.
                        if (Intrinsics.areEqual(loadState, DownloadHelper.DownloadState.UnknownState.INSTANCE)) {
                            storiesViewModel.eventsData.setValue(new StoriesEvent.StartDownload(storiesItemModel.id, storiesItemModel.story.media.getUrl()));
                        }
                        // The selected wrapper here uses the three-argument constructor, unlike
                        // the image branch and the pause event.
                        storiesViewModel.selectedStoryData.setValue(new StoriesViewModel.StoriesItemModelWrapper(storiesItemModel, windowPosition, false));
                        MutableLiveData<ProgressState> feedStateData2 = storiesViewModel.repository.postState;
                        Object feedState2 = feedStateData2.getValue();
                        if (feedState2 != null) {
                            // Same reset as for images: the window position is stored and progress
                            // goes back to 0.0f.
                            feedStateData2.setValue(ProgressState.copy$default((ProgressState) feedState2, false, 0, windowPosition, 0.0f, 3));
                        }
                        Post story = storiesViewModel.fullStoryData.getValue();
                        if (story != null) {
                            FeedController feedController = storiesViewModel.feedController;
                            String storyId = story.id;
                            Objects.requireNonNull(feedController);
                            Objects.requireNonNull(FeedController.logger);
                            int i3 = Logger2.callerStackDepth;
                            // A viewed event is logged only when window 0 shows while paused is
                            // false. Setting paused is controller-wide, so any window 0 shown
                            // afterwards logs nothing until a StoryViewed event clears it.
                            if (windowPosition == 0 && !feedController.paused) {
                                feedController.paused = true;
                                // findPost gives the post's item, position and count in the feed;
                                // with no item found, paused still stays set but nothing is
                                // logged.
                                FeedController.PostPosition postPosition = feedController.findPost(storyId);
                                FeedItemModel item = postPosition.item;
                                int postIndex = postPosition.position;
                                int postCount = postPosition.count;
                                if (item != null) {
                                    SocialShareTypes socialShareTypes = feedController.analytics;
                                    SocialShareTypes.PostInfo postInfo = feedController.toPostInfo(item.post);
                                    boolean interacted = !feedController.hasInteracted();
                                    DeviceLanguageProvider languageProvider = (DeviceLanguageProvider) socialShareTypes;
                                    ProcessorHub tracker = languageProvider.tracker;
                                    String screenName = languageProvider.screenName();
                                    tracker.dispatchFilteredEvent(ShareEventFactory.toEvent(new FeedPostViewedEvent(postInfo, postIndex, postCount, screenName, interacted)));
                                }
                            }
                        }
                    }
                }
            }
        } else if (storyViewEvent instanceof StoryView.StoryViewEvent.PlayerProgressChanged) {
            float progress = ((StoryView.StoryViewEvent.PlayerProgressChanged) storyViewEvent).getProgress();
            MutableLiveData<ProgressState> feedStateData3 = storiesViewModel.repository.postState;
            Object feedState3 = feedStateData3.getValue();
            if (feedState3 != null) {
                // Mask 6 keeps the second and third fields, so the window position stored on the
                // last window change survives while the fourth field takes the player's progress.
                feedStateData3.setValue(ProgressState.copy$default((ProgressState) feedState3, false, 0, 0, progress, 6));
            }
        } else if (storyViewEvent instanceof StoryView.StoryViewEvent.PlayerPressed) {
            boolean isPlaying = ((StoryView.StoryViewEvent.PlayerPressed) storyViewEvent).pressed;
            // The flag is negated: pressed true emits MuteFeed(false), and false emits
            // MuteFeed(true).
            storiesViewModel.repository.actions.tryEmit(new FeedAction.MuteFeed(!isPlaying));
        } else if (storyViewEvent instanceof StoryView.StoryViewEvent.StoryViewed) {
            String id = ((StoryView.StoryViewEvent.StoryViewed) storyViewEvent).storyId;
            Post story2 = storiesViewModel.fullStoryData.getValue();
            // Only a viewed id that matches the currently selected story counts; an event for a
            // story no longer selected, or arriving before the full post is loaded, is ignored.
            if (story2 != null) {
                StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper3 = storiesViewModel.selectedStory.getValue();
                if (storiesItemModelWrapper3 != null) {
                    StoryItemModel selectedStoryItemModel = storiesItemModelWrapper3.item;
                    if (selectedStoryItemModel != null) {
                        Story viewedStory = selectedStoryItemModel.story;
                        if (viewedStory != null && Intrinsics.areEqual(viewedStory.id, id)) {
                            ContentSettings contentSettings = storiesViewModel.contentSettings;
                            // The post id, not the story id, is added to the content tags.
                            contentSettings.setTags(SetsKt.plus(contentSettings.getTags(), story2.id));
                            FeedController feedController2 = storiesViewModel.feedController;
                            String id2 = story2.id;
                            Objects.requireNonNull(feedController2);
                            Objects.requireNonNull(FeedController.logger);
                            int i6 = Logger2.callerStackDepth;
                            // The post is recorded as seen and paused is cleared, so a later
                            // first-window display can log a viewed event again.
                            feedController2.seenPostIds.add(id2);
                            feedController2.paused = false;
                            // The finished event is logged only while the tracking delegate
                            // property reads true.
                            if ((Boolean) feedController2.trackingDelegate.getValue(feedController2, FeedController.$$delegatedProperties[1])) {
                                FeedController.PostPosition finishedPosition = feedController2.findPost(id2);
                                FeedItemModel item5 = finishedPosition.item;
                                int finishedIndex = finishedPosition.position;
                                int finishedCount = finishedPosition.count;
                                if (item5 != null) {
                                    SocialShareTypes socialShareTypes2 = feedController2.analytics;
                                    SocialShareTypes.PostInfo finishedPostInfo = feedController2.toPostInfo(item5.post);
                                    boolean interacted2 = !feedController2.hasInteracted();
                                    DeviceLanguageProvider languageProvider2 = (DeviceLanguageProvider) socialShareTypes2;
                                    ProcessorHub tracker2 = languageProvider2.tracker;
                                    String screenName2 = languageProvider2.screenName();
                                    tracker2.dispatchFilteredEvent(ShareEventFactory.toEvent(new FeedPostViewedFinishedEvent(finishedPostInfo, finishedIndex, finishedCount, screenName2, interacted2)));
                                    // A post with no stories is also tagged through the
                                    // controller's content settings; adding an id already in the
                                    // set leaves it unchanged.
                                    if (item5.post.stories.isEmpty()) {
                                        ContentSettings contentSettings2 = feedController2.contentSettings;
                                        contentSettings2.setTags(SetsKt.plus(contentSettings2.getTags(), id2));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (storyViewEvent instanceof StoryView.StoryViewEvent.DownloadStateChanged) {
            DownloadHelper.DownloadState downloadState = ((StoryView.StoryViewEvent.DownloadStateChanged) storyViewEvent).getState();
            // Downloading and stopped states update the placeholder through mapper and filter
            // functions built from the state; any other state blanks both lines.
            if (downloadState instanceof DownloadHelper.DownloadState.DownloadingState) {
                ShareEventFactory.update(storiesViewModel.downloadState, new DownloadStoryMapper(downloadState));
            } else if (downloadState instanceof DownloadHelper.DownloadState.StoppedState) {
                ShareEventFactory.update(storiesViewModel.downloadState, new DownloadStoryFilter(downloadState));
            } else {
                MutableLiveData<PlaceholderModel> downloadStateData = storiesViewModel.downloadState;
                PlaceholderModel currentPlaceholder = downloadStateData.getValue();
                // A missing placeholder is left missing rather than created.
                if (currentPlaceholder != null) {
                    UiText.Empty emptyText = UiText.Empty.INSTANCE;
                    downloadStateData.setValue(new PlaceholderModel(emptyText, emptyText));
                }
            }
        }
    }
}
