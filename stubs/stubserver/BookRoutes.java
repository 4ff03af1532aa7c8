/*
 * Maps each path to a handler that reads request values through q.s and q.i (with defaults), looks
 * books up in q.store, and shapes each book as a map through item and items. List paths keep books
 * via sortedBooks, which also applies the tab filter, then sort them and cut one page of them with
 * page. Several handlers change shared state as they answer: read/intro counts reads,
 * index/relatedSearch counts searches, guessLike advances the user's round, and comments and urges
 * are recorded per user. Chapter text comes back AES-encrypted under an IV seeded from book and
 * chapter, and audio comes back as a silent WAV sized from the chapter's length.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.m;

/**
 * The stub server's book paths: store front (selections, guess-you-like, book lists, rankings,
 * categories and their filters, banners, channels), book detail, chapter list, chapter text and
 * audio, authors, related books, voices, comments and urge-update, all worked out from
 * data/books.json and data/catalog.json.
 */
final class BookRoutes {

    private BookRoutes() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("read/intro", BookRoutes::intro);
        r.put("read/chapterDir", BookRoutes::chapterDir);
        r.put("read/chapterCon", q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            Store.Chapter c = chapter(b, q.i("chapter_num", 1));
            return m("book_id", b.id, "chapter_num", q.i("chapter_num", 1), "title", c.title, "content", c.text);
        });
        r.put("book/*", BookRoutes::text);
        r.put("audio/*", BookRoutes::audio);
        r.put("index/boutiqueRcm", q -> m("list", page(q, sorted(q, b -> true, byScore())), "opt", null));
        r.put("index/guessLike", BookRoutes::guessLike);
        r.put("index/topListTj", q -> page(q, rank(q, "tj")));
        r.put("index/topListRs", q -> page(q, rank(q, "rs")));
        r.put("index/topListWb", q -> page(q, rank(q, "wb")));
        r.put("index/topListHm", q -> page(q, rank(q, "hm")));
        r.put("index/topListPp", q -> page(q, rank(q, "pp")));
        r.put("top/indexList", q -> rankings(q, 0));
        r.put("top/typeList", BookRoutes::typeRankings);
        r.put("top/typeDetail", q -> page(q, rankOf(q, q.s("rank"), q.i("type", 0))));
        r.put("bookset/list", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : q.store.list("booklists")) {
                JsonObject l = e.getAsJsonObject();
                List<Object> books = listBooks(q, l);
                out.add(m("id", l.get("id"), "name", l.get("name"), "title", l.get("name"), "type", 1,
                        "url", "bookset/listBook?set_id=" + l.get("id").getAsInt(), "list", books.subList(0, Math.min(4, books.size()))));
            }
            return out;
        });
        r.put("bookset/listBook", q -> {
            for (JsonElement e : q.store.list("booklists")) {
                if (e.getAsJsonObject().get("id").getAsInt() == q.i("set_id", -1)) {
                    return page(q, listBooks(q, e.getAsJsonObject()));
                }
            }
            throw new StubServer.Fail(-1, "书单不存在");
        });
        r.put("type/typeTag", BookRoutes::typeTag);
        r.put("type/typeTagList", BookRoutes::typeTagList);
        r.put("index/relatedSearch", q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            b.searches++;
            return sorted(q, o -> o.id != b.id && (o.category == b.category || o.author_id == b.author_id || shareTag(o, b)), byScore());
        });
        r.put("read/getTjBookInfo", q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            for (Store.Book o : sortedBooks(q, x -> x.id != b.id, byScore())) {
                if (o.category == b.category || shareTag(o, b)) {
                    return item(q, o, false);
                }
            }
            return item(q, sortedBooks(q, x -> x.id != b.id, byScore()).get(0), false);
        });
        r.put("read/author", q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            JsonObject info = null;
            for (JsonElement e : q.store.list("authors")) {
                if (e.getAsJsonObject().get("id").getAsInt() == b.author_id) {
                    info = e.getAsJsonObject().deepCopy();
                }
            }
            List<Object> list = sorted(q, o -> o.author_id == b.author_id, byScore());
            if (info != null) {
                info.addProperty("total", list.size());
            }
            return m("info", info, "list", list);
        });
        r.put("index/channel", q -> { // the home pages by type: 1 hot, 2 a channel's books, 3 categories
            List<Object> pages = new ArrayList<>(List.of(m("key", "0", "val", "Hot", "type", 1)));
            for (JsonElement c : q.store.list("channels")) {
                pages.add(m("key", c.getAsJsonObject().get("key"), "val", c.getAsJsonObject().get("val"), "type", 2));
            }
            pages.add(m("key", "type", "val", "Categories", "type", 3));
            return pages;
        });
        r.put("index/favorOption", q -> {
            List<String> male = new ArrayList<>();
            List<String> female = new ArrayList<>();
            for (Store.Book b : q.store.books) {
                for (String t : b.tags) {
                    List<String> to = b.channel == 2 ? female : male;
                    if (!to.contains(t)) {
                        to.add(t);
                    }
                }
            }
            return m("tag", m("attr_1", male, "attr_2", female));
        });
        r.put("app/banner", q -> {
            List<Object> out = new ArrayList<>();
            int sort = 0;
            for (JsonElement e : q.store.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                String tab = b.get("tab").getAsString();
                if (tab.equals("0") || tab.equals(q.s("tab")) || q.s("tab").isEmpty() || q.s("tab").equals("0")) {
                    out.add(m("id", b.get("id").getAsString(), "name", b.get("name"), "type", b.get("type"), "image", b.get("image"),
                            "mip_link", String.valueOf(b.get("book_id").getAsInt()), "sort", ++sort));
                }
            }
            return out;
        });
        r.put("audio/getVoicePeople", q -> q.store.list("voices"));
        r.put("audio/getBookAudio", q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            int n = q.i("chapter_num", 1);
            Store.Chapter c = chapter(b, n);
            Store.User u = q.userOrNull();
            if (n > FREE_LISTEN_CHAPTERS && (u == null || (!u.paid && !u.bought.contains(b.id + "/" + n)))) {
                throw new StubServer.Fail(-1, "本章需购买后收听");
            }
            String voice = q.s("voice_id").isEmpty() ? "1" : q.s("voice_id");
            String url = "http://res.service.example/audio/" + b.id + "/" + n + "-" + voice + ".wav";
            return m("_id", b.id + "_" + n, "bookId", String.valueOf(b.id), "chapter_num", String.valueOf(n), "title", c.title,
                    "audio_url", url, "tmp_url", url, "timbre_id", voice, "status", 1, "sw_time", "0",
                    "longtime", seconds(c), "size", String.valueOf(44 + seconds(c) * 8000));
        });
        r.put("read/isComment", q -> {
            if (q.user().commented.contains(q.i("book_id", 0))) {
                throw new StubServer.Fail(-1, "已评价过");
            }
            return null;
        });
        r.put("read/comment", q -> {
            Store.User u = q.user();
            int star = q.i("star", 0);
            if (star < 1 || star > 5) {
                throw new StubServer.Fail(-1, "请选择评分");
            }
            if (!u.commented.add(q.store.book(q.i("book_id", 0)).id)) {
                throw new StubServer.Fail(-1, "已评价过");
            }
            return null;
        });
        r.put("read/urgeUpdate", q -> {
            Store.Book b = q.store.book(q.i("book_id", 0));
            if (b.status == 2) {
                throw new StubServer.Fail(-1, "本书已完结");
            }
            Store.User u = q.user();
            if (u.urges.containsKey(b.id)) {
                throw new StubServer.Fail(-1, "今天已经催更过了");
            }
            u.urges.put(b.id, b.chapters.size());
            return null;
        });
        r.put("read/getChapterMatchStr", q -> m("pattern", q.store.catalog.get("chapterPattern").getAsString(), "utime", "1"));
        r.put("bookrack/importTip", q -> q.store.obj("importTip"));
    }

    static final int FREE_LISTEN_CHAPTERS = 2;

    // ---- shapes ----

    static String cover(Store.Book b) {
        return "http://res.service.example/img/cover" + b.id + ".png";
    }

    static int words(Store.Book b) {
        int w = 0;
        for (Store.Chapter c : b.chapters) {
            w += c.text.length();
        }
        return w;
    }

    static String statusText(Store.Book b) {
        return b.status == 2 ? "完结" : "连载";
    }

    /** A book in a list: BookItemBean (tag a list), or BookItemBean2/ShelBookBean (tag a text). */
    static Map<String, Object> item(StubServer.Req q, Store.Book b, boolean tagList) {
        Store.Chapter last = b.chapters.get(b.chapters.size() - 1);
        return m("id", b.id, "s_book_id", b.id, "name", b.name, "author", b.author, "author_id", b.author_id,
                "cover", cover(b), "intro", b.intro, "words", String.valueOf(words(b)), "score", b.score,
                "popular", String.valueOf(b.popular), "synthe_hot", String.valueOf(b.popular), "search_hot", String.valueOf(b.searches),
                "looking_num", String.valueOf(b.reads), "likes", String.valueOf(b.popular / 10),
                "chapter_count", b.chapters.size(), "last_chapter_id", String.valueOf(b.chapters.size()), "last_chapter_name", last.title,
                "type_id", b.category, "attribution", String.valueOf(b.channel), "status", b.status, "state", b.status,
                "status_text", statusText(b), "tag", tagList ? b.tags : String.join(",", b.tags), "rec_tag", b.tags.get(0),
                "is_vip", "0", "is_last_open", "1", "added_time", b.added, "ctime", b.added, "utime", b.added, "market_time", b.added,
                "rcm_lang", b.intro);
    }

    static List<Object> items(StubServer.Req q, List<Store.Book> books) {
        List<Object> out = new ArrayList<>();
        for (Store.Book b : books) {
            out.add(item(q, b, true));
        }
        return out;
    }

    /** read/intro: the book detail (CollBookBean) with this user's shelf state and progress. */
    static Object intro(StubServer.Req q) {
        Store.Book b = q.store.book(q.i("book_id", 0));
        b.reads++;
        Store.User u = q.userOrNull();
        Store.Progress p = u == null ? null : u.books.get(b.id);
        Store.Chapter last = b.chapters.get(b.chapters.size() - 1);
        Map<String, Object> d = m("id", String.valueOf(b.id), "name", b.name, "author", b.author, "author_id", String.valueOf(b.author_id),
                "cover", cover(b), "intro", b.intro, "words", String.valueOf(words(b)), "score", b.score, "score_name", "评分",
                "synthe_hot", String.valueOf(b.popular), "looking_num", String.valueOf(b.reads), "listen_num", String.valueOf(b.reads),
                "status", b.status, "status_text", statusText(b), "tag", String.join(",", b.tags), "rcm_lang", b.intro,
                "chapter_count", String.valueOf(b.chapters.size()), "last_chapter_name", last.title, "lastChapter", last.title,
                "updated", b.added, "update_time", (int) (System.currentTimeMillis() / 1000), "rank", String.valueOf(rankPosition(q, b)),
                "rank_name", "推荐榜", "keep_rate", "90%", "detail_banner", cover(b),
                "is_bookrack", p != null && p.onShelf ? 1 : 0);
        if (p != null) {
            d.put("read_last_chapter", p.lastChapter - 1); // the app counts chapters from 0, Progress from 1
            d.put("read_last_chapter_page", p.lastPage);
            d.put("read_prop", p.prop);
            d.put("read_words", p.readWords);
            d.put("read_last_time", p.lastTime);
        }
        return d;
    }

    static Store.Chapter chapter(Store.Book b, int n) {
        if (n < 1 || n > b.chapters.size()) {
            throw new StubServer.Fail(-1, "章节不存在");
        }
        return b.chapters.get(n - 1);
    }

    /** read/chapterDir: one page of the chapter list; url points at the chapter's text. */
    static Object chapterDir(StubServer.Req q) {
        Store.Book b = q.store.book(q.i("book_id", 0));
        int size = Math.max(1, q.i("size", 100));
        int page = Math.max(1, q.i("page", 1));
        List<Object> list = new ArrayList<>();
        long time = 1_700_000_000L;
        for (int n = (page - 1) * size + 1; n <= Math.min(b.chapters.size(), page * size); n++) {
            Store.Chapter c = b.chapters.get(n - 1);
            list.add(m("id", b.id + "_" + n, "book_id", String.valueOf(b.id), "bookId", String.valueOf(b.id), "chapter_num", n,
                    "title", c.title, "words", c.text.length(), "time", time + n, "update_time", time + n, "state", 0,
                    "url", "http://res.service.example/book/" + b.id + "/" + n + ".txt"));
        }
        int pages = (b.chapters.size() + size - 1) / size;
        return m("list", list, "page", page, "pages", pages, "total", b.chapters.size(), "is_last_page", page >= pages ? 1 : 0);
    }

    /**
     * The key pair that server chapters are encrypted with, chosen here and shared with the stand-in
     * of the app's native key library (stubs/native-lib): the AES-256 key and the RSA public key
     * (X.509, Base64) whose private half that library gives the app.
     */
    static final String CHAPTER_AES_KEY = "uTOgMbxvGKNvFgIK11Ja4Lrekhi1lw7h";
    static final String CHAPTER_RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCUTs4T+kUnzgZHDTjoo4uTT4FXJReQAmgmKmsuzgfPdtUgXT0gMdrQHZ5cF5Bm+TXUM04lzw06JL25x5sxR7iaszmR3Xdh+xISI3ChawQevUTGoYZp5On0WWM8sWmFAMOxdA1TlUmT5h9irZZLtTEtDR9J7Tu1fRjG3pmMNM+jwIDAQAB";

    /**
     * book/ID/N.txt: the chapter's text (the reader takes the title from the chapter list),
     * encrypted as the app's AES256.decodeStr reads it: Base64 of the AES-CBC ciphertext, then the
     * 172 Base64 characters of the RSA-encrypted IV.
     */
    static Object text(StubServer.Req q) throws IOException {
        String[] parts = q.path.split("/");
        if (parts.length != 3 || !parts[2].endsWith(".txt")) {
            throw new StubServer.Fail(-1, "no such text");
        }
        Store.Book b = q.store.book(Integer.parseInt(parts[1]));
        Store.Chapter c = chapter(b, Integer.parseInt(parts[2].replace(".txt", "")));
        byte[] iv = new byte[16];
        try {
            // IV and RSA padding come from a seed of book and chapter: a chapter is the same bytes on every request, as a file
            // (the JDK's own providers: the ones Robolectric adds ignore a seed).
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
            random.setSeed((b.id + "/" + parts[2]).getBytes(StandardCharsets.UTF_8));
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CHAPTER_AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(iv));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(CHAPTER_RSA_PUBLIC_KEY))), random);
            String body = Base64.getEncoder().encodeToString(aes.doFinal((c.text + "\n").getBytes(StandardCharsets.UTF_8)))
                    + Base64.getEncoder().encodeToString(rsa.doFinal(iv));
            return new StubServer.Raw("text/plain; charset=utf-8", body.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static int seconds(Store.Chapter c) {
        return Math.max(5, Math.min(60, c.text.length() / 15));
    }

    /** audio/ID/N-VOICE.wav: a quiet 8 kHz WAV as long as the chapter would take to read. */
    static Object audio(StubServer.Req q) {
        String[] parts = q.path.split("/");
        if (parts.length != 3 || !parts[2].endsWith(".wav")) {
            throw new StubServer.Fail(-1, "no such audio");
        }
        Store.Book b = q.store.book(Integer.parseInt(parts[1]));
        Store.Chapter c = chapter(b, Integer.parseInt(parts[2].split("-")[0].replace(".wav", "")));
        int n = seconds(c) * 8000;
        ByteArrayOutputStream w = new ByteArrayOutputStream();
        w.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(w, 36 + n, 4);
        w.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(w, 16, 4);
        le(w, 1, 2);
        le(w, 1, 2);
        le(w, 8000, 4);
        le(w, 8000, 4);
        le(w, 1, 2);
        le(w, 8, 2);
        w.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(w, n, 4);
        for (int i = 0; i < n; i++) {
            w.write(128);
        }
        return new StubServer.Raw("audio/wav", w.toByteArray());
    }

    private static void le(ByteArrayOutputStream w, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            w.write((v >> (8 * i)) & 0xff);
        }
    }

    // ---- lists ----

    static boolean inTab(StubServer.Req q, Store.Book b) {
        String tab = q.s("tab");
        return tab.isEmpty() || tab.equals("0") || tab.equals(String.valueOf(b.channel));
    }

    static List<Store.Book> sortedBooks(StubServer.Req q, Predicate<Store.Book> keep, Comparator<Store.Book> order) {
        List<Store.Book> out = new ArrayList<>();
        for (Store.Book b : q.store.books) {
            if (keep.test(b) && inTab(q, b)) {
                out.add(b);
            }
        }
        out.sort(order);
        return out;
    }

    static List<Object> sorted(StubServer.Req q, Predicate<Store.Book> keep, Comparator<Store.Book> order) {
        return items(q, sortedBooks(q, keep, order));
    }

    static Comparator<Store.Book> byScore() {
        return Comparator.comparing((Store.Book b) -> Double.parseDouble(b.score)).reversed();
    }

    static List<Object> page(StubServer.Req q, List<Object> all) {
        int size = Math.max(1, q.i("size", 20));
        int page = Math.max(1, q.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A ranking from data/catalog.json ("sort" says how), optionally within a category. */
    static List<Object> rankOf(StubServer.Req q, String id, int category) {
        String sort = null;
        for (JsonElement e : q.store.list("rankings")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                sort = e.getAsJsonObject().get("sort").getAsString();
            }
        }
        if (sort == null) {
            throw new StubServer.Fail(-1, "榜单不存在");
        }
        Predicate<Store.Book> keep = b -> category == 0 || b.category == category;
        switch (sort) {
            case "search":
                return sorted(q, keep, Comparator.comparingInt((Store.Book b) -> b.searches + b.reads).reversed());
            case "finished":
                return sorted(q, keep.and(b -> b.status == 2), Comparator.comparingInt((Store.Book b) -> b.popular).reversed());
            case "newest":
                return sorted(q, keep, Comparator.comparing((Store.Book b) -> b.added).reversed());
            case "popular":
                return sorted(q, keep, Comparator.comparingInt((Store.Book b) -> b.popular).reversed());
            default:
                return sorted(q, keep, byScore());
        }
    }

    static List<Object> rank(StubServer.Req q, String id) {
        return rankOf(q, id, 0);
    }

    static int rankPosition(StubServer.Req q, Store.Book b) {
        List<Store.Book> all = new ArrayList<>(q.store.books);
        all.sort(byScore());
        return all.indexOf(b) + 1;
    }

    /** top/indexList: every ranking with its first books and the path of its full list. */
    static List<Object> rankings(StubServer.Req q, int category) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : q.store.list("rankings")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            List<Object> books = rankOf(q, id, category);
            out.add(m("id", id, "name", e.getAsJsonObject().get("name"), "title", e.getAsJsonObject().get("name"), "type", category,
                    "url", "top/typeDetail?rank=" + id + "&type=" + category, "list", books.subList(0, Math.min(3, books.size()))));
        }
        return out;
    }

    /** top/typeList: the recommended ranking of each category that has books in the tab. */
    static Object typeRankings(StubServer.Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : q.store.list("categories")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            List<Object> books = rankOf(q, "tj", id);
            if (!books.isEmpty()) {
                out.add(m("id", id, "name", e.getAsJsonObject().get("name"), "title", e.getAsJsonObject().get("name"), "type", id,
                        "url", "top/typeDetail?rank=tj&type=" + id, "list", books.subList(0, Math.min(3, books.size()))));
            }
        }
        return out;
    }

    static List<Object> listBooks(StubServer.Req q, JsonObject list) {
        List<Store.Book> books = new ArrayList<>();
        for (JsonElement id : list.getAsJsonArray("books")) {
            books.add(q.store.book(id.getAsInt()));
        }
        return items(q, books);
    }

    static boolean shareTag(Store.Book a, Store.Book b) {
        for (String t : a.tags) {
            if (b.tags.contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** index/guessLike: books not on the shelf, a different batch each call. */
    static Object guessLike(StubServer.Req q) {
        Store.User u = q.userOrNull();
        List<Store.Book> pool = sortedBooks(q, b -> u == null || !u.books.containsKey(b.id) || !u.books.get(b.id).onShelf, byScore());
        if (pool.isEmpty()) {
            return new ArrayList<>();
        }
        int round = u == null ? 0 : u.guessRound++;
        int size = Math.min(pool.size(), Math.max(1, q.i("size", 6)));
        List<Store.Book> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            out.add(pool.get((round * size + i) % pool.size()));
        }
        return items(q, out);
    }

    /** type/typeTag: the categories of a channel (type=2: the tag list; else tabs and one grid of category cells). */
    static Object typeTag(StubServer.Req q) {
        List<Object> cats = new ArrayList<>();
        List<Object> cells = new ArrayList<>();
        int ord = 0;
        for (JsonElement e : q.store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            List<Store.Book> books = sortedBooks(q, b -> b.category == id, byScore());
            if (books.isEmpty()) {
                continue;
            }
            cats.add(m("id", String.valueOf(id), "name", c.get("name"), "attribution", q.s("tab"), "is_hot", ord == 0 ? 1 : 0,
                    "show_ord", String.valueOf(++ord)));
            cells.add(m("cover", cover(books.get(0)), "tag", c.get("name"), "bg_img", "http://res.service.example/img/type" + id + ".png",
                    "miniIcon", ord == 1 ? "热门" : ""));
        }
        if ("2".equals(q.s("type"))) {
            return cats;
        }
        return m("tab", q.store.list("channels"), "type", List.of(m("name", "Categories", "url", "type/typeTagList", "list", cells)));
    }

    /** type/typeTagList: books of a category or tag, filtered and sorted as the filter bar asks. */
    static Object typeTagList(StubServer.Req q) {
        String named = !q.s("tag").isEmpty() ? q.s("tag") : q.s("position");
        // a home channel page sends its channel's name as tag (and its index as tab): no tag filter then
        boolean channelName = false;
        for (JsonElement c : q.store.list("channels")) {
            channelName |= c.getAsJsonObject().get("val").getAsString().equals(named);
        }
        String tag = channelName ? "" : named;
        String status = q.s("status");
        String words = q.s("words");
        String count = q.s("chapter_count");
        Predicate<Store.Book> keep = b -> (tag.isEmpty() || tag.equals(String.valueOf(b.category)) || b.tags.contains(tag)
                || tag.equals(NovelRoutes.categoryName(q, b)))
                && (status.isEmpty() || status.equals(String.valueOf(b.status)))
                && (words.isEmpty() || (words.equals("1") ? words(b) < 1000 : words(b) >= 1000))
                && (count.isEmpty() || (count.equals("1") ? b.chapters.size() < 5 : b.chapters.size() >= 5));
        Comparator<Store.Book> order = "new".equals(q.s("sort")) ? Comparator.comparing((Store.Book b) -> b.added).reversed()
                : "score".equals(q.s("sort")) ? byScore() : Comparator.comparingInt((Store.Book b) -> b.popular).reversed();
        List<Object> tags = new ArrayList<>();
        for (Store.Book b : q.store.books) {
            for (String t : b.tags) {
                Map<String, Object> opt = m("key", t, "val", t);
                if (!tags.contains(opt)) {
                    tags.add(opt);
                }
            }
        }
        Map<String, Object> opt = m("tag_opt", tags,
                "chapter_count", List.of(m("key", "1", "val", "<5 chapters"), m("key", "2", "val", "5+ chapters")),
                "words", List.of(m("key", "1", "val", "<1k words"), m("key", "2", "val", "1k+ words")),
                "status", List.of(m("key", "1", "val", "连载"), m("key", "2", "val", "完结")),
                "sort", List.of(m("key", "hot", "val", "最热"), m("key", "new", "val", "最新"), m("key", "score", "val", "评分")));
        return m("list", page(q, sorted(q, keep, order)), "opt", opt);
    }
}
