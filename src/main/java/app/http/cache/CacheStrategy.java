package app.http.cache;

import vq.a0_2;
import vq.c0;

public final class CacheStrategy {
    public final c0 cachedResponse;
    public final a0_2 request;

    public CacheStrategy(a0_2 request, c0 cachedResponse) {
        this.request = request;
        this.cachedResponse = cachedResponse;
    }

    /**
     * Codes 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 qualify directly; 302 and 307
     * also need the headers checked below; every other code is refused.
     */
    public static final boolean isCacheable(c0 response, a0_2 request) {
        int code = response.d;
        if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
            if (code != 307) {
                if (code == 308 || code == 404 || code == 405) {
                    return !response.a().b && !request.a().b;
                }
                switch (code) {
                    case 300:
                    case 301:
                        return !response.a().b && !request.a().b;
                    case 302:
                        break;
                    default:
                        return false;
                }
            }
            // 302 and 307 responses need an Expires header or explicit cache-control directives
            if (c0.b(response, "Expires", null, 2) == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                return false;
            }
        }
        // A qualifying code is still refused when flag b is set in the response's or the request's
        // a().
        return !response.a().b && !request.a().b;
    }
}
