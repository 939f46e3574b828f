/*
 * Wraps a post in a FeedItemModel with placeholder text picked at random from a string-array
 * resource, which is loaded once on first use.
 */
package app.feed2;

import android.content.Context;

import app.feed3.FeedItemModel;

import com.velbero.app.R;

import feed.Post;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.random.Random;

public final class TextPlaceholderProvider {
    public final Context context;

    public final Lazy<String[]> placeholders;

    public TextPlaceholderProvider(Context context) {
        this.context = context;
        this.placeholders = LazyKt.lazy(() ->
                this.context.getResources().getStringArray(R.array.text_placeholders)
        );
    }

    public FeedItemModel createPlaceholder(Post post) {
        // The index falls in [0, length). An empty array makes nextInt throw, because its bound
        // must be positive.
        String text = getPlaceholders()[Random.Default
                .nextInt(getPlaceholders().length)];
        return new FeedItemModel(post.id, post, text);
    }

    public String[] getPlaceholders() {
        return (String[]) placeholders.getValue();
    }
}
