/*
 * Converts feed entities, decoded from the API or from the cache, into the app's domain models.
 * mapFeed walks a post and its stories, using mapMedia for the cover and story media, mapButton
 * for clickable items and absoluteUrl to turn stored media paths into full URLs. Dates are parsed
 * as ISO-8601 instants, and missing required params or malformed values come out as exceptions
 * from the Kotlin and Java helpers rather than being replaced with defaults.
 */
package app.feed.download;

import android.util.Size;

import app.feed.entity.AuthorEntity;
import app.feed.entity.ClickableItemEntity;
import app.feed.entity.DimensionEntity;
import app.feed.entity.HashtagEntity;
import app.feed.entity.MediaEntity;
import app.feed.entity.PostEntity;
import app.feed.entity.StoryEntity;
import app.settings.DebugSettings2;

import config3.AppEnvironment;

import feed.Author;
import feed.ClickableItem;
import feed.Hashtag;
import feed.Media;
import feed.Post;
import feed.Story;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;


import kotlin.NoWhenBranchMatchedException;

public final class FeedMapper {
    public final AppEnvironment environment;

    /**
     * Picks the action by its string: each hash case also checks equals, so only exact "link",
     * "none" and "create_new" take their branches, and every other value becomes a DeepLink
     * carrying the action string itself.
     */
    public final ClickableItem.Action mapAction(ClickableItemEntity entity) {
        String action = entity.getAction();
        switch (action.hashCode()) {
            case 3321850:
                if (action.equals("link")) {
                    // getValue throws NoSuchElementException when the link param is absent, and
                    // getJsonPrimitive fails when the param is not a primitive.
                    return new ClickableItem.Action.Link(JsonElementKt.getJsonPrimitive(MapsKt.getValue(entity.getParams(), "link")).getContent());
                }
                return new ClickableItem.Action.DeepLink(entity.getAction());
            case 3387192:
                if (action.equals("none")) {
                    return ClickableItem.Action.None.INSTANCE;
                }
                return new ClickableItem.Action.DeepLink(entity.getAction());
            case 1369545693:
                if (action.equals("create_new")) {
                    // A create_new action without a preset param falls back to DeepLink instead of
                    // Preset.
                    if (entity.getParams().containsKey("preset")) {
                        Map preset = JsonElementKt.getJsonObject(MapsKt.getValue(entity.getParams(), "preset"));
                        String text = JsonElementKt.getJsonPrimitive(MapsKt.getValue(entity.getParams(), "text")).getContent();
                        String link = JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(preset, "link")).getContent();
                        // isPro defaults to false when it is missing; a value such as "yes", which
                        // is not a boolean, makes getBooleanOrNull return null and the mapping
                        // throw IllegalStateException.
                        JsonPrimitive isPro = JsonElementKt.getJsonPrimitive((JsonElement) preset.getOrDefault("isPro", JsonElementKt.JsonPrimitive(Boolean.FALSE)));
                        Boolean isProValue = JsonElementKt.getBooleanOrNull(isPro);
                        if (isProValue == null) {
                            String message = isPro + " does not represent a Boolean";
                            throw new IllegalStateException(message);
                        }
                        boolean booleanValue = isProValue;
                        return new ClickableItem.Action.Preset(text, link, booleanValue);
                    }
                    return new ClickableItem.Action.DeepLink(entity.getAction());
                }
                return new ClickableItem.Action.DeepLink(entity.getAction());
            default:
                return new ClickableItem.Action.DeepLink(entity.getAction());
        }
    }

    public final ClickableItem mapButton(ClickableItemEntity entity) {
        ClickableItem text;
        // Text components read the title, subtitle and layout params; button components read only
        // text; any other subtype throws NoWhenBranchMatchedException.
        if (entity instanceof ClickableItemEntity.TextComponent) {
            String layout;
            // Only a layout of exactly "bottom_left" gives BOTTOM_START; "center" and every other
            // string give CENTER.
            text = new ClickableItem.Text(mapAction(entity), JsonElementKt.getJsonPrimitive(MapsKt.getValue(entity.getParams(), "title")).getContent(), JsonElementKt.getJsonPrimitive(MapsKt.getValue(entity.getParams(), "subtitle")).getContent(), Intrinsics.areEqual(layout = JsonElementKt.getJsonPrimitive(MapsKt.getValue(entity.getParams(), "layout")).getContent(), "center") || !Intrinsics.areEqual(layout, "bottom_left") ? ClickableItem.Text.Layout.CENTER : ClickableItem.Text.Layout.BOTTOM_START);
        } else if (entity instanceof ClickableItemEntity.ButtonComponent) {
            text = new ClickableItem.Button2(mapAction(entity), JsonElementKt.getJsonPrimitive(MapsKt.getValue(entity.getParams(), "text")).getContent());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return text;
    }

    public final Media mapMedia(MediaEntity media) {
        // Image and video media go through absoluteUrl; null, as passed for a post with no
        // attachments, and any other media type become Media.None.
        return media instanceof MediaEntity.ImageMedia ? new Media.Image(absoluteUrl(((MediaEntity.ImageMedia) media).imageParams)) : media instanceof MediaEntity.VideoMedia ? new Media.Video(absoluteUrl(((MediaEntity.VideoMedia) media).videoParams)) : Media.None.INSTANCE;
    }

    public final Post mapFeed(PostEntity post) {
        List list;
        String id = post.id;
        String title = post.content.title;
        String subtitle = post.content.subtitle;
        // Only the first attachment is used as the cover.
        Media cover = mapMedia(CollectionsKt.firstOrNull(post.attachments));
        Iterable<StoryEntity> storyEntities = post.stories;
        // collectionSizeOrDefault sizes the list from the collection's size, or uses 10 when the
        // iterable is not a Collection.
        ArrayList stories = new ArrayList(CollectionsKt.collectionSizeOrDefault(storyEntities, 10));
        for (StoryEntity storyEntity : storyEntities) {
            String storyId = storyEntity.id;
            Media storyMedia = mapMedia(storyEntity.media);
            DimensionEntity dimensionEntity = storyEntity.dimension;
            Size size = new Size(dimensionEntity.width, dimensionEntity.height);
            Iterable<ClickableItemEntity> itemEntities = storyEntity.clickableItems;
            ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemEntities, 10));
            for (ClickableItemEntity clickableItemEntity : itemEntities) {
                items.add(mapButton(clickableItemEntity));
            }
            // Instant.parse throws DateTimeParseException for text that is not an ISO-8601
            // instant.
            stories.add(new Story(storyId, storyMedia, size, items, Instant.parse(storyEntity.createdDate), Instant.parse(storyEntity.updatedDate)));
        }
        String slug = post.slug;
        Iterable<HashtagEntity> hashtagEntities = post.hashtagsData;
        ArrayList hashtags = new ArrayList(CollectionsKt.collectionSizeOrDefault(hashtagEntities, 10));
        for (HashtagEntity hashtagEntity : hashtagEntities) {
            hashtags.add(new Hashtag(hashtagEntity.hashtagId, hashtagEntity.hashtagName));
        }
        String locale = post.locale;
        Instant createdDate = Instant.parse(post.createdDate);
        Instant updatedDate = Instant.parse(post.updatedDate);
        AuthorEntity authorEntity = post.author;
        // A missing author maps to null, while an author without an image gets an empty image URL
        // instead of a prefixed one.
        Author author = authorEntity == null ? null : new Author(authorEntity.name, authorEntity.link, authorEntity.image == null ? "" : absoluteUrl(authorEntity.image.imageUrl));
        Iterable<ClickableItemEntity> postItemEntities = post.clickableItems;
        // A null clickableItems list falls back to EmptyList.INSTANCE rather than failing.
        if (postItemEntities != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(postItemEntities, 10));
            for (ClickableItemEntity postItemEntity : postItemEntities) {
                list.add(mapButton(postItemEntity));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return new Post(id, title, subtitle, cover, stories, slug, hashtags, locale, createdDate, updatedDate, author, list);
    }

    public FeedMapper(AppEnvironment environment) {
        this.environment = environment;
    }

    public final String absoluteUrl(String path) {
        // The cast requires environment to be a DebugSettings2 at runtime; otherwise a
        // ClassCastException is thrown.
        AppEnvironment.Environment2 current = ((DebugSettings2) this.environment).getEnvironment();
        // PROD and DEV both return the fixed static base followed by the path, e.g. the path
        // a/b.png gives the base plus a/b.png; any other environment throws
        // NoWhenBranchMatchedException.
        switch (current) {
            case PROD:
            case DEV:
                return "https://static.example/" + path;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
