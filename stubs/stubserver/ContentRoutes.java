package stubserver;

import java.util.Map;

/**
 * The content platform's feed (host content.platform.example, path dp/feed) that the stand-in DP
 * SDK's video grid shows: the short videos of the data file, each with its group id, title, author,
 * cover and length.
 */
final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("dp/feed", q -> q.store.list("dpVideos"));
    }
}
