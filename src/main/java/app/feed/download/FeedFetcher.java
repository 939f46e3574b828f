/*
 * Builds a feed page request from device and app settings and hands it to FeedApi.getPosts. The
 * device language, a fixed version of 2, the string held in settings.filters, a status derived
 * from the content filter and a features list of 1 and 2 are sent with the caller's skip and take.
 */
package app.feed.download;

import app.feed.entity.GetFeedResponse;
import app.logger.Logger2;
import app.trace.StackTraceFilter;

import config3.ContentSettings;

import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.NoWhenBranchMatchedException;

public final class FeedFetcher {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final FeedMapper mapper;
    public final FeedApi api;
    public final ContentSettings config;
    public final StackTraceFilter settings;

    public final Object loadPosts(int skip, int take, Continuation<? super GetFeedResponse> continuation) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        FeedApi feedApi = this.api;
        String language = Locale.getDefault().getLanguage();
        String androidVersion = (String) settings.filters;
        FeedMapper feedMapper = this.mapper;
        ContentSettings.ContentFilter filter = config.getFilter();
        Objects.requireNonNull(feedMapper);
        int ordinal = filter.ordinal();
        Integer num = 1;
        Integer status;
        // Maps the filter's ordinal to the status query: 0 sends no status, 1 sends 0 and 2 sends
        // 1; a new enum constant would throw NoWhenBranchMatchedException.
        switch (ordinal) {
            case 0:
                status = null;
                break;
            case 1:
                status = 0;
                break;
            case 2:
                status = num;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // joinToString with a comma, no prefix or postfix and no limit turns the list into the
        // text "1,2".
        return feedApi.getPosts(language, 2, androidVersion, status, CollectionsKt.joinToString(CollectionsKt.listOf(new Integer[]{num, 2}), ",", "", "", -1, "...", null), skip, take, continuation);
    }

    public FeedFetcher(FeedMapper mapper, FeedApi api, ContentSettings config, StackTraceFilter settings) {
        this.mapper = mapper;
        this.api = api;
        this.config = config;
        this.settings = settings;
    }
}
