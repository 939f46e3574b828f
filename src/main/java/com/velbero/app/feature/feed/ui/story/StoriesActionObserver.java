/*
 * Reacts to the stories view model's presenter events. A CTA click counts only while a full post
 * is loaded, and its button's action decides the path: link, preset, deeplink, or anything else,
 * which does nothing. Each of the first three reports the click to the mapper with sendPostAction
 * before acting. Only a link and a create_new deeplink end by posting Dismiss. A click on the
 * author's name or avatar reports a story view with the matching profile field, and any other
 * event type is ignored.
 */
package com.velbero.app.feature.feed.ui.story;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AnalyticsEvents;
import app.effects2.MediaScope;
import app.feed.start.StartScreenAction;
import app.feed.story.ApplyPresetJob;
import app.feed.story.StoriesAction;
import app.feed.story.StoryErrorHandler;
import app.feed.story.StoryPresenter;
import app.feed2.FeedController;
import app.logger.Logger2;
import app.storage.EditorEvents;
import feed.ClickableItem;
import feed.Hashtag;
import feed.Post;
import share.flow.SocialShareTypes;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The stories view model's observer of its story presenter's clicks (the observers hub's case 27).
 */
public final class StoriesActionObserver implements Observer<Object> {
    public final Object receiver;

    public StoriesActionObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
        this.handleStoriesAction(obj);
    }

    /**
     * The receiver must be a StoriesViewModel and obj a StoryEvent, otherwise the casts throw
     * ClassCastException. requireNonNull throws NullPointerException if the view model's logger is
     * null.
     */
    private final void handleStoriesAction(Object obj) {
        StoriesViewModel storiesViewModel = (StoriesViewModel) this.receiver;
        StoryPresenter.StoryEvent storyEvent = (StoryPresenter.StoryEvent) obj;
        Objects.requireNonNull(StoriesViewModel.logger);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        if (storyEvent instanceof StoryPresenter.StoryEvent.CtaButtonClicked) {
            ClickableItem.Button2 button = ((StoryPresenter.StoryEvent.CtaButtonClicked) storyEvent).button;
            // CTA clicks are ignored while no full post is loaded.
            Post post = storiesViewModel.fullStoryData.getValue();
            if (post != null) {
                ClickableItem.Action action = button.action;
                if (action instanceof ClickableItem.Action.Link) {
                    FeedController mapper = storiesViewModel.mapper;
                    ClickableItem.Action.Link link = (ClickableItem.Action.Link) action;
                    // The action is reported as "link" with the URL as its value.
                    mapper.sendPostAction(post, "link", link.url);
                    // Link clicks are logged before the URL is opened, and then the story is
                    // dismissed below.
                    storiesViewModel.actionsData.setValue(new StoriesAction.OpenUrl(link.url));
                } else {
                    boolean isDeeplink = action instanceof ClickableItem.Action.DeepLink;
                    String hashtagName = null;
                    if (!isDeeplink) {
                        if (action instanceof ClickableItem.Action.Preset) {
                            // The action is reported as "try effect" with an empty value, before
                            // any job starts.
                            storiesViewModel.mapper.sendPostAction(post, "try effect", "");
                            String presetId = ((ClickableItem.Action.Preset) action).url;
                            Job loadJob = storiesViewModel.loadJob;
                            if (loadJob != null) {
                                // The previous load job is cancelled before a new
                                // ApplyPresetJob replaces it in loadJob.
                                loadJob.cancel(null);
                            }
                            // The preset is applied in the view model's scope, so the job ends
                            // when the view model is cleared, and its completion is handed to
                            // StoryErrorHandler.
                            Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(storiesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ApplyPresetJob(storiesViewModel, presetId).invoke(continuation));
                            StoryErrorHandler storyErrorHandler = StoryErrorHandler.INSTANCE;
                            job.invokeOnCompletion(false, true, storyErrorHandler);
                            storiesViewModel.loadJob = job;
                            // TryEffect returns here without the Dismiss below.
                            return;
                        }
                        // Close causes no action and also returns without Dismiss.
                        Intrinsics.areEqual(action, ClickableItem.Action.None.INSTANCE);
                        return;
                    }
                    FeedController mapper = storiesViewModel.mapper;
                    ClickableItem.Action.DeepLink deeplink = (ClickableItem.Action.DeepLink) action;
                    // A deeplink's path itself is the reported action name, with an empty value.
                    mapper.sendPostAction(post, deeplink.path, "");
                    // Every deeplink is logged, but only create_new opens the editor and
                    // dismisses; other paths stop here.
                    if (!Intrinsics.areEqual(deeplink.path, "create_new")) {
                        return;
                    }
                    AnalyticsEvents dispatcher = storiesViewModel.dispatcher;
                    String postId = post.id;
                    String slug = post.slug;
                    // Only the post's first hashtag is logged.
                    Hashtag hashtag = CollectionsKt.firstOrNull(post.hashtags);
                    if (hashtag != null) {
                        hashtagName = hashtag.name;
                    }
                    // An empty string is logged when the post has no hashtags.
                    String hashtagOrEmpty = hashtagName == null ? "" : hashtagName;
                    String locale = post.locale;
                    String path = deeplink.path;
                    AnalyticsEvents.ActionScreen screen = AnalyticsEvents.ActionScreen.FEED;
                    // The post's id, slug, first hashtag and locale are logged together with the
                    // deeplink path, the FEED screen and the CREATE_NEW button, and empty strings
                    // for the other fields.
                    dispatcher.logClickCreateProject(postId, slug, hashtagOrEmpty, locale, "", path, "", "", screen, AnalyticsEvents.ActionButton.CREATE_NEW);
                    // The gallery request goes to the repository's events rather than actionsData,
                    // opening with the ALL scope, the START_PRESSED entry point, the FEED screen
                    // and APPLY_EFFECT_BUTTON.
                    storiesViewModel.repository.events.setValue(new StartScreenAction.OpenGalleryScreen(MediaScope.ALL, null, EditorEvents.EntryPoint.START_PRESSED, screen,
                            AnalyticsEvents.ClickButtonEvent.APPLY_EFFECT_BUTTON, null));
                }
                // Only a link click and a create_new deeplink reach this line; every other CTA
                // path has already returned.
                storiesViewModel.actionsData.setValue(StoriesAction.Dismiss.INSTANCE);
            }
        } else {
            String authorUrl;
            SocialShareTypes.ProfileField target;
            // A click on the name reports the NICKNAME field and a click on the avatar reports
            // PHOTO, each with the url the event carries.
            if (storyEvent instanceof StoryPresenter.StoryEvent.AuthorNameClicked) {
                authorUrl = ((StoryPresenter.StoryEvent.AuthorNameClicked) storyEvent).url;
                target = SocialShareTypes.ProfileField.NICKNAME;
            } else {
                if (!(storyEvent instanceof StoryPresenter.StoryEvent.AuthorAvatarClicked)) {
                    // Any event that is neither a CTA click nor an author click is dropped here.
                    return;
                }
                authorUrl = ((StoryPresenter.StoryEvent.AuthorAvatarClicked) storyEvent).url;
                target = SocialShareTypes.ProfileField.PHOTO;
            }
            storiesViewModel.reportStoryView(authorUrl, target);
        }
    }
}
