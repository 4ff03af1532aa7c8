package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stub server's data and state: the books and catalog read from data/ (books.json,
 * catalog.json), the accounts, the phone codes it has texted, each user's state while the server
 * runs (shelf, reading progress, sign-in days, gold, tasks, listening time, settings) and counts of
 * the reports it took. Handlers call it under the server's lock.
 */
final class Store {

    /** A book from data/books.json. */
    static final class Book {
        int id;
        String name;
        String author;
        int author_id;
        int category;
        int channel;
        List<String> tags;
        int status;
        String score;
        int popular;
        String added;
        String intro;
        List<Chapter> chapters;
        transient int searches;
        transient int reads;
    }

    static final class Chapter {
        String title;
        String text;
    }

    /** Reading progress of one book on a user's shelf or in the history. */
    static final class Progress {
        int bookId;
        boolean onShelf;
        String readWords = "0";
        int lastChapter = 1;
        String lastPage = "0";
        String prop = "0";
        long lastTime = System.currentTimeMillis() / 1000;
    }

    static final class User {
        String uid;
        String dev;
        String gtoken;
        String token;
        String phone;
        String wechat;
        String nick;
        String avatar = "";
        int sex;
        String regTime;
        String loginTime;
        int gold;
        int moneyCents;
        boolean pendingCancel;
        /** Set only through StubServer.setPaid (a test's own call). */
        boolean paid;
        final Map<Integer, Progress> books = new LinkedHashMap<>();
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        LocalDate signExtraDay;
        int autoSign;
        int remind;
        final Set<String> claimed = new HashSet<>();
        final Set<String> doubled = new HashSet<>();
        final Set<String> doneOnce = new HashSet<>();
        LocalDate taskDay;
        int readSecondsToday;
        int listenSecondsToday;
        int freeAudioSeconds = 1800;
        int videoRewardsToday;
        int chapterEndTasks;
        final Map<Integer, String> autoBuy = new LinkedHashMap<>();
        final Set<String> bought = new HashSet<>();
        boolean couponGiven;
        boolean newcomerTaken;
        final Set<String> redbagsOpened = new HashSet<>();
        final Set<Integer> closedSelrifen = new HashSet<>();
        final Map<String, String> calendar = new HashMap<>();
        final Set<Integer> commented = new HashSet<>();
        final Map<Integer, Integer> urges = new HashMap<>();
        long noAdUntil;
        String favorTags = "";
        String favorAttribution = "";
        String pushRegId;
        int noticesRead;
        int guessRound;
        final Map<String, Integer> incentive = new HashMap<>();

        /** Daily counters start over on a new day. */
        void today() {
            LocalDate now = LocalDate.now();
            if (!now.equals(taskDay)) {
                taskDay = now;
                readSecondsToday = 0;
                listenSecondsToday = 0;
                videoRewardsToday = 0;
                chapterEndTasks = 0;
                claimed.clear();
                doubled.clear();
                redbagsOpened.clear();
            }
        }
    }

    final List<Book> books;
    final JsonObject catalog;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, Integer> events = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;
    /** app/load's ad_read_down: the reader's bottom banner switch (off unless a test turns it on). */
    boolean readBannerAd;
    /** bookrack/list's ad slot (off unless a test turns it on). */
    boolean shelfAd;

    Store(Object[] data) {
        @SuppressWarnings("unchecked")
        List<Book> list = (List<Book>) data[0];
        this.books = list;
        this.catalog = (JsonObject) data[1];
    }

    /** Reads data/books.json and data/catalog.json (folder: -Dstubserver.data, else stubs/stubserver/data). */
    static Object[] loadData() throws IOException {
        String dir = System.getProperty("stubserver.data");
        Path base = dir != null ? Paths.get(dir) : Paths.get("stubs", "stubserver", "data");
        try (Reader b = Files.newBufferedReader(base.resolve("books.json"), StandardCharsets.UTF_8);
             Reader c = Files.newBufferedReader(base.resolve("catalog.json"), StandardCharsets.UTF_8)) {
            JsonReader br = new JsonReader(b);
            br.setLenient(true);
            List<Book> books = StubServer.GSON.fromJson(br, new TypeToken<List<Book>>() {
            }.getType());
            JsonReader cr = new JsonReader(c);
            cr.setLenient(true);
            return new Object[]{books, JsonParser.parseReader(cr).getAsJsonObject()};
        }
    }

    JsonArray list(String key) {
        return catalog.getAsJsonArray(key);
    }

    JsonObject obj(String key) {
        return catalog.getAsJsonObject(key);
    }

    Book book(int id) {
        for (Book b : books) {
            if (b.id == id) {
                return b;
            }
        }
        throw new StubServer.Fail(-1, "书籍不存在");
    }

    // ---- accounts ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String secret() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    User newUser(String dev) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.dev = dev;
        u.gtoken = secret();
        u.nick = "Reader" + u.uid;
        u.regTime = now();
        u.loginTime = u.regTime;
        users.put(u.uid, u);
        return u;
    }

    User user(String uid) {
        User u = users.get(uid);
        if (u == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        return u;
    }

    User byUid(String uid) {
        return users.get(uid);
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User byWechat(String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.wechat)) {
                return u;
            }
        }
        return null;
    }

    User guestOfDevice(String dev) {
        for (User u : users.values()) {
            if (u.phone == null && u.wechat == null && dev.equals(u.dev)) {
                return u;
            }
        }
        return null;
    }

    void remove(User u) {
        users.remove(u.uid);
    }

    /**
     * token (signed in) first; then gtoken (guest); then uid with the same device. A token the
     * server doesn't know means the sign-in has ended.
     */
    User identify(String token, String gtoken, String uid, String dev) {
        if (token != null) {
            for (User u : users.values()) {
                if (token.equals(u.token)) {
                    return u;
                }
            }
            throw new StubServer.Fail(-101, "登录已失效，请重新登录");
        }
        if (gtoken != null) {
            for (User u : users.values()) {
                if (gtoken.equals(u.gtoken)) {
                    return u;
                }
            }
        }
        User u = users.get(uid);
        if (u != null && u.token == null && !dev.isEmpty() && dev.equals(u.dev)) {
            return u;
        }
        return null;
    }

    /** Texts a new six-digit code to the phone; while one is unused, not again within a minute. */
    String sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail(-1, "请输入正确的手机号");
        }
        Long last = codeTimes.get(phone);
        if (codes.containsKey(phone) && last != null && System.currentTimeMillis() - last < 60_000) {
            throw new StubServer.Fail(-1, "验证码已发送，请稍后再试");
        }
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("stub server: SMS to " + phone + ": code " + code);
        return code;
    }

    /** Checks and uses up the code texted to the phone (valid 10 minutes). */
    void checkCode(String phone, String code) {
        String sent = codes.get(phone);
        Long at = codeTimes.get(phone);
        if (sent == null || at == null || System.currentTimeMillis() - at > 600_000 || !sent.equals(code)) {
            throw new StubServer.Fail(-1, "验证码错误");
        }
        codes.remove(phone);
    }

    String sentCode(String phone) {
        return codes.get(phone);
    }

    void countEvent(String path) {
        events.merge(path, 1, Integer::sum);
    }

    synchronized int eventCount(String path) {
        return events.getOrDefault(path, 0);
    }

    static int asInt(JsonElement e) {
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<Object> listOf(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }
}
