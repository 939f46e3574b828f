/*
 * Checks how FeedMapper.mapFeed turns a decoded PostEntity into a Post: how a clickable item's
 * type, action name and params become ClickableItem values, and how empty attachments and a null
 * item list are mapped. Posts are built as JSON strings by post and item, decoded, then mapped
 * through map. The mapper is created once per test instance over DebugSettings2, which reads the
 * app's default shared preferences.
 */
package app.feed.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.preference.PreferenceManager;

import app.feed.entity.PostEntity;
import app.settings.DebugSettings2;

import feed.ClickableItem;
import feed.Media;
import feed.Post;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the feed rests on: how a post's tap targets and media are read from the feed JSON. */
@RunWith(RobolectricTestRunner.class)
public class FeedMapperTest {
    private final FeedMapper mapper = new FeedMapper(new DebugSettings2(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));

    private static String post(String postItems, String attachments) {
        // Every field the entity needs is filled so decoding succeeds; postItems and attachments
        // are pasted in raw, so the literal "null" or "[]" can be passed.
        return "{\"id\":\"p1\",\"stories\":[],\"slug\":\"s\",\"locale\":\"en\",\"hashtagsData\":[],\"attachments\":" + attachments + ","
                + "\"content\":{\"title\":\"T\",\"subtitle\":\"S\"},\"createdDate\":\"2026-01-01T00:00:00Z\",\"updatedDate\":\"2026-01-01T00:00:00Z\","
                + "\"status\":1,\"pinned\":false,\"author\":null,\"clickableItems\":" + postItems + "}";
    }

    private static String item(String type, String action, String params) {
        // params is inserted as raw JSON, so each test writes its own object.
        return "{\"type\":\"" + type + "\",\"action\":\"" + action + "\",\"clickableArea\":[],\"params\":" + params + "}";
    }

    private Post map(String json) {
        // Decoding uses the default Json configuration, so a string that does not fit PostEntity
        // fails here, before the mapper runs.
        return mapper.mapFeed(Json.Default.decodeFromString(PostEntity.Companion.serializer(), json));
    }

    @Test
    public void actionsAreReadByName() {
        Post post = map(post("[" + item("button_component", "link", "{\"text\":\"Open\",\"link\":\"https://x.example/a\"}") + ","
                + item("button_component", "create_new", "{\"text\":\"Use\"}") + ","
                + item("button_component", "none", "{\"text\":\"-\"}") + ","
                + item("text_component", "unknown/path", "{\"title\":\"A\",\"subtitle\":\"B\",\"layout\":\"bottom_left\"}") + "]", "[]"));

        assertEquals("https://x.example/a", ((ClickableItem.Action.Link) ((ClickableItem.Button2) post.clickableItems.get(0)).action).url);
        // create_new without a preset is handled like any unknown action.
        assertEquals("create_new", ((ClickableItem.Action.DeepLink) ((ClickableItem.Button2) post.clickableItems.get(1)).action).path);
        // "none" maps to the shared None object, hence assertSame rather than assertEquals.
        assertSame(ClickableItem.Action.None.INSTANCE, ((ClickableItem.Button2) post.clickableItems.get(2)).action);
        ClickableItem.Text text = (ClickableItem.Text) post.clickableItems.get(3);
        assertEquals("unknown/path", ((ClickableItem.Action.DeepLink) text.action).path);
        // The layout name "bottom_left" maps to BOTTOM_START.
        assertSame(ClickableItem.Text.Layout.BOTTOM_START, text.layout);
        // A post without attachments has no media; without tap targets it has an empty list.
        assertSame(Media.None.INSTANCE, post.media);
        // A null clickableItems field gives an empty list, not null.
        assertTrue(map(post("null", "[]")).clickableItems.isEmpty());
        assertNull(map(post("null", "[]")).author);
    }

    @Test
    public void presetFlagMustBeABoolean() {
        // The preset object is left open so each case can close it: "}}" ends the preset and the
        // params.
        String preset = "{\"text\":\"Use\",\"preset\":{\"link\":\"presets/warm.zip\"";
        ClickableItem.Action.Preset action = (ClickableItem.Action.Preset) ((ClickableItem.Button2) map(post(
                "[" + item("button_component", "create_new", preset + "}}") + "]", "[]")).clickableItems.get(0)).action;
        assertEquals("presets/warm.zip", action.url);
        // With no isPro key the flag is false.
        assertFalse(action.isPro);
        try {
            // isPro given as the string "yes" makes map throw IllegalStateException, which fails
            // the whole post.
            map(post("[" + item("button_component", "create_new", preset + ",\"isPro\":\"yes\"}}") + "]", "[]"));
            fail("a non-boolean isPro must fail the post");
        } catch (IllegalStateException expected) {
        }
    }
}
