/*
 * Tracks the feed's visibility, its list of posts and the mute setting, and turns changes to them
 * into analytics events sent through the event router's sink. Setting feedVisible to true sends an
 * opened event with the post count and the first post's locale, and starts a nanosecond timer.
 * Setting it back to false sends a closed event with the seen-post count, the post count and the
 * whole seconds watched, then empties the seen set. findPosition gives a post's one-based place in
 * posts, which the sound event sends together with buildPostData's summary of the post. The mute
 * value has no default, so setMuted must run before anything reads it.
 */
package app.feed2;

import events.ShareEventFactory;

import app.analytics.events.ClickPostSoundEvent;
import app.analytics.events.FeedClosedEvent;
import app.analytics.events.FeedCtaButtonEvent;
import app.analytics.events.FeedOpenedEvent;
import analytics3.DeviceLanguageProvider;
import app.feed3.FeedItemModel;

import config3.ContentSettings;

import kotlin.reflect.KProperty;

import feed.Hashtag;
import feed.Post;

import kotlin.time.Duration;
import java.util.concurrent.TimeUnit;

import app.effects.HashUtil;

import app.logger.Logger2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import share.flow.SocialShareTypes;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.Delegates;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FeedController {
    /**
     * A FeedVisibilityObserver that starts at false; every write through setFeedVisible runs its
     * afterChange.
     */
    public final ReadWriteProperty feedVisibleState;
    /**
     * A notNull delegate, so isMuted throws IllegalStateException until a value is stored.
     * setPostMuted reads it before writing, so only setMuted can store the first value.
     */
    public final ReadWriteProperty mutedState;
    /**
     * Every send casts this to DeviceLanguageProvider and dispatches through its eventSink, so the
     * instance passed in must be one.
     */
    public final SocialShareTypes eventRouter;
    /** The same router under the name the feed's refresh event reads it by. */
    public final SocialShareTypes analyticsService;
    public boolean paused;
    /**
     * Its size is the seen count in the closed event, and it is emptied each time the feed is
     * hidden.
     */
    public final Set<String> seenPostIds;
    /**
     * Starts empty. findPosition and both visibility events read whatever list is currently
     * assigned.
     */
    public List<FeedItemModel> posts;
    public final ContentSettings repository;
    /**
     * System.nanoTime at the last open, or null when no open is pending.
     */
    public Long viewTimer;
    /** eventRouter, repository and feedVisibleState under the names the stories' event observer reads. */
    public final SocialShareTypes analytics;
    public final ContentSettings contentSettings;
    public final ReadWriteProperty trackingDelegate;

    /**
     * A post's lookup result: the item (null if not found), its one-based position and the list
     * size. equals and hashCode use only the first three fields, because the alias fields hold the
     * same values.
     */
    public static final class PostPosition {
        public final FeedItemModel post;
        public final int position;
        public final int total;
        /** post and total under the names the stories' event observer reads them by. */
        public final FeedItemModel item;
        public final int count;
        /** position under the name the feed's page observer reads it by. */
        public final int index;

        public PostPosition(FeedItemModel item, int index, int total) {
            this.post = item;
            this.position = index;
            this.total = total;
            this.item = item;
            this.count = total;
            this.index = index;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PostPosition)) {
                return false;
            }
            PostPosition other = (PostPosition) obj;
            if (!Intrinsics.areEqual(this.post, other.post)) {
                return false;
            }
            if (this.position != other.position) {
                return false;
            }
            return this.total == other.total;
        }

        @Override
        public int hashCode() {
            FeedItemModel item = this.post;
            return Integer.hashCode(this.total) + HashUtil.hashCombine(this.position, (item == null ? 0 : item.hashCode()) * 31, 31);
        }

        @Override
        public String toString() {
            return "PostPosition(item=" + this.post + ", position=" + this.position + ", total=" + this.total + ')';
        }
    }

    /**
     * Index 0 is isMuted and index 1 is feedVisible; each is passed as the property argument to
     * the matching delegate.
     */
    public static final KProperty<Object>[] observedProperties = new KProperty[]{
            new MutablePropertyReference1Impl(FeedController.class, "isMuted", "isMuted()Z", 0),
            new MutablePropertyReference1Impl(FeedController.class, "feedVisible", "getFeedVisible()Z", 0),
    };

    public static final KProperty<Object>[] $$delegatedProperties = observedProperties;

    public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);

    public final class FeedVisibilityObserver extends ObservableProperty<Boolean> {
        @Override
        public void afterChange(KProperty<?> kProperty, Boolean old, Boolean new_) {
            boolean oldVal = old;
            boolean newVal = new_;
            // afterChange runs even when the new value equals the old one, so this guard makes
            // repeated writes of the same value send nothing.
            if (oldVal != newVal) {
                if (newVal) {
                    FeedController controller = FeedController.this;
                    SocialShareTypes eventRouter = controller.eventRouter;
                    int size = controller.posts.size();
                    FeedItemModel first = CollectionsKt.firstOrNull(controller.posts);

                    Post post;
                    String locale;
                    // A missing first post, post or locale each gives "". For example, an empty
                    // posts list sends FeedOpenedEvent(0, "").
                    if (first == null || (post = first.post) == null || (locale = post.locale) == null) {
                        locale = "";
                    }
                    ((DeviceLanguageProvider) eventRouter).eventSink.dispatchFilteredEvent(
                            ShareEventFactory.create(new FeedOpenedEvent(size, locale)));
                    controller = FeedController.this;
                    controller.viewTimer = System.nanoTime();
                } else {
                    FeedController controller = FeedController.this;
                    Long openedAt = controller.viewTimer;
                    // Only a recorded open produces a closed event. The timer is then cleared so
                    // that a later close cannot report the same span again.
                    if (openedAt != null) {
                        sendWatchTime(System.nanoTime() - openedAt);
                        FeedController.this.viewTimer = null;
                    }

                    // This runs after sendWatchTime has read the set's size; doing it earlier
                    // would report 0 posts seen.
                    FeedController.this.seenPostIds.clear();
                }

            }
        }

        public FeedVisibilityObserver(Boolean value) {
            super(value);
        }
    }

    public FeedController(ContentSettings repository, SocialShareTypes eventRouter) {
        this.repository = repository;
        this.eventRouter = eventRouter;
        this.analyticsService = eventRouter;
        this.seenPostIds = new LinkedHashSet<>();
        this.posts = EmptyList.INSTANCE;
        this.mutedState = Delegates.INSTANCE.notNull();
        this.feedVisibleState = new FeedVisibilityObserver(false);
        this.analytics = eventRouter;
        this.contentSettings = repository;
        this.trackingDelegate = this.feedVisibleState;
    }

    /**
     * Linear scan comparing ids with the null-tolerant areEqual; the first match wins. With posts
     * a, b, c, looking up "b" gives idx 1, so the result is (b, 2, 3).
     */
    public PostPosition findPosition(String postId) {
        int idx = -1;

        int index = 0;
        for (FeedItemModel item : posts) {
            if (Intrinsics.areEqual(item.id, postId)) {
                idx = index;
                break;
            }
            index++;
        }

        // An unknown id leaves idx at -1, so position is 0 and getOrNull(-1) returns null; with
        // three posts this gives (null, 0, 3).
        int position = idx + 1;
        return new PostPosition(CollectionsKt.getOrNull(posts, idx), position, posts.size());
    }

    public final PostPosition findPost(String postId) {
        return findPosition(postId);
    }

    public final SocialShareTypes.PostInfo toPostInfo(Post post) {
        return buildPostData(post);
    }

    /** findPosition and buildPostData under the names the feed's page observer calls. */
    public final PostPosition positionOf(String postId) {
        return findPosition(postId);
    }

    public final SocialShareTypes.PostInfo postInfo(Post post) {
        return buildPostData(post);
    }

    /** The sound state the viewed events report is the negation of this one. */
    public final boolean hasInteracted() {
        return isMuted();
    }

    public final void setPostMuted(String postId, boolean muted, SocialShareTypes.CaptureTrigger trigger) {
        // Read before the write, so the event carries the negation of the previous state. For
        // example, muting a feed that was unmuted sends true.
        boolean was = isMuted();
        mutedState.setValue(FeedController.this, FeedController.observedProperties[0], muted);
        PostPosition pos = findPosition(postId);
        FeedItemModel item = pos.post;

        int index = pos.position;
        int total = pos.total;
        // For an unknown id the new mute value is still stored, but no event is sent.
        if (item == null) {
            return;
        }

        SocialShareTypes eventRouter = this.eventRouter;
        SocialShareTypes.PostInfo postData = buildPostData(item.post);
        DeviceLanguageProvider provider = (DeviceLanguageProvider) eventRouter;
        ClickPostSoundEvent event =
                new ClickPostSoundEvent(postData, index, total,
                        provider.getLanguage2(), !was, trigger);

        provider.eventSink.dispatchFilteredEvent(ShareEventFactory.create(event));
    }

    /** buildPostData in the form the stories view model calls it (the post's analytics fields). */
    public final SocialShareTypes.PostInfo getContentType(Post post) {
        return buildPostData(post);
    }

    public final SocialShareTypes.PostInfo buildPostData(Post post) {

        String slug = post.slug;

        // An empty hashtag list, or a first tag with no name, gives "" for the tag name.
        Hashtag tag = CollectionsKt.firstOrNull(post.hashtags);

        String name = tag == null ? null : tag.name;
        if (name == null) {
            name = "";
        }
        return new SocialShareTypes.PostInfo(post.id, slug, post.locale, name);
    }

    public final void sendPostAction(Post post, String ctaName, String url) {
        SocialShareTypes eventRouter = this.eventRouter;
        SocialShareTypes.PostInfo postData = buildPostData(post);
        // The CTA event reports sound as on whenever the feed is not muted.
        boolean unmuted = !this.isMuted();

        DeviceLanguageProvider provider = (DeviceLanguageProvider) eventRouter;
        FeedCtaButtonEvent event =
                new FeedCtaButtonEvent(postData, provider.getLanguage2(), ctaName, url, unmuted);
        provider.eventSink.dispatchFilteredEvent(ShareEventFactory.create(event));
    }


    public final void sendWatchTime(long duration) {
        SocialShareTypes eventRouter = this.eventRouter;
        int seen = this.seenPostIds.size();
        int total = this.posts.size();
        Duration.Companion companion = Duration.Companion;

        // Truncates to whole seconds, so 2,999,999,999 ns reports 2.
        long watchTimeSec = TimeUnit.NANOSECONDS.toSeconds(duration);

        ((DeviceLanguageProvider) eventRouter).eventSink.dispatchFilteredEvent(
                ShareEventFactory.create(new FeedClosedEvent(seen, total, watchTimeSec)));
    }

    public final boolean getFeedVisible() {
        return (Boolean) feedVisibleState.getValue(FeedController.this, observedProperties[1]);
    }

    public final void setFeedVisible(boolean visible) {
        feedVisibleState.setValue(FeedController.this, observedProperties[1], visible);
    }

    public final void setMuted(boolean muted) {
        mutedState.setValue(FeedController.this, observedProperties[0], muted);
    }

    public final boolean isMuted() {
        return (Boolean) mutedState.getValue(FeedController.this, observedProperties[0]);
    }
}
