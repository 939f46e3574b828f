package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's feed endpoint {@code GET posts} (https://prod.app.example/api/v1/posts),
 * which answers one page of the feed: the posts from {@code skip}, at most {@code take} of them,
 * and the count of all posts. It is the {@link LocalServer} with that endpoint added: the feed
 * stored with {@link #put} (a JSON object whose {@code items} are all the posts) is served a page at
 * a time by the request's skip and take.
 */
public final class FeedServer extends LocalServer {

    public FeedServer(InputStream keyStore, char[] password) throws Exception {
        super(keyStore, password);
    }

    @Override
    protected Reply answer(Request request) throws IOException {
        int query = request.path.indexOf('?');
        if (!request.method.equals("GET") || query < 0 || !request.path.substring(0, query).endsWith("/posts")) {
            return null;
        }
        byte[] stored = get(request.host, request.path);
        if (stored == null) {
            return null;
        }
        int skip = 0;
        int take = Integer.MAX_VALUE;
        for (String parameter : request.path.substring(query + 1).split("&")) {
            if (parameter.startsWith("skip=")) {
                skip = Integer.parseInt(parameter.substring(5));
            } else if (parameter.startsWith("take=")) {
                take = Integer.parseInt(parameter.substring(5));
            }
        }
        try {
            JSONObject feed = new JSONObject(new String(stored, StandardCharsets.UTF_8));
            JSONArray items = feed.getJSONArray("items");
            JSONArray page = new JSONArray();
            for (int i = skip; i < items.length() && i - skip < take; i++) {
                page.put(items.get(i));
            }
            feed.put("items", page);
            feed.put("totalCount", items.length());
            return new Reply(200, "application/json", "", feed.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("the stored feed is no JSON object with items", e);
        }
    }
}
