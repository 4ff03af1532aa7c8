package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.m;

/**
 * The stub server's novel SDK paths (host novel.api.example, api/novel/open/*): recommendations,
 * the reading record, chapter detail (which records the reading), book detail with its catalogue, search pages and suggestions,
 * the shelf check, the SDK's app config (its ad code ids from the ad positions) and its AB
 * parameters. They answer in the SDK's {"code","message","log_id","data"} envelope. A chapter's
 * item_id is book_id * 1000 + chapter number.
 */
final class NovelRoutes {

    private NovelRoutes() {
    }

    private static final String P = "api/novel/open/";

    static void register(Map<String, StubServer.Handler> r) {
        r.put(P + "book/recommend/v1", wrap(NovelRoutes::recommend));
        r.put(P + "book/record/v1", wrap(q -> {
            List<Object> out = new ArrayList<>();
            Store.User u = q.userOrNull();
            if (u != null) {
                List<Store.Progress> read = new ArrayList<>(u.books.values());
                read.sort(Comparator.comparingLong((Store.Progress p) -> p.lastTime).reversed());
                for (Store.Progress p : read) {
                    Store.Book b = q.store.book(p.bookId);
                    out.add(m("book_id", String.valueOf(b.id), "book_name", b.name, "item_id", itemId(b, p.lastChapter),
                            "last_read_chapter_number", String.valueOf(p.lastChapter), "reader_url", readerUrl(b, p.lastChapter),
                            "thumb_url", BookRoutes.cover(b), "log_id", q.store.secret()));
                }
            }
            return out;
        }));
        r.put(P + "chapter/detail/v1", wrap(NovelRoutes::chapterDetail));
        r.put(P + "book/detail/v1", wrap(NovelRoutes::bookDetail));
        r.put(P + "book/search/page/v1", wrap(q -> {
            List<Object> found = new ArrayList<>();
            for (Store.Book b : search(q, q.s("q"))) {
                found.add(resultItem(q, b));
            }
            int offset = Math.max(0, q.i("offset", 0));
            int limit = Math.max(1, q.i("limit", 10));
            return m("ret_data", new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))));
        }));
        r.put(P + "book/search/suggest/v1", wrap(q -> {
            List<Object> out = new ArrayList<>();
            String key = q.s("q").trim();
            for (Store.Book b : search(q, key)) {
                int at = b.name.toLowerCase(Locale.ROOT).indexOf(key.toLowerCase(Locale.ROOT));
                if (at >= 0) {
                    out.add(m("title", b.name, "book_id", String.valueOf(b.id), "high_light_position", List.of(List.of(at, at + key.length())),
                            "book_detail_info", "false".equals(q.s("need_detail")) ? null : resultItem(q, b)));
                }
            }
            return m("query_key", key, "query_result", out);
        }));
        r.put(P + "book/bookshelf/check/v1", wrap(q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            Store.User u = q.userOrNull();
            boolean on = u != null && u.books.containsKey(b.id) && u.books.get(b.id).onShelf;
            return m("status", on ? 1 : 0, "identify_data", on ? List.of(String.valueOf(b.id)) : List.of());
        }));
        r.put(P + "user/get_app_config/v1", wrap(q -> {
            JsonObject sdk = q.store.obj("novelSdk");
            String site = q.s("site_id").isEmpty() ? sdk.get("site_id").getAsString() : q.s("site_id");
            JsonObject slots = sdk.getAsJsonObject("ad_slots");
            Map<String, Object> novel = m();
            for (Map.Entry<String, JsonElement> e : slots.entrySet()) {
                novel.put(e.getKey(), ConfigRoutes.codeIdOf(q, e.getValue().getAsInt()));
            }
            return m("init", m("site_id", site, "app_id", sdk.get("app_id")), "novel", novel);
        }));
        r.put(P + "book/ab/info/v1", wrap(q -> {
            JsonObject ab = q.store.obj("novelSdk").getAsJsonObject("ab");
            JsonObject params = ab.getAsJsonObject("params");
            JsonObject out = params;
            if (!q.s("filter_keys").isEmpty()) {
                out = new JsonObject();
                for (JsonElement k : JsonParser.parseString(q.s("filter_keys")).getAsJsonArray()) {
                    if (params.has(k.getAsString())) {
                        out.add(k.getAsString(), params.get(k.getAsString()));
                    }
                }
            }
            return m("ab_version", ab.get("version"), "ab_parameter", out.toString());
        }));
    }

    /** The SDK's envelope around a handler's data (or its refusal). */
    static StubServer.Handler wrap(StubServer.Handler h) {
        return q -> {
            Map<String, Object> env;
            try {
                env = m("code", 0, "message", "success", "log_id", q.store.secret(), "data", h.handle(q));
            } catch (StubServer.Fail f) {
                env = m("code", f.code, "message", f.getMessage(), "log_id", q.store.secret());
            }
            return new StubServer.Raw("application/json; charset=utf-8", StubServer.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        };
    }

    static String itemId(Store.Book b, int chapter) {
        return String.valueOf(b.id * 1000 + chapter);
    }

    /** The link NovelUriHandler opens in the SDK's reader: the book and chapter in an encoded url. */
    static String readerUrl(Store.Book b, int chapter) {
        String inner = "https://reader.example/reader?book_id=" + b.id + "&item_id=" + itemId(b, chapter);
        return "sslocal://novel_business?novel_page_type=novel_reader&url=" + URLEncoder.encode(inner, StandardCharsets.UTF_8);
    }

    static String categoryName(StubServer.Req q, Store.Book b) {
        for (JsonElement e : q.store.list("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == b.category) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** book/recommend/v1: unread books, those like the last one read first, then by score. */
    static Object recommend(StubServer.Req q) {
        Store.User u = q.userOrNull();
        Store.Book last = null;
        long lastTime = -1;
        if (u != null) {
            for (Store.Progress p : u.books.values()) {
                if (p.lastTime > lastTime) {
                    lastTime = p.lastTime;
                    last = q.store.book(p.bookId);
                }
            }
        }
        final Store.Book like = last;
        List<Store.Book> pool = new ArrayList<>();
        for (Store.Book b : q.store.books) {
            if (u == null || !u.books.containsKey(b.id)) {
                pool.add(b);
            }
        }
        Comparator<Store.Book> order = Comparator.comparing((Store.Book b) -> like != null && (b.category == like.category || BookRoutes.shareTag(b, like)) ? 0 : 1);
        pool.sort(order.thenComparing(BookRoutes.byScore()));
        String logId = q.store.secret();
        List<Object> out = new ArrayList<>();
        for (Store.Book b : pool.subList(0, Math.min(pool.size(), Math.max(1, q.i("count", 3))))) {
            out.add(m("book_id", String.valueOf(b.id), "book_name", b.name, "reader_url", readerUrl(b, 1), "thumb_url", BookRoutes.cover(b),
                    "log_id", logId, "recommend_text", b.intro,
                    "category_data", List.of(m("id", String.valueOf(b.category), "name", categoryName(q, b)))));
        }
        return m("book_data", out, "channel_id", like != null ? String.valueOf(like.channel) : "0");
    }

    /** chapter/detail/v1: the chapter's text; a known reader's progress moves to it. */
    static Object chapterDetail(StubServer.Req q) {
        long item = Long.parseLong(q.s("item_id").isEmpty() ? "0" : q.s("item_id"));
        Store.Book b = q.store.book((int) (item / 1000));
        int n = (int) (item % 1000);
        Store.Chapter c = BookRoutes.chapter(b, n);
        Store.User u = q.userOrNull();
        boolean newReader = u == null || u.books.isEmpty();
        if (u != null) {
            Store.Progress p = u.books.computeIfAbsent(b.id, id -> {
                Store.Progress np = new Store.Progress();
                np.bookId = id;
                return np;
            });
            p.lastChapter = n;
            p.lastTime = System.currentTimeMillis() / 1000;
        }
        b.reads++;
        String id = itemId(b, n);
        return m("content", c.text, "group_id", id, "item_id", id, "title", c.title,
                "novel_data", m("abstract", b.intro, "group_id", String.valueOf(b.id), "item_id", id, "ad_show_num", "0", "is_ad_book", "0",
                        "is_story", "0", "need_pay", 0, "sale_type", 0, "is_praise_book", "0", "genre", "0", "platform", 0, "vip_book", 0,
                        "novel_free_status", 1, "word_number", String.valueOf(BookRoutes.words(b)), "category_id", String.valueOf(b.category)),
                "strategy", m("is_new_reader_user", newReader ? "1" : "0"));
    }

    /** book/detail/v1: the book's info and its catalogue, the item ids of its chapters in order. */
    static Object bookDetail(StubServer.Req q) {
        Store.Book b = q.store.book(q.i("book_id", 0));
        List<String> items = new ArrayList<>();
        for (int n = 1; n <= b.chapters.size(); n++) {
            items.add(itemId(b, n));
        }
        Map<String, Object> info = resultItem(q, b);
        info.put("book_id", String.valueOf(b.id));
        info.put("author", b.author);
        info.put("word_number", String.valueOf(BookRoutes.words(b)));
        return m("book_info", info, "item_list", items);
    }

    /** Books whose name, author, tags or category hold the words, best score first. */
    static List<Store.Book> search(StubServer.Req q, String words) {
        String w = words.trim().toLowerCase(Locale.ROOT);
        List<Store.Book> out = new ArrayList<>();
        if (w.isEmpty()) {
            return out;
        }
        for (Store.Book b : q.store.books) {
            String text = (b.name + "\n" + b.author + "\n" + String.join("\n", b.tags) + "\n" + categoryName(q, b)).toLowerCase(Locale.ROOT);
            if (text.contains(w)) {
                b.searches++;
                out.add(b);
            }
        }
        out.sort(BookRoutes.byScore());
        return out;
    }

    static Map<String, Object> resultItem(StubServer.Req q, Store.Book b) {
        return m("book_name", b.name, "thumb_url", BookRoutes.cover(b), "abstract", b.intro, "category", categoryName(q, b),
                "read_count", String.valueOf(b.reads), "item_schema_url", readerUrl(b, 1), "creation_status", b.status == 2 ? "0" : "1");
    }
}
