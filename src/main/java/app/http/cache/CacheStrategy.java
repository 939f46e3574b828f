/*
 * Holds a request with its cached response and decides whether a response may be stored.
 */
package app.http.cache;

import okhttp3.Request;
import okhttp3.Response;

public final class CacheStrategy {
    public final Response cachedResponse;
    public final Request request;

    public CacheStrategy(Request request, Response cachedResponse) {
        this.request = request;
        this.cachedResponse = cachedResponse;
    }

    /**
     * E.g. 200 is cacheable unless either side sends no-store; 302 or 307 also needs Expires,
     * max-age, public or private; any code not listed, such as 500, returns false.
     */
    public static final boolean isCacheable(Response response, Request request) {
        int code = response.code();
        if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
            // Codes 302 and 307 go on to the freshness check below instead of returning here.
            if (code != 307) {
                if (code == 308 || code == 404 || code == 405) {
                    return !response.cacheControl().noStore() && !request.cacheControl().noStore();
                }
                switch (code) {
                    case 300:
                    case 301:
                        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
                    case 302:
                        break;
                    default:
                        return false;
                }
            }
            // 302 and 307 responses need an Expires header or explicit cache-control directives
            if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds() == -1 && !response.cacheControl().isPublic() && !response.cacheControl().isPrivate()) {
                // Refused when none of the freshness signals is present, e.g. a 302 with no
                // Cache-Control and no Expires.
                return false;
            }
        }
        // A qualifying code is still refused when flag noStore is set in the response's or the request's
        // cacheControl().
        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
    }
}
